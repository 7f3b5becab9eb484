// Stand-in for AndroidX data binding's ObservableArrayList (obfuscated name, not served as a jar): a list that bound views read.
package androidx.databinding;

/** A list that tells its callbacks of each change, so that the views bound to it follow. */
public class k_2<T> extends ObservableArrayList<T> {
}
