package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.udemy.android.SplashActivity;
import com.udemy.android.dao.model.User;
import com.udemy.android.helper.L;

import retrofit.RetrofitError;

public class LoggedInUserTask extends AsyncTask<Void, Void, User> {
    final SplashStartupTask startupTask;
    final SplashActivity splashActivity;
    RetrofitError error;

    public LoggedInUserTask(SplashStartupTask startupTask, SplashActivity splashActivity) {
        this.startupTask = startupTask;
        this.splashActivity = splashActivity;
    }

    @Override
    protected User doInBackground(Void... params) {
        try {
            return splashActivity.application.getApi().getLoggedInUser();
        } catch (RetrofitError e) {
            L.e(e);
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(User user) {
        if (error != null && error.getKind() == RetrofitError.Kind.HTTP) {
            // The API refused the token: forget it and route as a launch without one.
            splashActivity.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit()
                    .remove("com.udemy.android.sa.phpMySqlTutorial.user.bearer_token").apply();
            startupTask.run();
        } else {
            // With no answer the token is kept.
            splashActivity.application.loggedInUser = user;
            SplashActivity.startMainActivity(splashActivity);
        }
    }
}
