/*
 * Click handler that closes the banner web screen by finishing the activity it was given, whatever
 * view was tapped.
 */
package com.welrinia.nelson.graduateapp.src;

import android.view.View;

class BannerCloseClickListener implements View.OnClickListener {
    final BannerWebActivity bannerWebActivity;

    BannerCloseClickListener(BannerWebActivity bannerWebActivity) {
        this.bannerWebActivity = bannerWebActivity;
    }

    @Override
    public void onClick(View view) {
        bannerWebActivity.finish();
    }
}
