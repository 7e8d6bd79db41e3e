/*
 * Unchecked exception carrying a numeric code for API and network failures. Its message is
 * reformatted as the text, a space, then the code, so code 400 with the no-data text reads as that
 * text followed by " 400". fromThrowable passes ApiException instances through unchanged and maps
 * any other throwable to a fixed code and message, keeping the original as the cause.
 */
package com.melsanor.bit16.freecourse.rx;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public class ApiException extends RuntimeException {
    private int code;
    private String formattedMessage;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        // getMessage returns this combined string instead of the raw message passed to super.
        this.formattedMessage = String.format("%s %d", message, code);
    }

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.formattedMessage = String.format("%s %d", message, code);
    }

    private ApiException() {
    }

    public static ApiException noData() {
        return new ApiException(400, "没有数据");
    }

    public static ApiException ofMessage(String msg) {
        return new ApiException(0, msg);
    }

    public static ApiException ofCode(int code, String msg) {
        return new ApiException(code, msg);
    }

    public static ApiException fromThrowable(Throwable e) {
        // Prints the stack trace of every throwable, including ApiExceptions that are passed
        // through.
        e.printStackTrace();
        if (e instanceof ApiException) {
            return ((ApiException) e);
        } else {
            return toApiException(e);
        }
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return formattedMessage;
    }

    private static ApiException toApiException(Throwable e) {
        String message;
        int code;
        // Order matters: UnknownHostException is an IOException, so it is tested before the
        // IOException branch, which would otherwise give it 599 instead of 500.
        if (e instanceof UnknownHostException) {
            code = 500;
            message = "无网络连接!";
        } else if (e instanceof TimeoutException) {
            code = 501;
            message = "网络超时!";
        } else if (e instanceof InterruptedException) {
            code = 502;
            message = "请求取消！";
        } else if (e instanceof IOException) {
            code = 599;
            message = "请求异常！";
        } else {
            // Anything that is not one of the network types above, e.g. a NullPointerException,
            // gets code 200.
            code = 200;
            message = "未知错误! ";
        }
        return new ApiException(code, message, e);
    }
}
