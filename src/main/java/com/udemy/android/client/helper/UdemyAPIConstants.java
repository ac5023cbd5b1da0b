package com.udemy.android.client.helper;

public class UdemyAPIConstants {
    public static String bearerToken;
    // This machine by default; the start runner and tests set the API stand-in's address.
    public static String apiUrl = "http://localhost:8080";
}
