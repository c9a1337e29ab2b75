package com.qihoopay.insdk.activity;

import android.app.Activity;

/**
 * Stand-in for the 360 SDK's screen (login, pay, logout). A plain activity: the result it
 * answers comes from Matrix.
 */
public class ContainerActivity extends Activity {
}
