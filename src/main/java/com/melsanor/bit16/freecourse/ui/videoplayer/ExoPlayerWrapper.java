/*
 * Wraps one SimpleExoPlayer and turns its callbacks into four simple listeners: play state codes,
 * duration, progress and buffering. Call load with a URL, then play. When the player reports READY
 * while playing, a PlayTimeTracker starts. Its ticks push the player position to the progress
 * listener. Buffering or a READY state while not playing pauses the tracker. onFinish runs when
 * the tracker reaches its maximum or when the player reports ENDED during a playing run. It stops
 * playback, resets the tracker and reports state 3.
 */
package com.melsanor.bit16.freecourse.ui.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.CallSuper;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.melsanor.bit16.freecourse.util.Logger;

/**
 * ExoPlayer封装类
 *
 */
public class ExoPlayerWrapper implements Player.EventListener, PlayTimeTracker.TickListener {

    public interface ValueListener<T> {
        void onValue(T value);
    }

    /**
     * Set only when the player is READY while playing; ENDED is acted on only while this is true.
     */
    private boolean wasPlaying = false;
    private boolean userPaused = false;
    /**
     * Reported in place of the player's duration whenever it is positive; the shown code leaves it
     * at -1.
     */
    private long fixedDuration = -1;
    private String videoUrl;
    // 1 playing, 2 paused, 3 finished, 4 paused while userPaused is set
    private ValueListener<Integer> stateListener;
    private ValueListener<Long> durationListener;
    private ValueListener<Long> progressListener;
    private ValueListener<Boolean> bufferingListener;

    private final Context context;
    private final SimpleExoPlayer player;
    private PlayTimeTracker playTimer;

    /**
     * The player is built here, so it exists for the wrapper's whole life until release.
     */
    public ExoPlayerWrapper(Context context) {
        this.context = context;
        player = createPlayer();
        // The wrapper receives player state changes, and the tracker below drives onTick and
        // onFinish.
        player.addListener(this);
        playTimer = new PlayTimeTracker();
        playTimer.setListener(this);
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setStateListener(ValueListener<Integer> stateListener) {
        this.stateListener = stateListener;
    }

    public void setDurationListener(ValueListener<Long> durationListener) {
        this.durationListener = durationListener;
    }

    public void setProgressListener(ValueListener<Long> progressListener) {
        this.progressListener = progressListener;
    }

    public void setBufferingListener(ValueListener<Boolean> bufferingListener) {
        this.bufferingListener = bufferingListener;
    }

    /**
     * Adaptive track selection driven by a bandwidth meter lets the player pick among video tracks
     * by measured throughput.
     */
    private SimpleExoPlayer createPlayer() {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        // Create a default TrackSelector
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // Create the player
        return ExoPlayerFactory.newSimpleInstance(context, trackSelector);
    }

    /**
     * Builds a progressive (extractor-based) source for a single URL, with no event handler or
     * listener attached.
     */
    private MediaSource buildMediaSource(String url) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        String userAgent = Util.getUserAgent(context, "AndroidVideoCache");
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();

        DefaultDataSourceFactory dataSource = new DefaultDataSourceFactory(context, userAgent, bandwidthMeter);
        return new ExtractorMediaSource(Uri.parse(url), dataSource, extractorsFactory, null, null);
    }

    public void load(String url) {
        // The same URL again is a no-op, so the current position is kept. Play then handles
        // rewinding from the end.
        if (!url.equals(videoUrl)) {
            setStreamType(C.STREAM_TYPE_MUSIC);
            MediaSource mediaSource = buildMediaSource(url);
            player.prepare(mediaSource);
            // Prepared paused, so nothing plays until play or resume sets playWhenReady.
            player.setPlayWhenReady(false);
            videoUrl = url;
        }
    }

    /**
     * Turns the stream type into usage and content type attributes for the player's audio output.
     */
    private void setStreamType(@C.StreamType int streamType) {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(Util.getAudioUsageForStreamType(streamType))
                .setContentType(Util.getAudioContentTypeForStreamType(streamType))
                .build();
        player.setAudioAttributes(audioAttributes);
    }

    /**
     * 开始播放
     */
    public void play() {
        // At position 0, time counted for an earlier run is dropped before a fresh run starts.
        if (player.getCurrentPosition() == 0 && playTimer != null) {
            playTimer.resetElapsed();
        }
        // Rewinds only a finished video longer than one second. For example, duration 60000 with
        // position 60000 seeks to 0 and zeroes the tracker, while a 900 ms clip is never rewound
        // here.
        if (player.getDuration() > 1000 && player.getCurrentPosition() >= player.getDuration()) {
            player.seekTo(0);
            if (playTimer != null) playTimer.setElapsed(0);
        }
        // Buffering is reported at once, before the player does, and the READY callback clears it
        // again.
        if (bufferingListener != null) bufferingListener.onValue(true);

        player.setPlayWhenReady(true);
        Logger.debug("start");
    }

    /**
     * 恢复播放
     */
    public void resume() {
        Logger.debug("resume");
        // Unlike play, this neither rewinds nor reports buffering.
        player.setPlayWhenReady(true);
    }

    /**
     * 暂停播放
     */
    public void pause() {
        Logger.debug("pause");
        userPaused = false;
        // Clearing wasPlaying makes any ENDED state that arrives after a pause do nothing. The
        // tracker itself is paused by the READY callback this triggers.
        wasPlaying = false;
        player.setPlayWhenReady(false);
    }

    /**
     * 停止播放, 需要释放资源。
     */
    public void release() {
        Logger.debug("release");
        wasPlaying = false;
        // Cleared so a later load of the same URL is not skipped.
        videoUrl = null;
        player.release();
        // The elapsed total it returns is discarded; the call only cancels and zeroes the tracker.
        if (playTimer != null) playTimer.stopAndGetElapsed();
    }

    @Override
    public void onTick(long elapsedMillis) {
        if (progressListener != null) progressListener.onValue(player.getCurrentPosition());
    }

    @Override
    @CallSuper
    public void onFinish() {
        wasPlaying = false;
        userPaused = false;
        player.setPlayWhenReady(false);
        if (playTimer != null) playTimer.stopAndGetElapsed();
        if (stateListener != null)  stateListener.onValue(3);
        Logger.debug("onFinish");
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        if (durationListener != null) {
            if (fixedDuration > 0) durationListener.onValue(fixedDuration);
            else if (player.getDuration() > 0) durationListener.onValue(player.getDuration());
        }
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The tracker pauses while buffering, so stalled time is not counted as played time.
        if (playbackState == Player.STATE_BUFFERING) {
            if (bufferingListener != null) bufferingListener.onValue(true);
            if (playTimer != null) playTimer.pause();
        }
        else if (playbackState == Player.STATE_READY) {
            if (bufferingListener != null) bufferingListener.onValue(false);
            if (playWhenReady) {
                wasPlaying = true;
                if (playTimer != null) playTimer.start();
                if (stateListener != null) stateListener.onValue(1);
            }
            else {
                // Pausing without userPaused also clears wasPlaying, so a following ENDED is
                // ignored.
                if (!userPaused) wasPlaying = false;
                if (playTimer != null) playTimer.pause();
                if (stateListener != null) stateListener.onValue(userPaused ? 4 : 2);
            }
        }
        else if (playbackState == Player.STATE_ENDED) {
            // After pause() or a finish, an ENDED state is ignored, so onFinish fires at most
            // once per playing run.
            if (!wasPlaying) return;
            onFinish();
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Logger.error(error.getMessage(), error);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onSeekProcessed() {
    }
}
