/*
 * Shows the About Us screen: it inflates the layout, sets the activity title, and wires two
 * buttons to listeners that receive this fragment so they can reach its activity and start other
 * screens.
 */
package com.selvator.functiondecortamil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

public class AboutUsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.about_us_activity, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle("About Us");

        // The buttons are looked up through the activity rather than the passed view, and if an id
        // is not found the lookup returns null and setOnClickListener throws.
        Button openPlayStoreButton = getActivity().findViewById(R.id.openPlayStore);
        openPlayStoreButton.setOnClickListener(new PlayStoreClickListener(this));

        Button privacyPolicyButton = getActivity().findViewById(R.id.openPrivacyPolicy);
        privacyPolicyButton.setOnClickListener(new PrivacyPolicyClickListener(this));
    }
}
