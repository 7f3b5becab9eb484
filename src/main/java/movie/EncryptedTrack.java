package movie;

import com.coremedia.iso.boxes.TrackBox;
import com.googlecode.mp4parser.authoring.CencMp4TrackImplImpl;

import java.io.IOException;

/**
 * A track protected with common encryption: its samples come with their encryption entries.
 */
public class EncryptedTrack extends CencMp4TrackImplImpl {
    public EncryptedTrack(String name, TrackBox trackBox) throws IOException {
        super(name, trackBox);
    }
}
