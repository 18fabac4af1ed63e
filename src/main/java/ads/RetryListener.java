package ads;

import android.view.View;

import app.quiz.AdStateListener;

/**
 * Adds retry hooks; onClickVolverAhacer receives the clicked view.
 */
public interface RetryListener extends AdStateListener {

    void onRetryLoad();

    void onClickVolverAhacer(View v);
}
