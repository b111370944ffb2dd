/*
 * Stand-in for the ad SDK (the ad service is not rebuilt here): an express ad that renders as a
 * plain view of the slot's express size. It opens a page, never a download.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private static final int INTERACTION_TYPE_PAGE = 2;
    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        // Always the page type in this stub; the real ad reports the type of the ad it holds.
        return INTERACTION_TYPE_PAGE;
    }

    /**
     * Ignored in this stub; the real ad reports download progress to it.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void render() {
        TTAdSdk.post(() -> {
            float density = context.getResources().getDisplayMetrics().density;
            View view = new View(context);
            view.setBackgroundColor(Color.LTGRAY);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    Math.round(slot.expressWidth * density), Math.round(slot.expressHeight * density)));
            listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
        });
    }
}
