/*
 * Opens an app's store page from an Activity: first a VIEW intent on the link, and if that throws,
 * a market URI that uses the link as given when it contains 'market' and otherwise as a package
 * id.
 */
package ads2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import model.AppLink;

public class StoreLauncher {

	private Activity activity;

	public StoreLauncher(Activity activity) {
		this.activity = activity;
	}

	public void openStoreLink(AppLink app) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getLink())));
		} catch (Exception e) {
			// fall back to a market link built from the package id
			Intent goToMarket = new Intent(Intent.ACTION_VIEW);
			goToMarket.setData(Uri
					.parse(app.getLink().contains("market") ? app.getLink() : "market://details?id=" + app.getLink()));
			activity.startActivity(goToMarket);
		}
	}
}
