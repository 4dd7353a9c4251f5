package com.privimex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privimex.activity.NavigationDrawerActivity;
import com.privimex.constants.Constants;
import com.privimex.utils.UserSessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: mvn -q test -Dtest=AppStart -Dbase.url=http://localhost:PORT/xauser/
 * Stores the session and the chosen game as login and the market list would, opens the launcher
 * against the server at base.url, prints the screen's texts and writes target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w320dp-h533dp-hdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Set before any activity starts, so every client built afterwards uses the chosen server.
        Constants.BASE_URL = System.getProperty("base.url", Constants.BASE_URL);
        Context app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the session is stored before the activity reads it.
        app.getSharedPreferences(UserSessionManager.PREFER_NAME, Context.MODE_PRIVATE).edit()
                .putString(UserSessionManager.KEY_USERID, System.getProperty("user.id", "7")).commit();
        // These keys are the ones the bid screens read. Each can be overridden with a system
        // property.
        app.getSharedPreferences("myKey", Context.MODE_PRIVATE).edit()
                .putString("gameId", System.getProperty("game.id", "3"))
                .putString("gameName", System.getProperty("game.name", "Milan Night"))
                .putString("open_close", System.getProperty("open.close", "open")).commit();

        // setup() runs create, start and resume, so the rate chart call is already queued here.
        NavigationDrawerActivity activity = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        TextView lastRate = activity.findViewById(R.id.text26);
        // text26 is the last rate view filled. Text in it, or an error toast, means the call has
        // finished either way.
        ServerTest.waitFor(() -> lastRate.length() > 0 || ShadowToast.getLatestToast() != null);

        View root = activity.getWindow().getDecorView();
        print(root);
        if (ShadowToast.getLatestToast() != null) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

        // 480 by 800 pixels matches the configured 320 by 533 dp at hdpi's 1.5 scale (533 × 1.5 ≈
        // 800).
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the views depth-first and prints only text views that are shown and not empty.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
