package video;

/**
 * Controls the playback of a feed video. Its fields come through the application's entry point (AppEntryPoint).
 */
public class VideoPlayerController {
}
