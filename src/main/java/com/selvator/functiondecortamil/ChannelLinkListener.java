/*
 * Opens the video's channel URL with an ACTION_VIEW intent when the channel link is tapped. If
 * parsing the URL or starting the activity throws, for example when no installed app can handle
 * the link, it shows a short error toast instead.
 */
package com.selvator.functiondecortamil;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.selvator.functiondecortamil.utils.VideoItem;

final class ChannelLinkListener implements View.OnClickListener {
    final VideoItem video;
    final Context context;

    ChannelLinkListener(VideoItem videoItem, Context context) {
        this.video = videoItem;
        this.context = context;
    }

    public void onClick(View view) {
        try {
            Uri uri = Uri.parse(this.video.getChannelUrl());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            this.context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(this.context, "Error, Try again later", Toast.LENGTH_SHORT).show();
        }
    }
}
