/*
 * Robolectric tests of a video's details page. Play opens the YouTube player activity, which cues
 * the video and toggles full screen, and a like survives an activity restart and feeds the Liked
 * tab. Share and WhatsApp status send the title and watch address and record the reward action,
 * and the channel name opens the channel.
 */
package com.selvator.functiondecortamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;
import com.selvator.functiondecortamil.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class VideoActionsTest extends AppTestBase {
    /**
     * Searches the view tree depth-first for the first WebView and returns null when there is
     * none; it is used to reach the WebView inside the player view.
     */
    private static WebView webViewIn(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewIn(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the resource the like icon's drawable was made from, which tells the outline heart
     * from the filled one.
     */
    private int likeIcon() {
        return shadowOf(((ImageView) activity.findViewById(R.id.likeBtnImage)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playStartsThePlayerWhichCuesTheVideoAndTurnsFullScreen() {
        start();
        openDetails(2);
        click(R.id.detailsImage);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), intent.getComponent().getClassName());
        // Row index 2 maps to id fdTamil0003, just as index 1 maps to fdTamil0002 in the share
        // test.
        assertEquals("fdTamil0003", intent.getStringExtra("yid"));

        // setup() takes the player through create, start and resume.
        YoutubePlayerActivity player = Robolectric.buildActivity(YoutubePlayerActivity.class, intent).setup().get();
        // the player starts once the device reports its network
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        WebView webView = webViewIn(player.youTubePlayerView);
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(webView).getJavascriptInterface("YouTubePlayerBridge");
        // Plays the IFrame API's ready calls by hand; only after them does the player send
        // cueVideo to the page as a JavaScript URL.
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        idle();
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("cueVideo('fdTamil0003'"));

        // Each click flips between landscape and portrait and shows a toast naming the new state.
        player.findViewById(R.id.fullScreenButton).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        assertEquals("Full Screen On", ShadowToast.getTextOfLatestToast());
        player.findViewById(R.id.fullScreenButton).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
        assertEquals("Full Screen Off", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likeTogglesAndTheLikedTabListsTheLikedVideos() {
        start();
        openDetails(4);
        assertEquals(R.drawable.icons8_heart_outline, likeIcon());
        click(R.id.likeBtnLayout);
        assertEquals(R.drawable.icons8_heart_filled, likeIcon());
        // The activity is destroyed and started again, so the like must come from stored state
        // rather than from the old activity.
        controller.pause().stop().destroy();

        start();
        selectTab(2);
        // Tab 2 lists only the liked video, and unliking it below empties the list.
        assertEquals(1, list(2).getAdapter().getItemCount());
        assertEquals("Balloon arch for birthday party at home", text(row(list(2), 0).itemView, R.id.t));
        selectTab(0);
        openDetails(4);
        assertEquals(R.drawable.icons8_heart_filled, likeIcon());
        click(R.id.likeBtnLayout);
        assertEquals(R.drawable.icons8_heart_outline, likeIcon());
        selectTab(2);
        assertEquals(0, list(2).getAdapter().getItemCount());
    }

    @Test
    public void shareAndStatusSendTheTitleAndAddress() {
        start();
        openDetails(1);
        click(R.id.shareBtnLayout);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Reception stage backdrop with lights\nhttps://www.youtube.com/watch?v=fdTamil0002", share.getStringExtra(Intent.EXTRA_TEXT));
        // The share records its reward action for the check made when the app resumes.
        assertEquals("share", HomeFragment.rewardAction);

        click(R.id.statusBtnLayout);
        Intent status = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", status.getPackage());
        assertTrue(status.getStringExtra(Intent.EXTRA_TEXT).endsWith("watch?v=fdTamil0002"));
        assertEquals("status", HomeFragment.rewardAction);
        assertEquals("fdTamil0002", HomeFragment.rewardVideoId);
        // From here, an intent that no installed activity resolves throws, as on a device without
        // WhatsApp, so the app shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(R.id.statusBtnLayout);
        assertEquals("no WhatsApp", "WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void channelNameOpensTheChannel() {
        start();
        openDetails(0);
        click(R.id.youtubeChannelLink);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The channel opens by ACTION_VIEW on its channel address.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.youtube.com/channel/UCdecorideastamil01", intent.getDataString());
    }
}
