package unnamed;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: launches the app at its splash, as the launcher does, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppTest app = new AppTest();
        app.startStandIn();
        System.out.println("Screen opened: " + app.launch(new Intent(Intent.ACTION_MAIN)));
        System.out.println("Device event received: register " + app.registration());
        System.out.println("Stored: " + app.userPrefs.getAll());
    }
}
