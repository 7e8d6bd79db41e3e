// Stand-in for the ExoPlayer 2.7 API (not served: only ExoPlayer 2.14+ is), a holder (MediaPlayer extracts the media itself).
package com.google.android.exoplayer2.extractor;

/**
 * No createExtractors here, unlike ExoPlayer's factory.
 */
public class DefaultExtractorsFactory {
}
