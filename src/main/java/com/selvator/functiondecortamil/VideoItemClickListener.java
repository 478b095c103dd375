/*
 * When a row in the video list is tapped, stores that item and its thumbnail drawable in static
 * fields on HomeFragment and then asks HomeFragment to show an interstitial with code 111.
 */
package com.selvator.functiondecortamil;

import android.view.View;

import com.selvator.functiondecortamil.utils.VideoItem;

class VideoItemClickListener implements View.OnClickListener {
    final VideosAdapter adapter;
    final VideoItem video;
    final VideosAdapter.VideoViewHolder holder;

    VideoItemClickListener(VideosAdapter adapter, VideoItem video, VideosAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.video = video;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Both static fields are set before showInterstitial is called, so they already hold this
        // item when that call runs.
        HomeFragment.selectedVideo = video;
        HomeFragment.selectedImage = holder.thumbView.getDrawable();
        HomeFragment.showInterstitial(v.getContext(), 111);
    }
}
