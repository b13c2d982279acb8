/*
 * Form for adding or editing a delivery address. onCreate copies the province/city tree from
 * CitiesManager into two parallel lists. In edit mode it also fills in the fields passed in the
 * intent. A tap on the region text opens a two-level picker built from those lists. The save
 * button sends the form as a POST when adding or a PUT when editing, and ConsigneeSaveCallback
 * then closes the screen.
 */
package com.lorrinex.activity.order;

import Bean.CitiesBean;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lorrinex.R;

import java.util.ArrayList;

import utils.CitiesManager;
import utils.SharedPrefUtils;
import wight.ClearEditText;

/**
 * 新增或编辑收货地址: type "1" adds, type "2" edits the consignee passed in the extras.
 */
public class ConsigneeAddActivity extends Activity {
    /**
     * provinces.get(i) and cities.get(i) always describe the same province. The picker's indexes
     * rely on this pairing.
     */
    ArrayList<CitiesBean> provinces = new ArrayList<CitiesBean>();
    ArrayList<ArrayList<CitiesBean.CitiesEntity>> cities = new ArrayList<ArrayList<CitiesBean.CitiesEntity>>();
    /**
     * The province and city codes start at 0 and are sent as they are when nothing has been set,
     * for example provinceCode=0.
     */
    int provinceCode;
    int cityCode;
    TextView addressText;
    private ClearEditText nameEdit;
    private ClearEditText phoneEdit;
    private ClearEditText addressEdit;
    private String type;
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consignee_add);
        nameEdit = (ClearEditText) findViewById(R.id.name);
        phoneEdit = (ClearEditText) findViewById(R.id.phone_number);
        addressEdit = (ClearEditText) findViewById(R.id.address);
        addressText = (TextView) findViewById(R.id.region);
        addressText.setOnClickListener(new RegionClickListener(this));
        findViewById(R.id.save).setOnClickListener(new ConsigneeSaveListener(this));

        provinces.addAll(CitiesManager.getInstance(this).getCities());
        for (CitiesBean province : provinces) {
            // Each province's cities are copied into a new list, so this screen never changes the
            // lists held by CitiesManager.
            cities.add(new ArrayList<CitiesBean.CitiesEntity>(province.getCities()));
        }

        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        // Only type "2" loads the extras. With any other value, including a missing one, id and
        // both codes stay 0 and the form starts empty.
        if ("2".equals(type)) {
            id = intent.getIntExtra("id", 0);
            provinceCode = intent.getIntExtra("ProvinceCode", 0);
            cityCode = intent.getIntExtra("CityCode", 0);
            nameEdit.setText(intent.getStringExtra("name"));
            phoneEdit.setText(intent.getStringExtra("phone_number"));
            addressEdit.setText(intent.getStringExtra("address"));
            // The region text is rebuilt from the two codes rather than passed as text, so it
            // always matches what will be saved.
            addressText.setText(CitiesManager.getInstance(this).getCityName(provinceCode, cityCode));
        }
    }

    /**
     * Builds the name lists in the same order as provinces and cities. An index pair (i, j) from
     * the picker therefore means provinces.get(i) and cities.get(i).get(j).
     */
    void showCityPicker() {
        ArrayList<String> provinceNames = new ArrayList<String>();
        ArrayList<ArrayList<String>> cityNames = new ArrayList<ArrayList<String>>();
        // A province with no cities still gets an empty name list, which keeps the outer indexes
        // aligned.
        for (int i = 0; i < provinces.size(); i++) {
            provinceNames.add(provinces.get(i).getName());
            ArrayList<String> names = new ArrayList<String>();
            for (CitiesBean.CitiesEntity city : cities.get(i)) {
                names.add(city.getName());
            }
            cityNames.add(names);
        }
        OptionsPickerView picker = new OptionsPickerView(this);
        picker.setPicker(provinceNames, cityNames);
        picker.setOnoptionsSelectListener(new CityPickerListener(this));
        picker.show();
    }

    void save() {
        RequestParams params = new RequestParams();
        // Field text is sent exactly as typed. There are no checks, so empty strings are sent as
        // well.
        params.addBodyParameter("name", nameEdit.getText().toString());
        params.addBodyParameter("phoneNumber", phoneEdit.getText().toString());
        params.addBodyParameter("address", addressEdit.getText().toString());
        params.addBodyParameter("provinceCode", String.valueOf(provinceCode));
        params.addBodyParameter("cityCode", String.valueOf(cityCode));
        String url = SharedPrefUtils.getServerUrl(this) + "/consignees";
        // The same rule as in onCreate applies: only type "2" updates /consignees/{id}. Everything
        // else creates a new address.
        if ("2".equals(type)) {
            new HttpUtils().send(HttpRequest.HttpMethod.PUT, url + "/" + id, params, new ConsigneeSaveCallback(this));
        } else {
            new HttpUtils().send(HttpRequest.HttpMethod.POST, url, params, new ConsigneeSaveCallback(this));
        }
    }
}
