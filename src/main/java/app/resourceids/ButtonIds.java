/*
 * Fixed view ids used with findViewById in SectionAdapter and TestamentActivity. They are mutable
 * static fields.
 */
package app.resourceids;

public abstract class ButtonIds
{
	public static int oldTestamentButton = 2131231133;
	public static int readBibleButton = 2131231170;
	public static int sectionTitleLayout = 2131231181;
	public static int newTestamentButton = 2131231183;
	public static int firstTopicLayout = 2131231217;
	public static int secondTopicLayout = 2131231218;
}
