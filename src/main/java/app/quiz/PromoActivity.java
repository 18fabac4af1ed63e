/*
 * Shows a single promotional card, taken from ItemStore.getPromo, inside the promo_layout of
 * activity_promo. initialize and onConfigurationChanged both reload the layout, read the screen
 * size and call showPromo, so the card is rebuilt for the current orientation. A tap anywhere on
 * the card opens the promo app URL held in params.
 */
package app.quiz;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import java.util.Arrays;

import ads2.AppParams;
import ads2.CardRenderer;
import data.ItemStore;
import model.AppLink;
import res.LayoutId;
import res.ResIds;

public abstract class PromoActivity extends QuizBaseActivity {

	private LinearLayout linearLayoutPromo;

	@Override
	public void initialize(
			Bundle savedInstanceState, AppParams session) {
		
		super.initialize(savedInstanceState, session);	
		setContentView(LayoutId.activity_promo);
				
		linearLayoutPromo = this
				.findViewById(ResIds.promo_layout);		
		
		screenWidth = getScreenWidth();
		screenHeight = getScreenHeight();
	
		this.showPromo();

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// The content view is set again so that the newly found promo_layout belongs to the new
		// configuration before showPromo fills it.
		setContentView(LayoutId.activity_promo);
		
		linearLayoutPromo = this
				.findViewById(ResIds.promo_layout);
		
		screenWidth = getScreenWidth();
		screenHeight = getScreenHeight();
	
		// Configuramos pantalla
	
		this.showPromo();
		
	}
	
	public void onClickGoMicrosoftApp(View view) {
		
		// The URL comes from params.getPromoApp(), not from the item that showPromo draws.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params.getPromoApp().getUrl()));
		startActivity(intent);

	}
	
	public void showPromo() {
	
		boolean landscape = isLandscapeOrientation();
		
		ItemStore linkStore = new ItemStore(this);
				
		AppLink item = linkStore.getPromo();
		
		int ancho;
		
		
		// A promo without an identifier hides the whole layout with GONE, so it takes no space.
		if (item.getIdentifier() != null) {

			linearLayoutPromo.removeAllViews();
			
			OnClickListener listener = new OnClickListener() {

				@Override
				public void onClick(View v) {				
					PromoActivity.this.onClickGoMicrosoftApp(v);					
				}
			};

			GradientDrawable background = new GradientDrawable();
	        background.setShape(GradientDrawable.RECTANGLE);
	        background.setCornerRadius(20);
	        background.setStroke(2, Color.BLACK); 
	        // Needs a six-digit hex color, and adding 0xff000000 makes it fully opaque.
	        background.setColor(Integer.parseInt(item.getColor().replace("#", ""),16)+0xff000000);
	        
	        linearLayoutPromo.setBackgroundDrawable(background);
	        
			LinearLayout linearLayout = new LinearLayout(this); 
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
						
			// For example, a 1200 px landscape screen gives ancho 800 and an icon of 160 (800/5),
			// and a 720 px portrait screen gives 360 and an icon of 51 (360/7).
			ancho = landscape?screenWidth*2/3:screenWidth/2;					
			
			String imageName = item.getImage().replace(".png", "");
			
			int iconSize = landscape?ancho/5:ancho/7;			
		
			CardRenderer cardRenderer = new CardRenderer(this, screenWidth, Arrays.asList(item.getName()),ancho);
			
			cardRenderer.setIconSize(iconSize);
			
			cardRenderer.setImage(imageName);
			cardRenderer.render(linearLayout, item.getName(), listener);
			
			linearLayoutPromo.addView(linearLayout);
			linearLayoutPromo.setPadding(10, 10, 10, 10);
	
			linearLayoutPromo.setVisibility(View.VISIBLE);
			
			linearLayoutPromo.setOnClickListener(listener);
		}
		else {
			linearLayoutPromo.setVisibility(View.GONE);
		}
	}	
}
