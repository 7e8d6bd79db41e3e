/*
 * Action names for EventLogger; each constant's name() is sent as the action field.
 */
package com.melsanor.bit16.freecourse.analytics;

/**
 * 操作行为
 */
public enum LogAction {
    launch, enterBackground, enterForeground, enter, leave, load, click
}
