/*
 * Opens an ISO media container from the given source and builds a TrackList with one entry per
 * track box in its movie box. Each entry is an encrypted or unencrypted track, chosen by the
 * protection scheme in the track's sample description. Every track is named after the source's
 * string form plus its track id in brackets, and the list takes the movie header's matrix.
 */
package app.media.decrypt;

import boxpath.BoxPathFinder;

import com.coremedia.iso.boxes.SchemeTypeBox;
import com.coremedia.iso.boxes.TrackBox;

import isoparser.IsoContainer;

import java.io.IOException;

import movie.EncryptedTrack;
import movie.TrackList;
import movie.UnencryptedTrack;

public class EncryptedTrackLoader {
    public static TrackList loadEncryptedTracks(com.googlecode.mp4parser.a_2 movieSource) throws IOException {

        IsoContainer isoFile = new IsoContainer(movieSource);

        TrackList trackList = new TrackList();
        for (TrackBox trackBox : isoFile.getMovieBox().getBoxes(TrackBox.class)) {

            // Tracks protected with the "cenc" or "cbc1" scheme are loaded as encrypted tracks
            SchemeTypeBox schemeTypeBox = (SchemeTypeBox) BoxPathFinder.find(trackBox, "mdia[0]/minf[0]/stbl[0]/stsd[0]/enc.[0]/sinf[0]/schm[0]");
            // A track with no scheme box, or with any scheme type other than these two, falls
            // through to UnencryptedTrack.
            if (schemeTypeBox != null && (schemeTypeBox.getSchemeType().equals("cenc") || schemeTypeBox.getSchemeType().equals("cbc1"))) {
                // For track id 2, the name is the source's toString followed by [2].
                trackList.add(new EncryptedTrack(movieSource.toString() + "[" + trackBox.getTrackHeaderBox().getTrackId() + "]",
                        trackBox));
            } else {
                trackList.add(new UnencryptedTrack(movieSource.toString() + "[" + trackBox.getTrackHeaderBox().getTrackId() + "]",
                        trackBox));
            }
        }
        trackList.setMatrix(isoFile.getMovieBox().getMovieHeaderBox().getMatrix());
        return trackList;
    }
}
