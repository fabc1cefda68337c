package com.eldaria.pattonutil1_0.net;

/**
 * The server's answer: {"flag": n, "data": ...}.
 */
public class HttpResult<T> {

    private int flag;
    private T data;

    public int getFlag() {
        return flag;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "HttpResult{flag=" + flag + ", data=" + data + "}";
    }
}
