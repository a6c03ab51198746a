/*
 * Runtime exception for API failures; the no-argument constructor supplies a fixed server-error
 * message.
 */
package com.quavizo.mvplib.net;

/**
 * Api异常处理类
 */
public class ApiException extends RuntimeException {

    public ApiException() {
        this("服务器异常...");
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

}
