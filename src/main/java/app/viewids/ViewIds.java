/*
 * Holds forty-five view identifiers as public, non-final static int fields, so any class can read
 * or reassign them. The Bible screens and adapters use none of them; they use ButtonIds and
 * LayoutIds instead.
 */
package app.viewids;

public abstract class ViewIds
{
	public static int view1 = 2131230768;
	public static int view2 = 2131230769;
	public static int view3 = 2131230770;
	public static int view4 = 2131230771;
	public static int view5 = 2131230772;
	public static int view6 = 2131230773;
	public static int view7 = 2131230774;
	public static int view8 = 2131231463;
	public static int view9 = 2131231464;
	public static int view10 = 2131231465;
	public static int view11 = 2131231466;
	public static int view12 = 2131231467;
	public static int view13 = 2131231468;
	public static int view14 = 2131231469;
	public static int view15 = 2131231470;
	public static int view16 = 2131231471;
	public static int view17 = 2131231473;
	public static int view18 = 2131231474;
	public static int view19 = 2131231475;
	public static int view20 = 2131230742;
	public static int view21 = 2131230743;
	public static int view22 = 2131230744;
	public static int view23 = 2131230745;
	public static int view24 = 2131230746;
	public static int view25 = 2131230747;
	public static int view26 = 2131230748;
	public static int view27 = 2131230749;
	public static int view28 = 2131230750;
	public static int view29 = 2131230751;
	public static int view30 = 2131230752;
	public static int view31 = 2131230753;
	public static int view32 = 2131230754;
	public static int view33 = 2131230755;
	public static int view34 = 2131230756;
	public static int view35 = 2131230757;
	public static int view36 = 2131230758;
	public static int view37 = 2131230759;
	public static int view38 = 2131230760;
	public static int view39 = 2131230761;
	public static int view40 = 2131230762;
	public static int view41 = 2131230763;
	public static int view42 = 2131230764;
	public static int view43 = 2131230765;
	public static int view44 = 2131230766;
	public static int view45 = 2131230767;
}
