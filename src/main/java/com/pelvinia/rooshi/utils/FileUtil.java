package com.pelvinia.rooshi.utils;

import android.os.Environment;

import java.io.File;

public class FileUtil {

    // dir is relative to external storage, e.g. "/rooshi/imgs"; returns the absolute path.
    public static String getOrCreateDir(String dir) {
        File file = new File(Environment.getExternalStorageDirectory(), dir);
        file.mkdirs();
        return file.getAbsolutePath();
    }

    // Deletes a file, or a directory with everything in it.
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
