package ads2;

import java.io.Serializable;

import model.AppLink;

/**
 * The app's fixed configuration, in the option groups the screens read. AppServices builds the one
 * instance; the promo link is set once the app's data is loaded.
 */
public class AppParams implements Serializable {
	private static final long serialVersionUID = 1L;

	private final AdSettings adSettings;
	private final AppInfo appInfo;
	private final DisplayOptions displayOptions;
	private final Features features;
	private final Language language;
	private final Session session = new Session();
	private final TestOptions testOptions;
	private final SettingsOptions settingsOptions;
	private final Settings settings;
	private AppLink promoApp;

	public AppParams(AdSettings adSettings, AppInfo appInfo, DisplayOptions displayOptions, Features features,
			Language language, TestOptions testOptions, SettingsOptions settingsOptions, Settings settings) {
		this.adSettings = adSettings;
		this.appInfo = appInfo;
		this.displayOptions = displayOptions;
		this.features = features;
		this.language = language;
		this.testOptions = testOptions;
		this.settingsOptions = settingsOptions;
		this.settings = settings;
	}

	public AdSettings getAdSettings() {
		return adSettings;
	}

	public AppInfo getAppInfo() {
		return appInfo;
	}

	public DisplayOptions getDisplayOptions() {
		return displayOptions;
	}

	public Features getFeatures() {
		return features;
	}

	public Language getLanguage() {
		return language;
	}

	public Session getSession() {
		return session;
	}

	public TestOptions getTestOptions() {
		return testOptions;
	}

	public SettingsOptions getSettingsOptions() {
		return settingsOptions;
	}

	public Settings getSettings() {
		return settings;
	}

	public AppLink getPromoApp() {
		return promoApp;
	}

	public void setPromoApp(AppLink promoApp) {
		this.promoApp = promoApp;
	}

	/**
	 * Which full-screen ad format to load: only interstitials, only rewarded ones, or interstitials
	 * on the install day and rewarded ones later. In test mode the first tests load no ad.
	 */
	public static class AdSettings implements Serializable {
		private final int format;
		private final boolean testMode;

		public static final int INTERSTITIAL_ONLY = 1, REWARDED_ONLY = 2, MIXED = 3;

		public AdSettings(int format, boolean testMode) {
			this.format = format;
			this.testMode = testMode;
		}

		public boolean isInterstitialOnly() {
			return format == INTERSTITIAL_ONLY;
		}

		public boolean isRewardedOnly() {
			return format == REWARDED_ONLY;
		}

		public boolean isMixed() {
			return format == MIXED;
		}

		public boolean isTestMode() {
			return testMode;
		}
	}

	/**
	 * The kind of app; types 7 and 8 put the card prefix before every quiz title.
	 */
	public static class AppInfo implements Serializable {
		private final int type;

		public AppInfo(int type) {
			this.type = type;
		}

		public int getType() {
			return type;
		}
	}

	public static class DisplayOptions implements Serializable {
		private final boolean showAttempts;

		public DisplayOptions(boolean showAttempts) {
			this.showAttempts = showAttempts;
		}

		public boolean isShowAttempts() {
			return showAttempts;
		}
	}

	public static class Features implements Serializable {
		private final boolean statisticsEnabled;
		private final boolean examMode;

		public Features(boolean statisticsEnabled, boolean examMode) {
			this.statisticsEnabled = statisticsEnabled;
			this.examMode = examMode;
		}

		public boolean isStatisticsEnabled() {
			return statisticsEnabled;
		}

		public boolean isExamMode() {
			return examMode;
		}
	}

	/**
	 * The language the app's own texts are written in.
	 */
	public static class Language implements Serializable {
		private final String code;

		public Language(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}

	/**
	 * The quiz session of this run of the app: whether one is open, how many games it has played
	 * and whether result summaries show the grade.
	 */
	public static class Session implements Serializable {
		private boolean active;
		private int games;

		public void setActive(boolean active) {
			this.active = active;
		}

		public void recordGame() {
			games++;
		}

		public boolean getSummaryData() {
			return true;
		}
	}

	public static class TestOptions implements Serializable {
		private final boolean answerEnabled;
		private final int passingPercentage;

		public TestOptions(boolean answerEnabled, int passingPercentage) {
			this.answerEnabled = answerEnabled;
			this.passingPercentage = passingPercentage;
		}

		public boolean isAnswerEnabled() {
			return answerEnabled;
		}

		public int getPassingPercentage() {
			return passingPercentage;
		}
	}

	/**
	 * Which rows the settings screen shows.
	 */
	public static class SettingsOptions implements Serializable {
		private final boolean shuffle, textSize, examMode, reset, questionCount, timeLimit, passingScore;

		public SettingsOptions(boolean shuffle, boolean textSize, boolean examMode, boolean reset, boolean questionCount,
				boolean timeLimit, boolean passingScore) {
			this.shuffle = shuffle;
			this.textSize = textSize;
			this.examMode = examMode;
			this.reset = reset;
			this.questionCount = questionCount;
			this.timeLimit = timeLimit;
			this.passingScore = passingScore;
		}

		public boolean isShuffleEnabled() {
			return shuffle;
		}

		public boolean isTextSizeEnabled() {
			return textSize;
		}

		public boolean isExamModeEnabled() {
			return examMode;
		}

		public boolean isResetEnabled() {
			return reset;
		}

		public boolean isQuestionCountEnabled() {
			return questionCount;
		}

		public boolean isTimeLimitEnabled() {
			return timeLimit;
		}

		public boolean isPassingScoreEnabled() {
			return passingScore;
		}
	}

	/**
	 * Advanced mode keeps passed (21) and failed (22) results apart from read chapters (2).
	 */
	public static class Settings implements Serializable {
		private final boolean advanced;

		public Settings(boolean advanced) {
			this.advanced = advanced;
		}

		public boolean isAdvanced() {
			return advanced;
		}
	}
}
