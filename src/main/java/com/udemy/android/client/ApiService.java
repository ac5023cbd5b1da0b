/*
 * Retrofit endpoints: methods that return a value block and throw RetrofitError on failure, while
 * createVisit returns at once and reports through its Callback.
 */
package com.udemy.android.client;

import com.udemy.android.dao.model.User;
import com.udemy.android.dao.model.Visit;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.mime.TypedString;

public interface ApiService {
    @GET("/users/me")
    User getLoggedInUser();

    @POST("/visits")
    void createVisit(Callback<Visit> callback);

    @POST("/device-events")
    Response sendDeviceEvent(@Query("name") String name, @Body TypedString parameters);
}
