/*
 * Lists app links grouped by category in a full-screen list made of a header card, a row of
 * category selectors and a list of LinkListAdapter rows. setUpActivity builds the layout and the
 * ItemStore. onStart then loads every link, builds the selectors from this app's own link and
 * shows the links in that link's category. A tap on a selector shows that category's links
 * instead. linkStore, items, ownLink, anchoItem and iconSize are shared fields, so setUpActivity
 * must run before onStart, and createCardRenderer must run before the adapter is built. Tapping
 * the border layout finishes the activity.
 */
package app.quiz;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import ads2.AppParams;
import ads2.AppUtils;
import ads2.ButtonViews;
import ads2.CardRenderer;
import ads2.ItemUtils;
import data.ItemStore;
import model.AppLink;
import model.ItemInfo;
import res.LayoutId;
import res.R;
import res.ResIds;
import res.StringId;

public abstract class SectionListActivity2 extends
		BaseListActivity implements OnItemClickListener {

	/**
	 * Created in setUpActivity, then read by onStart and populateItems.
	 */
	private ItemStore linkStore;	
	
	/**
	 * Holds all links loaded in onStart. showLinksByCategory filters this list, so it must be
	 * loaded before any category is shown.
	 */
	private List items;
	private LinkListAdapter adapter = null;

	private AppLink ownLink;
	private LinearLayout categoryLayout;
	
	/**
	 * Set by createCardRenderer and passed to each new LinkListAdapter as the column width and
	 * icon size.
	 */
	private int anchoItem;
	private int iconSize;
	
	private LinearLayout headerLayout;
	private DisplayMetrics metricas;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		screenWidth = getScreenWidth();

		// setupBackButton clears the header, and populateItems redraws it right after.
		setupBackButton();				
		
		this.populateItems();

		// Must run after populateItems, which reloads ownLink; its category decides which
		// links are listed.
		this.showLinksByCategory(ownLink.getCategory());
		
		// Calculamos el tamaño adecuado para el borde del boton
		LinearLayout linearLayout = this
				.findViewById(ResIds.border_layout);

		ButtonViews.resizeSquare(linearLayout, screenWidth,
				landscape);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		
		// Reloaded on every start, before showLinksByCategory reads it. linkStore must already
		// exist from setUpActivity.
		items = linkStore.getLinks("market://details?id="+getPackageName());
		
		this.populateItems();
		
		this.showLinksByCategory(ownLink.getCategory());
	}

	@Override
	public void setUpActivity(Bundle savedInstanceState, AppParams params) {

		// The no-title feature has to be requested before any content view is set, so these calls
		// come before super.setUpActivity and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.setUpActivity(savedInstanceState, params);

		setContentView(LayoutId.activity_links);
		
		
		// Calculamos el tamaño adecuado para el borde del boton
				LinearLayout linearLayout = this
						.findViewById(ResIds.border_layout);

				ButtonViews.resizeSquare(linearLayout, screenWidth,
						landscape);

		// The progress indicator stays up until showLinksByCategory calls hideProgress, after
		// onStart has loaded the links.
		showProgress();

		// Componemos la pantalla

		linkStore = new ItemStore(this);

		screenWidth = getScreenWidth();
		
		headerLayout = findViewById(ResIds.header_layout);
		
		this.setupBackButton();

		
	}

	public void populateItems() {		
				
				headerLayout.removeAllViews();
				
				CardRenderer cardRenderer = new CardRenderer(this, screenWidth,Arrays.asList(this.getString(StringId.links_title)),screenWidth);
				
				cardRenderer.render(headerLayout, this.getString(StringId.links_title), null);
				
				categoryLayout = this.findViewById(ResIds.category_layout);
				categoryLayout.removeAllViews();

											
				// This app's own store link, looked up by its package name, decides which category
				// selectors are built and which category is shown first.
				ownLink = linkStore.getLink("market://details?id="+getPackageName());

				// A category of 0 is raised to 1, because the selector label reads index category
				// - 1 from link_categories.
				if (ownLink.getCategory() == 0) {
					ownLink.setCategory(1);									
				
				}
				
				List<ItemInfo> itemInfos = ItemUtils.getItems(ownLink);

				for (ItemInfo itemInfo : itemInfos) {
					//Componemos la vista
				
					addItemView(itemInfo);
				}							
	}

	public void setupBackButton() {

		headerLayout.removeAllViews();

		// The border layout works as the back button, and a tap on it finishes the activity.
		findViewById(ResIds.border_layout).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				SectionListActivity2.this.finish();
			}
		});
	}

	/**
	 * Keeps only links whose category equals the given one exactly; no match gives an empty list. Errors
	 * while building the adapter are only printed, and the click listener and hideProgress still
	 * run.
	 */
	public void showLinksByCategory(int category) {

		List list = new ArrayList();

		Iterator iterator = items.iterator();
		AppLink link = null;

		while (iterator.hasNext()) {
			link = (AppLink) iterator.next();

			if (link.getCategory() == category) {
				list.add(link);
			}
		}

		try {
			// This call sets anchoItem and iconSize, which the adapter below reads.
			CardRenderer cardRenderer= createCardRenderer(list);
							
			adapter = new LinkListAdapter(this, android.R.layout.simple_list_item_1,
					list,cardRenderer,anchoItem,iconSize);
			
			adapter.notifyDataSetChanged();
			setListAdapter(adapter);

			metricas = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metricas);

		} catch (Exception e) {
			System.out.println(e.toString());
		
		}
		
		// The item listener is set even when building the adapter failed, and onItemClick does
		// nothing.
		this.getListView().setOnItemClickListener(this);		
		hideProgress();
	}
		
	

	 public CardRenderer createCardRenderer(List links) {
		
		 int cardWidth;
		 // Example: screenWidth 1000 gives anchoItem 550 and an icon size of 91 in landscape
		 // (550/6) or 78 in portrait (550/7), so the card width is 459 or 472.
		 anchoItem = (int)(screenWidth*0.55f);
		 iconSize = landscape?anchoItem/6:anchoItem/7;
		 
		 cardWidth = anchoItem - iconSize;
		 
		 List texts = new ArrayList();
		 Iterator iterator = links.iterator();
		 AppLink item = null;
		 
		 while (iterator.hasNext()) {
			 item = (AppLink)iterator.next() ;
			 String text = item.getName()+"<br>("+this.getString(StringId.open_hint)+")"; 
			 texts.add(text);	
			 
			 
		 }
		 
		 
		 
		 return new CardRenderer(this, screenWidth,texts,cardWidth);
		 
	 }
	
	public void addItemView(ItemInfo itemInfo) {

		// For example, screenWidth 1000 gives a selector of 350 by 87 px (350/4).
		int ancho = (int)(screenWidth*0.35);
		int alto = ancho / 4;
					
		
		LinearLayout linearLayoutInterno = new LinearLayout(this);
		linearLayoutInterno.setOrientation(LinearLayout.HORIZONTAL);			
		linearLayoutInterno.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		linearLayoutInterno.setGravity(Gravity.CENTER_HORIZONTAL);
			
		linearLayoutInterno.setBackgroundResource(AppUtils.getDrawableId(this,itemInfo.getBackground()));

		// The selector's word, which its plain background does not show
		TextView palabra = new TextView(this);
		palabra.setGravity(Gravity.CENTER);
		palabra.setTextColor(getResources().getColor(R.color.text_dark));
		// Categories start at 1, so category 1 reads the first string of link_categories, and
		// category 0 would throw ArrayIndexOutOfBoundsException.
		palabra.setText(getResources().getStringArray(R.array.link_categories)[itemInfo.getCategory() - 1]);
		linearLayoutInterno.addView(palabra, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ancho, alto);
		params.gravity = Gravity.TOP | Gravity.LEFT;

		

		if (isLandscape()) {
			params.setMargins(2, 15,2, 15);
		}
		else {
			params.setMargins(5, 10, 5, 10);
		}
		
		linearLayoutInterno.setOnClickListener(new OnClickListener() {

			@Override
		    public void onClick(View v) {
		    	
		    	// Each selector keeps its own itemInfo, so a tap rebuilds the adapter with just
		    	// that category's links.
		    	showLinksByCategory(itemInfo.getCategory());
		    }
		});
		
		categoryLayout.addView(linearLayoutInterno,params);
	}	
}
