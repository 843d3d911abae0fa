/* The README's start command: starts MainActivity on the config file that -Dlxa.config names and prints the loaded URL. */
package app.main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartMain {
    @Test
    public void start() throws Exception {
        if (System.getProperty("lxa.config") == null) {
            System.setProperty("lxa.config", "stubs/remote-config.json");
        }
        MainActivity activity = MainActivityTest.start(new android.content.Intent());
        System.out.println("WebView loads " + MainActivityTest.loaded(activity));
    }
}
