/*
 * Loads one full-screen ad at a time and shows it on request, reporting progress to an AdListener.
 * The constructor picks interstitial or rewarded interstitial from the app's ad settings and
 * starts a load. Each failed load switches to the other kind and tries again, up to ten loads per
 * instance. showAd stops further reloads, hides the banner views and either shows the loaded ad or
 * reports onAdClosed at once. handleKeyDialog asks the user to confirm before calling showAd.
 */
package ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import app.quiz.AdConfig;
import app.quiz.AdListener;

import ads2.AdType;
import ads2.AppParams;
import ads2.AppUtils;

import model.Test;

import res.ColorId;
import res.ResIds;
import res.StringId;

public class AdManager {

    private Activity activity;
    private AppParams config;
    private int screenWidth;
    private AdListener listener;

    private AdConfig preferences;

    private InterstitialAd interstitialAd;
    protected RewardedInterstitialAd rewardedAd;

    /**
     * Kind of the last ad that finished loading, or -1 until one loads; showAd checks it together
     * with the matching ad reference.
     */
    private int adType;
    /**
     * Counts load attempts over the whole life of the instance and is never reset, so loadAd stops
     * after ten.
     */
    private int retryCount;
    private boolean enabled;
    private String interstitialId;
    private String rewardedId;

    /**
     * Shared by every request, so the family extras added in the constructor reach every later
     * load.
     */
    private AdRequest.Builder requestBuilder;
    /**
     * Kind the next loadAd requests; each load failure flips it. If no settings branch below
     * matches, it keeps Java's default of 0.
     */
    private int fallbackAdType;

    public AdManager(Activity activity, AdListener listener, AppParams config, int screenWidth) {
        this.activity = activity;
        this.listener = listener;
        this.config = config;
        this.screenWidth = screenWidth;
        preferences = new AdConfig(activity);
        adType = -1;
        retryCount = 0;
        enabled = true;
        requestBuilder = new AdRequest.Builder();

        // The extras bundle goes onto the shared builder, so every request this instance builds,
        // interstitial or rewarded, carries the families flag.
        if (preferences.isFamilyMode() && AppUtils.isInstallDateToday(activity) && preferences.isDailyFlagPending()) {
            Bundle extras = new Bundle();
            extras.putBoolean("is_designed_for_families", true);
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            preferences.markDailyFlagShown();
        }

        if (config.getAdSettings().isInterstitialOnly()) {
            fallbackAdType = AdType.INTERSTITIAL;
        } else if (config.getAdSettings().isRewardedOnly()) {
            fallbackAdType = AdType.REWARDED;
        } else if (config.getAdSettings().isMixed()) {
            // Mixed mode tries interstitial first on the install day and rewarded first on any
            // other day.
            fallbackAdType = AppUtils.isInstallDateToday(activity) ? AdType.INTERSTITIAL : AdType.REWARDED;
        }

        // A selected Test with index 5 or below gets no load, so both ad references stay null and
        // a later showAd goes straight to onAdClosed; a missing extra or null index still loads.
        if (config.getAdSettings().isTestMode()) {
            Test testInfo = (Test) activity.getIntent().getSerializableExtra("testSeleccionado");
            if (testInfo != null && testInfo.getIndex() != null && testInfo.getIndex() <= 5) {
                return;
            }
        }
        loadAd();
    }

    private void loadAd() {
        // retryCount rises before each load, so the cap counts attempts rather than failures:
        // starting from interstitial, ten straight failures give five attempts of each kind, then
        // loading stops silently.
        if (enabled && retryCount < 10) {
            retryCount++;
            if (fallbackAdType == AdType.INTERSTITIAL) {
                loadInterstitial();
            } else {
                loadRewarded();
            }
        }
    }

    private void loadInterstitial() {
        // The id is re-read and trimmed on every attempt, so whitespace around the stored value
        // does not reach the load call.
        interstitialId = preferences.getInterstitialId().trim();
        InterstitialAd.load(activity, interstitialId, requestBuilder.build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                AdManager.this.interstitialAd = interstitialAd;
                adType = AdType.INTERSTITIAL;
                AdManager.this.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        AdManager.this.interstitialAd = null;
                        listener.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        AdManager.this.interstitialAd = null;
                        fallbackAdType = AdType.REWARDED;
                        loadAd();
                        // showAd has stopped reloads, so the caller goes on as after a closed ad.
                        listener.onAdClosed();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        // The reference is dropped as soon as the ad appears, so a second showAd
                        // while it is on screen takes the onAdClosed branch instead of showing it
                        // again.
                        AdManager.this.interstitialAd = null;
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                System.out.println(loadAdError.toString());
                // This is the outer field, since the load callback has none of its own; flipping
                // to rewarded makes the next loadAd try the other kind.
                interstitialAd = null;
                fallbackAdType = AdType.REWARDED;
                loadAd();
            }
        });
    }

    private void loadRewarded() {
        rewardedId = preferences.getRewardedId().trim();
        RewardedInterstitialAd.load(activity, rewardedId, requestBuilder.build(), new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedInterstitialAd rewardedAd) {
                AdManager.this.rewardedAd = rewardedAd;
                adType = AdType.REWARDED;
                AdManager.this.rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        System.out.println("---------------------------------------- PUBLI: Ad was clicked.");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        System.out.println("---------------------------------------- PUBLI: Ad dismissed fullscreen content.");
                        AdManager.this.rewardedAd = null;
                        listener.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        System.out.println("---------------------------------------- PUBLI: Ad failed to show fullscreen content.");
                        AdManager.this.rewardedAd = null;
                        fallbackAdType = AdType.INTERSTITIAL;
                        loadAd();
                        listener.onAdClosed();
                    }

                    @Override
                    public void onAdImpression() {
                        System.out.println("---------------------------------------- PUBLI: Ad recorded an impression.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        System.out.println("---------------------------------------- PUBLI: Ad showed fullscreen content.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                System.out.println("---------------------------------------- PUBLI: " + loadAdError.toString());
                rewardedAd = null;
                fallbackAdType = AdType.INTERSTITIAL;
                loadAd();
            }
        });
    }

    public void showAd() {
        // Disabling first means a load failure arriving after this call starts no new load.
        enabled = false;
        // Banner views are hidden or emptied before the full-screen ad, whether or not an ad is
        // ready.
        LinearLayout adContainer = activity.findViewById(ResIds.adContainer);
        if (adContainer != null) adContainer.setVisibility(View.GONE);
        if (activity.findViewById(ResIds.adBanner) instanceof RelativeLayout) {
            ((RelativeLayout) activity.findViewById(ResIds.adBanner)).removeAllViews();
        } else if (activity.findViewById(ResIds.adBanner) instanceof LinearLayout) {
            // a LinearLayout banner keeps its views
        }
        // Each branch needs both the kind and a non-null reference, because adType keeps the last
        // loaded kind even after its reference is cleared. When nothing is ready, the caller gets
        // onAdClosed at once; otherwise it arrives later from the content callback.
        if (adType == AdType.INTERSTITIAL && interstitialAd != null) {
            listener.onAdStarting();
            interstitialAd.show(activity);
        } else if (adType == AdType.REWARDED && rewardedAd != null) {
            listener.onAdStarting();
            rewardedAd.show(activity, null);
        } else {
            listener.onAdClosed();
        }
    }

    /**
     * Builds and shows a confirmation dialog, always returning true; only the OK button leads to
     * showAd, and cancel just dismisses it.
     */
    public boolean handleKeyDialog(int keyCode, KeyEvent event) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setIcon(android.R.drawable.ic_dialog_alert).setTitle(activity.getString(StringId.confirmTitle)).setMessage(activity.getString(StringId.confirmMessage)).setNegativeButton(android.R.string.cancel, null).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                showAd();
            }
        }).create();
        // Button styling waits for onShow because the dialog's buttons are only available once its
        // views are built on showing.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AlertDialog alertDialog = (AlertDialog) dialog;
                Button okButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                // Integer division: a screenWidth of 1080 passes 108.
                AppUtils.setLeftIcon(okButton, AppUtils.getDrawableByName(activity, "icono_ok"), screenWidth / 10);
                // Only the default color of each color state list is used, so the button gets one
                // flat background color.
                okButton.setBackgroundColor(activity.getResources().getColorStateList(ColorId.positiveButton).getDefaultColor());
                Button cancelButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                AppUtils.setLeftIcon(cancelButton, AppUtils.getDrawableByName(activity, "icono_cerrar"), screenWidth / 10);
                cancelButton.setBackgroundColor(activity.getResources().getColorStateList(ColorId.negativeButton).getDefaultColor());
            }
        });

        dialog.show();
        return true;
    }
}
