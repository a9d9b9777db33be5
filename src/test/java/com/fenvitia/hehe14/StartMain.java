/*
 * Manual runner on Robolectric at a 360×720 dp screen: it can load a real user record from
 * F.BASE_URL, launches MainActivity, pumps the main looper so network and image replies land, then
 * prints and renders the screen.
 */
package com.fenvitia.hehe14;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvitia.hehe14.dao.domain.user.UserDo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README), not a test. With -Duid=U it logs U in as the login would, from the server's
 * record; it starts MainActivity, prints the page's visible texts and writes target/own_page.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class StartMain {

    @Test
    public void start() throws Exception {
        // Without -Duid the page starts signed out and no record is fetched.
        String uid = System.getProperty("uid", "");
        if (!uid.isEmpty()) {
            JsonObject record = new Gson().fromJson(new InputStreamReader(
                    new URL(F.BASE_URL + "user?uid=" + uid).openStream(), "UTF-8"), JsonObject.class);
            // isMe is set before Gson maps the record, so F.user is marked as the user's own
            // profile whatever the server sent.
            record.addProperty("isMe", true);
            F.user = new Gson().fromJson(record, UserDo.class);
            F.iS_LOGIN = true;
        }
        View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        // Thirty 100 ms rounds give replies about three seconds; Robolectric runs main-thread
        // messages only when the looper is idled.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create the target directory, so it must already exist.
        try (FileOutputStream out = new FileOutputStream("target/own_page.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void print(View view) {
        // isShown also needs every ancestor to be visible, so text in hidden parts is skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
