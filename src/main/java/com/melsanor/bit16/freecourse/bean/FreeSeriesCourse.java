/*
 * Describes a series course with everything shown for it: subject, teachers, the common and
 * per-lesson tasks, and its lessons. Each list is held by reference: the setters keep the list
 * they are given and the getters hand back that same object, so adding to or clearing a returned
 * list changes this course. A list that was never set stays null, not empty, so callers check for
 * null before iterating.
 */
package com.melsanor.bit16.freecourse.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 系列课信息
 */
public class FreeSeriesCourse implements Serializable {

    /**
     * 系列课标识
     */
    private Integer id;
    /**
     * 系列课名称
     */
    private String name;
    /**
     * 科目标识
     */
    private Integer subjectId;
    /**
     * 开课时间
     */
    private Date courseStartTime;
    /**
     * 科目
     */
    private FreeSubject subject;
    /**
     * 老师列表
     */
    private List<FreeTeacher> teachers;
    /**
     * 通用任务
     */
    private List<FreeCommonTask> commonTasks;
    /**
     * 系列课任务
     */
    private List<FreeSeriesCourseTask> seriesCourseTasks;
    /**
     * 课程列表
     */
    private List<FreeCourse> freeCourses;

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

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Only the series start time lives here; each lesson's own times are on FreeCourse.
     */
    public Date getCourseStartTime() {
        return courseStartTime;
    }

    public void setCourseStartTime(Date courseStartTime) {
        this.courseStartTime = courseStartTime;
    }

    /**
     * subject and subjectId are set independently, so nothing here keeps them in step.
     */
    public FreeSubject getSubject() {
        return subject;
    }

    public void setSubject(FreeSubject subject) {
        this.subject = subject;
    }

    public List<FreeTeacher> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<FreeTeacher> teachers) {
        this.teachers = teachers;
    }

    public List<FreeCommonTask> getCommonTasks() {
        return commonTasks;
    }

    public void setCommonTasks(List<FreeCommonTask> commonTasks) {
        this.commonTasks = commonTasks;
    }

    public List<FreeSeriesCourseTask> getSeriesCourseTasks() {
        return seriesCourseTasks;
    }

    public void setSeriesCourseTasks(List<FreeSeriesCourseTask> seriesCourseTasks) {
        this.seriesCourseTasks = seriesCourseTasks;
    }

    public List<FreeCourse> getFreeCourses() {
        return freeCourses;
    }

    public void setFreeCourses(List<FreeCourse> freeCourses) {
        this.freeCourses = freeCourses;
    }
}
