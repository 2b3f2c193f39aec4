// Stand-in for MobSDK's ShareSDK: the name of the WechatMoments share platform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
