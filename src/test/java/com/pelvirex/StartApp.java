package com.pelvirex;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import apistub.ApiServer;
import com.pelvirex.ui.activity.MainActivity;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host does: the API stand-in with its sample data, then the launcher
 * MainActivity under Robolectric. Prints what the launcher screen shows and draws it to
 * target/start-screen.png. Not part of the test run: `mvn -B -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(0, Paths.get("stubs/api-server/sample-data.json"));
        System.setProperty("pelvirex.api.url", server.baseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView sections = activity.findViewById(R.id.recyclerView);
        AppTestCase.waitFor("the home sections", () -> sections.getAdapter().getItemCount() == 5);

        View screen = activity.getWindow().getDecorView();
        System.out.println("The launcher screen shows: " + AppTestCase.texts(screen));
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Drawn to target/start-screen.png");
        server.stop();
    }
}
