/*
 * Carries a user's extra data for the free courses: channel, series course, counselor, progress,
 * last chosen course, finished-listen count and module type, plus the nested series course and
 * user objects. UserAddInfoApi sends it as the request body of fetchAddInfo and receives it back
 * from fetchAddInfo, getAddInfo and, as a list, listAddInfos. It is a plain bean with accessors
 * and no logic.
 */
package com.melsanor.bit16.freecourse.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 用户附加信息
 */
public class FreeUserAddInfo {

    /**
     * Boxed like the other ids, so it stays null until it is set or read from a response.
     */
    private Integer id;
    /**
     * 用户表标识
     */
    private Integer userId;
    /**
     * 渠道ID
     */
    private Integer channelId;
    /**
     * 渠道名称
     */
    private String channelName;
    /**
     * 系列课标识
     */
    private Integer seriesCourseId;
    /**
     * 指导老师
     */
    private Integer counselorId;
    /**
     * 进度，取值参照 FIRST_PROCESS 和 ADMIN_PROCESS
     */
    private Integer process;
    /**
     * 上次最后选择的课程标识
     */
    private Integer lastChoose;
    /**
     * 完课数目
     */
    private long finishListenCount;

    /**
     * 模块标识
     */
    private Integer moduleType;

    /**
     * Values for process, 0 and 1. Because process is a boxed Integer, an unset process is null
     * and matches neither, so compare with care before unboxing.
     */
    public static final int FIRST_PROCESS = 0;
    public static final int ADMIN_PROCESS = 1;

    /**
     * 系列课
     */
    @JSONField(name = "freeSeriesCourse")
    private FreeSeriesCourse seriesCourse;

    /**
     * 用户信息
     */
    private User user;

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

    public Integer getCounselorId() {
        return counselorId;
    }

    public void setCounselorId(Integer counselorId) {
        this.counselorId = counselorId;
    }

    public Integer getProcess() {
        return process;
    }

    public void setProcess(Integer process) {
        this.process = process;
    }

    public Integer getLastChoose() {
        return lastChoose;
    }

    public void setLastChoose(Integer lastChoose) {
        this.lastChoose = lastChoose;
    }

    /**
     * The field carries a fastjson JSONField annotation, so in JSON it appears under the key
     * freeSeriesCourse, not seriesCourse. Renaming the field in Java would not change that key.
     */
    public FreeSeriesCourse getSeriesCourse() {
        return seriesCourse;
    }

    public void setSeriesCourse(FreeSeriesCourse seriesCourse) {
        this.seriesCourse = seriesCourse;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    /**
     * A primitive long, unlike the boxed fields, so it starts at 0 rather than null: a response
     * without this value reads as zero finished listens.
     */
    public long getFinishListenCount() {
        return finishListenCount;
    }

    public void setFinishListenCount(long finishListenCount) {
        this.finishListenCount = finishListenCount;
    }

    public Integer getModuleType() {
        return moduleType;
    }

    public void setModuleType(Integer moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * Held apart from userId; nothing here checks that the nested user and the userId field agree.
     */
    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
