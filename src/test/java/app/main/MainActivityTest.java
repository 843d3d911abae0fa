package app.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String CONFIG = "{\"lxa_cfg\":{\"ts\":1,\"domains\":[\"one.example\",\"two.example\"],\"appCode\":5,"
            + "\"appName\":\"Site\",\"appUrl\":\"\",\"appNotes\":\"\",\"msg\":\"\"}}";

    static void serve(String json) throws Exception {
        File file = File.createTempFile("lxa", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        System.setProperty("lxa.config", file.getPath());
    }

    /** Lets the activity's executor and the main looper run until both are idle. */
    static void settle(MainActivity activity) throws Exception {
        for (int i = 0; i < 5; i++) {
            activity.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
        }
    }

    static MainActivity start(Intent intent) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        settle(activity);
        return activity;
    }

    static String loaded(MainActivity activity) {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    @Test
    public void freshStartLoadsFirstDomainWithPath() throws Exception {
        serve(CONFIG);
        MainActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://sitehome.example/news?id=3")));
        assertEquals("https://one.example/news?id=3", loaded(activity));
    }
}
