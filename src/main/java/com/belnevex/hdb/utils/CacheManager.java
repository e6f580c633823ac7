/*
 * Measures and empties one cache directory through a shared CacheDirectory that holds the running
 * size, the file count and the last-use times. getCacheSize runs a CacheScanTask on the calling
 * thread and formats the size it leaves in cacheSize. clear returns an Observable that deletes
 * entries only when subscribed and then zeroes those counters.
 */
package com.belnevex.hdb.utils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;

/**
 * 应用缓存目录：统计大小、清空
 */
public class CacheManager {

    private final CacheDirectory cache;

    public CacheManager(File cacheDir) {
        cache = new CacheDirectory(cacheDir);
    }

    /**
     * 统计缓存大小，如 "1.25M"
     */
    public String getCacheSize() {
        new CacheScanTask(cache).run();
        // Converts bytes to megabytes with two decimals, so 1310720 bytes gives "1.25M"; Locale.US
        // keeps a dot as the decimal separator.
        return String.format(Locale.US, "%.2fM", cache.cacheSize.get() / 1024f / 1024f);
    }

    /**
     * 逐个删除缓存文件，每删一个发出进度文字
     */
    public Observable<String> clear() {
        return Observable.create((Observable.OnSubscribe<String>) subscriber -> {
            File[] files = cache.cacheDir.listFiles();
            // listFiles gives null when the directory is missing or unreadable; that counts as
            // zero entries, and the stream completes at once.
            int count = files == null ? 0 : files.length;
            for (int i = 0; i < count; i++) {
                // Reports before deleting, so the second of five entries shows "正在清理 2/5".
                subscriber.onNext("正在清理 " + (i + 1) + "/" + count);
                delete(files[i]);
                cache.lastUsageDates.remove(files[i]);
            }
            cache.cacheSize.set(0);
            cache.cacheCount.set(0);
            subscriber.onCompleted();
        });
    }

    private static void delete(File file) {
        // Children are removed first because a directory can only be deleted once it is empty; a
        // plain file has null children.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    static class CacheDirectory {
        final File cacheDir;
        final AtomicLong cacheSize = new AtomicLong();
        final AtomicInteger cacheCount = new AtomicInteger();
        final Map<File, Long> lastUsageDates = Collections.synchronizedMap(new HashMap<File, Long>());

        CacheDirectory(File cacheDir) {
            this.cacheDir = cacheDir;
        }

        /**
         * 文件大小，目录为其中所有文件之和
         */
        long calculateSize(File file) {
            File[] children = file.listFiles();
            if (children == null) {
                return file.length();
            }
            long size = 0;
            for (File child : children) {
                size += calculateSize(child);
            }
            return size;
        }
    }
}
