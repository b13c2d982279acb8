/*
 * Advances the home banner pager by one page and posts itself again on the fragment's handler 4000
 * ms later, so it keeps repeating until the pager or the handler is null.
 */
package com.lorrinex.fragment;

class BannerAutoScrollTask implements Runnable {
    final HomeFragment	fragment;

    BannerAutoScrollTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.bannerPager == null || fragment.handler == null) {
            return;
        }
        fragment.bannerPager.setCurrentItem(fragment.bannerPager.getCurrentItem() + 1);
        fragment.handler.postDelayed(this, 4000);
    }
}
