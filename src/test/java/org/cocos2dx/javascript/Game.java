/*
 * Starts AppActivity through Robolectric with its static state reset, and reads back the log lines
 * and script calls that the tests assert on.
 */
package org.cocos2dx.javascript;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Starts the game as Android does, and reads what the script got back. */
final class Game {
    private Game() {
    }

    /** AppActivity's static state outlives a test, so what the tests rely on is set first. */
    static ActivityController<AppActivity> start() {
        ReflectionHelpers.setStaticField(AppActivity.class, "mTTAd_bannerExpress", null);
        AppActivity.isVideoShowing = false;
        AppActivity.isXinxiAdShowed = false;
        // setup() runs create, start, resume and visible. The idle then delivers the ad answers
        // posted during those steps, so a test begins with its ads loaded.
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return game;
    }

    static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        // Only the message text is kept, in the order it was logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The scripts that the engine was asked to evaluate: the game's callbacks. */
    static List<String> scriptCalls() {
        return log("Cocos2dxJavascriptJavaBridge");
    }
}
