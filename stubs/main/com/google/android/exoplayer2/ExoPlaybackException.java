// Stand-in for the ExoPlayer 2.7 API (not served: only ExoPlayer 2.14+ is), a playback error.
package com.google.android.exoplayer2;

/**
 * Holds only a message and cause; ExoPlayer's also records an error type such as source or
 * renderer.
 */
public class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
