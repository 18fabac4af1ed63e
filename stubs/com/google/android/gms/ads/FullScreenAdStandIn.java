package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

/**
 * Part of the Google Mobile Ads stand-in, not of the real SDK: what the interstitial and rewarded
 * interstitial stand-ins share. No ad network is reached: a load for a non-empty ad unit succeeds
 * on the next pass of the main looper and an empty one fails; showing reports the ad as shown, then
 * on the next pass as dismissed, with nothing drawn.
 */
public final class FullScreenAdStandIn {

    private FullScreenAdStandIn() {
    }

    public static void load(final String adUnitId, final Runnable onLoaded, final Consumer<LoadAdError> onFailed) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.trim().equals("")) {
                    onFailed.accept(new LoadAdError(1, "Invalid ad unit"));
                } else {
                    onLoaded.run();
                }
            }
        });
    }

    public static void show(final FullScreenContentCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
