/*
 * Empty Activity subclass that SplashActivity.startLoginActivity opens.
 */
package com.udemy.android;

import android.app.Activity;

public class LoginActivity extends Activity {
}
