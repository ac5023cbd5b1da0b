/*
 * Mutable static settings read by ApiService setup and the request interceptor.
 */
package com.udemy.android.client.helper;

public class UdemyAPIConstants {
    public static String bearerToken;
    public static String apiUrl = "http://localhost:8080";
}
