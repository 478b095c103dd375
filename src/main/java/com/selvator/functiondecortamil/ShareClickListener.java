/*
 * Handles the share button on the details panel. It first logs a pending share reward of
 * HomeFragment.shareStars for this video, then passes HomeFragment.selectedVideo to
 * AppUtils.shareVideo with the flag false.
 */
package com.selvator.functiondecortamil;

import android.content.Context;
import android.view.View;

import com.selvator.functiondecortamil.utils.AppUtils;
import com.selvator.functiondecortamil.utils.VideoItem;

final class ShareClickListener implements View.OnClickListener {
    final Context context;
    final VideoItem video;

    ShareClickListener(Context context, VideoItem videoItem) {
        this.context = context;
        this.video = videoItem;
    }

    public void onClick(View view) {
        HomeFragment.logRewardedAction(this.context, HomeFragment.shareStars, this.video.getVideoId(), "share");
        AppUtils.shareVideo(this.context, HomeFragment.selectedVideo, false);
    }
}
