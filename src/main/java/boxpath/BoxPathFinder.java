package boxpath;

import com.coremedia.iso.boxes.Box;
import com.googlecode.mp4parser.util.Path;

/**
 * Finds a box below another by a path of box types and indexes, e.g. "mdia[0]/minf[0]".
 */
public final class BoxPathFinder {
    private BoxPathFinder() {
    }

    /** The box at the path, or null where there is none. */
    public static Box find(Box box, String path) {
        return Path.getPath(box, path);
    }
}
