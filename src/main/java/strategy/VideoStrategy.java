package strategy;

/**
 * How a video is to be compressed: the bitrate of the output, in bits per second.
 */
public class VideoStrategy {

    public final int bitRate;

    private VideoStrategy(int bitRate) {
        this.bitRate = bitRate;
    }

    public static class Builder {
        private int bitRate;

        public Builder bitRate(int bitRate) {
            this.bitRate = bitRate;
            return this;
        }

        public VideoStrategy build() {
            return new VideoStrategy(bitRate);
        }
    }
}
