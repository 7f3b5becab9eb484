// Stand-in for Material Components' resource class (not served as a jar): only the ids this project names, mapped to the platform's.
package com.google.android.material;

public final class R {
    private R() {
    }

    public static final class id {
        /** The activity's content frame. */
        public static final int content = android.R.id.content;
        /** The toolbar's home (up) button. */
        public static final int home = android.R.id.home;

        private id() {
        }
    }
}
