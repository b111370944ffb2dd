/*
 * Keeps one shared instance that starts the ad SDK and TalkingData with fixed ids and passes
 * resume and pause on to TalkingData. Both init and setGLSurfaceView set the stored context, and
 * the later call wins. onResume and onPause cast that context to Activity, so an Activity must
 * have been given before they run. The other lifecycle hooks do nothing.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tendcloud.tenddata.TalkingDataGA;

/**
 * Starts the SDKs that AppActivity uses but does not start itself (the ad SDK and TalkingData),
 * and hands AppActivity's lifecycle on to the SDKs that need it.
 */
public class SDKWrapper {
    private static SDKWrapper mInstance = null;
    private GLSurfaceView mGLSurfaceView;
    private Context mContext;

    /**
     * Creates the instance on the first call; later calls return that same one.
     */
    public static SDKWrapper getInstance() {
        if (null == mInstance) {
            mInstance = new SDKWrapper();
        }
        return mInstance;
    }

    public void setGLSurfaceView(GLSurfaceView view, Context context) {
        mGLSurfaceView = view;
        mContext = context;
    }

    /**
     * Starts the ad SDK first, which has to happen before any ad is requested, then TalkingData.
     */
    public void init(Context context) {
        mContext = context;
        // 穿山甲广告SDK
        TTAdSdk.init(context, new TTAdConfig.Builder().appId("AD_APP_ID").build());
        // TalkingData
        TalkingDataGA.init(context, "TD_APP_ID", "TD_CHANNEL_ID");
    }

    public void onResume() {
        // A stored context that is not an Activity throws ClassCastException here.
        TalkingDataGA.onResume((Activity) mContext);
    }

    public void onPause() {
        TalkingDataGA.onPause((Activity) mContext);
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onRestart() {
    }

    public void onBackPressed() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }
}
