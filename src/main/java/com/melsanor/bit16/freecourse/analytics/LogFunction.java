/*
 * Feature categories for EventLogger; each constant's name() is sent as the function field.
 */
package com.melsanor.bit16.freecourse.analytics;

/**
 * 功能分类
 */
public enum LogFunction {
    app, page, share, login, watchVideo, task, coursePlay
}
