/*
 * Describes one task of a series course: the series it belongs to, its type code, when it was
 * added and last changed, and optionally the whole series course object. The constants give the
 * type codes, scores and display texts for two task kinds. It is a serializable bean with plain
 * accessors and no logic.
 */
package com.melsanor.bit16.freecourse.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 系列课任务信息
 */
public class FreeSeriesCourseTask extends SeriesCourseTask implements Serializable {

    /**
     * 定义两种任务类型
     */
    public static final int TYPE_KNOW = 2;
    /**
     * The codes 2 and 3 here and 4 in FreeSeriesCourseExamTask are all different, so a type value
     * can tell the three task kinds apart.
     */
    public static final int TYPE_SUBJECT = 3;

    /**
     * 两种任务的分数
     */
    public static final double SCORE_KNOW = 2d;
    /**
     * Both kinds score the same, 2 points each, so two finished tasks add up to 4.
     */
    public static final double SCORE_SUBJECT = 2d;

    /**
     * 两种任务的标题和副标题
     */
    public static final String TITLE_KNOW = "了解自考";
    public static final String SUB_TITLE_KNOW = "3分钟带你全方面了解自考";
    public static final String TITLE_SUBJECT = "了解";
    public static final String SUB_TITLE_SUBJECT = "学习之前，先简单了解什么是";

    /**
     * 所属系列课标识
     */
    private Integer seriesCourseId;
    /**
     * 任务类型，全部任务类型参照本类常量
     */
    private Integer type;
    /**
     * 本条数据的添加时间
     */
    private Date addTime;
    /**
     * 本条数据的修改时间
     */
    private Date updateTime;
    /**
     * 系列课信息
     */
    private FreeSeriesCourse seriesCourse;

    public Integer getSeriesCourseId() {
        return seriesCourseId;
    }

    public void setSeriesCourseId(Integer seriesCourseId) {
        this.seriesCourseId = seriesCourseId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Date getAddTime() {
        return addTime;
    }

    public void setAddTime(Date addTime) {
        this.addTime = addTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public FreeSeriesCourse getSeriesCourse() {
        return seriesCourse;
    }

    /**
     * Set separately from seriesCourseId, and nothing here keeps the nested course's id and that
     * field in step.
     */
    public void setSeriesCourse(FreeSeriesCourse seriesCourse) {
        this.seriesCourse = seriesCourse;
    }
}
