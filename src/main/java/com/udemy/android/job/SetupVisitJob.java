/*
 * Handles visit creation: isDue checks the stored refresh time, run posts the visit
 * asynchronously, and updateVisitRefreshTimer stores the current time.
 */
package com.udemy.android.job;

import android.content.Context;

import com.udemy.android.UdemyApplication;

import unnamed.SetupVisitCallback;

public class SetupVisitJob {
    public final UdemyApplication application;

    public SetupVisitJob(UdemyApplication application) {
        this.application = application;
    }

    public void run() {
        application.getApi().createVisit(new SetupVisitCallback(this));
    }

    public static boolean isDue(UdemyApplication application) {
        // Due once 30 min (1,800,000 ms) have passed. With no stored time the default 0 makes it
        // due at once, and a stored time in the future gives a negative difference, so it is not
        // due.
        return System.currentTimeMillis() - application.getSharedPreferences("UserInfo",
                Context.MODE_PRIVATE).getLong("com.udemy.android.sa.phpMySqlTutorial.visit_time", 0)
                >= 30 * 60 * 1000;
    }

    public static void updateVisitRefreshTimer(UdemyApplication application) {
        application.getSharedPreferences("UserInfo", Context.MODE_PRIVATE).edit().putLong(
                "com.udemy.android.sa.phpMySqlTutorial.visit_time", System.currentTimeMillis()).apply();
    }
}
