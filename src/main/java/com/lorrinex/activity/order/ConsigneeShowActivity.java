/*
 * Address list screen. onCreate wires the edit toggle and the add button, binds the adapter to the
 * shared consignees list and starts the first fetch. fetchConsignees and parseConsignees replace
 * the list each time. They run again after a successful add or edit, after a delete through
 * ConsigneeReloadCallback, and after DefaultSaveThread saves a default. The adapter and the
 * listeners read the selectedIndex, editing and addText fields directly.
 */
package com.lorrinex.activity.order;

import Bean.ConsigneeBean;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lorrinex.R;

import java.util.ArrayList;
import java.util.Collections;

import utils.SharedPrefUtils;

/**
 * 收货地址列表
 */
public class ConsigneeShowActivity extends Activity {
    /**
     * This is the very list the adapter shows, so it is changed in place and never replaced.
     */
    ArrayList<ConsigneeBean> consignees = new ArrayList<ConsigneeBean>();
    ConsigneeAdapter adapter;
    /**
     * -1 means nothing is checked. ConsigneeAddListener passes this value on as the address id for
     * DefaultSaveThread.
     */
    int selectedIndex = -1;
    boolean editing;
    TextView addText;
    TextView editText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consignee_show);
        editText = (TextView) findViewById(R.id.edit);
        editText.setOnClickListener(new ConsigneeEditToggleListener(this));
        addText = (TextView) findViewById(R.id.add);
        addText.setOnClickListener(new ConsigneeAddListener(this));
        adapter = new ConsigneeAdapter(this, consignees);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        fetchConsignees();
    }

    void fetchConsignees() {
        HttpUtils httpUtils = new HttpUtils();
        // A cache expiry of 0 forces a fresh GET, so a reload just after a change is not served
        // stale data.
        httpUtils.configCurrentHttpCacheExpiry(0);
        httpUtils.send(HttpRequest.HttpMethod.GET, SharedPrefUtils.getServerUrl(this) + "/consignees", new ConsigneeDataCallback(this));
    }

    void parseConsignees(String json) {
        // Clearing the list first means each response fully replaces the rows instead of adding to
        // them.
        consignees.clear();
        Collections.addAll(consignees, new Gson().fromJson(json, ConsigneeBean[].class));
        adapter.notifyDataSetChanged();
    }

    void deleteConsignee(int id) {
        // ConsigneeReloadCallback handles the result. The list itself is not changed here.
        new HttpUtils().send(HttpRequest.HttpMethod.DELETE, SharedPrefUtils.getServerUrl(this) + "/consignees/" + id, new ConsigneeReloadCallback(this));
    }

    void showDeleteDialog(ConsigneeBean bean) {
        // This reuses the cart's delete-confirmation layout. The listeners are attached after
        // show(), which works because they are looked up on the inflated view, not on the dialog.
        View view = View.inflate(this, R.layout.dialog_delete_shopcart, null);
        Dialog deleteDialog = new Dialog(this);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        deleteDialog.setContentView(view);
        deleteDialog.show();
        view.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(this, deleteDialog));
        view.findViewById(R.id.confirm).setOnClickListener(new ConsigneeDeleteListener(this, deleteDialog, bean));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one ConsigneeAddListener uses. A cancelled form returns a code
        // other than RESULT_OK and does not trigger a reload.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            fetchConsignees();
        }
    }
}
