/*
 * Stand-in for the ad SDK and its ad server (the ad service is not rebuilt here): a load serves the
 * slot's count of ads, or fails when the app did not start the SDK.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    private static final int ERROR_NOT_STARTED = 4000;
    private static final String NOT_STARTED = "the ad SDK was not started";
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, listener);
    }

    private void loadExpressAds(AdSlot slot, NativeExpressAdListener listener) {
        Log.i(TTAdSdk.TAG, "load express ads for " + slot.codeId);
        boolean started = TTAdSdk.isStarted();
        TTAdSdk.post(() -> {
            if (!started) {
                listener.onError(ERROR_NOT_STARTED, NOT_STARTED);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        Log.i(TTAdSdk.TAG, "load reward video for " + slot.codeId);
        boolean started = TTAdSdk.isStarted();
        TTAdSdk.post(() -> {
            if (!started) {
                listener.onError(ERROR_NOT_STARTED, NOT_STARTED);
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        });
    }
}
