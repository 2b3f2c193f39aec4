package com.welrinia.nelson.graduateapp.util;

/***
 * result of a PermissionHelper request, by request code
 */
public interface PermissionCallback {
    void onPermissionGranted(int requestCode);

    void onPermissionDenied(int requestCode);
}
