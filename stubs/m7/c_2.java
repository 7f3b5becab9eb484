// Stand-in for DeepLinkDispatch's utilities (shrunk name c_2, package m7; not served as a jar): only the members this project calls.
package m7;

import java.util.ArrayList;
import java.util.List;

public final class c_2 {
    private c_2() {
    }

    /** The hosts a registry matches for templates whose host is a placeholder; empty ones are dropped. */
    public static String[] a(String[] hosts) {
        List<String> result = new ArrayList<>();
        for (String host : hosts) {
            if (host != null && !host.isEmpty()) {
                result.add(host);
            }
        }
        return result.toArray(new String[0]);
    }
}
