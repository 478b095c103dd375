package com.selvator.functiondecortamil;

class VideoCueAction extends c.c.a.a.a.a.a_2 {
    final YoutubePlayerActivity activity;
    final String videoId;

    VideoCueAction(YoutubePlayerActivity activity, String videoId) {
        this.activity = activity;
        this.videoId = videoId;
    }

    @Override
    public void b(c.c.a.a.a.e_2 youTubePlayer) {
        youTubePlayer.b(videoId, 0.0f);
    }
}
