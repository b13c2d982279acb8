package com.lorrinex.activity;

import android.app.Activity;

public class WebActivity extends Activity {
}
