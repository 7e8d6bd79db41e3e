/*
 * A task to watch one lesson, live or as a replay, within a time window. The id, title, scores and
 * the user's progress come from SeriesCourseTask.
 */
package com.melsanor.bit16.freecourse.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 课程观看任务
 */
public class FreeVideoTask extends SeriesCourseTask implements Serializable {

    /**
     * 所属课程标识
     */
    private Integer courseId;
    /**
     * 视频类型，0 直播，其他为重播
     */
    private Integer videoType;
    /**
     * 开始时间
     */
    private Date startTime;
    /**
     * 结束时间
     */
    private Date endTime;
    /**
     * 所属课程
     */
    private FreeCourse course;

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    /**
     * 0 means live and anything else replay; null is neither, so check for it before unboxing.
     */
    public Integer getVideoType() {
        return videoType;
    }

    public void setVideoType(Integer videoType) {
        this.videoType = videoType;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    /**
     * Points at the lesson that may itself hold this task as freeVideoTask, so the two can form a
     * cycle.
     */
    public FreeCourse getCourse() {
        return course;
    }

    public void setCourse(FreeCourse course) {
        this.course = course;
    }
}
