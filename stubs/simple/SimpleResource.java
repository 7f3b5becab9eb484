// Stand-in for the image loader's simple resource (repackaged in this project, not served as a jar): only the members this project calls.
package simple;

import resource.Resource;

public class SimpleResource<T> implements Resource<T> {

    protected final T data;

    public SimpleResource(T data) {
        this.data = data;
    }
}
