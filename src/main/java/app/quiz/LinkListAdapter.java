/*
 * Adapts a list of AppLink entries to rows built from the item_link layout. Each row holds a card
 * drawn by a shared CardRenderer on a rounded, colored background. getView inflates a new row for
 * every position and passes it to bindItem, which hides rows past the end of the list and sends
 * every tap on a row to openLink. openLink starts a view intent for the link's URL and, if that
 * fails, retries with a store URL.
 */
package app.quiz;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import java.util.List;

import ads2.CardRenderer;
import model.AppLink;
import res.LayoutId;
import res.ResIds;
import res.StringId;

public class LinkListAdapter extends ArrayAdapter implements
		OnItemClickListener {

	
	private Context context; 

	private List items; 

	private CardRenderer cardRenderer;
	
	private int columnWidth;
	private int iconSize;
	
	/**
	 * columnWidth sets the width of each card's inner layout, and iconSize is applied to the
	 * shared renderer before each render.
	 */
	public LinkListAdapter(Context context, int textViewResourceId, List items,CardRenderer cardRenderer,int columnWidth,int iconSize) {

		super(context, textViewResourceId, items); this.context = context;
	
		this.items = items;
		this.columnWidth = columnWidth;
		this.iconSize = iconSize;
		this.cardRenderer = cardRenderer;
	}
	
	/**
	 * Abre una aplicacion. Si no estaba instalada te lleva al link del market para que la puedas instalar
	 * @param appLink
	 */
	public void openLink(AppLink appLink) {
		
		Intent intent = null;
		
		try {
			intent= new Intent(Intent.ACTION_VIEW, Uri.parse(appLink.getUrl()));
			context.startActivity(intent);
		} 
		catch (Exception e) {
			
			intent = new Intent(Intent.ACTION_VIEW);
			String url = appLink.getUrl();
			
			if (!url.contains("market"))
				url = "market://details?id="+appLink.getUrl();
			
			intent.setData(Uri.parse(url));
            context.startActivity(intent);
		}
		
	}
	
	public void bindItem(LinearLayout rowLayout,int position) {
		
		// A position at or beyond the list size keeps its slot but turns invisible.
		if (position < items.size()) {
		
			rowLayout.setVisibility(View.VISIBLE);
				
			final AppLink appLink = (AppLink)this.items.get(position);
	        
			OnClickListener onClickLink = new OnClickListener () {

				@Override
				public void onClick(View v) {
					openLink(appLink);					
				}
			};
			
			String imageName = appLink.getImage().replace(".png","");
			
		
			String buttonText =  appLink.getName()+"<br>("+context.getString(StringId.open_hint)+")";		
		

			LinearLayout linearLayoutInterno = new LinearLayout(context);

			linearLayoutInterno.setOrientation(LinearLayout.HORIZONTAL);									
            linearLayoutInterno.setLayoutParams(new LinearLayout.LayoutParams(this.columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayoutInterno.requestLayout();
            
            // The renderer is shared by all rows, so its icon size and image must be set right
            // before each render, or the previous row's image would be drawn.
            cardRenderer.setIconSize(this.iconSize);
            cardRenderer.setImage(imageName);
            this.cardRenderer.render(linearLayoutInterno, buttonText, onClickLink);
						
			linearLayoutInterno.setOnClickListener(onClickLink);		

            rowLayout.addView(linearLayoutInterno);
            rowLayout.setOnClickListener(onClickLink);
            
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            background.setCornerRadius(20);
            background.setStroke(2, Color.BLACK); 
            // The color string must be six hex digits. For example, #336699 parses to 0x336699,
            // and adding 0xff000000 gives the opaque 0xff336699. Eight digits exceed the int range
            // and make parseInt throw.
            background.setColor(Integer.parseInt(appLink.getColor().replace("#", ""),16)+0xff000000);
            
            rowLayout.setBackground(background);
            
		}
		else {
			rowLayout.setVisibility(View.INVISIBLE); 
		}					
		
	}

	public int getCount() {
		
		return items.size();
	}
	
    public View getView(int position,View convertView,ViewGroup parent) {
        
    	LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	// convertView is not reused, so each call inflates a fresh row and bindItem never sees
    	// views left from an earlier position.
    	View rowView = inflater.inflate(LayoutId.item_link, null);

		LinearLayout rowLayout  = rowView.findViewById(ResIds.row_layout);
		
		bindItem(rowLayout,position);		
        
        return rowView;

    }

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		
	}

}
