package movie;

import com.coremedia.iso.boxes.TrackBox;
import com.googlecode.mp4parser.authoring.Mp4TrackImpl;

/**
 * A track whose samples are read as they are stored.
 */
public class UnencryptedTrack extends Mp4TrackImpl {
    public UnencryptedTrack(String name, TrackBox trackBox) {
        super(name, trackBox);
    }
}
