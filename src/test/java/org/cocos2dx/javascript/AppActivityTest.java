/*
 * Checks AppActivity's device, analytics and helper calls after a normal start. It reads results
 * from Robolectric's shadows, from the script callbacks, and from the Android log through
 * Game.log, which holds what each analytics SDK logged.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gandaofu.bighouse.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startLaysTheAdLayerOverTheGameAndStartsTheSdks() {
        AppActivity activity = Game.start().get();

        // The content view's first child is a frame with the GL surface at index 0 and the ad
        // layer at index 1, so the ads draw over the game.
        FrameLayout frame = (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(activity.getGLSurfaceView(), frame.getChildAt(0));
        assertSame(activity.findViewById(R.id.container_banner).getParent(), frame.getChildAt(1));
        // The banner stays hidden until an ad is shown, while the ad border animation is already
        // running.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.container_banner).getVisibility());
        assertTrue(((AnimationDrawable) activity.findViewById(R.id.anim_ad_boarder).getBackground()).isRunning());
        assertTrue(Game.log("TalkingDataGA").contains("resume org.cocos2dx.javascript.AppActivity"));
    }

    @Test
    public void loginWithoutWxReportsTheDeviceIds() {
        Context app = RuntimeEnvironment.getApplication();
        // The phone permission lets the IMEI be read; without it the IMEI comes back empty, as
        // imeiIsEmptyWithoutThePhonePermission checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        Game.start();

        // The callback is read with no idle, so this login has to report inside the call.
        AppActivity.LoginWithoutWx();

        String login = Game.scriptCalls().get(0);
        assertTrue(login, login.startsWith("mMobile.callback(\"cb_LoginAppWithWx\",JSON.stringify({"));
        // Each field is checked on its own, because the JSON text does not fix the key order.
        for (String field : new String[] {"\"errCode\":\"000\"", "\"code\":\"test\"", "\"imei\":\"860000000000001\"",
                "\"androidId\":\"a1b2c3\"", "\"oaid\":\"" + AppActivity.getOaid() + "\""}) {
            assertTrue(login, login.contains(field));
        }
        assertFalse(AppActivity.getOaid().isEmpty());
    }

    @Test
    public void imeiIsEmptyWithoutThePhonePermission() {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("860000000000001");
        AppActivity activity = Game.start().get();

        assertEquals("", AppActivity.getIMEI(activity));
    }

    @Test
    public void tdEventCarriesItsParametersOrNone() {
        Game.start();

        // A JSON parameter object becomes a map, so the number 3 shows as 3.0; an empty string and
        // {} both send the event without parameters.
        AppActivity.sendTDEvent("level_up", "{\"lv\":3}");
        AppActivity.sendTDEvent("start", "");
        AppActivity.sendTDEvent("quit", "{}");

        List<String> sent = Game.log("TalkingDataGA");
        assertTrue(sent.toString(), sent.contains("event level_up {lv=3.0}"));
        assertTrue(sent.toString(), sent.contains("event start"));
        assertTrue(sent.toString(), sent.contains("event quit"));
    }

    @Test
    public void tdAccountSignsInToBothAnalytics() {
        AppActivity activity = Game.start().get();
        // The TalkingData account is the device id followed by uid_42. sendTDAccount("42", 5)
        // names it uid_42, sets level 5 and type ANONYMOUS, and signs UMeng in as Wx 42 at level
        // 5.
        String account = "account " + com.tendcloud.tenddata.TalkingDataGA.getDeviceId(activity) + "uid_42";

        AppActivity.sendTDAccount("42", 5);

        List<String> td = Game.log("TalkingDataGA");
        assertTrue(td.toString(), td.contains(account + " name uid_42"));
        assertTrue(td.toString(), td.contains(account + " level 5"));
        assertTrue(td.toString(), td.contains(account + " type ANONYMOUS"));
        List<String> umeng = Game.log("UMGameAgent");
        assertTrue(umeng.toString(), umeng.contains("sign in Wx 42"));
        assertTrue(umeng.toString(), umeng.contains("player level 5"));
    }

    @Test
    public void vibratoUsesTheFirstDuration() {
        AppActivity activity = Game.start().get();

        // From the pattern 200,100,300 only the first duration, 200 ms, is used.
        AppActivity.NativeVibrato("200,100,300", "false");

        assertEquals(200, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void macAddressHidesThePlaceholder() {
        AppActivity activity = Game.start().get();
        // With no connection info set, the result is empty; an address set on the Wi-Fi shadow
        // comes back unchanged.
        assertEquals("", AppActivity.getLocalMacAddress(activity));

        WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress("a4:5e:60:12:34:56");
        shadowOf(wifi).setConnectionInfo(info);
        assertEquals("a4:5e:60:12:34:56", AppActivity.getLocalMacAddress(activity));
    }

    @Test
    public void md5GivesPaddedHex() {
        // Each byte gives two hex digits, so the byte 01 keeps its leading zero and the result
        // stays 32 characters long.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppActivity.md5("abc"));
    }

    @Test
    public void scriptLogReachesTheJavaLog() {
        Game.start();

        // The script's text reaches the log under the AppActivity tag, after the --- js client
        // log: prefix.
        AppActivity.LogToJava("hello");

        assertTrue(Game.log("AppActivity").contains("--- js client log: hello"));
    }
}
