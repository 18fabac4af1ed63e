/*
 * Adds a retry-load callback and a view click handler to AdListener.
 */
package ads;

import android.view.View;

import app.quiz.AdListener;

public interface RetryListener extends AdListener {

    void onRetryLoad();

    void onClickVolverAhacer(View v);
}
