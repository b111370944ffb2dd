/*
 * Drives AppActivity's static ad calls as the script would, and checks the ad containers and the
 * script callbacks. The ad SDK answers loads, renders and plays later, on the main looper. Each
 * test therefore idles the looper to let those answers arrive, and an assert made before idling
 * sees the state from before the answer.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.gandaofu.bighouse.R;

import java.util.Arrays;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final String VIDEO_DONE = "mMobile.callback(\"cb_ShowVideoAd\",JSON.stringify({\"errCode\":\"000\"}))";
    private static final String NO_VIDEO = "mMobile.callback(\"cb_ShowVideoAd\",JSON.stringify({\"errCode\":\"100\"}))";

    @Test
    public void bannerLoadsThenShowsThenClosesAndReloads() {
        FrameLayout banner = Game.start().get().findViewById(R.id.container_banner);

        // The first call loads and renders a banner into the container but leaves it invisible;
        // the second call shows it.
        AppActivity.ShowBannerExpress();
        ShadowLooper.idleMainLooper();
        assertEquals(1, banner.getChildCount());
        assertEquals(View.INVISIBLE, banner.getVisibility());

        AppActivity.ShowBannerExpress();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Closing empties and hides the container at once; the next idle brings a fresh banner
        // into it.
        AppActivity.CloseBanner("");
        assertEquals(0, banner.getChildCount());
        assertEquals(View.GONE, banner.getVisibility());
        ShadowLooper.idleMainLooper();
        assertEquals(1, banner.getChildCount());
    }

    @Test
    public void infoFlowShowsClosesAndRerendersOnResume() {
        ActivityController<AppActivity> game = Game.start();
        FrameLayout infoflow = game.get().findViewById(R.id.container_infoflow);
        LinearLayout ads = game.get().findViewById(R.id.ll_weibo);
        assertEquals(1, ads.getChildCount());

        AppActivity.ShowXinxiLiuExpress();
        assertEquals(View.VISIBLE, infoflow.getVisibility());
        // A full pause-to-resume pass renders the ad again. One child afterwards means the new
        // render replaced the old view rather than being added next to it.
        game.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ads.getChildCount());

        AppActivity.CloseXinxiLiu("");
        assertEquals(View.GONE, infoflow.getVisibility());
        ShadowLooper.idleMainLooper();
        assertEquals(1, ads.getChildCount());
    }

    @Test
    public void infoFlowAskedFromTheGameThreadLoadsOnTheUiThread() throws Exception {
        FrameLayout infoflow = Game.start().get().findViewById(R.id.container_infoflow);
        // With no loaded ad, the call from the other thread has to load one. The test expects that
        // load on the main looper, which the idle runs, so the second call finds the ad.
        ReflectionHelpers.setStaticField(AppActivity.class, "mTTAd_xinxiExpress", null);

        Executors.newSingleThreadExecutor().submit(AppActivity::ShowXinxiLiuExpress).get();
        ShadowLooper.idleMainLooper();
        AppActivity.ShowXinxiLiuExpress();

        assertEquals(View.VISIBLE, infoflow.getVisibility());
    }

    @Test
    public void rewardVideoReportsAfterTheClose() {
        Game.start();

        AppActivity.ShowRewardVideoAd();
        // Nothing is reported inside the call; the idle plays the video through to its close,
        // which gives the one report.
        assertEquals(0, Game.scriptCalls().size());
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList(VIDEO_DONE), Game.scriptCalls());
    }

    @Test
    public void skippedRewardVideoGrantsNoReward() {
        Game.start();
        // Reaches the listener AppActivity set on the loaded video, so the test can deliver
        // callbacks by hand ahead of the queued play-through.
        TTRewardVideoAd.RewardAdInteractionListener video = ReflectionHelpers.getField(
                ReflectionHelpers.getStaticField(AppActivity.class, "mttRewardVideoAd"), "listener");

        AppActivity.ShowRewardVideoAd();
        video.onAdShow(); // the player skips before the reward is earned
        video.onSkippedVideo();
        video.onAdClose();
        // The queued play-through still closes the video after this, yet only one report is
        // expected, so that second close must add nothing.
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList(NO_VIDEO), Game.scriptCalls());
    }

    @Test
    public void rewardVideoReportsAtOnceWhenNoneIsLoaded() {
        Game.start();
        AppActivity.ShowRewardVideoAd();
        shadowOf(Looper.getMainLooper()).runOneTask(); // the video plays; its reload has not arrived

        // With the reload still queued, no video is loaded, so this call must report failure at
        // once, after the first close's success.
        AppActivity.ShowRewardVideoAd();

        assertEquals(Arrays.asList(VIDEO_DONE, NO_VIDEO), Game.scriptCalls());
    }
}
