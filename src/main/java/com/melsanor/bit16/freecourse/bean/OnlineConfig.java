/*
 * Wraps one configuration text from the server; content is null until set.
 */
package com.melsanor.bit16.freecourse.bean;

/**
 * 在线配置
 */
public class OnlineConfig {

    /**
     * 配置内容
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
