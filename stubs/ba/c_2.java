// Stand-in for Datadog's SDK entry point (obfuscated name, not served as a plain jar): only the members this project calls.
package ba;

import kb.a_2;

public final class c_2 {

    private static volatile a_2 trackingConsent = a_2.PENDING;

    private c_2() {
    }

    /** Sets the tracking consent the SDK works under. */
    public static void p(a_2 consent) {
        trackingConsent = consent;
    }
}
