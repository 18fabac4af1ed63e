package base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import ads2.AppParams;
import ads2.Loader;
import ads2.LocaleUtil;
import res.R;

/**
 * The loading screen: it is shown, then the loader prepares the app's data on the next pass of
 * the main thread, and the next screen opens as this one finishes.
 */
public abstract class BaseActivity extends Activity {

    public void setupActivity(Bundle savedInstanceState, final Loader loader, AppParams params, final Class nextActivity) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        LocaleUtil.apply(this, params);
        setContentView(R.layout.activity_splash);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loader.load();
                startActivity(new Intent(BaseActivity.this, nextActivity));
                finish();
            }
        });
    }
}
