package com.lorrinex.fragment;

import android.support.v4.view.ViewPager;

import utils.ListUtils;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    BannerPageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    // 更新指示点
    @Override
    public void onPageSelected(int arg0) {
        // The pager index grows without limit, so it is wrapped onto the banner count; 7 with 3
        // images gives dot 2.
        arg0 = arg0 % ListUtils.sizeOf(fragment.imageUrls);
        // The old dot is turned off before the new one is turned on, so exactly one dot stays
        // enabled.
        fragment.pointGroup.getChildAt(fragment.pageIndex).setEnabled(false);
        fragment.pointGroup.getChildAt(arg0).setEnabled(true);
        fragment.pageIndex = arg0;
    }
}
