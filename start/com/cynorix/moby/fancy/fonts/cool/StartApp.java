/*
 * Runs the app inside a Robolectric test, sending plain HTTP requests to a local MoreAppsServer
 * fed from a JSON file. A keyboard service is placed under an EditText in a client activity, and
 * any other component is built as an activity. About three seconds of looper time then pass before
 * the window's decor view is drawn at 411 by 891 and saved as a PNG.
 */
package com.cynorix.moby.fancy.fonts.cool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.inputmethodservice.InputMethodService;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import com.example.moreapps.MoreAppsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here: the Application from the manifest, then the
 * launcher activity, or the activity or keyboard service named by -Dstart (e.g.
 * activity.MainActivity, service.StylishFontKeyboardInputService). Writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        MoreAppsServer server = MoreAppsServer.start(new File("stubs/com/example/moreapps/MoreApps.json"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        String name = System.getProperty("start", "");
        String pkg = BuildConfig.APPLICATION_ID;
        // An empty start property falls back to the manifest's launcher intent.
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg)
                : new Intent().setClassName(pkg, pkg + "." + name);
        Class<?> component = Class.forName(intent.getComponent().getClassName());
        View shown;
        // Any InputMethodService subclass takes the keyboard path, since a service cannot be built
        // as an activity.
        if (InputMethodService.class.isAssignableFrom(component)) {
            Activity client = Robolectric.buildActivity(Activity.class).setup().get();
            LinearLayout screen = new LinearLayout(client);
            screen.setOrientation(LinearLayout.VERTICAL);
            EditText field = new EditText(client);
            screen.addView(field);
            client.setContentView(screen);
            field.requestFocus();
            EditorInfo editorInfo = new EditorInfo();
            InputMethodService service = (InputMethodService) Robolectric.buildService(component.asSubclass(InputMethodService.class)).create().get();
            ((InputMethod) service.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(editorInfo), editorInfo);
            screen.addView(service.onCreateInputView());
            shown = client.getWindow().getDecorView();
        } else {
            shown = Robolectric.buildActivity(component.asSubclass(Activity.class), intent).setup().get().getWindow().getDecorView();
        }
        // Each round sleeps 100 ms of real time, for work on other threads, then advances the
        // paused main looper by 100 ms; 30 rounds give about three seconds of each.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The sizes match the w411dp-h891dp qualifier; EXACTLY forces that size before layout and
        // drawing.
        shown.measure(View.MeasureSpec.makeMeasureSpec(411, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(891, View.MeasureSpec.EXACTLY));
        shown.layout(0, 0, 411, 891);
        Bitmap bitmap = Bitmap.createBitmap(411, 891, Bitmap.Config.ARGB_8888);
        shown.draw(new Canvas(bitmap));
        // FileOutputStream fails if the target directory is missing; PNG is lossless, so the
        // quality of 100 is ignored.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + component.getName() + "; what shows: target/start.png");
        server.stop();
    }
}
