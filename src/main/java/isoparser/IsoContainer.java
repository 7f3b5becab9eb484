package isoparser;

import com.coremedia.iso.IsoFile;
import com.googlecode.mp4parser.DataSource;

import java.io.IOException;

/**
 * An ISO base media file parsed from a data source: its boxes, with the movie box among them.
 */
public class IsoContainer extends IsoFile {
    public IsoContainer(DataSource dataSource) throws IOException {
        super(dataSource);
    }
}
