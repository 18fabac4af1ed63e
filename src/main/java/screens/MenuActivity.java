/*
 * Builds the main menu. setUpMenu initializes the base activity and sets the menu layout. It then
 * pairs each button id in BUTTONS with the class at the same index of its arguments, and each pair
 * gets a click listener that starts that class. Callers pass their five screens in the order of
 * BUTTONS.
 */
package screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import ads2.AppParams;
import app.quiz.QuizBaseActivity;
import res.R;

/**
 * The main menu: five buttons, each opening the screen given for it, in the order test, other
 * apps, settings, ad-free version and PC version.
 */
public abstract class MenuActivity extends QuizBaseActivity {

    /**
     * The order here must match setUpMenu's parameter order, because the loop pairs ids and
     * classes by index.
     */
    private static final int[] BUTTONS = { R.id.menu_test_button, R.id.menu_other_apps_button,
            R.id.menu_settings_button, R.id.menu_no_ads_button, R.id.menu_pc_button };

    public void setUpMenu(Bundle savedInstanceState, AppParams params, Class testActivity, Class otherAppsActivity,
            Class settingsActivity, Class noAdsActivity, Class pcActivity) {
        initialize(savedInstanceState, params);
        setContentView(R.layout.activity_menu);
        final Class[] targets = { testActivity, otherAppsActivity, settingsActivity, noAdsActivity, pcActivity };
        for (int i = 0; i < BUTTONS.length; i++) {
            // Copied to a final local so each anonymous listener keeps the class of its own
            // iteration.
            final Class target = targets[i];
            Button button = (Button) findViewById(BUTTONS[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(MenuActivity.this, target));
                }
            });
        }
    }
}
