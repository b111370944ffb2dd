/*
 * Follows the WeChat login answer into the script. An approved login goes through the activity
 * WeChat would start; a cancelled one goes through onResp directly.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gandaofu.bighouse.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WxLoginTest {
    @Test
    public void approvedLoginGivesTheScriptWeChatsCode() {
        Game.start();

        assertEquals("aaa", AppActivity.StartWxLogin());
        // The activity that the login call started is taken as WeChat's answer; setup passes its
        // intent to onCreate, which reports before the assertions run.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();

        String login = Game.scriptCalls().get(0);
        // The pattern requires a 32-character lowercase hex code and fixes the key order: code
        // before errCode.
        assertTrue(login, login.matches(
                "mMobile\\.callback\\(\"cb_LoginAppWithWx\",JSON\\.stringify\\(\\{\"code\":\"[0-9a-f]{32}\",\"errCode\":\"000\"}\\)\\)"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void cancelledLoginGives100() {
        Game.start();
        // onCreate uses the static api, so this relies on the game start having registered it.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;

        entry.onResp(cancelled);

        assertEquals("mMobile.callback(\"cb_LoginAppWithWx\",JSON.stringify({\"errCode\":\"100\"}))", Game.scriptCalls().get(0));
    }
}
