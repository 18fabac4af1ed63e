package screens;

import android.os.Bundle;

import ads2.AppParams;

/**
 * The offer of the ad-free version that opens the version's store page as soon as it starts.
 */
public abstract class InterstitialAdActivity extends BannerAdActivity {

    @Override
    public void initialize(Bundle savedInstanceState, AppParams params) {
        super.initialize(savedInstanceState, params);
        openStorePage();
    }
}
