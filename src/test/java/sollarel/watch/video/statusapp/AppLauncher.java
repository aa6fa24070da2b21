package sollarel.watch.video.statusapp;

import android.app.Activity;

import org.junit.Test;

import java.io.File;

/**
 * The start: {@code mvn -q test -Dtest=AppLauncher}. Launches the app as a phone would, with the
 * backend stand-in running, and saves what the screen shows to target/screenshot.png.
 */
public class AppLauncher extends AppHost {

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        idle();
        File file = new File("target/screenshot.png");
        screenshot(activity, file);
        System.out.println("Started " + activity.getClass().getSimpleName() + "; screen saved to " + file.getAbsolutePath());
    }
}
