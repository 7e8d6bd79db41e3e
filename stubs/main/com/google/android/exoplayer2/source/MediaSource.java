// Stand-in for the ExoPlayer 2.7 API (not served: only ExoPlayer 2.14+ is), a media source: the URI the player plays.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    /**
     * ExoPlayer's MediaSource has no getUri.
     */
    Uri getUri();
}
