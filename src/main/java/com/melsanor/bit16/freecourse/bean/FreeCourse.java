/*
 * Holds one lesson of a series course: identity and schedule, live and replay details, the teacher
 * and the viewing task. It is Serializable, as every type it holds is, so a whole FreeSeriesCourse
 * can be written out at once. Every field is boxed or an object, so a value the server leaves out
 * stays null.
 */
package com.melsanor.bit16.freecourse.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 课程信息
 */
public class FreeCourse implements Serializable {

    /**
     * 课程标识
     */
    private Integer id;
    /**
     * 课程名称
     */
    private String name;
    /**
     * 课程图片
     */
    private String picUrl;
    /**
     * 课程序号
     */
    private Integer courseSequence;
    /**
     * 开始时间
     */
    private Date startTime;
    /**
     * 结束时间
     */
    private Date endTime;
    /**
     * 直播标识
     */
    private Integer liveId;
    /**
     * 直播间标识
     */
    private Integer roomId;
    /**
     * 回放地址
     */
    private String replayUrl;
    /**
     * 讲师
     */
    private FreeTeacher teacher;
    /**
     * 课程观看任务
     */
    private FreeVideoTask freeVideoTask;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public Integer getCourseSequence() {
        return courseSequence;
    }

    public void setCourseSequence(Integer courseSequence) {
        this.courseSequence = courseSequence;
    }

    /**
     * Dates are stored by reference; a caller changing the returned Date changes this course.
     */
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
     * Boxed: null when no live is set, and unboxing it then throws NullPointerException.
     */
    public Integer getLiveId() {
        return liveId;
    }

    public void setLiveId(Integer liveId) {
        this.liveId = liveId;
    }

    public Integer getRoomId() {
        return roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    public void setReplayUrl(String replayUrl) {
        this.replayUrl = replayUrl;
    }

    public FreeTeacher getTeacher() {
        return teacher;
    }

    public void setTeacher(FreeTeacher teacher) {
        this.teacher = teacher;
    }

    /**
     * FreeVideoTask has a course field of this type, so a course and its task can point at each
     * other and form a cycle.
     */
    public FreeVideoTask getFreeVideoTask() {
        return freeVideoTask;
    }

    public void setFreeVideoTask(FreeVideoTask freeVideoTask) {
        this.freeVideoTask = freeVideoTask;
    }
}
