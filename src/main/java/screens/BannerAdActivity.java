/*
 * Sets up the ad-free offer screen. initialize lays out the offer, makes its button call
 * openStorePage, then creates a banner and refreshes it. openStorePage starts a view intent on the
 * link in the no_ads_link string, and subclasses may also call it directly.
 */
package screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import ads2.AppParams;
import ads2.BannerAd;
import app.quiz.QuizBaseActivity;
import res.R;

/**
 * The offer of the ad-free version, under a banner: its button opens the version's store page.
 */
public abstract class BannerAdActivity extends QuizBaseActivity {

    private BannerAd bannerAd;

    @Override
    public void initialize(Bundle savedInstanceState, AppParams params) {
        super.initialize(savedInstanceState, params);
        // The layout must be set before the button lookup below, or findViewById finds no button.
        setContentView(R.layout.activity_no_ads);
        findViewById(R.id.no_ads_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage();
            }
        });
        bannerAd = new BannerAd(this, this);
        bannerAd.refresh();
    }

    public void openStorePage() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.no_ads_link))));
    }
}
