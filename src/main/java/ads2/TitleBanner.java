package ads2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Arrays;

import res.R;

/**
 * The header of a screen: its title, an optional image, and the back and home buttons, which go
 * into the buttons layout when one is given and before the title otherwise; the back button goes
 * into its border square when there is one.
 */
public class TitleBanner {

	private Activity activity;
	private LinearLayout layout;
	private boolean landscape;
	private int screenWidth;
	private String title;
	private String image;
	private LinearLayout buttonsLayout;
	private LinearLayout borderLayout;
	private boolean showBack;
	private boolean showHome;
	private boolean showMenu;
	private boolean titleVisible = true;

	public TitleBanner(Activity activity, LinearLayout layout, boolean landscape, int screenWidth, String title) {
		this.activity = activity;
		this.layout = layout;
		this.landscape = landscape;
		this.screenWidth = screenWidth;
		this.title = title;
	}

	public void setBackEnabled(boolean showBack) {
		this.showBack = showBack;
	}

	public void setBackVisible(boolean showBack) {
		this.showBack = showBack;
	}

	public void setShowBackButton(boolean showBack) {
		this.showBack = showBack;
	}

	public void setShowHomeButton(boolean showHome) {
		this.showHome = showHome;
	}

	/**
	 * Whether the buttons layout is shown even when it holds no button.
	 */
	public void setShowOptionsButton(boolean showMenu) {
		this.showMenu = showMenu;
	}

	public void setMenuVisible(boolean showMenu) {
		this.showMenu = showMenu;
	}

	public void setTitleVisible(boolean titleVisible) {
		this.titleVisible = titleVisible;
	}

	public void setButtonsContainer(LinearLayout buttonsLayout) {
		this.buttonsLayout = buttonsLayout;
	}

	public void setButtonsLayout(LinearLayout buttonsLayout) {
		this.buttonsLayout = buttonsLayout;
	}

	public void setBorderLayout(LinearLayout borderLayout) {
		this.borderLayout = borderLayout;
	}

	public void setImage(String image) {
		this.image = image;
	}

	private void addButton(LinearLayout target, int label, View.OnClickListener listener) {
		Button button = new Button(activity);
		button.setText(label);
		button.setOnClickListener(listener);
		target.addView(button);
	}

	public void build() {
		layout.removeAllViews();
		LinearLayout target = buttonsLayout != null ? buttonsLayout : layout;
		if (buttonsLayout != null) {
			buttonsLayout.removeAllViews();
		}
		if (showBack) {
			// The back button sits in its border square when the screen has one.
			if (borderLayout != null) {
				borderLayout.removeAllViews();
			}
			addButton(borderLayout != null ? borderLayout : target, R.string.back, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.onBackPressed();
				}
			});
		}
		if (showHome) {
			addButton(target, R.string.home, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The launcher screen leads back to the main menu.
					Intent home = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
					home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(home);
				}
			});
		}
		if (buttonsLayout != null) {
			buttonsLayout.setVisibility(showMenu || buttonsLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
		}
		// An icon a seventh of the width in portrait and a tenth in landscape.
		int iconSize = landscape ? screenWidth / 10 : screenWidth / 7;
		boolean hasImage = image != null && !image.equals("");
		if (hasImage) {
			ImageView imageView = new ImageView(activity);
			imageView.setImageResource(AppUtils.getDrawableId(activity, image));
			layout.addView(imageView, new LinearLayout.LayoutParams(iconSize, iconSize));
		}
		if (titleVisible) {
			int width = screenWidth - (hasImage ? iconSize : 0);
			new CardRenderer(activity, screenWidth, Arrays.asList(title), width).render(layout, "<b>" + title + "</b>", null);
		}
		if (borderLayout != null) {
			ButtonViews.resizeSquare(borderLayout, screenWidth, !landscape);
		}
	}
}
