// Stand-in for MobSDK's ShareSDK: the name of the WechatFavorite share platform.
package cn.sharesdk.wechat.favorite;

public class WechatFavorite {
    public static final String NAME = "WechatFavorite";
}
