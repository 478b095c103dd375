/*
 * Player listener that cues the stored video id at time zero once the YouTube player reports it is
 * ready, so the video loads without starting and the user has to press play.
 */
package com.selvator.functiondecortamil;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

class VideoCueAction extends AbstractYouTubePlayerListener {
    final YoutubePlayerActivity activity;
    final String videoId;

    VideoCueAction(YoutubePlayerActivity activity, String videoId) {
        this.activity = activity;
        this.videoId = videoId;
    }

    @Override
    public void onReady(YouTubePlayer youTubePlayer) {
        youTubePlayer.cueVideo(videoId, 0.0f);
    }
}
