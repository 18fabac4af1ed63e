/*
 * Holds one raw resource identifier as a public, non-final static int.
 */
package app.rawids;

public abstract class RawIds
{
	public static int raw1 = 2131689740;
}
