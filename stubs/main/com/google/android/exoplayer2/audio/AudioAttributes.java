// Stand-in for the ExoPlayer 2.7 API (not served: only ExoPlayer 2.14+ is), audio attributes (usage and content type as android.media.AudioAttributes values).
package com.google.android.exoplayer2.audio;

public class AudioAttributes {
    public final int usage;
    public final int contentType;

    private AudioAttributes(int usage, int contentType) {
        this.usage = usage;
        this.contentType = contentType;
    }

    public static class Builder {
        /**
         * Left unset, usage stays 0 here, whereas ExoPlayer's builder defaults to USAGE_MEDIA.
         */
        private int usage;
        private int contentType;

        public Builder setUsage(int usage) {
            this.usage = usage;
            return this;
        }

        public Builder setContentType(int contentType) {
            this.contentType = contentType;
            return this;
        }

        public AudioAttributes build() {
            return new AudioAttributes(usage, contentType);
        }
    }
}
