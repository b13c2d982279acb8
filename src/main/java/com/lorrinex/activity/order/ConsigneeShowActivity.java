package com.lorrinex.activity.order;

import Bean.ConsigneeBean;

import android.app.Activity;
import android.widget.TextView;

import java.util.ArrayList;

public class ConsigneeShowActivity extends Activity {
    ArrayList<ConsigneeBean> consignees = new ArrayList<ConsigneeBean>();
    ConsigneeAdapter adapter;
    int selectedIndex = -1;
    boolean editing;
    TextView addText;

    void fetchConsignees() {
    }

    void parseConsignees(String json) {
    }

    void deleteConsignee(int id) {
    }

    void showDeleteDialog(ConsigneeBean bean) {
    }
}
