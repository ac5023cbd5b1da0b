package com.udemy.android;

import android.app.Activity;

// Logging in is not part of these sources.
public class LoginActivity extends Activity {
}
