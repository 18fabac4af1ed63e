/*
 * Declares two no-argument notifications, onLoaded and onFailed, for implementers.
 */
package app.quiz;

public interface LoadCallback {

	void onLoaded();
	
	void onFailed();
	
}
