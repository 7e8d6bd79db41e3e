/*
 * Wraps every server reply: a code, a message and the payload of type T. code is an int, so a
 * reply without one reads as 0, never the success value 200.
 */
package com.melsanor.bit16.freecourse.bean;

/**
 * 接口返回结果
 */
public class Result<T> {

    /**
     * 返回码，200 为成功
     */
    private int code;
    /**
     * 返回信息
     */
    private String message;
    /**
     * 返回数据
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
