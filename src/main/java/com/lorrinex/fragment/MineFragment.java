/*
 * "Mine" screen. Its only behavior is opening the delivery address list from the consignee row.
 */
package com.lorrinex.fragment;

import android.view.View;

import com.lorrinex.R;

public class MineFragment extends BaseFragment {

    @Override
    public View createContentView() {
        return View.inflate(activity, R.layout.fragment_mine, null);
    }

    @Override
    public void initViews() {
        rootView.findViewById(R.id.consignee).setOnClickListener(new ConsigneeRowListener(this));
    }
}
