/*
 * Hosts a WebView that shows a contest page. On view creation it makes sure a random 10-character
 * user ID exists in preferences, then posts an encrypted, "||"-joined snapshot of stored contest
 * state to a URL taken from preferences or a string resource. The page calls back through
 * ContestJsInterface, exposed to scripts as "Android", to store stars, registration details and
 * dates in the same preferences, which the next refresh reads again. Becoming visible posts again
 * only when the stored star count has grown, and links outside one allowed domain are handed to
 * other apps.
 */
package com.selvator.functiondecortamil;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.selvator.functiondecortamil.utils.AesCipher;
import com.selvator.functiondecortamil.utils.AppUtils;
import com.selvator.functiondecortamil.utils.StarsAnimator;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StarsFragment extends Fragment {

    /**
     * Stays null until onViewCreated, so a visibility change that arrives earlier triggers no
     * refresh.
     */
    WebView webView = null;
    /**
     * Holds the star count sent by the last refresh; setUserVisibleHint compares the stored count
     * against it.
     */
    int earnedStars = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.stars_activity, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The ID is created once and reused on every later start, so the page sees the same user
        // across sessions.
        if(AppUtils.getStringPreference(getContext(), "contestUniqueUserID", "").equals("")) {
            AppUtils.setStringPreference(getContext(), "contestUniqueUserID", AppUtils.generateRandomString(10));
        }

        // The WebView is found through the activity, so the fragment's layout must already be
        // attached.
        webView = getActivity().findViewById(R.id.starsWebView);
        refreshContestWebView(webView);
    }


    /**
     * Reads every contest preference, joins them into one string, encrypts it and posts it as form
     * data to the contest URL, configuring the WebView along the way.
     */
    public void refreshContestWebView(WebView contestWebView) {
        Log.d("APPLOG", "Refreshing Contest WebView");
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
            // The yyyyMMdd date is used to build the per-day key "todaysStarUpdated" plus date.
            String date = dateFormat.format(new Date());
            Log.d("APPLOG", "DATE: " + date);
            earnedStars = AppUtils.getIntPreference(getContext(), "EarnedStars", 0);

            contestWebView.getSettings().setJavaScriptEnabled(true);
            contestWebView.getSettings().setDomStorageEnabled(true);
            contestWebView.getSettings().setAppCacheEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Remote debugging of web contents is switched on only for builds marked
                // debuggable.
                if ((0 != (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
                    WebView.setWebContentsDebuggingEnabled(true);
                }
            }

            // The interface is added before postUrl because an injected object becomes visible
            // only to pages loaded after it is added.
            contestWebView.addJavascriptInterface(new ContestJsInterface(getContext()), "Android");

            String uniqueUserId = AppUtils.getStringPreference(getContext(), "contestUniqueUserID", "");
            String userRegisteredSuccessfully;
            String contestUserName = AppUtils.getStringPreference(getContext(), "contestUserName", " ");
            String contestPaytmNumber = AppUtils.getStringPreference(getContext(), "contestPaytmNumber", "Number");
            String scoresStoredInDBDate = AppUtils.getStringPreference(getContext(), "scoresStoredInDBDate", "20190901");
            // The value defaults to "f" plus the day counter and becomes "t" when today's key has
            // no entry. For example, with the counter at 3 it is "t3" before today's entry exists
            // and "f3" after.
            String todaysStarUpdatedToday = "f" + AppUtils.getIntPreference(getContext(), "todaysStarUpdatedDay", 0);
            if (AppUtils.getStringPreference(getContext(), "todaysStarUpdated" + date, "").equalsIgnoreCase("")) {
                todaysStarUpdatedToday = "t" + AppUtils.getIntPreference(getContext(), "todaysStarUpdatedDay", 0);
            }

            // The flag is "t" while no registration value is stored and becomes "f" once
            // userRegisteredSuccessfully has saved any non-empty text.
            if (AppUtils.getStringPreference(getContext(), "userRegisteredSuccessfully", "").equalsIgnoreCase("")) {
                userRegisteredSuccessfully = "t";
            } else {
                userRegisteredSuccessfully = "f";
            }

            // Eight fields in a fixed order: ID, stars, package, registration flag, day flag, user
            // name, stored number and scores date. The page has to read them in this order.
            String storeData = uniqueUserId + "||" + earnedStars + "||" + getActivity().getPackageName() + "||" + userRegisteredSuccessfully + "||" + todaysStarUpdatedToday + "||" + contestUserName + "||" + contestPaytmNumber + "||" + scoresStoredInDBDate;
            String contestPageURL = AppUtils.getStringPreference(getContext(), "contestPageURL", getActivity().getString(R.string.contest_page_url));
            // URL-encoding leaves only ASCII characters, so getBytes with the default charset
            // yields the same bytes as UTF-8.
            String postData = "data=" + URLEncoder.encode(AesCipher.encrypt(storeData), "UTF-8");
            Log.d("APPLOG", "URL: " + contestPageURL);
            Log.d("APPLOG", "DATA: " + storeData);
            contestWebView.postUrl(contestPageURL, postData.getBytes());
            contestWebView.setWebViewClient(new ContestWebViewClient());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                contestWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            // Shares this WebView through MainActivity's static field.
            MainActivity.webView = contestWebView;
            contestWebView.scrollTo(0, 0);
        } catch (Exception e) {
            // Any exception is only logged, and the steps after the failing one, including the
            // post, are skipped.
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if(isVisibleToUser && webView != null) {
            int newStars = AppUtils.getIntPreference(getContext(), "EarnedStars", 0);
            // Only growth triggers a refresh. A lower count, such as one set by resetStarsCount,
            // is not sent until the next refresh for another reason.
            if(newStars > earnedStars) {
                refreshContestWebView(webView);
            }
        }
    }

    public class ContestJsInterface {
        Context context;

        ContestJsInterface(Context c) {
            context = c;
        }

        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
        }

        @JavascriptInterface
        public void resetStarsCount(int starCount) {
            // This overwrites the stored count rather than adding to it.
            AppUtils.setIntPreference(context, "EarnedStars", starCount);
        }

        @JavascriptInterface
        public void userRegisteredSuccessfully(String registrationCompleted, String contestUserName, String contestPaytmNumber) {
            // Any non-empty registrationCompleted makes the next refresh send "f" as the
            // registration flag.
            AppUtils.setStringPreference(context, "userRegisteredSuccessfully", registrationCompleted);
            AppUtils.setStringPreference(context, "contestUserName", contestUserName);
            AppUtils.setStringPreference(context, "contestPaytmNumber", contestPaytmNumber);
        }

        @JavascriptInterface
        public void scoresStoredInDBDateFn(String scoresStoredInDBDateText) {
            AppUtils.setStringPreference(context, "scoresStoredInDBDate", scoresStoredInDBDateText);
        }

        @JavascriptInterface
        public int addStars(String encryptedData) {
            int starsGiven = 0;
            try {
                // The decrypted text is split on a literal "||" (the pipes are escaped because
                // split takes a regex). Field 0 is a date string and field 1 is the star count.
                String[] receivedDataArr = AesCipher.decrypt(encryptedData).split("\\|\\|");
                int todaysStarUpdatedDay = AppUtils.getIntPreference(getContext(), "todaysStarUpdatedDay", 0) + 1;

                // The counter cycles through 0 to 6: a stored 6 becomes 7 and wraps to 0.
                if (todaysStarUpdatedDay >= 7) {
                    todaysStarUpdatedDay = 0;
                }

                int noOfStars = Integer.parseInt(receivedDataArr[1]);
                String date = receivedDataArr[0];
                // The counter and the per-date flag are saved only when rewardStars returns true;
                // otherwise the method returns 0.
                if (StarsAnimator.rewardStars(context, noOfStars, date, "dailyReward")) {
                    AppUtils.setIntPreference(getContext(), "todaysStarUpdatedDay", todaysStarUpdatedDay);
                    AppUtils.setStringPreference(context, "todaysStarUpdated" + date, "yes");
                    starsGiven = noOfStars;
                }
            } catch (Exception e) {
                // A failed decryption, fewer than two fields or a non-numeric count ends here,
                // returning 0 with no preference changed.
                e.printStackTrace();
            }
            return starsGiven;
        }
    }


    private class ContestWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Hosts equal to the allowed domain or ending in its subdomain suffix load inside this
            // WebView; any other URL goes to an ACTION_VIEW intent. Both paths return true, so the
            // WebView never loads a link on its own.
            String tempUrl = Uri.parse(url).getHost();
            // Links without a host (mailto:, tel: ...) are handed to other apps
            if (tempUrl != null && (tempUrl.equals("videoapp.example") || tempUrl.endsWith(".videoapp.example"))) {
                view.loadUrl(url);
                return true;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // When no app can handle the link, the failure is only logged and the tap does
                // nothing.
                e.printStackTrace();
            }
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            // Every finished page is shown from the top.
            view.scrollTo(0, 0);
        }
    }
}
