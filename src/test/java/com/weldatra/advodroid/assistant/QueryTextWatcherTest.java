/*
 * Feeds QueryTextWatcher the texts "", "a", "ab", "", "" and checks that it reports only on a
 * change between empty and non-empty. The two expected values fit a watcher that starts out empty:
 * the first "" gives nothing, "a" gives false, "ab" nothing, the next "" gives true, and the
 * repeat gives nothing.
 */
package com.weldatra.advodroid.assistant;

import static org.junit.Assert.assertEquals;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QueryTextWatcherTest {

    @Test
    public void reportsOnlyWhenTheQueryTurnsEmptyOrNonEmpty() {
        List<Boolean> reports = new ArrayList<>();
        QueryTextWatcher watcher = new QueryTextWatcher(reports::add);
        for (String text : new String[]{"", "a", "ab", "", ""}) {
            watcher.afterTextChanged(new SpannableStringBuilder(text));
        }
        assertEquals(Arrays.asList(false, true), reports);
    }
}
