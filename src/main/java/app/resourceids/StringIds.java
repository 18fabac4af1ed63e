/*
 * String ids of the two testament headers, read through getString.
 */
package app.resourceids;

public abstract class StringIds
{
	public static int oldTestamentHeader = 2131689741;
	public static int newTestamentHeader = 2131689890;
}
