/*
 * Holds a user's score record for one series course: the last updated score, the answer totals and
 * correct rate, and the play time, split into live and replay parts. UserScoreApi.getScore returns
 * it. The string constants are codes for live versus replay and for a correct status. No field in
 * this class uses them, and the class has plain accessors and no logic.
 */
package com.melsanor.bit16.freecourse.bean;

/**
 * 用户得分数据
 */
public class FreeUserScore {
    /**
     * 常量
     */
    public static final String REPLAY_TYPE = "1";
    /**
     * These codes are strings, "0" for live and "1" for replay, so compare them with equals, not
     * ==.
     */
    public static final String LIVE_TYPE = "0";
    /**
     * Has the same value "1" as REPLAY_TYPE, so the value alone cannot tell a correct status from
     * a replay type. Keep each in its own context.
     */
    public static final String CORRECT_STATUS = "1";
    /**
     * 主键
     */
    private Integer id;
    /**
     * 用户ID
     */
    private Integer userId;
    /**
     * 系列课标识
     */
    private Integer seriesCourseId;
    /**
     * 上次更新的分数
     */
    private Double score;
    /**
     * 课程播放总时长
     */
    private Integer totalTimeLength;
    /**
     * 上次更新时的答题总数
     */
    private Integer totalAnswers;
    /**
     * 上次更新时的正确率，例如：0.75
     */
    private Double correctRate;
    /**
     * 直播播放的总时长
     */
    private Long liveTimeLength;
    /**
     * 回放播放的总时长
     */
    private Long replayTimeLength;
    /**
     * 上次更新时做对的题目数量合计
     */
    private Integer correctAnswers;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getSeriesCourseId() {
        return seriesCourseId;
    }

    public void setSeriesCourseId(Integer seriesCourseId) {
        this.seriesCourseId = seriesCourseId;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    /**
     * An Integer, while the live and replay lengths are Long. Nothing here keeps it equal to their
     * sum.
     */
    public Integer getTotalTimeLength() {
        return totalTimeLength;
    }

    public void setTotalTimeLength(Integer totalTimeLength) {
        this.totalTimeLength = totalTimeLength;
    }

    public Integer getTotalAnswers() {
        return totalAnswers;
    }

    public void setTotalAnswers(Integer totalAnswers) {
        this.totalAnswers = totalAnswers;
    }

    /**
     * Stored, not computed: 3 correct out of 4 answers would be 0.75, but nothing here derives it
     * from correctAnswers and totalAnswers. It is null until set.
     */
    public Double getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(Double correctRate) {
        this.correctRate = correctRate;
    }

    public Long getLiveTimeLength() {
        return liveTimeLength;
    }

    public void setLiveTimeLength(Long liveTimeLength) {
        this.liveTimeLength = liveTimeLength;
    }

    public Long getReplayTimeLength() {
        return replayTimeLength;
    }

    public void setReplayTimeLength(Long replayTimeLength) {
        this.replayTimeLength = replayTimeLength;
    }

    /**
     * Not checked against totalAnswers, so nothing here stops this count from being larger than
     * the total.
     */
    public Integer getCorrectAnswers() {
        return correctAnswers;
    }

    public void setCorrectAnswers(Integer correctAnswers) {
        this.correctAnswers = correctAnswers;
    }

}
