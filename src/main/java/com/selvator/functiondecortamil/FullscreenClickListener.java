/*
 * Switches the player activity between landscape and portrait on each click, keeps the current
 * mode in a static flag on YoutubePlayerActivity, and shows a short toast for the new state.
 */
package com.selvator.functiondecortamil;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Toast;

class FullscreenClickListener implements View.OnClickListener {
    final YoutubePlayerActivity activity;

    FullscreenClickListener(YoutubePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click fetches the player view again and adds it again as a lifecycle observer
        // before the orientation changes.
        activity.youTubePlayerView = activity.findViewById(R.id.youtube_player_view);
        activity.getLifecycle().addObserver(activity.youTubePlayerView);
        // The flag is static, so every instance of the activity shares it, and it keeps its value
        // when the orientation change recreates the activity.
        if (YoutubePlayerActivity.isFullScreen == false) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            YoutubePlayerActivity.isFullScreen = true;
            Toast.makeText(activity.getApplicationContext(), "Full Screen On", Toast.LENGTH_SHORT).show();
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            YoutubePlayerActivity.isFullScreen = false;
            Toast.makeText(activity.getApplicationContext(), "Full Screen Off", Toast.LENGTH_SHORT).show();
        }
    }
}
