/*
 * A request outcome callback whose two methods both default to doing nothing.
 */
package com.welrinia.nelson.graduateapp.network;

/**
 * 请求结果回调
 */
public interface ResultCallback {
    default void onSuccess(String string,int count) {}
    default void onFailure(String string) {}
}
