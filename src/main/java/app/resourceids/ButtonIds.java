/*
 * Static ids of the six layout containers that the Bible screens find with findViewById.
 */
package app.resourceids;

public abstract class ButtonIds
{
	public static int button1 = 2131231133;
	public static int button2 = 2131231170;
	public static int button3 = 2131231181;
	public static int button4 = 2131231183;
	public static int button5 = 2131231217;
	public static int button6 = 2131231218;
}
