/*
 * Tells the player what to play and how: the address, and whether to treat it as live rather than
 * on demand. living defaults to false.
 */
package com.melsanor.bit16.freecourse.bean;

/**
 * 课程播放信息
 */
public class FreeCoursePlayInfo {

    /**
     * 播放地址
     */
    private String playUrl;
    /**
     * 是否按直播播放
     */
    private boolean living;

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }
}
