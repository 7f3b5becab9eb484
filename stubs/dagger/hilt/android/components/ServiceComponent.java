// Stand-in for Hilt's Android part (not served as a jar): the ServiceComponent that modules and entry points are installed in.
package dagger.hilt.android.components;

public interface ServiceComponent {
}
