/*
 * Drives the banner from handler messages. Each time a message arrives while the fragment is
 * resumed, it moves the pager forward one page and queues message 99 again after 4000 ms. Once the
 * fragment is not resumed, nothing is queued and the chain stops.
 */
package com.lorrinex.fragment;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
    final HomeFragment	fragment;

    BannerHandler(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.resumed) {
            fragment.bannerPager.setCurrentItem(fragment.bannerPager.getCurrentItem() + 1);
            fragment.handler.sendEmptyMessageDelayed(99, 4000);
        }
    }
}
