package com.weldatra.dig.android.googleplay;

/**
 * Ids of the layouts' binding variables, as the code sets them by number: 1 the handler of a
 * list item's actions, 103 the loading state.
 */
public class BR {
    public static final int _all = 0;
    public static final int handler = 1;
    public static final int loading = 103;
}
