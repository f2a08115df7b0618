/*
 * A single test that runs the app as on a device. The config server is started first so it is
 * listening before the app starts, and the launcher activity is resolved from the manifest rather
 * than named. The server is stopped in finally, so its port is freed even when a step fails.
 */
package com.melvinor.odia.led.clock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * The app's start here, where Robolectric is its host: the config server stand-in on the address
 * that the config_server_url setting names, then the launcher's activity as on a phone, the
 * connectivity broadcast, back (which closes the drawer of a first launch), a few seconds of clock ticks, and the screen written to a PNG.
 * Run: mvn -q test -Dtest=StartApp [-Dconfig=stubs/config.properties]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Uri.getPort gives -1 when the URL has no explicit port, which the server's socket
        // address rejects, so the setting must name its port.
        int port = Uri.parse(context.getString(R.string.config_server_url)).getPort();
        ConfigServer server = new ConfigServer(Paths.get(System.getProperty("config", "stubs/config.properties")), port);
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // The first launch opens the drawer by itself: back closes it, as a user would.
            activity.onBackPressed();
            for (int second = 0; second < 3; second++) {
                // Each pass lets half a second of real time go by, then moves the main looper's
                // clock on by one second and runs whatever was due, so the loop covers three
                // seconds of app time.
                Thread.sleep(500);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            View screen = activity.getWindow().getDecorView();
            // setup() has laid the window out, so the decor view has a non-zero size; createBitmap
            // would throw on a zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File("target/screen.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + png);
        } finally {
            server.stop();
        }
    }
}
