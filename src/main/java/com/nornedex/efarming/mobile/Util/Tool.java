package com.nornedex.efarming.mobile.Util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Small shared helpers: a list per key kept as a serialized private file (so it survives app
 * restarts), logging and toasts.
 */
public class Tool {
    private static final String TAG = "Tool";

    /**
     * The object last saved under key, or null when nothing was saved or the file cannot be read
     * (for example after the stored class changed).
     */
    public static Object read(Context context, String key) {
        try {
            // A missing file, a changed class or any other read failure all end in the null below,
            // so callers cannot tell them apart.
            ObjectInputStream in = new ObjectInputStream(context.openFileInput(key));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Replaces what is stored under key. The value must be Serializable; a failed write is logged.
     */
    public static void save(Context context, String key, Object value) {
        try {
            // Opening the file empties it. A write that fails partway leaves a file that read then
            // answers with null.
            ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE));
            try {
                out.writeObject(value);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "Cannot save " + key, e);
        }
    }

    public static void log(String message) {
        // String.valueOf logs a null message as the text "null".
        Log.d(TAG, String.valueOf(message));
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
