/*
 * Handles the status button on the details panel. It logs a pending status reward of
 * HomeFragment.statusStars for this video, then passes HomeFragment.selectedVideo to
 * AppUtils.shareVideo with the flag true.
 */
package com.selvator.functiondecortamil;

import android.content.Context;
import android.view.View;

import com.selvator.functiondecortamil.utils.AppUtils;
import com.selvator.functiondecortamil.utils.VideoItem;

final class StatusClickListener implements View.OnClickListener {
    final Context context;
    final VideoItem video;

    StatusClickListener(Context context, VideoItem videoItem) {
        this.context = context;
        this.video = videoItem;
    }

    public void onClick(View view) {
        HomeFragment.logRewardedAction(this.context, HomeFragment.statusStars, this.video.getVideoId(), "status");
        AppUtils.shareVideo(this.context, HomeFragment.selectedVideo, true);
    }
}
