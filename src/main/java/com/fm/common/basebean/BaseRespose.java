package com.fm.common.basebean;

/**
 * The server's reply envelope {"code","msg","data"}; code "0" means success.
 */
public class BaseRespose<T> {
    /**
     * Success is the string "0". A null code or any other value is failure.
     */
    public String code;
    public String msg;
    public T data;

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
