/*
 * Stand-in for the Mob SDK (com.mob.MobSDK) under ShareSDK, which no registry serves. It keeps the
 * application context it is given. Sign-in and sharing are not rebuilt (see
 * cn.sharesdk.framework.Platform).
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static synchronized void init(Context ctx, String appKey, String appSecret) {
        // appKey and appSecret are ignored in this stub, whereas MobSDK.init registers the app
        // under them.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }
}
