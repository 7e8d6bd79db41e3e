// Stand-in for the ExoPlayer 2.7 API (not served: only ExoPlayer 2.14+ is), a media source for a URI
// (the data source and extractors factories, handler and listener are only held).
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class ExtractorMediaSource implements MediaSource {
    private final Uri uri;

    public ExtractorMediaSource(Uri uri, DefaultDataSourceFactory dataSourceFactory,
                                DefaultExtractorsFactory extractorsFactory, Handler eventHandler,
                                Object eventListener) {
        // The factories, handler and listener go unused here, whereas ExoPlayer's source loads
        // media through them.
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }
}
