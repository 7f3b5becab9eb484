/*
 * Checks where the cache directory falls back to when the context reports none: a wrapper whose
 * getCacheDir returns null must yield a folder named cache, inside a folder named after the
 * package, inside the files directory.
 */
package com.weldatra.advodroid.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CacheDirectoriesTest {

    @Test
    public void withoutACacheDirTheFallbackLiesUnderFilesDir() {
        Context app = RuntimeEnvironment.getApplication();
        Context noCache = new ContextWrapper(app) {
            @Override
            public File getCacheDir() {
                return null;
            }
        };
        // For a package p this is filesDir/p/cache.
        File expected = new File(new File(app.getFilesDir(), app.getPackageName()), "cache");
        assertEquals(expected, CacheDirectories.getCacheDirFile(noCache));
    }
}
