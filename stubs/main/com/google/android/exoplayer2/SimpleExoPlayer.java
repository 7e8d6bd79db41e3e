// Stand-in for the ExoPlayer 2.7 API (not served: only ExoPlayer 2.14+ is), the player, handing
// playback on to android.media.MediaPlayer. Its prepared, buffering and completion events reach the
// listeners as STATE_READY / STATE_BUFFERING / STATE_ENDED (onTimelineChanged once the duration is known).
// Create it on a thread with a Looper (the main thread): the MediaPlayer events arrive there.
package com.google.android.exoplayer2;

import android.media.MediaPlayer;
import android.view.SurfaceHolder;

import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer {

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private boolean playWhenReady = false;
    private boolean prepared = false;
    private boolean released = false;
    private AudioAttributes audioAttributes;
    private int state = Player.STATE_IDLE;

    /**
     * ExoPlayer 2.7 creates its player through ExoPlayerFactory.newSimpleInstance; here the
     * constructor is package-private and registers the MediaPlayer callbacks itself.
     */
    SimpleExoPlayer() {
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            for (Player.EventListener listener : new ArrayList<>(listeners)) {
                listener.onTimelineChanged(new Timeline(), null);
            }
            if (playWhenReady) mediaPlayer.start();
            report(Player.STATE_READY);
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) report(Player.STATE_BUFFERING);
            else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) report(Player.STATE_READY);
            return false;
        });
        mediaPlayer.setOnCompletionListener(mp -> report(Player.STATE_ENDED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail(new ExoPlaybackException("MediaPlayer error " + what + "/" + extra, null));
            return true;
        });
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    /** Applied at the next prepare. */
    public void setAudioAttributes(AudioAttributes audioAttributes) {
        this.audioAttributes = audioAttributes;
    }

    public void prepare(MediaSource mediaSource) {
        prepared = false;
        mediaPlayer.reset();
        if (audioAttributes != null) {
            mediaPlayer.setAudioAttributes(new android.media.AudioAttributes.Builder()
                    .setUsage(audioAttributes.usage)
                    .setContentType(audioAttributes.contentType)
                    .build());
        }
        try {
            mediaPlayer.setDataSource(mediaSource.getUri().toString());
        } catch (IOException e) {
            fail(new ExoPlaybackException(e.getMessage(), e));
            return;
        }
        report(Player.STATE_BUFFERING);
        mediaPlayer.prepareAsync();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        if (prepared && state != Player.STATE_ENDED) {
            if (playWhenReady) mediaPlayer.start();
            else if (mediaPlayer.isPlaying()) mediaPlayer.pause();
        }
        report(state);
    }

    /** Position in ms; 0 until prepared. */
    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** Duration in ms; negative while unknown. */
    public long getDuration() {
        // An unknown duration is -1 here, whereas ExoPlayer returns C.TIME_UNSET; both are
        // negative, so only a negative test matches both.
        return prepared ? mediaPlayer.getDuration() : -1;
    }

    public void seekTo(long positionMs) {
        // A seek before prepare completes is dropped here, whereas ExoPlayer keeps the requested
        // position and starts from it once prepared.
        if (!prepared) return;
        mediaPlayer.seekTo((int) positionMs);
        if (state == Player.STATE_ENDED) {
            if (playWhenReady) mediaPlayer.start();
            report(Player.STATE_READY);
        }
    }

    /** Shows the video on the holder's surface (null: no picture). */
    public void setVideoSurfaceHolder(SurfaceHolder holder) {
        if (!released) mediaPlayer.setDisplay(holder);
    }

    public void release() {
        prepared = false;
        released = true;
        listeners.clear();
        mediaPlayer.release();
    }

    private void report(int newState) {
        state = newState;
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void fail(ExoPlaybackException error) {
        prepared = false;
        state = Player.STATE_IDLE;
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerError(error);
        }
    }
}
