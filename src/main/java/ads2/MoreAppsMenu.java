/*
 * Fills the more-apps layout with one tappable entry per sister app in another language, skipping
 * the app whose language code matches the current one, and opens the chosen app's store page. Each
 * click resolves its app through ItemStore by the stored id and hands it to openStoreLink, which
 * starts a VIEW intent on the link and retries with a market URI when that throws. The layout's
 * children are removed and rebuilt on each call.
 */
package ads2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import res.DotRes;
import res.ResIds;
import res.StringId;
import data.ItemStore;
import model.AppLink;

import java.util.ArrayList;
import java.util.List;

public class MoreAppsMenu {

	private Activity activity;
	private AppParams config;

	private int num_des;

	/**
	 * Ids passed to ItemStore.findApp for the Spanish, English and Portuguese apps.
	 */
	private String spainAppId;
	private String englandAppId;
	private String brazilAppId;

	public MoreAppsMenu(Activity activity, AppParams config, int num_des, String spainAppId,
			String englandAppId, String brazilAppId) {
		this.activity = activity;
		this.config = config;
		this.num_des = num_des;
		this.spainAppId = spainAppId;
		this.englandAppId = englandAppId;
		this.brazilAppId = brazilAppId;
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

	public void buildLanguageButtons() {
		// num_des 1060 gives a 400 px menu, 66 px items and 320 px labels.
		int menuWidth = (int) (num_des / 2.65f);
		int itemWidth = menuWidth / 6;
		int labelWidth = menuWidth / 5 * 4;

		List<String> labels = new ArrayList<String>();
		labels.add(this.activity.getString(StringId.spanishAppLabel));
		labels.add(this.activity.getString(StringId.englishAppLabel));
		labels.add(this.activity.getString(StringId.portugueseAppLabel));

		// The renderer gets all three labels, including the one skipped below.
		CardRenderer cardRenderer = new CardRenderer(this.activity, num_des, labels, labelWidth, false);

		LinearLayout menuLayout = ((LinearLayout) activity.findViewById(ResIds.moreAppsLayout));
		menuLayout.removeAllViews();

		// Declared final because the click listeners capture it; findApp runs only when an entry
		// is tapped.
		final ItemStore store = new ItemStore(this.activity);

		// only offer the apps in the languages other than the current one
		if (!"es".equals(config.getLanguage().getCode())) {
			addMenuItem(menuLayout, activity.getString(StringId.spanishAppLabel), DotRes.spanishAppBackground,
					new View.OnClickListener() {
						public void onClick(View v) {
							openStoreLink(store.findApp(spainAppId));
						}
					}, cardRenderer, menuWidth, itemWidth);
		}

		if (!"en".equals(config.getLanguage().getCode())) {
			addMenuItem(menuLayout, activity.getString(StringId.englishAppLabel), DotRes.englishAppBackground,
					new View.OnClickListener() {
						public void onClick(View v) {
							openStoreLink(store.findApp(englandAppId));
						}
					}, cardRenderer, menuWidth, itemWidth);
		}

		if (!"pt".equals(config.getLanguage().getCode())) {
			addMenuItem(menuLayout, activity.getString(StringId.portugueseAppLabel), DotRes.portugueseAppBackground,
					new View.OnClickListener() {
						public void onClick(View v) {
							openStoreLink(store.findApp(brazilAppId));
						}
					}, cardRenderer, menuWidth, itemWidth);
		}

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) menuLayout.getLayoutParams();
		// Fixed 80 px top margin; the layout's existing params must be LinearLayout.LayoutParams.
		params.topMargin = 80;
		menuLayout.setLayoutParams(params);
		menuLayout.requestLayout();
	}

	/**
	 * From buildLanguageButtons, boxWidth receives the menu width and menuWidth the item width;
	 * the latter is the minimum height, raised to the text height when that is taller.
	 */
	public void addMenuItem(LinearLayout menuLayout, String text, int backgroundResId, View.OnClickListener listener,
			CardRenderer cardRenderer, int boxWidth, int menuWidth) {
		LinearLayout button = new LinearLayout(activity);
		button.setOrientation(LinearLayout.HORIZONTAL);
		button.setHorizontalGravity((Gravity.RIGHT));
		button.setGravity(Gravity.RIGHT);
		// Entries are drawn at 75% opacity, right-aligned with 20 px right padding.
		button.setAlpha(0.75f);
		button.setPadding(0, 0, 20, 0);
		cardRenderer.setGravity(Gravity.RIGHT);
		cardRenderer.render(button, text, listener);

		button.setOnClickListener(listener);
		button.setBackgroundResource(backgroundResId);
		button.setVisibility(LinearLayout.VISIBLE);

		int buttonHeight = menuWidth > cardRenderer.getTextHeight(text) ? menuWidth : cardRenderer.getTextHeight(text);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.width = boxWidth;
		params.height = buttonHeight;
		params.rightMargin = 40;
		params.leftMargin = 40;
		button.setLayoutParams(params);
		button.requestLayout();

		menuLayout.addView(button);
	}
}
