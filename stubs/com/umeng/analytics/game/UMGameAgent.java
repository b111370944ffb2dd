/*
 * Stand-in for the Umeng analytics SDK (an outside service): it reports what it would send with
 * android.util.Log.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
    private static final String TAG = "UMGameAgent";

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onProfileSignIn(String provider, String id) {
        Log.i(TAG, "sign in " + provider + " " + id);
    }

    public static void setPlayerLevel(int level) {
        Log.i(TAG, "player level " + level);
    }
}
