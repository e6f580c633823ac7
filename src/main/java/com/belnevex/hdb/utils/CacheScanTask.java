/*
 * Scans the cache directory once and publishes its totals to the owning cache. For each entry it
 * adds the entry's size, counts it, and records its last-modified time as its last-usage date. It
 * then sets the cache's size and count counters. If the directory listing returns null, nothing is
 * updated.
 */
package com.belnevex.hdb.utils;

import java.io.File;

class CacheScanTask implements Runnable {
    final CacheManager.CacheDirectory cache;

    CacheScanTask(CacheManager.CacheDirectory cacheDirectory) {
        cache = cacheDirectory;
    }

    @Override
    public void run() {
        // listFiles returns null when the directory is missing or unreadable; that case leaves the
        // existing counters as they were.
        File[] list = cache.cacheDir.listFiles();
        if (list != null) {
            int size = 0;
            int count = 0;
            for (File file : list) {
                size += cache.calculateSize(file);
                count++;
                cache.lastUsageDates.put(file, file.lastModified());
            }
            cache.cacheSize.set(size);
            cache.cacheCount.set(count);
        }
    }
}
