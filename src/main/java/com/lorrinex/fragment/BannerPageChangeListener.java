/*
 * Keeps the banner's indicator dots in step with the pager. When a page is selected, it disables
 * the dot for the previous page and enables the dot for the new one.
 */
package com.lorrinex.fragment;

import android.support.v4.view.ViewPager;

import utils.ListUtils;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment fragment;

    BannerPageChangeListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    // 更新指示点
    @Override
    public void onPageSelected(int position) {
        // The pager index keeps growing as the banner auto-scrolls, so it is wrapped to an image
        // index: with 5 images, page 12 maps to dot 2. The count from ListUtils.sizeOf must be
        // non-zero.
        position = position % ListUtils.sizeOf(fragment.imageUrls);
        fragment.pointGroup.getChildAt(fragment.pageIndex).setEnabled(false);
        fragment.pointGroup.getChildAt(position).setEnabled(true);
        // The index is stored so the next selection knows which dot to turn off.
        fragment.pageIndex = position;
    }
}
