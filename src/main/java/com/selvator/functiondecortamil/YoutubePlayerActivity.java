/*
 * Plays one video full screen in its own activity. The layout's player view follows the activity
 * lifecycle, a VideoCueAction receives the video id from the intent's yid extra, and a
 * FullscreenClickListener handles the full screen button.
 */
package com.selvator.functiondecortamil;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class YoutubePlayerActivity extends AppCompatActivity {
    static boolean isFullScreen = false;
    YouTubePlayerView youTubePlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_player_activity);
        youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Makes the player view follow this activity's lifecycle, so it is released when the
        // activity is destroyed.
        getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.addYouTubePlayerListener(new VideoCueAction(this, getIntent().getStringExtra("yid")));
        findViewById(R.id.fullScreenButton).setOnClickListener(new FullscreenClickListener(this));
    }
}
