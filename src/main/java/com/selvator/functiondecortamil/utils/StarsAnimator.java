package com.selvator.functiondecortamil.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvator.functiondecortamil.HomeFragment;

public class StarsAnimator {

    /**
     * Adds the stars once for a key and action; false when they were given already
     */
    public static boolean rewardStars(final Context context, int stars, String key, String action) {
        String rewardKey = "starsGiven_" + action + "_" + key;
        if (!AppUtils.getStringPreference(context, rewardKey, "").equals("")) {
            return false;
        }
        AppUtils.setStringPreference(context, rewardKey, "yes");
        AppUtils.setIntPreference(context, "EarnedStars", AppUtils.getIntPreference(context, "EarnedStars", 0) + stars);
        if (HomeFragment.starText != null) {
            // the contest page's bridge calls in on another thread
            HomeFragment.starText.post(new Runnable() {
                @Override
                public void run() {
                    updateStarsDisplay(context, HomeFragment.starText, HomeFragment.starImage);
                    HomeFragment.playBubbleAnimation(HomeFragment.starImage);
                }
            });
        }
        return true;
    }

    /**
     * Shows the earned stars; hidden while the stars concept is off
     */
    public static void updateStarsDisplay(Context context, TextView text, ImageView image) {
        int visibility = AppUtils.getIntPreference(context, "isStarsConceptEnabled", 0) == 1 ? View.VISIBLE : View.GONE;
        text.setText(String.valueOf(AppUtils.getIntPreference(context, "EarnedStars", 0)));
        text.setVisibility(visibility);
        image.setVisibility(visibility);
    }
}
