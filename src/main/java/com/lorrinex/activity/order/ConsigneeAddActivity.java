package com.lorrinex.activity.order;

import Bean.CitiesBean;

import android.app.Activity;
import android.widget.TextView;

import java.util.ArrayList;

public class ConsigneeAddActivity extends Activity {
    ArrayList<CitiesBean> provinces = new ArrayList<CitiesBean>();
    ArrayList<ArrayList<CitiesBean.CitiesEntity>> cities = new ArrayList<ArrayList<CitiesBean.CitiesEntity>>();
    int provinceCode;
    int cityCode;
    TextView addressText;
}
