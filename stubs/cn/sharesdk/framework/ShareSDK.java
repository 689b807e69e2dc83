/*
 * Stand-in for ShareSDK (cn.sharesdk.framework.ShareSDK): hands out one Platform per name
 * (see Platform for what they do here).
 */
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    /** The platform of that name, the same object on each call; null for an unknown name. */
    public static synchronized Platform getPlatform(String name) {
        if (platforms.isEmpty()) {
            for (Platform p : new Platform[]{new Wechat(), new WechatMoments(), new QQ(), new SinaWeibo()})
                platforms.put(p.getName(), p);
        }
        return platforms.get(name);
    }
}
