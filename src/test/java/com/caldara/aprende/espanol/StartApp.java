/*
 * Runs the launch path as a manual check. It starts the manifest's launcher activity and follows
 * every started activity to PrincipalActivity, printing each screen's class name on the way. It
 * then prints the menu's visible texts and saves the drawn menu as a PNG. NATIVE graphics mode
 * makes Robolectric draw real pixels, which the bitmap screenshot needs.
 */
package com.caldara.aprende.espanol;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldara.aprende.espanol.activity.PrincipalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertTrue;

/**
 * Starts the app as Android does: the launcher activity the manifest names, then every activity
 * it starts, until the main menu is on screen; prints the menu's texts and writes its screenshot
 * to target/screenshots/menu.png. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void startToMainMenu() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Screens.start(launch);
        while (!(activity instanceof PrincipalActivity)) {
            System.out.println("Pantalla: " + activity.getClass().getSimpleName());
            activity = Screens.next(activity);
        }
        System.out.println("Pantalla: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the size of the laid-out decor view; a width or height of zero would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/menu.png");
        // Creates target/screenshots first, because FileOutputStream does not create folders.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Captura: " + file.getAbsolutePath());
        assertTrue(file.length() > 0);
    }

    private static void printTexts(View view) {
        // Only the TextView's own visibility is checked, so a visible text inside a hidden group
        // is printed too.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
