/*
 * Loads native-lib when the class is first used and exposes stringFromJNI.
 */
package com.welrinia.nelson.graduateapp;

/*native方式调用*/
public class NativeLink {

    static {
        System.loadLibrary("native-lib");
    }

    public static native String stringFromJNI();

}
