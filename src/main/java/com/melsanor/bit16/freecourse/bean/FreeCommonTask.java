/*
 * Carries a common series-course task: the shared task fields come from SeriesCourseTask, plus a
 * type and a remark whose meaning depends on the type.
 */
package com.melsanor.bit16.freecourse.bean;

import java.io.Serializable;

/**
 * 通用任务
 */
public class FreeCommonTask extends SeriesCourseTask implements Serializable {

    /**
     * 任务类型，5 为课前小视频
     */
    private Integer type;
    /**
     * 备注，小视频任务为逗号分隔的视频地址
     */
    private String remark;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
