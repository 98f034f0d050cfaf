package com.dranetra.wapda.billchecker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Starts the app as its launcher does, with Remote Config read from stubs/remote_config.json, lets the
 * splash run out and prints what the main screen shows. Run on its own (see README); the normal test run skips it.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        // The path is relative to the working directory of the run.
        useRemoteConfig(new File("stubs/remote_config.json"));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dranetra.wapda.billchecker");
        StartActivity splash = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        Intent next = null;
        // Polls for up to 10 s (100 × 100 ms) until the splash starts the next screen.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            next = nextStarted(splash);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        System.out.println("== " + ((Toolbar) main.findViewById(R.id.toolbar)).getTitle() + " ==");
        TextView previous = null;
        // Depth-first order puts each area TextView right after its company name, so the previous
        // view is the name.
        for (TextView tv : texts(main.findViewById(R.id.rv_companies_name_id))) {
            if (previous != null && tv.getId() == R.id.area_name_id) {
                System.out.println(previous.getText() + " (" + tv.getText() + ")");
            }
            previous = tv;
        }
        System.out.println(((TextView) main.findViewById(R.id.app_version)).getText());
        shadowOf(main).getNextStartedActivity();
    }
}
