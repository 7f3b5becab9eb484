// Stand-in for the image loader's resource decoder (repackaged in this project, not served as a jar): only the members this project calls.
package decoder;

import resource.Resource;

public interface ResourceDecoder<T, Z> {

    boolean handles(T source, Options options);

    Resource<Z> decode(T source, int width, int height, Options options);
}
