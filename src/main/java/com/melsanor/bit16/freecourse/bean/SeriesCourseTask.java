/*
 * Base of FreeCommonTask and FreeVideoTask: holds the id, titles, total score and current user's
 * progress that they share. Being Serializable here makes every subclass Serializable.
 */
package com.melsanor.bit16.freecourse.bean;

import java.io.Serializable;

/**
 * 任务的公共信息，各类任务继承此类
 */
public class SeriesCourseTask implements Serializable {

    /**
     * 任务标识
     */
    private Integer id;
    /**
     * 标题
     */
    private String title;
    /**
     * 副标题
     */
    private String subTitle;
    /**
     * 任务总分
     */
    private Double totalScore;
    /**
     * 当前用户的任务完成情况，未开始时为空
     */
    private FreeUserTask userTask;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public Double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Double totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * Null until the user starts the task, so reads of progress and score check it first. For
     * example, a task with totalScore 10.0 and no userTask has no currentScore to show.
     */
    public FreeUserTask getUserTask() {
        return userTask;
    }

    public void setUserTask(FreeUserTask userTask) {
        this.userTask = userTask;
    }
}
