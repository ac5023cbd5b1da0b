/*
 * Checks the stored login during startup. It fetches the user on a worker thread; back on the main
 * thread, an HTTP error drops the saved bearer token and reruns the startup task, and any other
 * outcome opens MainActivity.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.udemy.android.SplashActivity;

import retrofit.RetrofitError;

public class LoggedInUserTask extends AsyncTask<Void, Void, RetrofitError> {
    final SplashStartupTask startupTask;
    final SplashActivity splashActivity;

    public LoggedInUserTask(SplashStartupTask startupTask, SplashActivity splashActivity) {
        this.startupTask = startupTask;
        this.splashActivity = splashActivity;
    }

    @Override
    protected RetrofitError doInBackground(Void... params) {
        try {
            splashActivity.application.loggedInUser = splashActivity.application.getApi().getLoggedInUser();
            return null;
        } catch (RetrofitError e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(RetrofitError error) {
        // Kind.HTTP means the server answered with a non-success status, such as 401 for a refused
        // token. A network failure instead opens main, leaving loggedInUser unchanged.
        if (error != null && error.getKind() == RetrofitError.Kind.HTTP) {
            splashActivity.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit()
                    .remove("com.udemy.android.sa.phpMySqlTutorial.user.bearer_token").apply();
            startupTask.run();
        } else {
            SplashActivity.startMainActivity(splashActivity);
        }
    }
}
