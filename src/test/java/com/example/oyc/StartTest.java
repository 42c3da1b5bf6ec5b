/*
 * Launches the activity that the package manager names as launcher, not a fixed class. It builds
 * the activity in native graphics mode so that drawing the decor view yields real pixels. It then
 * prints the screen's text, saves the picture as PNG and asserts that the screen is login showing
 * its fields.
 */
package com.example.oyc;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the launcher screen under Robolectric, against the store
 * replacement; prints its text and saves target/screenshots/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends StoreTestBase {
    @Test
    public void launcherShowsLoginScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.example.oyc");
        // The class is loaded by name from the launch intent's component and cast to Activity.
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View root = screen.getWindow().getDecorView();
        String shown = screenText(root);
        System.out.println("Store replacement: " + System.getProperty("store.url") + "\nScreen " + screen.getLocalClassName() + " shows:\n" + shown);
        // The bitmap takes the decor view's laid-out size, which setup gives it.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // mkdirs creates the folder if it is absent; its result is ignored.
        new File("target/screenshots").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screenshots/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // shown is the failure message, so a wrong screen prints its text.
        assertTrue(shown, screen instanceof login && shown.contains("Phone number") && shown.contains("Login"));
    }
}
