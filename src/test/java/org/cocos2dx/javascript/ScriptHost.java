/*
 * Runs one scripted session. Logs go to standard output, the activity starts, and after each call
 * the host settles the main looper and any started activities before the next call. For
 * -Dcalls='md5|abc' the output shows script calls md5|abc, then md5 returned
 * 900150983cd24fb0d6963f7d28e17f72.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: Robolectric is the Android host, and this does the game script's part. It starts
 * AppActivity as Android does, then calls AppActivity's public static methods named in the
 * "calls" property (";" between calls, "|" between a name and each argument), as the script does
 * through the Cocos2d-x reflection bridge; a Context argument (any word) is the game's activity. Run: mvn -B test -Dtest=ScriptHost -Dcalls='md5|abc'
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptHost {
    @Test
    public void run() throws Exception {
        // Streams every Android log line to the console, so the run shows what the app and its
        // SDKs logged.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        settle();
        String calls = System.getProperty("calls", "");
        for (String call : calls.split(";")) {
            // With no calls property, the split gives one empty item, which is skipped here, as
            // are empty items between semicolons.
            if (call.isEmpty()) {
                continue;
            }
            // The -1 limit keeps trailing empty parts, so CloseBanner| passes one empty argument
            // instead of none.
            String[] parts = call.split("\\|", -1);
            // Matches on name and argument count only; among overloads with the same count, the
            // first one that getMethods returns is used.
            Method method = find(parts[0], parts.length - 1);
            Object[] args = new Object[parts.length - 1];
            for (int i = 0; i < args.length; i++) {
                Class<?> type = method.getParameterTypes()[i];
                // An int parameter is parsed with Integer.valueOf, and a Context parameter gets
                // the game's activity whatever word is given. Any other parameter receives the
                // text as it stands.
                args[i] = type == int.class ? Integer.valueOf(parts[i + 1])
                        : type == Context.class ? AppActivity.ccActivity : parts[i + 1];
            }
            System.out.println("script calls " + call);
            Object result = method.invoke(null, args);
            if (method.getReturnType() != void.class) {
                System.out.println(parts[0] + " returned " + result);
            }
            settle();
        }
    }

    private static Method find(String name, int argCount) {
        for (Method method : AppActivity.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == argCount) {
                return method;
            }
        }
        // An unknown name or argument count ends the run here.
        throw new IllegalArgumentException("AppActivity has no public static " + name + " of " + argCount + " arguments");
    }

    /**
     * Runs the main looper, and starts each of the app's activities that was started meanwhile,
     * as Android would. The system's own (the permission dialog) name no class of the app.
     */
    @SuppressWarnings("unchecked")
    private static void settle() throws ClassNotFoundException {
        ShadowLooper.idleMainLooper();
        Intent started;
        // Each started intent is taken once, in order, until none remain, including intents
        // started by activities set up in this loop.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (started.getComponent() == null) {
                continue;
            }
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
            Robolectric.buildActivity(type, started).setup();
            ShadowLooper.idleMainLooper();
        }
    }
}
