package com.melsanor.bit16.freecourse.bean;

/**
 * 设备信息
 */
public class FreeShowDeviceInfo {

}
