/*
 * Loads banner, interstitial and native ads and gates every ad request through shouldRequestAd.
 * That gate keeps per-minute and per-day request counters in preferences and compares them with
 * limits that ConfigLoadListener stores from remote configuration. Each load method builds its
 * view or loader first and sends the request only when the gate returns true, so a denied request
 * still leaves an unloaded ad object in place. The gate also reports the device's Android ID to a
 * logging URL through IpLogTask while the logging flag is 1.
 */
package com.selvator.functiondecortamil.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.selvator.functiondecortamil.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AdManager {

    /**
     * Counts read during the latest shouldRequestAd call, before that call's increment; each call
     * overwrites them, so they are not live totals.
     */
    public static int adRequestsThisMinute, adRequestsToday;

    public static AdView loadBanner(View rootView, Activity activity, String adid) {
        // The view is built with the application context, and rootView must be a LinearLayout or
        // the cast below throws ClassCastException.
        AdView adView = new AdView(activity.getApplicationContext());
        adView.setAdSize(AdSize.g);
        adView.setAdUnitId(adid);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so this is a 5 px top gap whatever the screen density.
        layoutParams.setMargins(0, 5, 0, 0);
        rootView.setBackgroundColor(Color.WHITE);
        adView.setLayoutParams(layoutParams);
        ((LinearLayout)rootView).addView(adView);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.b("B3EEABB8EE11C2BE770B684D95219ECB");
        adRequestBuilder.b("38A07C92DFCF471FE989709716DF6032");
        AdRequest adRequest = adRequestBuilder.a();
        // A true result uses up one count from the minute and day budgets; on false the AdView is
        // still attached and returned, just with no ad loaded.
        if(shouldRequestAd(rootView.getContext())) adView.loadAd(adRequest);
        adView.setAdListener(new com.selvator.functiondecortamil.utils.BannerAdListener());

        return adView;
    }

    /**
     * The mInterstitialAd argument is replaced by a new instance, so callers must keep the
     * returned object; the one passed in is never loaded.
     */
    public static InterstitialAd loadInterstitial(Context context, InterstitialAd mInterstitialAd) {

        String fullscreenAdID = context.getString(R.string.fullscreenadid1);
        Log.d("AppLog", "Fullscreen Ad Unit ID1: " + fullscreenAdID);
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.a(fullscreenAdID);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.b("B3EEABB8EE11C2BE770B684D95219ECB");
        adRequestBuilder.b("38A07C92DFCF471FE989709716DF6032");
        AdRequest adRequest = adRequestBuilder.a();

        if(AdManager.shouldRequestAd(context)) mInterstitialAd.loadAd(adRequest);
        return mInterstitialAd;
    }

    public static void setBannerBottomMargin(View adView, Activity activity) {
        // Set bottom margin of banner based on screen height
        try {
            // Taller screens get a larger gap: a 600 dp screen falls in the middle band and gets
            // 50 dp, which dpToPx converts to pixels before use.
            float heightDp = AppUtils.getScreenHeightDp(activity);
            int margin;
            if( heightDp <= 400 ) {
                margin = 32;
            } else if( heightDp <= 720 ) {
                margin = 50;
            } else {
                margin = 90;
            }
            margin = AppUtils.dpToPx(activity, margin);
            // The cast assumes the banner's parent is a RelativeLayout; any other layout params
            // type, or none, throws inside the try and the margin stays unchanged.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adView.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, margin);
            adView.setLayoutParams(layoutParams);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Registers the views of the ad's assets on the native ad view
    public static void registerNativeAdViews(UnifiedNativeAdView adView) {
        // Each ID must exist in the inflated layout; findViewById otherwise returns null and
        // populateNativeAdView fails when it touches that view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    }

    // Setup native ad view
    public static void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Registration must come first because every getter below returns a view set there.
        registerNativeAdViews(adView);

        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());
        // Missing text assets use INVISIBLE so the layout keeps their space, while the icon below
        // uses GONE so its space collapses.
        if (nativeAd.c() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
        }
        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        }
        if (nativeAd.f() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.f().a());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.h() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.h());
        }
        if (nativeAd.j() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.j());
        }
        if (nativeAd.i() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.i().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Binding happens after every asset view is filled, so the ad view is bound with its final
        // contents.
        adView.setNativeAd(nativeAd);

        VideoController vc = nativeAd.k();

        if (vc.a()) {
            // Attach lifecycle callbacks to the ad's video controller
            vc.setVideoLifecycleCallbacks(new VideoLifecycleListener());
        }
    }

    /**
     * Nothing is returned: a loaded ad arrives later in NativeAdLoadedListener and a failure in
     * NativeAdFailListener, and neither fires when the gate denies the request, because loadAd is
     * then never called.
     */
    public static void loadNativeAd(Context context) {

        String nativeAdID = context.getString(R.string.nativeAd1);

        AdLoader.Builder builder = new AdLoader.Builder(context, nativeAdID);
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(context));

        VideoOptions videoOptions = new VideoOptions.Builder().a(true).a();
        NativeAdOptions nativeAdOptions =
                new NativeAdOptions.Builder().setVideoOptions(videoOptions).a();
        builder.withNativeAdOptions(nativeAdOptions);

        builder.withAdListener(new NativeAdFailListener());
        AdLoader adLoader = builder.a();

        if( shouldRequestAd(context) ) {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.b("C70C853963CF9E6E3BF2DC723FEEF5A1");
            adLoader.loadAd(adRequestBuilder.a());
        }
    }

    /**
     * Returns true and records one request only when the device ID is not in blockedUDIDs and both
     * counters are below their limits; any exception returns false.
     */
    public static boolean shouldRequestAd(Context context) {

        try {
            // Counters live in int preferences named adRC followed by the minute or day key, so a
            // fresh key starts at 0 each minute and each day; old keys are not removed here.
            adRequestsThisMinute = AppUtils.getIntPreference(context, "adRC"+getMinuteKey(), 0);
            adRequestsToday = AppUtils.getIntPreference(context, "adRC"+getDayKey(), 0);
            // Limits fall back to 6 per minute and 100 per day until ConfigLoadListener stores
            // remote values.
            int defaultAdRCPMin = AppUtils.getIntPreference(context, "defaultAdRCPMin", 6);
            int defaultAdRCPDay = AppUtils.getIntPreference(context, "defaultAdRCPDay", 100);
            int logAdReqUDIDToServer = AppUtils.getIntPreference(context, "logAdReqUDIDToServer", 1);
            String blockedUDIDs = AppUtils.getStringPreference(context, "blockedUDIDs", "");

            String andID = getAndroidId(context);
            // The log request goes out on every call while the flag is 1, before the block and
            // limit checks, so denied requests are reported too.
            if( logAdReqUDIDToServer == 1 ) {
                String params = "thisUDID=" + andID +
                        "&" + "thisAppID=" + context.getPackageName();
                String loggingURL = "https://adlog.example/adReqUDIDLog.php?" + params;
                new AdManager.IpLogTask().execute(loggingURL);
            }
            // This is a substring check: the ID matches if it appears anywhere in the stored
            // string, whatever separator the list uses.
            if( blockedUDIDs.contains(andID) ) {
                // UDID blocked
                Log.d("AppLog", "Ad Request Blocked : UDID : " + andID);
                return false;
            }
            else Log.d("AppLog", "Ad Request NOT Blocked : UDID : " + andID);
            // Worked example with the default minute limit of 6: a stored count of 5 passes and
            // becomes 6, and the next call in the same minute reads 6, finds 6 <= 6 and returns
            // false.
            if( defaultAdRCPMin <= adRequestsThisMinute || defaultAdRCPDay <= adRequestsToday ) {
                Log.d("AppLog", "Ad Request Count Limit Reached");
                return false;
            }
            else Log.d("AppLog", "Ad Request Count Limit NOT Reached");
            // Counts rise only after both checks pass, so blocked or over-limit calls use no
            // budget.
            AppUtils.setIntPreference(context, "adRC"+getMinuteKey(), adRequestsThisMinute+1);
            AppUtils.setIntPreference(context, "adRC"+getDayKey(), adRequestsToday+1);
            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getMinuteKey() {
        // Formatting uses the device's default time zone, and a formatter built per call shares no
        // state between threads.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
        Calendar cal = Calendar.getInstance();
        String toRet = dateFormat.format(new Date(cal.getTimeInMillis()));
        Log.d("TIMETEST", toRet);
        return toRet;
    }

    public static String getDayKey() {
        // Same pattern without hours and minutes, so the day key changes at local midnight.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        Calendar cal = Calendar.getInstance();
        String toRet = dateFormat.format(new Date(cal.getTimeInMillis()));
        Log.d("TIMETEST", toRet);
        return toRet;
    }

    // Sends a GET request to the given URL and returns the response body
    public static class IpLogTask extends AsyncTask<String,Void,String> {
        @Override
        protected String doInBackground(String... strings) {
            // Only the first argument is used, and lines are appended without separators, so a
            // multi-line body comes back joined into one line.
            String urlString = strings[0]; // URL to call
            String resultToDisplay = null;
            // HTTP Get
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL(urlString);
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.setReadTimeout(15000 /*milliseconds*/);
                urlConnection.setConnectTimeout(15000 /* milliseconds */);
                urlConnection.connect();
                InputStreamReader reader = new InputStreamReader(urlConnection.getInputStream());
                BufferedReader buffReader = new BufferedReader(reader);
                StringBuilder textBuilder = new StringBuilder();
                String line;
                while( ( line = buffReader.readLine() ) != null ) textBuilder.append(line);
                buffReader.close();
                reader.close();
                resultToDisplay = textBuilder.toString();
            }
            catch (IOException e) {
                // An IOException, including a timeout or an HTTP error status raised by
                // getInputStream, yields a null result instead of propagating.
                e.printStackTrace();
            }
            finally {
                // disconnect runs on both paths, so the connection is released even when reading
                // fails.
                if (urlConnection != null) urlConnection.disconnect();
            }
            return resultToDisplay;
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the main thread and only logs the body; shouldRequestAd never waits for or
            // reads this result.
            Log.d("AppLog", "Logging IP Response: " + s);
        }
    }

    private static String getAndroidId(Context context) {
        // Stays empty if the settings lookup throws; the value is both the reported ID and the
        // blocklist search term.
        String andID = "";
        try {
            andID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return andID;
    }
}
