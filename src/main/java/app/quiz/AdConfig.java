package app.quiz;

import android.content.Context;

import ads2.AppParams;
import data.ResultWriter;
import data.SharedPrefs;
import res.R;

/**
 * The user's settings and the ad settings, read from and written to the app's preferences, each
 * with its default while nothing is stored.
 */
public class AdConfig {

	private Context context;
	private AppParams params;
	private SharedPrefs prefs;

	public AdConfig(Context context) {
		this(context, null);
	}

	public AdConfig(Context context, AppParams params) {
		this.context = context;
		this.params = params;
		this.prefs = new SharedPrefs(context);
	}

	public void setParams(AppParams params) {
		this.params = params;
	}

	private String read(String key, String defaultValue) {
		Object value = prefs.getEntry(key).getValue();
		return value == null ? defaultValue : value.toString();
	}

	private int readInt(String key, int defaultValue) {
		try {
			return Integer.parseInt(read(key, "" + defaultValue).trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/**
	 * "yes" when the questions are asked in random order.
	 */
	public boolean isShuffleEnabled() {
		return read("ordenarPreguntas", "no").equals("yes");
	}

	/**
	 * 1 for large text, 2 for normal text.
	 */
	public int getTextSize() {
		return readInt("tamano_textos", 2);
	}

	/**
	 * "examen" answers the whole test before any solution is shown, "pregunta" shows each one.
	 */
	public boolean isExamMode() {
		return read("modoContestarSimularExamen", "pregunta").equals("examen");
	}

	public int getQuestionCount() {
		return readInt("numeroPreguntas", 25);
	}

	/**
	 * Minutes an exam may last.
	 */
	public int getTimeLimit() {
		return readInt("Configuracion_tiempo", 30);
	}

	/**
	 * Per cent of right answers that passes a test; the app's own pass mark until one is chosen.
	 */
	public int getPassingPercentage(AppParams params) {
		return readInt("tanto_por_ciento_de_preguntas_acertar_aprobar", params.getTestOptions().getPassingPercentage());
	}

	/**
	 * Clears every stored result. The width is the screen's, which the settings screen passes on.
	 */
	public void resetProgress(int screenWidth) {
		new ResultWriter(context, params).clearResults();
	}

	public boolean isSoundEnabled() {
		return read("sonido", "yes").equals("yes");
	}

	/**
	 * Switches the sound setting and gives the new state.
	 */
	public boolean toggleSound() {
		boolean on = !isSoundEnabled();
		prefs.put("sonido", on ? "yes" : "no");
		return on;
	}

	public int getLevel() {
		return readInt("nivel", 1);
	}

	/**
	 * The most answered tests the failed-questions quiz draws from without asking first.
	 */
	public int getLimit() {
		return readInt("limiteTestsFalladas", 10);
	}

	public int getPoints() {
		return readInt("puntos", 0);
	}

	/**
	 * The saved language, "" while none is saved.
	 */
	public String getLanguage() {
		return read("idioma", "");
	}

	public void setLanguage(String language) {
		prefs.put("idioma", language);
	}

	public void setNewDay(boolean newDay) {
		prefs.put("nuevoDia", newDay ? "yes" : "no");
	}

	/**
	 * 1 shows banners; any other mode shows none.
	 */
	public int getAdMode() {
		return readInt("modoPublicidad", 1);
	}

	public String getAdUnitId() {
		return read("idAnuncioBanner", context.getString(R.string.ad_unit_banner));
	}

	public String getInterstitialId() {
		return read("idAnuncioInterstitial", context.getString(R.string.ad_unit_interstitial));
	}

	public String getRewardedId() {
		return read("idAnuncioBonificado", context.getString(R.string.ad_unit_rewarded));
	}

	/**
	 * Milliseconds between banner refreshes.
	 */
	public long getRefreshDelay() {
		return readInt("retardoAnuncio", 60000);
	}

	public boolean isDesignedForFamilies() {
		return read("paraFamilias", "no").equals("yes");
	}

	public boolean isFamilyMode() {
		return isDesignedForFamilies();
	}

	/**
	 * Whether today's family notice has still to be sent with an ad request.
	 */
	public boolean isDailyFlagPending() {
		return !read("avisoDiario", "").equals(ads2.AppUtils.todayString());
	}

	public void markDailyFlagShown() {
		prefs.put("avisoDiario", ads2.AppUtils.todayString());
	}
}
