package com.melsanor.bit16.freecourse;

/**
 * Build-wide switches.
 */
public class AppConfig {

    /**
     * Turns the app's log output and the network log on or off.
     */
    public static boolean logEnabled = true;
}
