/*
 * Runs the app from launch and prints what it shows. It starts the local server, follows the
 * launcher into the main tab screen, lists each tab's title with the current one marked, and
 * prints the URL loaded in the visible fragment's WebView. Finally it saves a screenshot of the
 * whole window to target/start.png.
 */
package com.qt.dangjian_zj;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.qt.dangjian_zj.tabhostview.TabHostMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start on this machine (Robolectric is its host): mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRun.startServer();
        TabHostMainActivity main = AppRun.launch();
        System.out.println("Activity shown: " + main.getClass().getName());

        TabHost tabHost = (TabHost) main.findViewById(android.R.id.tabhost);
        TabWidget tabs = tabHost.getTabWidget();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab's indicator view holds its title in the txt_indicator TextView.
            TextView title = (TextView) tabs.getChildTabViewAt(i).findViewById(R.id.txt_indicator);
            System.out.println("Tab " + i + ": " + title.getText() + (i == tabHost.getCurrentTab() ? " (shown)" : ""));
        }
        Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag());
        // The visible fragment is found by the current tab's tag, and its WebView is then found by
        // id.
        WebView webView = (WebView) shown.getView().findViewById(R.id.webView);
        System.out.println("Loaded URL: " + shadowOf(webView).getLastLoadedUrl());

        View decor = main.getWindow().getDecorView();
        // Native graphics mode makes draw produce real pixels. The bitmap takes the decor view's
        // laid-out size, which the w360dp-h640dp-xhdpi qualifiers determine.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
