// Stand-in for the ExoPlayer 2.7 API (not served: only ExoPlayer 2.14+ is), a holder (MediaPlayer selects tracks itself).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector {
    /**
     * The factory is ignored here, unlike ExoPlayer.
     */
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}
