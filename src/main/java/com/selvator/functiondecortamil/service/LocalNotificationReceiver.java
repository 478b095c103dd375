/*
 * Posts a local notification for the next video listed in the bundled data.xml asset, or
 * reschedules notifications after a device boot. For a non-boot broadcast, onReceive calls
 * loadCurrentVideo, which picks a video by a stored position, advances that position and copies
 * the video's fields into static fields. onReceive then calls goAsync and runs ImageDownloadTask,
 * which downloads the video image off the main thread. Its onPostExecute uses the app icon if no
 * image came back, calls showNotification to build the notification from the static fields, and
 * then finishes the pending result. loadCurrentVideo must therefore run before showNotification.
 */
package com.selvator.functiondecortamil.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.selvator.functiondecortamil.MainActivity;
import com.selvator.functiondecortamil.R;
import com.selvator.functiondecortamil.utils.NotificationHelper;
import com.selvator.functiondecortamil.utils.VideoItem;
import com.selvator.functiondecortamil.utils.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LocalNotificationReceiver extends BroadcastReceiver {
    final int appIconId = R.drawable.app_icon;
    /**
     * These static fields carry the last loaded video between onReceive, loadCurrentVideo and
     * showNotification, and they are shared by every receiver instance.
     */
    static String videoTitle = "";
    static String videoName = "";
    static String notificationTitle = "";
    static String notificationContent = "";
    static String imageUrl = "";
    static Bitmap notificationBitmap;
    /**
     * Kept so ImageDownloadTask can still reach the context in onPostExecute, which runs after
     * onReceive has returned.
     */
    private Context context;
    /**
     * Comes from goAsync in onReceive and is finished in onPostExecute, which keeps the broadcast
     * alive while the download runs.
     */
    private PendingResult pendingResult;

    /**
     * Decodes at full size, because an inSampleSize of 1 means no downscaling. Any exception from
     * opening or decoding is logged and null is returned, and the caller then falls back to the
     * app icon. A null stream from a non-200 response is allowed by try-with-resources, which
     * skips close when the resource is null.
     */
    public static Bitmap downloadBitmap(String url) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        Bitmap bmp = null;
        try (InputStream is = openImageStream(url)) {
            bmp = BitmapFactory.decodeStream(is, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("TAVREL", "Image Download Error");
        }
        Log.d("TAVREL", "Image Download Completed");
        return bmp;
    }

    //show notification method
    private void showNotification(Context context) {
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.BigPictureStyle bigPic = new NotificationCompat.BigPictureStyle();
        bigPic.setBigContentTitle(notificationTitle);
        // The summary is built as name, "... " and content, then run through parseHtml so any
        // markup becomes plain text.
        bigPic.setSummaryText(AppUtils.parseHtml(videoName + "... " + notificationContent).toString());
        bigPic.bigPicture(notificationBitmap);

        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("isNotification", "yes");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Uses the fixed request code 100 with FLAG_UPDATE_CURRENT, so each new notification
        // updates the extras of the same pending intent instead of adding another one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder noti = new NotificationCompat.Builder(context, NotificationHelper.CHANNEL_ID);
        noti.setSmallIcon(R.drawable.ic_small_icon);
        noti.setContentIntent(contentIntent);
        // For example, videoName "Chennai" and videoTitle "Wedding stage decor ideas" give
        // "Chennai - Wedding stage...".
        noti.setContentText(videoName + " - " + getFirstWords(videoTitle) + "...");
        noti.setContentTitle(notificationTitle);
        noti.setStyle(bigPic);

        noti.setWhen(System.currentTimeMillis());
        noti.setSound(defaultSoundUri);
        noti.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon));
        noti.setChannelId(NotificationHelper.CHANNEL_ID);
        noti.setAutoCancel(true);

        // pass notification object to system
        final int NOTIFY_ID = 100; // ID of notification
        // The fixed ID means each new notification replaces the previous one in the tray rather
        // than stacking up.
        mNotifyMgr.notify(NOTIFY_ID, noti.build());
        NotificationHelper.playNotificationSound(context);
    }

    /**
     * Returns the open response body only for HTTP 200, and disconnects and returns null for any
     * other code. Exceptions raised after the connection object exists, including the cast for a
     * non-HTTP URL, are logged and also give null. A malformed URL or a failure in openConnection
     * throws IOException to the caller. Connecting may take up to 15 seconds and reading up to 30
     * seconds.
     */
    public static InputStream openImageStream(String url) throws IOException {
        URL urlObj = new URL(url);
        URLConnection connection = urlObj.openConnection();
        InputStream is = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) connection;
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.connect();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
            } else {
                conn.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("downloadImage" + e.toString());
        }
        return is;
    }


    /**
     * Parses the asset as a DOM, selects one "v" element by the stored position, and builds a
     * VideoItem from its child tags. Any exception is printed, and whatever cItem holds at that
     * point is returned, which is null if the failure came before construction.
     */
    public VideoItem loadCurrentVideo(Context context, Intent intent) {
        VideoItem cItem = null;
        try (InputStream is = context.getAssets().open("data.xml")) {

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(is);

            doc.getDocumentElement().normalize();
            NodeList nList = doc.getElementsByTagName("v");
            int size = nList.getLength();
            // advance the stored position, starting over once it runs past the list
            int currVideoPosition = AppUtils.getIntPreference(context, "CurrVideoPosition", 1);
            AppUtils.setIntPreference(context, "CurrVideoPosition", currVideoPosition + 1);
            if (size <= currVideoPosition || currVideoPosition < 0) {
                currVideoPosition = 0;
                AppUtils.setIntPreference(context, "CurrVideoPosition", 1);
            }

            Node nNode = nList.item(currVideoPosition);
            if (nNode.getNodeType() == Node.ELEMENT_NODE) {
                Element eElement = (Element) nNode;
                cItem = new VideoItem(
                        AppUtils.getXmlValue("t", eElement),
                        AppUtils.getXmlValue("id", eElement),
                        AppUtils.getXmlValue("cn", eElement),
                        AppUtils.getXmlValue("cid", eElement),
                        AppUtils.getXmlValue("i", eElement),
                        AppUtils.getXmlValue("vw", eElement),
                        AppUtils.getXmlValue("c", eElement),
                        AppUtils.getXmlValue("vt", eElement)
                );
            }

            // These static copies are what onReceive and showNotification read later.
            videoTitle = cItem.getVideoTitle();
            videoName = cItem.getVideoName();
            imageUrl = cItem.getImageUrl();


        } catch (Exception e) {
            e.printStackTrace();
        }

        return cItem;
    }

    /**
     * Splits on single spaces and keeps the first two words only when there are more than two. For
     * example, "a b c" gives "a b", while "a b" and "a" come back unchanged.
     */
    public String getFirstWords(String text) {
        String[] words = text.split(" ");
        if (words.length > 2) {
            Log.d("TAVREL", "getFirstWords: " + words[0] + " " + words[1]);
            return words[0] + " " + words[1];
        } else {
            return text;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;
        // Both the standard boot action and the quick-boot action only reschedule notifications
        // from the saved preferences file, and no notification is shown.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction()) ||
                "android.intent.action.QUICKBOOT_POWERON".equals(intent.getAction())) {
            Log.d("TAVREL", "Boot Completed");
            SharedPreferences importantValues = context.getSharedPreferences("myAppPreferencesFile", Context.MODE_PRIVATE);
            AppUtils.scheduleNotifications(context.getApplicationContext(), importantValues);
        } else {

            // The return value is ignored, because the call is made only to fill the static
            // fields.
            loadCurrentVideo(context, intent);

            Log.d("TAVREL", "Notification Received");
            notificationTitle = videoTitle;
            notificationContent = context.getString(R.string.notificationContentEnd);
            ImageDownloadTask imageDownloadTask = new ImageDownloadTask();
            // goAsync is called before execute so the broadcast is not finished while the download
            // is still running.
            pendingResult = goAsync();
            imageDownloadTask.execute(imageUrl);
        }

    }

    /**
     * doInBackground downloads the image on a worker thread, and onPostExecute then posts the
     * notification on the main thread.
     */
    private class ImageDownloadTask extends AsyncTask<String, Void, Bitmap> {
        // Downloads bitmap
        @Override
        protected Bitmap doInBackground(String... strings) {
            Log.d("TAVREL", "Do In background called");
            return downloadBitmap(strings[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            Log.d("TAVREL", "Bitmap received");
            notificationBitmap = bitmap;
            if (notificationBitmap == null) {
                // A failed or non-200 download falls back to the app icon resource as the big
                // picture.
                notificationBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon);
            }
            showNotification(context);
            // Releases the broadcast only after the notification has been posted.
            pendingResult.finish();
        }
    }
}
