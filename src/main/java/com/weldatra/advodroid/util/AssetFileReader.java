package com.weldatra.advodroid.util;

import android.net.Uri;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * File helpers of the upload jobs and share sheets: turning picked URIs and paths into files,
 * measuring and deleting them, and closing streams.
 */
public final class AssetFileReader {

    private static final String TAG = "AssetFileReader";

    private AssetFileReader() {
    }

    /**
     * Warms up the file helpers at start: loads the class and its file-system lookups on the
     * calling thread, so the first upload does not pay for it.
     */
    public static void preload() {
        File.listRoots();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Log.w(TAG, "close failed", e);
        }
    }

    /** The file a path or a file:// URI string names. */
    public static File fileFor(String pathOrUri) {
        if (pathOrUri == null) {
            return null;
        }
        String path = getPath(pathOrUri);
        return path == null ? null : new File(path);
    }

    /** The local file of a file:// URI (or of a URI that is a plain path), when it exists. */
    public static File fileFromUri(Uri uri) {
        String path = getPath(uri);
        if (path == null) {
            return null;
        }
        File file = new File(path);
        return file.exists() ? file : null;
    }

    /** The file-system path of a file:// URI or a plain path; null for other schemes. */
    public static String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return uri.getPath();
        }
        return null;
    }

    public static String getPath(String pathOrUri) {
        return pathOrUri == null ? null : getPath(Uri.parse(pathOrUri));
    }

    public static boolean delete(File file) {
        return file != null && file.exists() && file.delete();
    }

    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path));
    }

    /** Deletes the temporary local file behind a picked URI. */
    public static void cleanUp(Uri uri) {
        delete(fileFromUri(uri));
    }

    /** The size in bytes, 0 when the file is missing. */
    public static long getFileSize(File file) {
        return file != null && file.exists() ? file.length() : 0L;
    }
}
