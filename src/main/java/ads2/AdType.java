package ads2;

/**
 * The two full-screen ad formats AdManager can load.
 */
public abstract class AdType {
	public static int INTERSTITIAL = 1;
	public static int REWARDED = 2;
}
