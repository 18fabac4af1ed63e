/*
 * Maps the names screens use to drawable ids from the generated R class, one field per drawable
 * named on its right.
 */
package res;

/**
 * Drawable resource ids for icons and backgrounds.
 */
public abstract class DotRes
{
	public static int DOT = R.drawable.punto;
	public static int advancedAnsweredBackground = R.drawable.fondo_filtro_aprobados;
	public static int advancedFailedBackground = R.drawable.fondo_filtro_suspendidos;
	public static int answeredBackground = R.drawable.fondo_filtro_contestados;
	public static int buttonBackground = R.drawable.fondo_boton;
	public static int correctIcon = R.drawable.icono_acierto;
	public static int englishAppBackground = R.drawable.fondo_app_ingles;
	public static int failedBackground = R.drawable.fondo_filtro_fallados;
	/**
	 * Test.getImageRes returns icon_passed for status 21 and icon_failed for status 22; these
	 * fields are not final, so reassigning one changes that icon for every test.
	 */
	public static int icon_failed = R.drawable.icono_suspendido;
	public static int icon_passed = R.drawable.icono_aprobado;
	public static int portugueseAppBackground = R.drawable.fondo_app_portugues;
	public static int spanishAppBackground = R.drawable.fondo_app_espanol;
	public static int speakerBackground = R.drawable.fondo_altavoz;
	public static int squareBackground = R.drawable.fondo_cuadrado;
	public static int wrongIcon = R.drawable.icono_fallo;
}
