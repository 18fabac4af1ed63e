/*
 * Feeds a list or grid widget one image per entry of the resource id array, each held to a fixed
 * height and stretched to fill its bounds.
 */
package ads2;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import ui.StyleAttrs;

public class ImageAdapter extends BaseAdapter {
    private Context context;
    private Integer[] images;
    private int imageHeight;

    public ImageAdapter(Context context, Integer[] images, int imageHeight) {
        this.context = context;
        this.images = images;
        this.imageHeight = imageHeight;
        TypedArray attributes = context.obtainStyledAttributes(StyleAttrs.STYLEABLE);
        attributes.recycle();
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        // The position itself is returned as the item, so callers get an Integer index, not the
        // resource id.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is built on every call; convertView is never reused.
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(images[position]);
        imageView.setMinimumHeight(imageHeight);
        imageView.setMaxHeight(imageHeight);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
