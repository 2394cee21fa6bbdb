package com.calrenix.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrenix.app.json.ChannelProgramme;
import com.calrenix.app.json.VideoListItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

/**
 * The start, the host's part and not a test of jobs: with the API stand-in up, Robolectric starts
 * CRApplication and the launcher from the manifest as Android would, runs the main looper until
 * the main screen shows its first tab, prints what the screen shows and writes it to
 * target/main-screen.png where the pom gives it native graphics (Linux x86_64).
 * Run it with: mvn -q test -Dtest=AppStart
 */
@RunWith(ApiRunner.class)
public class AppStart {

    @Test
    public void start() throws IOException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Host.start(launch);
        shadowOf(Looper.getMainLooper()).idleFor(Constants.DEFAULT_LIMIT, TimeUnit.MILLISECONDS);
        MainActivity main = Host.startNext(splash);

        final ListView drawer = (ListView) main.findViewById(R.id.navigation_drawer);
        Host.runUntil(() -> firstGrid(main).getAdapter() != null && firstGrid(main).getCount() > 0
                && drawer.getAdapter() != null && drawer.getCount() > 1);

        System.out.println("Action bar: " + main.getSupportActionBar().getTitle());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.sliding_tabs)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            System.out.println("Tab: " + ((TextView) tabs.getChildAt(i)).getText());
        }
        GridView grid = firstGrid(main);
        for (int i = 0; i < grid.getCount(); i++) {
            System.out.println("Video: " + ((VideoListItem) grid.getItemAtPosition(i)).getTitle());
        }
        for (int i = 0; i < drawer.getCount(); i++) {
            System.out.println("Drawer: " + ((ChannelProgramme) drawer.getItemAtPosition(i)).getTitle());
        }

        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("Screen: no PNG, Robolectric's native graphics has no library for "
                    + System.getProperty("os.name") + " " + System.getProperty("os.arch"));
            return;
        }
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }

    private static GridView firstGrid(MainActivity main) {
        return (GridView) main.findViewById(R.id.list_main);
    }
}
