/*
 * Records how long a user listened to one course and whether it was live or on demand. Unlike the
 * course types, it is not Serializable.
 */
package com.melsanor.bit16.freecourse.bean;

import java.util.Date;

/**
 * 用户听课记录
 */
public class FreeUserListen {

    /**
     * 用户标识
     */
    private Integer userId;
    /**
     * 课程标识
     */
    private Integer courseId;
    /**
     * 听课类型，0 直播，1 点播
     */
    private Integer type;
    /**
     * 听课时长(秒)
     */
    private Long timeLength;
    /**
     * 添加时间
     */
    private Date addTime;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    /**
     * 0 is live and 1 on demand; null when unset.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Seconds, boxed: a 90-minute listen is 5400; null when unset.
     */
    public Long getTimeLength() {
        return timeLength;
    }

    public void setTimeLength(Long timeLength) {
        this.timeLength = timeLength;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }
}
