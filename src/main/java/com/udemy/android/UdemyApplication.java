/*
 * Process-wide state: the running instance in a static field, the logged-in user, and one lazily
 * built Retrofit ApiService that every caller shares. onCreate copies the stored visit and visitor
 * tokens from the "UserInfo" preferences into the request interceptor's static fields. It does
 * this before any request is made, so every call carries them. getInstance returns null until
 * onCreate has run.
 */
package com.udemy.android;

import android.app.Application;
import android.content.SharedPreferences;

import com.udemy.android.client.ApiService;
import com.udemy.android.client.helper.UdemyAPIConstants;
import com.udemy.android.client.helper.UdemyAPIRequestInterceptor;
import com.udemy.android.dao.model.User;

import org.json.JSONObject;

import retrofit.RestAdapter;
import retrofit.mime.TypedString;

public class UdemyApplication extends Application {
    private static UdemyApplication instance;
    public String mLoggedUserEmail;
    public User loggedInUser;
    private ApiService api;

    public static UdemyApplication getInstance() {
        return instance;
    }

    public static User getLoggedInUser(UdemyApplication application) {
        return application.loggedInUser;
    }

    public static void sendDeviceEvent(UdemyApplication application, String eventName,
                                       JSONObject parameters) {
        // Synchronous Retrofit call: it blocks the calling thread and throws RetrofitError on
        // failure, so callers must run off the main thread. A null parameters object throws
        // NullPointerException.
        application.getApi().sendDeviceEvent(eventName, new TypedString(parameters.toString()));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedPreferences userPrefs = getSharedPreferences("UserInfo", MODE_PRIVATE);
        UdemyAPIRequestInterceptor.visitToken = userPrefs.getString(
                "com.udemy.android.sa.phpMySqlTutorial.visit", null);
        UdemyAPIRequestInterceptor.visitorToken = userPrefs.getString(
                "com.udemy.android.sa.phpMySqlTutorial.visitor", null);
    }

    public ApiService getApi() {
        if (api == null) {
            // The endpoint is read only when the client is first built, so changing
            // UdemyAPIConstants.apiUrl afterwards does not affect this client.
            api = new RestAdapter.Builder().setEndpoint(UdemyAPIConstants.apiUrl)
                    .setRequestInterceptor(new UdemyAPIRequestInterceptor()).build()
                    .create(ApiService.class);
        }
        return api;
    }

    public void addToSharedPref(String key, String value) {
        getSharedPreferences("UserInfo", MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public boolean isUfbApp() {
        return getPackageName().endsWith(".ufb");
    }
}
