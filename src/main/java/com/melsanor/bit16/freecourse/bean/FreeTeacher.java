/*
 * Holds a teacher's name and avatar address; it is Serializable like the FreeCourse and
 * FreeSeriesCourse that hold it.
 */
package com.melsanor.bit16.freecourse.bean;

import java.io.Serializable;

/**
 * 老师信息
 */
public class FreeTeacher implements Serializable {

    /**
     * 姓名
     */
    private String name;
    /**
     * 头像
     */
    private String picUrl;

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
}
