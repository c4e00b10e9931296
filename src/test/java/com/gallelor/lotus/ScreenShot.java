/*
 * Sets the app's base URLs and API key in the default shared preferences so they point at the
 * given server. It then builds the launch intent from system properties and, each time the current
 * activity finishes, starts the activity it launched next. After pumping the main looper for about
 * four seconds, it draws the decor view into a bitmap, writes it as a PNG and prints the texts
 * that are shown.
 */
package com.gallelor.lotus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command, not a test (surefire's default includes leave it out): starts a screen under
 * Robolectric against a running stub server, follows the screens it opens while it finishes, saves a PNG of the one
 * it shows and prints its visible texts. System properties: server, apiKey, screen, extras (key=value, key:int=1,
 * comma separated), qualifiers, png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenShot {

    @Test
    public void show() throws Exception {
        String server = System.getProperty("server", "http://127.0.0.1:8089/");
        RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers", ""));
        // Every base URL points at the same server: TMDB calls go under 3/, images under img/, and
        // the other services at its root.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("tmdb_base_url", server + "3/").putString("trakt_base_url", server)
                .putString("config_base_url", server).putString("tmdb_image_url", server + "img/")
                .putString("tmdb_api_key", System.getProperty("apiKey", "key")).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                Class.forName(System.getProperty("screen", SplashActivity.class.getName())));
        // Example: "id:int=601,title=Harbor" gives an int extra id=601 and a string extra
        // title="Harbor". Entries without '=' are skipped. Only the first '=' splits, so a value
        // may itself contain '='. The ":int" suffix is four characters long and is removed from
        // the key.
        for (String extra : System.getProperty("extras", "").split(",")) {
            if (!extra.contains("=")) continue;
            String key = extra.substring(0, extra.indexOf('=')), value = extra.substring(extra.indexOf('=') + 1);
            if (key.endsWith(":int")) intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            else intent.putExtra(key, value);
        }
        Activity activity = start(intent);
        // Follows forwarding screens such as a splash. As long as the current activity is
        // finishing and started another one, that next activity is built. The loop stops at the
        // first activity that stays, or when nothing else was started.
        while (activity.isFinishing() && (intent = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = start(intent);
        }
        // 40 rounds of 100 ms give about 4 s for asynchronous loads to arrive and for the main
        // looper to deliver them before drawing.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + activity.getClass().getName() + " saved to " + png + "; visible texts:");
        printTexts(root);
    }

    /**
     * visible() attaches the window, so the decor view is measured and laid out. That gives it a
     * real width and height to draw into the bitmap.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().visible().get();
    }

    /**
     * Depth-first walk that prunes hidden subtrees, since isShown() is false when the view or any
     * ancestor is hidden. Only non-empty TextView texts are printed, which includes buttons and
     * edit fields because they extend TextView.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
