package com.lorrinex.fragment;

import android.view.View;
import android.widget.LinearLayout;

public class MineFragment extends BaseFragment {

    @Override
    public View createContentView() {
        return new LinearLayout(activity);
    }

    @Override
    public void initViews() {
    }
}
