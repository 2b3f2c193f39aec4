// Stand-in for MobSDK's ShareSDK: the name of the QQ share platform.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
