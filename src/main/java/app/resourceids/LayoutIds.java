/*
 * Layout ids: layout1 and layout2 are passed to setContentView, and SectionAdapter inflates
 * layout3 for each row.
 */
package app.resourceids;

public abstract class LayoutIds
{
	public static int layout1 = 2131427369;
	public static int layout2 = 2131427373;
	public static int layout3 = 2131427451;
}
