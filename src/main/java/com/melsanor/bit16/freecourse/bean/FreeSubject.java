/*
 * Describes a study subject: its level, introduction, pictures and the remark that picks the share
 * style.
 */
package com.melsanor.bit16.freecourse.bean;

import java.io.Serializable;

/**
 * 学习科目
 */
public class FreeSubject implements Serializable {

    /**
     * 科目类型，1 专科，其他为本科
     */
    private Integer type;
    /**
     * 简介
     */
    private String introduction;
    /**
     * 科目图片
     */
    private String subjectPic;
    /**
     * 系列课介绍图片
     */
    private String seriesCoursePic;
    /**
     * 备注，决定分享样式
     */
    private String remark;

    /**
     * Boxed: 1 means 专科 and any other value 本科, but a missing type is null, and unboxing it for
     * that comparison throws NullPointerException. Integer.valueOf(1).equals(type) instead reads
     * null as 本科.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSubjectPic() {
        return subjectPic;
    }

    public void setSubjectPic(String subjectPic) {
        this.subjectPic = subjectPic;
    }

    public String getSeriesCoursePic() {
        return seriesCoursePic;
    }

    public void setSeriesCoursePic(String seriesCoursePic) {
        this.seriesCoursePic = seriesCoursePic;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
