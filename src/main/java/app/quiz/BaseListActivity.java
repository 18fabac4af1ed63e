package app.quiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import ads2.AppParams;
import ads2.LocaleUtil;
import res.R;

/**
 * Clase base de la que derivara la actividad principal.
 */
public abstract class BaseListActivity extends ListActivity  implements AdCallback {

	public ProgressDialog progressDialog;

	// Analytics
	protected FirebaseAnalytics analytics;

	protected AppParams config;

	private Intent launchIntent;
	public AlertDialog.Builder dialogBuilder;
	protected boolean portrait;
	protected boolean landscape;
	protected int screenHeight;
	protected int screenWidth;
    
	/**
	 * Cierra el diálogo de progreso.
	 */
	private void dismissProgress() {
		// Does nothing when no dialog is showing, so it can run from both hideProgress and onStop.
		Dialog dialog = progressDialog;
		if (dialog != null &&
				dialog.isShowing()) {
			progressDialog.cancel();
		}
	}
	
	/**
	 * Lanza una actividad en la misma aplicación.
	 * @param actividad actividad desde la que se invoca.
	 * @param intent	intención de la nueva actividad que se va a lanzar.
	 * @param mensaje	mensaje informativo de progreso.
	 */
	private void startWithProgress(final Activity actividad, final Intent intent, final String mensaje) {
		// The dialog stays up until onStop or onDestroy cancels it, that is, once the started
		// activity covers this one.
		progressDialog =ProgressDialog.show(this, "", mensaje);
		progressDialog.getWindow().setGravity(Gravity.CENTER);
		// startActivity runs on a separate thread. With a null actividad nothing starts, but the
		// dialog stays shown.
		Thread thread =new Thread() {
			@Override
			public void run() {
				// Lanzamos la actividad
				if (actividad !=null) {
                	actividad.startActivity(intent);
				}
			}
		};
		thread.start();
	}
	
	/**
	 * Obtiene la altura de la pantalla del dispositivo móvil.
	 *
	 * @return la altura de la pantalla en pixels.
	 */
	@Override
	public int getScreenHeight() {
		return screenHeight;
	}

	/**
	 * Obtiene la anchura de la pantalla del dispositivo móvil.
	 *
	 * @return la anchura de la pantalla en pixels.
	 */
	public int getScreenWidth() {
		return screenWidth;
	}

	/**
	 * Oculta el diálogo de progreso.
	 */
	@Override
	public void hideProgress() {
		dismissProgress();
	}
	
	/**
	 * Muestra el diálogo de progreso
	 */
	@Override
	public void showProgress() {
	    showProgressDialog(false);
	}
	
	/**
	 * Lanza una actividad en la misma aplicación.
	 * @param actividad actividad desde la que se invoca.
	 * @param siguienteActividad	nombre de la actividad a lanzar.
	 * @param parametros parametros para la actividad.
	 * @param mensaje	mensaje informativo de progreso. 
	 */
	public void launchActivity(final Activity actividad, 
			final Class siguienteActividad, 
			Map parametros, String mensaje) {
		// While launchIntent is set, further calls are ignored. onResume clears it, so repeated
		// taps launch only one activity.
		if(launchIntent == null) {
			launchIntent = new Intent();
            Bundle parametrosActividad = new Bundle();
            for (Iterator it = parametros.entrySet().iterator(); it.hasNext();) {
                Entry entry = (Entry) it.next();
                // Keys must be Strings and values must be Serializable, or the casts throw.
                parametrosActividad.putSerializable((String) entry.getKey(), (Serializable) entry.getValue());
            }
            launchIntent.putExtras(parametrosActividad);
		    launchIntent.setClass(actividad, siguienteActividad);
			startWithProgress(actividad, launchIntent, mensaje);
		}
	}
	
	/**
	 * Calcula las dimensiones de la ventana del dispositivo móvil.
	 */
	public void readScreenMetrics() {
		// Obtenemos los tamaños de la pantalla
	    DisplayMetrics displayMetrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	    screenWidth = displayMetrics.widthPixels; 
	    screenHeight = displayMetrics.heightPixels;
	    // portrait is refreshed together with the sizes, at setup and on each configuration
	    // change.
	    portrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	    landscape = !portrait;
	}
	
	public void onClickBotonVolver(View v) {
		onBackPressed();
	}

    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Recalculamos las dimensiones de la pantalla y aplicamos de nuevo la configuración
		readScreenMetrics();
		// The locale is applied again after the change, using the params kept from setUpActivity.
		LocaleUtil.apply(this, config);
	}

	/**
	 * Al destruirse la actividad cerramos el diálogo de progreso si se está mostrando.
	 */
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    
	 // Oculta el diálogo de progreso
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.cancel();
        }
	}
	
	@Override
	protected void onResume() {
	   super.onResume();
	   // Clearing launchIntent re-enables launchActivity after returning to this screen.
	   launchIntent = null;
	}
    
    @Override
	protected void onStop() {
		super.onStop();
		dismissProgress();
	}

	public boolean isPortrait() {
		return portrait;
	}

	public boolean isLandscape() {
		return landscape;
	}
	
	/**
	 * Muestra el diálogo de progreso.
	 */
	public void showProgressDialog(final boolean bottomLocation) {
		try {
			// Any exception while showing the dialog is swallowed, which leaves progressDialog
			// unchanged.
			ProgressDialog dialog =ProgressDialog.show(this, "", getString(R.string.loading));
			progressDialog =dialog;
			if (bottomLocation) {
				dialog.getWindow().setGravity(Gravity.BOTTOM);
			} else {
				dialog.getWindow().setGravity(Gravity.CENTER);
			}
		} catch(Exception e) {
		}
	}
	
	public void setUpActivity(Bundle icicle, AppParams params) {
		// The window feature and flags are set before onCreate and before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// ListActivity.onCreate is called from here, not from the caller.
		super.onCreate(icicle);
		config =params;
		dialogBuilder =new AlertDialog.Builder(this);
		// config, dialogBuilder and analytics are set before readScreenMetrics and
		// LocaleUtil.apply run.
		analytics =FirebaseAnalytics.getInstance(this);
		// Calculamos las dimensiones de la ventana del dispositivo móvil
	    readScreenMetrics();
	    LocaleUtil.apply(this, params);
	}
}
