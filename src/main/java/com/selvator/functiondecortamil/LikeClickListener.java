/*
 * Click handler that toggles whether its video is saved, updates the heart icon to match the
 * result, and then plays a bubble animation on the clicked view.
 */
package com.selvator.functiondecortamil;

import android.view.View;
import android.widget.ImageView;

import com.selvator.functiondecortamil.utils.AppUtils;
import com.selvator.functiondecortamil.utils.VideoItem;

final class LikeClickListener implements View.OnClickListener {
    final VideoItem video;
    final ImageView likeImage;
    LikeClickListener(VideoItem videoItem, ImageView imageView) {
        this.video = videoItem;
        this.likeImage = imageView;
    }

    public void onClick(View view) {
        // A toggle result of 1 sets the filled heart with true, and any other result sets the
        // outline heart with false.
        if (AppUtils.toggleSavedVideo(view.getContext(), this.video) == 1) {
            HomeFragment.setLikeIcon(this.likeImage, R.drawable.icons8_heart_filled, true);
        } else {
            HomeFragment.setLikeIcon(this.likeImage, R.drawable.icons8_heart_outline, false);
        }
        // The animation runs after either branch, so every click animates.
        HomeFragment.playBubbleAnimation(view);
    }
}
