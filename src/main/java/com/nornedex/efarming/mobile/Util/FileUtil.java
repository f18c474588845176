package com.nornedex.efarming.mobile.Util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * File helpers for picked images.
 */
public class FileUtil {

    /**
     * Copies the content behind uri into the cache directory under its original name and returns
     * the copy, so it can be read by path (EXIF) and compressed.
     */
    public static File from(Context context, Uri uri) throws IOException {
        // A provider can return null instead of throwing; that is treated as a failure too.
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        // The copy takes the source's name, so picking two files with the same name overwrites the
        // first copy.
        File file = new File(context.getCacheDir(), getFileName(context, uri));
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file;
    }

    /**
     * Size with a unit, e.g. "1.5 MB".
     */
    public static String getReadableFileSize(long size) {
        // Zero and negative sizes give "0" with no unit.
        if (size <= 0) {
            return "0";
        }
        final String[] units = {"B", "KB", "MB", "GB", "TB"};
        // Example: 1572864 bytes gives log1024 of about 2.06, so group 2, and 1572864 / 1024^2 =
        // "1.5 MB". Sizes beyond TB stay in TB.
        int group = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    private static String getFileName(Context context, Uri uri) {
        String name = null;
        // Only content URIs have a display name to query; other schemes fall back to the last path
        // segment.
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        name = cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        // "image" is the name used when no name can be found.
        if (name == null || name.isEmpty()) {
            name = "image";
        }
        // Keep only the last path part so the copy stays inside the cache directory.
        return new File(name).getName();
    }
}
