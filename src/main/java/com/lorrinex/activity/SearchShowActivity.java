package com.lorrinex.activity;

import android.app.Activity;

public class SearchShowActivity extends Activity {
}
