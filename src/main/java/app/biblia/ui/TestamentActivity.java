/*
 * Start screen with buttons for the old testament, the new testament and, when Bible text is
 * available, reading. setupLayout must run before any click, because it stores the two target
 * activity classes. It sets fullscreen with no title before setContentView, builds MoreAppsMenu,
 * looks up the three buttons, sets their backgrounds by drawable name, and sizes them depending on
 * BibleTextSource. Each click sends a state map with "idSeccion" and "TablaTest" to the inherited
 * launchActivity.
 */
package app.biblia.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import ads2.AppParams;
import ads2.AppUtils;
import ads2.MoreAppsMenu;

import data.BibleTextSource;

import app.quiz.QuizBaseActivity;
import app.resourceids.ButtonIds;
import app.resourceids.LayoutIds;

import res.StringId;

import java.util.HashMap;
import java.util.Map;

public abstract class TestamentActivity extends QuizBaseActivity
{
    private MoreAppsMenu moreAppsMenu;

    private LinearLayout oldTestamentButton;
    private LinearLayout newTestamentButton;
    private LinearLayout readButton;

    private Class quizTopicsClass;
    private Class bibleReadingClass;

    /**
     * Opens the quiz topics for section 1.
     */
    public void onClickAntiguoTestamento(View v)
    {
        Map state = new HashMap();
        state.put("idSeccion", 1);
        state.put("TablaTest", "CapituloBiblia");

        launchActivity(this, this.quizTopicsClass, state, this.getString(StringId.openingMessage));
    }

    /**
     * Opens the reading activity with section 2 and the same table value the quiz buttons use.
     */
    public void onClickLeerTextoEnLaBiblia(View v)
    {
        Map state = new HashMap();
        state.put("idSeccion", 2);
        state.put("TablaTest", "CapituloBiblia");

        launchActivity(this, this.bibleReadingClass, state, this.getString(StringId.openingMessage));
    }

    public void onClickNuevoTestamento(View v)
    {
        Map state = new HashMap();
        state.put("idSeccion", 2);
        state.put("TablaTest", "CapituloBiblia");

        launchActivity(this, this.quizTopicsClass, state, this.getString(StringId.openingMessage));
    }

    public void setupLayout(Bundle bundle, AppParams params, Class quizTopicsClass, Class bibleReadingClass)
    {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // params is an inherited field. It is assigned here after initialize receives the same
        // object.
        super.initialize(bundle, params);

        this.params = params;

        setContentView(LayoutIds.activityTestaments);

        this.quizTopicsClass = quizTopicsClass;
        this.bibleReadingClass = bibleReadingClass;

        this.moreAppsMenu =
                new MoreAppsMenu(this,
                        params,
                        this.screenWidth,
                        "BibAprEsp",
                        "BibAprIng",
                        "BibAprPor");

        // These lookups need setContentView to have run first, otherwise they return null.
        oldTestamentButton = findViewById(ButtonIds.oldTestamentButton);
        newTestamentButton = findViewById(ButtonIds.newTestamentButton);
        readButton = findViewById(ButtonIds.readBibleButton);

        oldTestamentButton.setBackgroundResource(AppUtils.getDrawableId(this, "imagen_boton_antiguo_testamento"));
        newTestamentButton.setBackgroundResource(AppUtils.getDrawableId(this, "imagen_boton_nuevo_testamento"));
        readButton.setBackgroundResource(AppUtils.getDrawableId(this, "imagen_boton_leer_el_texto_de_la_biblia"));

        BibleTextSource bibleText =
                new BibleTextSource(this);
        int buttonWidth;
        // With text available on a 1080-wide screen, buttons are 270 by 216. Without it, 1080 /
        // 3.5 gives 308 by 215 after truncation. In both cases the margins are 20 left, top and
        // right.
        if (bibleText.isTextAvailable())
        {
            this.readButton.setVisibility(View.VISIBLE);
            buttonWidth = this.screenWidth / 4;
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(buttonWidth,
                            (int) (buttonWidth * 0.8));

            layoutParams.setMargins(20, 20, 20, 0);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

            // The three buttons share one LayoutParams object.
            this.oldTestamentButton.setLayoutParams(layoutParams);
            this.newTestamentButton.setLayoutParams(layoutParams);
            this.readButton.setLayoutParams(layoutParams);
        }
        else
        {
            // A GONE button takes no space, although it still gets the layout params below.
            readButton.setVisibility(View.GONE);
            buttonWidth = (int) (this.screenWidth / 3.5);
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(buttonWidth,
                            (int) (buttonWidth * 0.7));

            layoutParams.setMargins(20, 20, 20, 0);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

            this.oldTestamentButton.setLayoutParams(layoutParams);
            this.newTestamentButton.setLayoutParams(layoutParams);
            this.readButton.setLayoutParams(layoutParams);
        }

        // Runs last, after the layout and screenWidth are in place.
        this.moreAppsMenu.buildLanguageButtons();
    }
}
