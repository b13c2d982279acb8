/*
 * Click handler for one banner item: it puts that position's entry from the owner's extraItems
 * into the owner's shared webIntent as "weburl", then starts that intent.
 */
package app.adapter;

import android.view.View;

class WebUrlClickListener implements View.OnClickListener{

    final int position;
    final BannerPagerAdapter owner;

    WebUrlClickListener(BannerPagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.webIntent.putExtra("weburl", owner.extraItems.get(position));
        owner.activity.startActivity(owner.webIntent);
    }
}
