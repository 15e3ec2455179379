// Stand-in for the learnpainless core library's CacheManagerNew: clearAll removes every file that
// CacheManager keeps (used at logout).
package com.learnpainless.core.utils;

import android.content.Context;

import java.io.File;

public final class CacheManagerNew {

    private CacheManagerNew() {
    }

    public static void clearAll(Context context) {
        File[] files = CacheManager.directory(context).listFiles();
        if (files != null) {
            for (File file : files) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
    }
}
