/*
 * Stand-in for the ad SDK (the ad service is not rebuilt here). As with the real service, every
 * answer comes later on the main thread, never inside the call that asked for it.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTAdSdk {
    static final String TAG = "TTAdSdk";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        Log.i(TAG, "init app " + adConfig.appId);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    static boolean isStarted() {
        return config != null;
    }

    static void post(Runnable answer) {
        MAIN.post(answer);
    }
}
