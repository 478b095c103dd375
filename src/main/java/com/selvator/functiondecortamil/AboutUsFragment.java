package com.selvator.functiondecortamil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class AboutUsFragment extends b.k.a.h {
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.about_us_activity, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);

        e().setTitle("About Us");

        Button openPlayStoreButton = e().findViewById(R.id.openPlayStore);
        openPlayStoreButton.setOnClickListener(new PlayStoreClickListener(this));

        Button privacyPolicyButton = e().findViewById(R.id.openPrivacyPolicy);
        privacyPolicyButton.setOnClickListener(new PrivacyPolicyClickListener(this));
    }
}
