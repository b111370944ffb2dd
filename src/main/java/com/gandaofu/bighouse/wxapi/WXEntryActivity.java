/*
 * Runs the WeChat login round trip through one static IWXAPI. registerToWx has to run first,
 * because sendLoginRequest and this activity's handlers all use the api it creates. When WeChat
 * starts this activity or delivers to it again, the intent goes to handleIntent, which calls
 * onResp. onResp turns the result into a small JSON object, hands it to the script and closes the
 * activity.
 */
package com.gandaofu.bighouse.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat starts this activity with its answer; WeChat requires this name. registerToWx(Context)
 * registers the app with WeChat and sendLoginRequest() sends the login request. The answer reaches
 * the script as cb_LoginAppWithWx, as LoginWithoutWx does.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    private static final String APP_ID = "WX_APP_ID";
    /**
     * Shared by the static calls and every instance; it is null until registerToWx runs.
     */
    private static IWXAPI api;

    // 注册到微信
    public static void registerToWx(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    // 微信登录
    public static void sendLoginRequest() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat gives the state back unchanged with its answer.
        req.state = "wx_login";
        api.sendReq(req);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that a later getIntent() returns this answer, not the intent the activity was
        // created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i(TAG, "--- wx login errCode: " + resp.errCode);
        Map<String, String> infos = new HashMap<String, String>();
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            infos.put("errCode", "000");
            // The cast assumes every answer is a login answer; a success sends errCode 000
            // together with WeChat's code.
            infos.put("code", ((SendAuth.Resp) resp).code);
        } else {
            // Any failure, a cancel included, sends only errCode 100, with no code.
            infos.put("errCode", "100");
        }
        AppActivity.RunJS("cb_LoginAppWithWx", new JSONObject(infos).toString());
        // The activity shows nothing of its own, so closing it puts the game back on top.
        finish();
    }
}
