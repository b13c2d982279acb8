/*
 * Opens the delivery address list from the "mine" screen.
 */
package com.lorrinex.fragment;

import android.content.Intent;
import android.view.View;

import com.lorrinex.activity.order.ConsigneeShowActivity;

class ConsigneeRowListener implements View.OnClickListener {
    final MineFragment fragment;

    ConsigneeRowListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The intent is built from the hosting activity, because a fragment is not a Context.
        fragment.startActivity(new Intent(fragment.getActivity(), ConsigneeShowActivity.class));
    }
}
