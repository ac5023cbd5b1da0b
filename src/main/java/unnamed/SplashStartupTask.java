/*
 * Decides where the splash screen goes next, acting only while the activity is visible. A saved
 * bearer token restores the token and logged-in email and hands off to LoggedInUserTask. Otherwise
 * both are cleared and the activity starts either the login or the main screen.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.udemy.android.SplashActivity;
import com.udemy.android.UdemyApplication;
import com.udemy.android.client.helper.UdemyAPIConstants;

public class SplashStartupTask implements Runnable {
    final SplashActivity splashActivity;

    public SplashStartupTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        // If the activity is no longer visible, this run starts nothing.
        if (splashActivity.isVisible()) {
            final SharedPreferences userPrefs = UdemyApplication.getInstance().getSharedPreferences(
                    "UserInfo", Context.MODE_PRIVATE);
            if (userPrefs.contains("com.udemy.android.sa.phpMySqlTutorial.user.bearer_token")) {
                // user was saved in app previously
                UdemyAPIConstants.bearerToken = userPrefs.getString(
                        "com.udemy.android.sa.phpMySqlTutorial.user.bearer_token", null);
                splashActivity.application.mLoggedUserEmail = userPrefs.getString(
                        "com.udemy.android.sa.phpMySqlTutorial.user.logged_in_user_email", null);
                new LoggedInUserTask(this, splashActivity).execute();
            } else {
                // clear any leftover users
                UdemyAPIConstants.bearerToken = null;
                splashActivity.application.mLoggedUserEmail = null;

                //Detect if we should go directly to main or to the Login/Signup options
                if (splashActivity.hasDeeplink && !userPrefs.getBoolean("deeplink_needs_logged_in_user",
                        false) && !splashActivity.application.isUfbApp()) {
                    SplashActivity.startLoginActivity(splashActivity);
                } else {
                    SplashActivity.startMainActivity(splashActivity);
                }
            }
        }
    }
}
