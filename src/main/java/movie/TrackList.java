package movie;

import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;

/**
 * The tracks of a movie, in the order they were added, with the movie's transformation matrix.
 */
public class TrackList extends Movie {
    public void add(Track track) {
        addTrack(track);
    }
}
