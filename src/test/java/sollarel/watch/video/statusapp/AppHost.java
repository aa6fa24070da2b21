package sollarel.watch.video.statusapp;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import sollarel.watch.video.statusapp.ActivityUIData.SplashActivity;
import sollarel.watch.video.statusapp.CommonClass.AppController;
import sollarel.watch.video.statusapp.CommonClass.Methods;
import sollarel.watch.video.statusapp.CommonClass.RestClient;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, for the start and the tests: the backend stand-in on the configured base URL,
 * the raw sounds made known to Robolectric's media player, the permissions the user allows, and
 * the launcher activity started as the phone would start it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    protected static final String BACKEND_URL = System.getProperty("backend.url", "http://127.0.0.1:8089/");
    protected static BackendServer backend;

    @Before
    public void startHost() throws Exception {
        backend = BackendServer.start(BACKEND_URL);
        backend.failing();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A phone starts one Application per process; Robolectric starts one per test, so the static state goes. */
    @After
    public void resetProcess() throws Exception {
        Glide.tearDown();
        Field context = AppController.class.getDeclaredField("context");
        context.setAccessible(true);
        context.set(null, null);
        AppController.isFullScreenApiLoaded = false;
        AppController.isCategoryApiLoaded = false;
        AppController.isLanguageApiLoaded = false;
        AppController.isEditProfile = false;
        for (Field field : SplashActivity.class.getFields()) {
            if (field.getType() == ArrayList.class) {
                ((ArrayList<?>) field.get(null)).clear();
            }
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity. */
    protected static Activity launch() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(intent);
    }

    protected static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A user who has logged in and entered a profile, with this balance in the app and on the server. */
    protected static void signedIn(String mobile, int points) {
        backend.setBalance(mobile, points);
        Methods.sharedPreferences("UserData");
        Methods.editor("mobile", mobile);
        Methods.editor("email", "asha@example.com");
        Methods.editor("name", "Asha");
        Methods.editor("point", String.valueOf(points));
    }

    /** Starts the activity that {@code from} asked for last. */
    protected static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started from " + from, next);
        return start(next);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass on the main looper's clock. */
    protected static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** No backend call is in flight: every answer has been posted to the main looper. */
    protected static boolean callsAnswered() {
        return ((OkHttpClient) RestClient.getClient().callFactory()).dispatcher().runningCallsCount() == 0;
    }

    protected static String pref(String key) {
        return Methods.sharedPreferences("UserData").getString(key, null);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** Runs the main looper until the condition holds, giving the backend calls time to answer. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(10);
        }
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    protected static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
