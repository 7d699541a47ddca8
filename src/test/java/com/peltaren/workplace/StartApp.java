/*
 * Starts a BackendStub whose replies come from a directory, points both HttpContact URLs at it,
 * and launches the activity the manifest names as launcher. It lets the screen run for about two
 * seconds, then draws the window into a PNG. NATIVE graphics mode is what lets the draw produce
 * real pixels.
 */
package com.peltaren.workplace;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.selnoto.myapi.contact.HttpContact;

import backendstub.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): Robolectric, the app's host here, creates the Application and
 * launches the manifest's launcher activity against the backend stand-in, then saves the screen
 * to target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 asks for any free port, which is why url() is read back afterwards. The replies
        // directory can be changed with the replies system property.
        BackendStub backend = new BackendStub(0, new File(System.getProperty("replies", "stubs/replies")), System.out).start();
        HttpContact.BASE_URL = backend.url();
        // Both URLs are static and must be set before the Application or the activity sends its
        // first request.
        HttpContact.SUGGESTION_URL = backend.url();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is taken from the launch intent, so whatever launcher the manifest declares is
        // started without changes here.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Twenty rounds of idling with 100 ms sleeps give background replies about two seconds to
        // arrive and be posted back to the main thread.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View screen = activity.getWindow().getDecorView();
        // setup has already laid out the decor view, so its width and height give the bitmap size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream creates no directories, so target must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("started " + activity.getClass().getName() + ", screen in target/start.png");
        backend.stop();
    }
}
