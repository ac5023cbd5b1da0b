/*
 * Runs every inherited AppTest test plus start, which launches the app and prints the outcome and
 * the stored preferences.
 */
package unnamed;

import android.content.Intent;

import org.junit.Test;

public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        System.out.println("Opened " + launch(new Intent(Intent.ACTION_MAIN)) + "; device registered for user '"
                + registeredUserId() + "'; stored " + userPrefs.getAll());
    }
}
