/*
 * Tracks one user's progress on one task of a series course: the score now, the score before the
 * last refresh, and whether the task is done. A SeriesCourseTask holds it as userTask.
 */
package com.melsanor.bit16.freecourse.bean;

import java.io.Serializable;

/**
 * 用户任务完成情况
 */
public class FreeUserTask implements Serializable {

    /**
     * 用户标识
     */
    private Integer userId;
    /**
     * 系列课标识
     */
    private Integer seriesCourseId;
    /**
     * 任务标识
     */
    private Integer taskId;
    /**
     * 任务类型
     */
    private Integer type;
    /**
     * 当前得分
     */
    private Double currentScore;
    /**
     * 刷新前的得分，仅用于得分动画
     */
    private Double oldScore;
    /**
     * 是否已完成
     */
    private boolean status;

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

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * After a refresh that moves the score from 3.0 to 5.0, oldScore is 3.0 and currentScore 5.0,
     * and the animation runs between them.
     */
    public Double getCurrentScore() {
        return currentScore;
    }

    public void setCurrentScore(Double currentScore) {
        this.currentScore = currentScore;
    }

    public Double getOldScore() {
        return oldScore;
    }

    public void setOldScore(Double oldScore) {
        this.oldScore = oldScore;
    }

    /**
     * Primitive, so an absent value reads as false, meaning not done. The getter is named
     * getStatus rather than isStatus.
     */
    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
