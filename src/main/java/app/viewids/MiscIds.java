/*
 * Holds three integer identifiers as public, non-final static fields.
 */
package app.viewids;

public abstract class MiscIds
{
	public static int misc1 = 2130903094;
	public static int misc2 = 2130903571;
	public static int misc3 = 2130903765;
}
