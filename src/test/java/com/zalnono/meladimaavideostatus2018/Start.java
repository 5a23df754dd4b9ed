package com.zalnono.meladimaavideostatus2018;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, not part of the test run: starts the stand-in video server on its
 * sample folder, then does the host's part of a phone's start (creates Picasso's provider, launches
 * the launcher activity), prints the texts that the screen shows and saves it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    static ImageView icon(MainActivity activity, int position) {
        return ((ViewGroup) activity.recyclerView.getChildAt(0)).getChildAt(position).findViewById(R.id.iv_icon);
    }

    /** The host's part of a phone's start: creates the provider that the manifest declares. */
    static void createProviders() {
        // The authority is the package name plus ".com.squareup.picasso", as the manifest
        // declares.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.zalnono.meladimaavideostatus2018.com.squareup.picasso");
    }

    /** Launches MainActivity and lets the icons' loads finish. */
    static MainActivity launch() throws InterruptedException {
        createProviders();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An icon is a RoundedBitmapDrawable only once its load has finished.
        await(() -> icon(activity, 0).getDrawable() instanceof RoundedBitmapDrawable
                && icon(activity, 1).getDrawable() instanceof RoundedBitmapDrawable);
        return activity;
    }

    /** Moves the main looper's clock until done: loads finish only as it moves. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 50 ms looper time; the real sleep lets background loads progress.
        // On timeout it returns silently, so callers check afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    @Test
    public void start() throws Exception {
        // Paths are relative to the project root; the server's default port 8080 matches
        // ApiClient's default base URL.
        Process server = new ProcessBuilder("java", "stubs/VideoServer.java", "stubs/videos").redirectErrorStream(true)
                .redirectOutput(new File("target/video-server.log")).start();
        try {
            View screen = launch().getWindow().getDecorView();
            print(screen);
            // Drawing real pixels needs the NATIVE graphics mode set on this class.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            // This runs in finally, so the server stops even when launch fails.
            server.destroy();
        }
    }

    static void print(View view) {
        if (view instanceof TextView) {
            // Depth-first, so texts print in view order.
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
