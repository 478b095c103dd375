/*
 * Opens this app's store page: on a click it appends the running package name to the
 * play_store_url string and starts a view intent through the given fragment.
 */
package com.selvator.functiondecortamil;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PlayStoreClickListener implements View.OnClickListener {
    final AboutUsFragment aboutFragment;

    PlayStoreClickListener(AboutUsFragment aboutFragment) {
        this.aboutFragment = aboutFragment;
    }

    @Override
    public void onClick(View v) {
        // this app's page on the Play Store
        Uri uri = Uri.parse(aboutFragment.getString(R.string.play_store_url) + v.getContext().getPackageName());
        aboutFragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
