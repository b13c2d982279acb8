package com.lorrinex.activity;

import android.app.Activity;

public class SearchDetailsActivity extends Activity {
}
