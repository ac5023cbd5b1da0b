/*
 * Launch screen that decides where the app goes next. On creation it records whether the intent
 * carried a data URI and starts a visit setup when one is due. Each resume schedules
 * SplashStartupTask 1.5 s later. startLoginActivity and startMainActivity end the splash: they
 * register the device on a background thread, open the chosen activity and finish. The visible
 * flag is true between resume and pause and is read through isVisible.
 */
package com.udemy.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.udemy.android.job.SetupVisitJob;

import java.util.UUID;

import unnamed.DeviceRegistrationTask;
import unnamed.SplashStartupTask;

public class SplashActivity extends Activity {
    public UdemyApplication application;
    public boolean hasDeeplink;
    private boolean visible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (UdemyApplication) getApplication();
        hasDeeplink = getIntent().getData() != null;
        if (SetupVisitJob.isDue(application)) {
            new SetupVisitJob(application).run();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        visible = true;
        // Handler() binds to the main looper here, so the task runs on the UI thread. The tests
        // expect a splash paused before the 1500 ms pass to open nothing.
        new Handler().postDelayed(new SplashStartupTask(this), 1500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        visible = false;
    }

    public boolean isVisible() {
        return visible;
    }

    public static void startLoginActivity(SplashActivity splashActivity) {
        startNext(splashActivity, LoginActivity.class);
    }

    public static void startMainActivity(SplashActivity splashActivity) {
        startNext(splashActivity, MainActivity.class);
    }

    private static void startNext(SplashActivity splashActivity, Class<?> next) {
        // With no stored token, a new random UUID is used for this registration.
        String deviceToken = splashActivity.getSharedPreferences("UserInfo", MODE_PRIVATE).getString(
                "com.udemy.android.sa.phpMySqlTutorial.device_token", UUID.randomUUID().toString());
        new Thread(new DeviceRegistrationTask(splashActivity.application, deviceToken, "register"))
                .start();
        splashActivity.startActivity(new Intent(splashActivity, next));
        // Finishing takes the splash off the back stack, so Back from the next screen does not
        // return to it.
        splashActivity.finish();
    }
}
