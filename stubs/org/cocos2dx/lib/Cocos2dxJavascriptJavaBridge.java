/*
 * Stand-in for the Cocos2d-x script engine's bridge (the engine is not rebuilt here): it logs the
 * script that the engine would evaluate, so each callback that the game gets can be read.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
