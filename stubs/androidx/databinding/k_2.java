// Stand-in for AndroidX data binding's ObservableArrayList (obfuscated name, not served as a jar): a list that bound views read.
package androidx.databinding;

import java.util.ArrayList;

public class k_2<T> extends ArrayList<T> {
}
