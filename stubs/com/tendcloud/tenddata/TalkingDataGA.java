/*
 * Stand-in for the TalkingData analytics SDK and its server (an outside service): it reports
 * what it would send with android.util.Log, and drops what comes before init.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class TalkingDataGA {
    private static final String TAG = "TalkingDataGA";
    private static final String DEVICE_ID = UUID.randomUUID().toString().replace("-", "");
    private static String appId;

    public static void init(Context context, String id, String channelId) {
        appId = id;
        report("init app " + id + " channel " + channelId);
    }

    public static void onResume(Activity activity) {
        report("resume " + activity.getLocalClassName());
    }

    public static void onPause(Activity activity) {
        report("pause " + activity.getLocalClassName());
    }

    public static void onEvent(String eventId, Map<String, Object> params) {
        report("event " + eventId + (params == null ? "" : " " + params));
    }

    /**
     * This stub ignores context and makes a new random id at each process start, while the real
     * SDK keeps a lasting id for the device.
     */
    public static String getDeviceId(Context context) {
        return DEVICE_ID;
    }

    static void report(String what) {
        if (appId == null) {
            Log.w(TAG, "not initialized, dropped: " + what);
        } else {
            Log.i(TAG, what);
        }
    }
}
