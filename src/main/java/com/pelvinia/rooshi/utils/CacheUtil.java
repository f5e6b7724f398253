/*
 * Finds the cache size by walking both cache directories recursively and adding up file lengths.
 * Clearing deletes each top-level child through FileUtil.deleteFile and then measures again.
 * Nothing runs until subscription, because both methods use fromCallable.
 */
package com.pelvinia.rooshi.utils;

import android.content.Context;

import com.pelvinia.rooshi.RooShiApplication;

import java.io.File;
import java.util.Locale;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Size and clearing of the app's cache dirs (internal and external), off the main thread. Both
 * emit the size text, e.g. "512Byte", "12.3KB", "1.2MB", on the main thread.
 */
public class CacheUtil {

    public static Observable<String> getCacheSize() {
        return Observable.fromCallable(() -> formatSize(cacheSize()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // Deletes the contents of the cache dirs and emits the size left.
    public static Observable<String> clearCache() {
        return Observable.fromCallable(() -> {
            for (File dir : cacheDirs()) {
                // The external cache dir can be null, and listFiles returns null on an I/O error,
                // so both cases are skipped.
                File[] children = dir == null ? null : dir.listFiles();
                if (children != null) {
                    for (File child : children) {
                        FileUtil.deleteFile(child);
                    }
                }
            }
            return formatSize(cacheSize());
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static File[] cacheDirs() {
        Context context = RooShiApplication.getAppContext();
        // The second entry may be null, and both sizeOf and clearCache allow for that.
        return new File[]{context.getCacheDir(), context.getExternalCacheDir()};
    }

    private static long cacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += sizeOf(dir);
        }
        return size;
    }

    private static long sizeOf(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, so this is the recursion's base case and the
        // file's length is counted.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "Byte";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int i = 0;
        // Divides by 1024 while the value is at least 1024 and a larger unit remains. For example,
        // 1,572,864 bytes gives 1536.0, then 1.5, so the result is 1.5MB. Beyond GB the number
        // simply keeps growing.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        // Locale.US keeps a dot as the decimal mark whatever the device locale is.
        return String.format(Locale.US, "%.1f%s", value, units[i]);
    }
}
