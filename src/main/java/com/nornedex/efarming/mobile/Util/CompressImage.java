/*
 * Reduces an image in two stages: a power-of-two subsample during decoding keeps memory low, then
 * a matrix scale fits the result inside the maximum box, with the EXIF rotation applied in the
 * same matrix. The settings live in fields that default to 612 by 816, quality 80, JPEG and a
 * cache images folder. Set them before compressToFile, which reads them on each call.
 */
package com.nornedex.efarming.mobile.Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales an image down to fit a maximum size and writes it again in a given format and quality.
 * Setters return this, so calls can be chained.
 */
public class CompressImage {
    private int maxWidth = 612;
    private int maxHeight = 816;
    private int quality = 80;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private String destinationDirectoryPath;

    public CompressImage(Context context) {
        // The default output folder is the images subfolder of the app cache.
        destinationDirectoryPath = context.getCacheDir().getPath() + File.separator + "images";
    }

    public CompressImage setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public CompressImage setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public CompressImage setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public CompressImage setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        return this;
    }

    public CompressImage setDestinationDirectoryPath(String destinationDirectoryPath) {
        this.destinationDirectoryPath = destinationDirectoryPath;
        return this;
    }

    /**
     * Writes the compressed copy of imageFile, under the same name, into the destination
     * directory, and returns it. The picture keeps its aspect ratio and its EXIF orientation.
     */
    public File compressToFile(File imageFile) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions into options, without loading pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + imageFile.getName());
        }
        // Decode at the largest power-of-two reduction that still covers the target size.
        int sample = 1;
        // Doubles the sample while halving again still leaves both sides at or above the maximum.
        // Example: 4000 by 3000 with a maximum of 640 by 480 gives sample 4 (1000 by 750), since 8
        // would give 500 by 375.
        while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + imageFile.getName());
        }

        // The scale never exceeds 1, so small images are not enlarged; continuing the example,
        // min(640/1000, 480/750) = 0.64 gives 640 by 480.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // The rotation is read from the source file because the decoded bitmap carries no EXIF
        // data; other orientation values, such as mirrored ones, get no rotation.
        int orientation = new ExifInterface(imageFile.getAbsolutePath())
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            matrix.postRotate(90);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            matrix.postRotate(180);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            matrix.postRotate(270);
        }
        // Passing true filters the pixels while scaling, which smooths the result.
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        File directory = new File(destinationDirectoryPath);
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + destinationDirectoryPath);
        }
        // The output keeps the source name, so a later call with a file of the same name
        // overwrites it.
        File out = new File(directory, imageFile.getName());
        FileOutputStream stream = new FileOutputStream(out);
        // The stream is closed even if compress throws.
        try {
            result.compress(compressFormat, quality, stream);
        } finally {
            stream.close();
        }
        return out;
    }
}
