/*
 * On click, shows a toast and then opens the privacy policy in an outside viewer by sending a VIEW
 * intent whose URI is the privacy_policy_url string with the app's package name added to the end.
 */
package com.selvator.functiondecortamil;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class PrivacyPolicyClickListener implements View.OnClickListener {
    final AboutUsFragment aboutFragment;

    PrivacyPolicyClickListener(AboutUsFragment aboutFragment) {
        this.aboutFragment = aboutFragment;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(aboutFragment.getActivity(), "Opening Privacy Policy", Toast.LENGTH_SHORT).show();
        // Any failure here, such as no installed app that can handle the URI, is only printed, so
        // the click does nothing more.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(aboutFragment.getActivity().getString(R.string.privacy_policy_url) + aboutFragment.getActivity().getPackageName()));
            aboutFragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
