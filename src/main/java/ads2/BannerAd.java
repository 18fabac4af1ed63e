package ads2;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.quiz.AdCallback;
import app.quiz.AdConfig;
import java.io.Serializable;
import res.ResIds;

/**
 * Adaptive AdMob banner shown in the activity's ad container.
 */
public class BannerAd implements Serializable {
    /**
     * adState only ever holds one of these two values, and isLoaded compares against loadedState.
     */
    public static int idleState = 0, loadedState = 1;

    private Activity activity;
    private AdCallback callback;
    private AdConfig config;

    private boolean ready;
    private int adState;
    private int adMode, savedAdMode;
    private int adHeight; // height currently reserved for the ad holder

    private AdView adView;
    private FrameLayout adContainer;
    private ViewGroup adHolder;

    public BannerAd(Activity activity, AdCallback callback) {
        this.activity = activity;
        this.callback = callback;
        adHeight = 0;
        initViews();
    }

    /**
     * Notifies the callback if the banner is loaded, otherwise starts loading it.
     */
    public void refresh() {
        if(isLoaded()) {
            callback.onStateChanged();
        } else {
            loadAd();
        }
    }

    /**
     * Adaptive banner size for the current screen width.
     */
    public AdSize getAdSize() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // The adaptive size API takes a width in dp. For example, 1080 px at density 2.75 gives
        // 392.7, which is truncated to 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Creates the banner view and requests an ad.
     */
    public void loadAd() {
        // Only ad mode 1 shows a banner. In any other mode the container is left as it is and the
        // callback is not notified.
        if(adMode == 1) {
            String adUnitId = config.getAdUnitId();
            // adView stays set while a request is pending or loaded, so repeated calls do not
            // build a second banner. onAdFailedToLoad clears it so a later call can retry.
            if (!adUnitId.equals("") && adView == null) {
                adView = new AdView(activity);
                adView.setAdUnitId(adUnitId);
                AdSize adSize = getAdSize();
                adView.setAdSize(adSize);

                // set height of ad container
                int adHeight = adSize.getHeightInPixels(activity);
                // This replaces the default 15% height from initViews with the exact banner
                // height, before the request is made.
                setContainerHeight(adHeight);

                AdRequest.Builder builer = new AdRequest.Builder();

                // designed for family
                Bundle extras = new Bundle();
                // The family flag is sent only when the config asks for it and the install date is
                // today.
                if (config.isDesignedForFamilies() && AppUtils.isInstallDateToday(activity)) {
                    extras.putBoolean("is_designed_for_families", true);
                }

                builer.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

                // AD is LOADING
                adView.loadAd(builer.build());

                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClicked() {
                        System.out.println("onAdClicked");
                        callback.onStateChanged();
                        // Code to be executed when the user clicks on an ad.
                    }

                    @Override
                    public void onAdClosed() {
                        System.out.println("onAdClosed");
                        // Code to be executed when when the user is about to return.
                        callback.onStateChanged();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                        System.out.println("onAdFailedToLoad: " + errorCode);
                        // Going back to idle and removing the failed view lets the next refresh or
                        // loadAd build a new banner in its place.
                        adState = idleState;
                        adContainer.removeView(adView);
                        adView = null;
                        callback.onStateChanged();
                        // Code to be executed when an ad request fails.
                    }

                    @Override
                    public void onAdImpression() {
                        System.out.println("onAdImpression");
                        // Code to execute when an impression is recorded for an ad.
                        callback.onStateChanged();
                    }

                    @Override
                    public void onAdLoaded() {
                        System.out.println("onAdLoaded");
                        // Code to be executed when an ad finishes loading.
                        adState = loadedState;
                        callback.onStateChanged();
                    }

                    @Override
                    public void onAdOpened() {
                        System.out.println("onAdOpened");
                        // Code to be executed when an ad opens an overlay that
                        // covers the screen.
                        callback.onStateChanged();
                    }
                });

                adContainer.addView(adView);
                adContainer.setVisibility(View.VISIBLE);

                // Each new banner starts one timer, which reports a state change after the
                // configured refresh delay.
                startTimer();
            }

            // With no ad unit id no request is made, so the callback is told at once. When adView
            // already exists, nothing is reported here.
            if(adUnitId.equals("")) {
                callback.onStateChanged();
            }
        }
    }

    public boolean isLoaded() {
        return adState == loadedState;
    }

    /**
     * Initial views
     */
    public void initViews() {
        config = new AdConfig(activity);
        adContainer = activity.findViewById(ResIds.AD_CONTAINER);
        adHolder = activity.findViewById(ResIds.AD_HOLDER);
        setDefaultHeight();

        // UI state
        ready = false;
        adState = idleState;

        adMode = savedAdMode = config.getAdMode();

        // onViewsReady is signalled only when the layout contains an ad container.
        if(adContainer != null) {
            callback.onViewsReady();
        }
    }

    /**
     * Background thread that notifies the callback after the configured delay.
     */
    public void startTimer() {
        // The wait uses the thread's own monitor, which nothing notifies, so it lasts the full
        // delay. The callback is then posted back to the UI thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    synchronized (this) {
                        wait(new AdConfig(activity).getRefreshDelay());

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.onStateChanged();
                            }
                        });
                    }
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }.start();
    }

    public void setDefaultHeight() {
        // The multiply comes before the divide to keep precision. For example, 1600 px available
        // gives 15 * 1600 / 100 = 240 px.
        int height = 15 * callback.getAvailableHeight() / 100;
        setContainerHeight(height);
    }

    public void setContainerHeight(int height) {
        adHeight = height; // save ad height

        // Check layout parent is linear or frame
        ViewGroup.MarginLayoutParams layoutParams;
        // Only frame and linear parents are resized. For any other parent, adHeight is still
        // recorded but the view keeps its size.
        if (adHolder.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            layoutParams = (FrameLayout.LayoutParams) adHolder.getLayoutParams();
            ((FrameLayout.LayoutParams) layoutParams).height = height;
        } else if(adHolder.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            layoutParams = (LinearLayout.LayoutParams) adHolder.getLayoutParams();
            ((LinearLayout.LayoutParams) layoutParams).height = height;
        } else {
            return;
        }

        adHolder.setLayoutParams(layoutParams);
    }
}
