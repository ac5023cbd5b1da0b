/*
 * Builds device-event parameters; with a null userId, org.json leaves the key out.
 */
package com.udemy.android.helper;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsHelper {
    public static JSONObject getDeviceParameters(String userId) throws JSONException {
        return new JSONObject().put("userId", userId);
    }
}
