/*
 * Registers a device token as a runnable unit of work. It builds device parameters tagged with the
 * logged-in user's id, adds the token, saves the token in the UserInfo preferences and then sends
 * the named device event. Any failure along the way is logged and swallowed, so the caller gets no
 * error back.
 */
package unnamed;

import android.content.Context;

import com.udemy.android.UdemyApplication;
import com.udemy.android.helper.AnalyticsHelper;
import com.udemy.android.helper.L;

import org.json.JSONObject;

public class DeviceRegistrationTask implements Runnable
{
    final UdemyApplication application;
    final String           deviceToken;
    final String eventName;

    public DeviceRegistrationTask(UdemyApplication application,
                                  String deviceToken, String eventName)
    {
        this.application = application;
        this.deviceToken = deviceToken;
        this.eventName = eventName;
    }

    @Override
    public void run()
    {
        try
        {
            // The id is null when no user is logged in or the user has no id; getLoggedInUser is
            // read up to three times for the check and the value.
            String id = UdemyApplication.getLoggedInUser(application) != null &&
                        UdemyApplication.getLoggedInUser(application).getId() !=
                                null
                        ? UdemyApplication.getLoggedInUser(application).getId()
                                          .toString()
                        : null;
            JSONObject deviceParameters = AnalyticsHelper.getDeviceParameters(
                    id);
            deviceParameters.put("deviceToken",
                                 deviceToken);
            // The token is saved before the event is sent, so it stays stored even if sending
            // throws.
            application.getSharedPreferences("UserInfo",
                                             Context.MODE_PRIVATE)
                       .edit()
                       .putString("com.udemy.android.sa.phpMySqlTutorial.device_token",
                                  deviceToken)
                       .commit();
            UdemyApplication.sendDeviceEvent(application, eventName,
                                             deviceParameters);

        }
        catch (Throwable t)
        {
            L.e(t);
        }
    }
}
