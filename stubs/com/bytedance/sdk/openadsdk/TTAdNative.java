/*
 * Stand-in for the ad SDK and its ad server (the ad service is not rebuilt here): a load serves the
 * slot's count of ads, or fails when the app did not start the SDK.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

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
        serve(slot, listener::onError, () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            // Always serves exactly the slot's count in this stub; a real load may return fewer
            // ads.
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        serve(slot, listener::onError, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        });
    }

    /** Answers later on the main thread: the ads, or an error when the app did not start the SDK. */
    private static void serve(AdSlot slot, BiConsumer<Integer, String> onError, Runnable ads) {
        Log.i(TTAdSdk.TAG, "load ads for " + slot.codeId);
        boolean started = TTAdSdk.isStarted();
        TTAdSdk.post(() -> {
            if (started) {
                ads.run();
            } else {
                onError.accept(ERROR_NOT_STARTED, NOT_STARTED);
            }
        });
    }
}
