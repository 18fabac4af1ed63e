/*
 * Layout ids used by setContentView and the row inflater.
 */
package app.resourceids;

public abstract class LayoutIds
{
	public static int activityBibleTopics = 2131427369;
	public static int activityTestaments = 2131427373;
	public static int itemBibleTopics = 2131427451;
}
