/*
 * Shows a splash layout while an interstitial loads, then forwards to another screen. initialize
 * loads the ad with the unit id from AdConfig. When it loads, a content callback is attached and
 * the ad is shown. Dismissal, a failure to show and a failure to load each end in openDestination.
 * That method copies the starting intent with its extras and retargets it at the class in the
 * "claseDestino" extra. It then starts the copy and finishes, so the destination takes this
 * screen's place.
 */
package screens;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads2.AppParams;
import app.quiz.AdConfig;
import app.quiz.QuizBaseActivity;
import res.R;

/**
 * Shows an interstitial on the way to another screen: once the ad is closed, or fails to load or
 * show, it opens the class given as "claseDestino" with the extras it was started with and
 * finishes.
 */
public abstract class InterstitialBaseActivity extends QuizBaseActivity {

    @Override
    public void initialize(Bundle savedInstanceState, AppParams params) {
        super.initialize(savedInstanceState, params);
        setContentView(R.layout.activity_splash);
        InterstitialAd.load(this, new AdConfig(this, params).getInterstitialId(), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The callback is attached before show so that both dismissal and a show
                        // failure lead on to the destination.
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                openDestination();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                openDestination();
                            }
                        });
                        interstitialAd.show(InterstitialBaseActivity.this);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        openDestination();
                    }
                });
    }

    private void openDestination() {
        // Copying the starting intent carries all its extras on to the destination, including
        // "claseDestino" itself.
        Intent intent = new Intent(getIntent());
        // The extra is cast to Class, so whoever starts this screen must store a Class object
        // under this key.
        intent.setClass(this, (Class) getIntent().getSerializableExtra("claseDestino"));
        startActivity(intent);
        finish();
    }
}
