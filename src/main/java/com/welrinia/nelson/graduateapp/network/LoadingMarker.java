package com.welrinia.nelson.graduateapp.network;

/**
 * 空的标记接口
 */

public interface LoadingMarker {
}
