// Stand-in for the image loader's resource (repackaged in this project, not served as a jar): only the members this project calls.
package resource;

public interface Resource<Z> {
}
