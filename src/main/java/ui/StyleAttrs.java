package ui;

import res.R;

/**
 * Styleable attributes read by the image gallery adapter.
 */
public abstract class StyleAttrs
{
	public static int[] STYLEABLE = R.styleable.ImageGallery;
}
