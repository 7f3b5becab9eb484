// Stand-in for AndroidX data binding's runtime (not served as a jar): only the members this project calls.
package androidx.databinding;

/** The component that binding adapters are looked up on; this project's adapters are static. */
public interface DataBindingComponent {
}
