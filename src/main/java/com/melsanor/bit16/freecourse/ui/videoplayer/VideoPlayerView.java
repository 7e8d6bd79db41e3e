/*
 * Screen callbacks the presenter uses to start a video and show its end dialog.
 */
package com.melsanor.bit16.freecourse.ui.videoplayer;

import com.melsanor.bit16.freecourse.ui.base.BaseView;

/**
 * VideoPlayer视图接口
 *
 */
public interface VideoPlayerView extends BaseView {
    void loadVideo(String url, boolean withScore);
    void showFinishDialog(boolean scoreMode);
}
