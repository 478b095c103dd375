/*
 * Builds the home screen's tabbed pager and provides static helpers that the click listeners
 * share. The helpers show and hide a video details panel, gate actions behind a randomly chosen
 * interstitial ad, and track one pending star reward. Static fields hold the state these pieces
 * share: the selected video and image, the ad objects, the context captured in onViewCreated, and
 * the last rewarded action. A rewarded action (play, share or status) is recorded by
 * logRewardedAction and settled by rewardStarsIfDue in onResume, which pays out only after a
 * minimum delay. showInterstitial either calls into the ad or falls through to runPendingAction,
 * which reopens the details panel or plays the selected video.
 */
package com.selvator.functiondecortamil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selvator.functiondecortamil.utils.AdManager;
import com.selvator.functiondecortamil.utils.AppUtils;
import com.selvator.functiondecortamil.utils.ElasticInterpolator;
import com.selvator.functiondecortamil.utils.StarsAnimator;
import com.selvator.functiondecortamil.utils.VideoItem;

import java.util.Date;
import java.util.Random;

public class HomeFragment extends Fragment {
    /**
     * Star amounts for each rewarded action (status 50, share 25, play 10); they are passed to
     * logRewardedAction and later to StarsAnimator.rewardStars.
     */
    static int statusStars;
    private static int playStars;
    static int shareStars;
    /**
     * Holds the action code from the latest showInterstitial call; it starts at 111, the code that
     * reopens details in runPendingAction.
     */
    static int detailsAdCode;
    /**
     * Set from getContext() in onViewCreated; runPendingAction and loadInterstitial read it, so
     * both depend on the view having been created first.
     */
    static Context appContext;
    static com.google.android.gms.ads.InterstitialAd interstitialAd;
    public static boolean detailsVisible;
    public static String selectedCategory;
    public static ImageView starImage;
    public static TextView starText;
    static {
        statusStars = 50;
        shareStars = 25;
        playStars = 10;
        detailsAdCode = 111;
        detailsVisible = false;
        selectedCategory = "";
    }
    public static VideoItem selectedVideo;
    public static Drawable selectedImage;
    public static AboutUsFragment moreFragment;
    TabLayout tabLayout;
    public static com.google.android.gms.ads.AdView bannerAd = null;
    public static com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd = null;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    public static boolean categoryPicked = false;

    /**
     * Only one reward is pending at a time: logRewardedAction overwrites these fields, and
     * rewardStarsIfDue reads them and then clears rewardContext and rewardActionTime.
     */
    public static Context rewardContext;
    public static String rewardAction = "";
    public static String rewardVideoId = "";
    public static int rewardStarCount = 0;
    public static Date rewardActionTime = null;

    public static void showInterstitial(Context context, int adType) {
        int defaultInterval = 5;
        detailsAdCode = adType;
        int adInterval = 5;
        try {
            // The interval comes first from a string resource; if that string isn't a number, the
            // exception is printed and the value stays 5.
            adInterval = Integer.parseInt(context.getString(R.string.fullScreenAdInterval));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A stored preference with the same name takes precedence over the resource value.
        int adIntervalFinal = AppUtils.getIntPreference(context, "fullScreenAdInterval", adInterval);
        // num is uniform in 1..interval, so the ad branch is taken with chance 1/interval; with an
        // interval of 4, num is 1 to 4 and the ad is tried one time in four. A stored 0 falls back
        // to 5, and a negative value makes nextInt throw.
        int num = new Random().nextInt(adIntervalFinal != 0 ? adIntervalFinal : defaultInterval) + 1;
        Log.d("ODRIN", "fullScreenAdInterval " + adIntervalFinal);
        Log.d("ODRIN", "Show Ad Number " + num);
        // We have to show ad only if it's 1, that's the number chosen
        if (num == 1) {
            // When b() returns true, c() is called and the method returns early without calling
            // runPendingAction; detailsAdCode still holds adType.
            if (interstitialAd.b()) {
                Log.d("ODRIN", "The interstitial ad is showing");
                interstitialAd.c();
                return;
            } else {
                Log.d("ODRIN", "The interstitial wasn't loaded yet.");
            }
        }
        // Without a shown ad the pending action runs right away
        runPendingAction(adType);
    }

    /**
     * Records this action as the single pending reward, replacing any earlier one not yet settled;
     * no stars are granted here.
     */
    public static void logRewardedAction(Context context, int stars, String videoId, String action) {
        try {
            rewardActionTime = new Date();
            rewardAction = action;
            rewardContext = context;
            rewardStarCount = stars;
            rewardVideoId = videoId;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void playVideo(Context context, VideoItem videoItem) {
        // The play is logged before the player starts, so a resume of this fragment at least 7
        // seconds later pays playStars.
        logRewardedAction(context, playStars, videoItem.getVideoId(), "play");
        Intent intent = new Intent(context, YoutubePlayerActivity.class);
        intent.putExtra("yid", videoItem.getVideoId());
        context.startActivity(intent);
    }

    /**
     * context must be the Activity that holds the details layout, because every view is looked up
     * by id on it. Any failure, such as a ClassCastException or a missing view, is printed; the
     * remaining steps are skipped and detailsVisible keeps its old value.
     */
    public static void showDetails(Context context, VideoItem videoItem, Drawable drawable) {
        try {
            TextView titleLabel = ((Activity) context).findViewById(R.id.detailsTitle);
            TextView categoryLabel = ((Activity) context).findViewById(R.id.detailsCategoryName);
            TextView detailsLabel = ((Activity) context).findViewById(R.id.detailsDetailsText);
            TextView channelLink = ((Activity) context).findViewById(R.id.youtubeChannelLink);
            TextView removeVideoLabel = ((Activity) context).findViewById(R.id.removeVideoText);
            ImageView imageView = ((Activity) context).findViewById(R.id.detailsImage);
            LinearLayout playButton = ((Activity) context).findViewById(R.id.playBtnLayout);
            LinearLayout likeButton = ((Activity) context).findViewById(R.id.likeBtnLayout);
            ImageView likeIcon = ((Activity) context).findViewById(R.id.likeBtnImage);
            LinearLayout shareButton = ((Activity) context).findViewById(R.id.shareBtnLayout);
            LinearLayout statusButton = ((Activity) context).findViewById(R.id.statusBtnLayout);
            // The like icon starts filled when the video is already saved and outlined otherwise.
            if (AppUtils.isVideoSaved(context, videoItem)) {
                setLikeIcon(likeIcon, R.drawable.icons8_heart_filled, true);
            } else {
                setLikeIcon(likeIcon, R.drawable.icons8_heart_outline, false);
            }
            titleLabel.setText(videoItem.getTitle());
            categoryLabel.setText(videoItem.getCategoryName());
            // The template's placeholder words channelname, videoviews, categoryname and videotime
            // are each replaced with the video's own values.
            String details = context.getResources().getString(R.string.video_details_template)
                    .replace("channelname", videoItem.getChannelName())
                    .replace("videoviews", videoItem.getViews())
                    .replace("categoryname", videoItem.getCategoryName())
                    .replace("videotime", videoItem.getVideoTime());
            detailsLabel.setText(details);
            channelLink.setText(videoItem.getChannelName());
            removeVideoLabel.setText(context.getString(R.string.remove_video_single_text));

            imageView.setImageDrawable(drawable);
            // New listeners are attached on every call and replace those set for the previously
            // shown video.
            imageView.setOnClickListener(new DetailPlayListener());
            playButton.setOnClickListener(new LayoutPlayListener());
            statusButton.setOnClickListener(new StatusClickListener(context, videoItem));
            shareButton.setOnClickListener(new ShareClickListener(context, videoItem));
            channelLink.setOnClickListener(new ChannelLinkListener(videoItem, context));
            likeButton.setOnClickListener(new LikeClickListener(videoItem, likeIcon));
            ViewTreeObserver viewTreeObserver = imageView.getViewTreeObserver();
            // The listener receives the observer it is registered on, along with the image and
            // context, and runs on the next global layout pass.
            viewTreeObserver.addOnGlobalLayoutListener(new ImageHeightLayoutListener(imageView, context, viewTreeObserver));
            RelativeLayout detailsRoot = ((Activity) context).findViewById(R.id.detailsRootLayout);
            detailsRoot.setVisibility(View.VISIBLE);
            slideUpView(detailsRoot);
            CardView detailsCard = ((Activity) context).findViewById(R.id.detailsCardView);
            // The card is brought to the front after the root is shown so that it draws above its
            // siblings.
            detailsCard.bringToFront();
            detailsVisible = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hideDetails(Context context) {
        // slideDownView sets no visibility itself; detailsVisible turns false at once rather than
        // when the animation ends.
        slideDownView(((Activity) context).findViewById(R.id.detailsRootLayout));
        detailsVisible = false;
    }

    /**
     * Loads the drawable through the view's own context resources and sets it on the view.
     */
    static void setLikeIcon(ImageView imageView, int drawableId, boolean liked) {
        imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(drawableId));
    }

    public static void playBubbleAnimation(View view) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.bubble);
        animation.setInterpolator(new ElasticInterpolator(0.11d, 20.0d));
        view.startAnimation(animation);
    }

    public static void slideDownView(View view) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.slidedown);
        // The end-of-animation listener receives the view; this method leaves the view's
        // visibility unchanged.
        animation.setAnimationListener(new HideOnAnimationEndListener(view));
        view.startAnimation(animation);
    }

    public static void slideUpView(View view) {
        // The view is made visible before the animation starts, because an invisible or gone view
        // would not show the slide.
        view.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.slideup);
        view.startAnimation(animation);
    }

    // 111 reopens the details view, 222 starts the video
    static void runPendingAction(int action) {
        // Both branches use appContext and the static selectedVideo, so onViewCreated must have
        // run and a video must have been chosen beforehand; any other code does nothing.
        if (action == 111) {
            HomeFragment.showDetails(appContext, selectedVideo, selectedImage);
        }

        if(action == 222) {
            HomeFragment.playVideo(appContext, selectedVideo);
        }
    }


    public static void rewardStarsIfDue(){

        // Either nothing was logged or the pending reward was already settled.
        if(rewardContext == null || rewardActionTime == null) {
            return;
        }
        Date currentTime = new Date();
        // The elapsed time is truncated to whole seconds: 6.9 seconds gives 6, which is under the
        // 7-second threshold and earns nothing, while 7.2 seconds gives 7 and pays out.
        long timeDifferenceInSeconds = (currentTime.getTime() - rewardActionTime.getTime()) / 1000;
        int intervalInSeconds = 7;
        if (intervalInSeconds <= timeDifferenceInSeconds) {
            StarsAnimator.rewardStars(rewardContext, rewardStarCount, rewardVideoId, rewardAction);
        }
        // The pending record is cleared whether or not stars were paid, so each logged action is
        // checked only once.
        rewardContext = null;
        rewardActionTime = null;

    }

    private void loadInterstitial() {
        // AdManager receives the current static ad and its result replaces it; a new
        // InterstitialAdListener bound to this fragment is then passed to a().
        interstitialAd = AdManager.loadInterstitial(appContext, interstitialAd);
        interstitialAd.a(new InterstitialAdListener(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume settles any reward logged by a play, share or status action.
        rewardStarsIfDue();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.home_activity, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getActivity().setTitle("Home");
        AdManager.setBannerBottomMargin(getActivity().findViewById(R.id.mainContentRoot), getActivity());

        // Captured before hideDetails and loadInterstitial, both of which use appContext.
        appContext = getContext();

        // Starts with the details panel on its slide-down path and detailsVisible false.
        hideDetails(appContext);
        loadInterstitial();
        AdManager.loadNativeAd(getActivity());

        moreFragment = new AboutUsFragment();
        // Adding Ad View
        bannerAd = AdManager.loadBanner(getActivity().findViewById(R.id.adMobView),getActivity(),getString(R.string.adunitid1));

        this.viewPager = getActivity().findViewById(R.id.viewPager);
        // A limit of 6 keeps every page of the six or fewer tabs alive instead of recreating them
        // while swiping.
        this.viewPager.setOffscreenPageLimit(6);
        this.tabLayout = getActivity().findViewById(R.id.tabLayout);
        this.pagerAdapter = new TabPagerAdapter(getActivity().getSupportFragmentManager());
        this.pagerAdapter.addFragment(new VideosFragment(), appContext.getString(R.string.latest_video));
        // The stars tab is added only when the preference isStarsConceptEnabled is 1, which gives
        // six tabs; otherwise there are five.
        if (AppUtils.getIntPreference(getContext(), "isStarsConceptEnabled",0) == 1) {
            this.pagerAdapter.addFragment(new StarsFragment(),appContext.getString(R.string.star_title));
        }
        this.pagerAdapter.addFragment(new CategoriesFragment(),appContext.getString(R.string.category_title));
        this.pagerAdapter.addFragment(new LikedVideosFragment(),appContext.getString(R.string.liked_title));
        this.pagerAdapter.addFragment(new OurAppsFragment(),appContext.getString(R.string.our_free_apps_title));
        this.pagerAdapter.addFragment( moreFragment, appContext.getString(R.string.more_title));
        this.viewPager.setAdapter(this.pagerAdapter);
        this.tabLayout.setupWithViewPager(this.viewPager);

        // The preference is read again so the icons line up with the tabs built above: with stars
        // on, index 1 is the star tab and every later tab moves up by one.
        if (AppUtils.getIntPreference(getContext(), "isStarsConceptEnabled",0) == 1) {
            this.tabLayout.getTabAt(0).setIcon(R.drawable.icons8_play_50);
            this.tabLayout.getTabAt(1).setIcon(R.drawable.ic_star_black_24dp);
            this.tabLayout.getTabAt(2).setIcon(R.drawable.icons8_list);
            this.tabLayout.getTabAt(3).setIcon(R.drawable.icons8_heart_filled);
            this.tabLayout.getTabAt(4).setIcon(R.drawable.icons8_database_options);
            this.tabLayout.getTabAt(5).setIcon(R.drawable.icons8_male);
        } else {
            this.tabLayout.getTabAt(0).setIcon(R.drawable.icons8_play_50);
            this.tabLayout.getTabAt(1).setIcon(R.drawable.icons8_list);
            this.tabLayout.getTabAt(2).setIcon(R.drawable.icons8_heart_filled);
            this.tabLayout.getTabAt(3).setIcon(R.drawable.icons8_database_options);
            this.tabLayout.getTabAt(4).setIcon(R.drawable.icons8_male);
        }
        Activity activity = getActivity();
        this.tabLayout.addOnTabSelectedListener(new TabAdListener(this,activity));

        ImageView btnBack = getActivity().findViewById(R.id.detailsBackButton);
        btnBack.setOnClickListener(new BackButtonListener(this));


        starImage = getActivity().findViewById(R.id.homePageStarImage);
        starText = getActivity().findViewById(R.id.homePageStarText);
        StarsAnimator.updateStarsDisplay(getContext(), starText,starImage);


        // starImage may be missing from the layout, so its click listener is attached only when
        // the view was found.
        if (starImage != null) {
            starImage.setOnClickListener(new StarClickListener(this));
        }

    }


}
