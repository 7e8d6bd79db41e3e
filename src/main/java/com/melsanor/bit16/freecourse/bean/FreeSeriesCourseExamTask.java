/*
 * Holds a mock-exam task's counts of single-choice, multiple-choice and total questions, next to
 * constants for its task type code, per-question score and display texts. It is a serializable
 * bean with plain accessors and no logic.
 */
package com.melsanor.bit16.freecourse.bean;

import java.io.Serializable;

/**
 * 模考题任务
 */
public class FreeSeriesCourseExamTask extends SeriesCourseTask implements Serializable {

    /**
     * 任务类型
     */
    public static final int TYPE_EXAM = 4;

    /**
     * 每道模考题的分数
     */
    public static final double SCORE_QUESTION_PER = 0.5;

    /**
     * 模考题任务的标题和副标题
     */
    public static final String TITLE_EXAM = "模考题";
    public static final String SUB_TITLE_EXAM = "快来看看你这几天的学习成果吧";

    /**
     * 单选题总数
     */
    private Integer singleQuestions;
    /**
     * 多选题总数
     */
    private Integer multipleQuestions;
    /**
     * 总题数
     */
    private Integer totalQuestions;

    public Integer getSingleQuestions() {
        return singleQuestions;
    }

    public void setSingleQuestions(Integer singleQuestions) {
        this.singleQuestions = singleQuestions;
    }

    public Integer getMultipleQuestions() {
        return multipleQuestions;
    }

    public void setMultipleQuestions(Integer multipleQuestions) {
        this.multipleQuestions = multipleQuestions;
    }

    /**
     * Stored on its own: nothing here keeps it equal to the single-choice count plus the
     * multiple-choice count.
     */
    public Integer getTotalQuestions() {
        return totalQuestions;
    }

    public void setTotalQuestions(Integer totalQuestions) {
        this.totalQuestions = totalQuestions;
    }

}
