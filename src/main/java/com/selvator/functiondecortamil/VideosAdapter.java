/*
 * Binds a mixed list in which UnifiedNativeAd objects become native ad rows and every other item
 * is treated as a VideoItem. getItemViewType tags each position with 1 or 0, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then either fills the video
 * row and its two click listeners or copies the ad's assets into the UnifiedNativeAdView. The list
 * is held by reference, so its owner controls the contents.
 */
package com.selvator.functiondecortamil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.selvator.functiondecortamil.utils.AppUtils;
import com.selvator.functiondecortamil.utils.NativeAdViewHolder;
import com.selvator.functiondecortamil.utils.VideoItem;

import java.util.List;

public class VideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Glide uses this context in onBindViewHolder to load thumbnails.
     */
    private Context context;
    private List<Object> items;

    public VideosAdapter(Context applicationContext, List<Object> videos) {
        context = applicationContext;
        items = videos;
    }

    /**
     * Copies the ad's assets into the matching child views of adView. Each getter's result is cast
     * and used without a null check, so adView must have every one of these views set.
     */
    private void populateAdView(com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());
        ((TextView) adView.getBodyView()).setText(nativeAd.c());
        ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        com.google.android.gms.ads.formats.NativeAd.Image icon = nativeAd.f();
        // A null icon hides the icon view with GONE, which frees its space.
        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.a());
        }
        // The price and store views use GONE when their value is null and are set back to VISIBLE
        // otherwise, so a recycled view hidden for an earlier ad shows again.
        if (nativeAd.h() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.h());
        }
        if (nativeAd.j() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.j());
        }
        // The rating and advertiser views use INVISIBLE instead, which keeps their space so the
        // row's layout does not shift.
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
        MediaView mediaView = adView.getMediaView();
        // Hierarchy changes inside the media view go to an ImageAdjustBoundsListener built with
        // this adapter.
        mediaView.setOnHierarchyChangeListener(new ImageAdjustBoundsListener(this));
        // This call comes last, after every asset view has been filled and its visibility set.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks a native ad row, and 0 covers everything else, including objects that are not
        // VideoItem.
        if (items.get(position) instanceof com.google.android.gms.ads.formats.UnifiedNativeAd)
            return 1;
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View adView = null;
        // Any type other than 1 gets a video row, which matches the 0 returned by getItemViewType.
        if (viewType != 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.singlevideo, parent, false);
            return new VideoViewHolder(v);
        } else {
            adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_unified_list, parent, false);
            return new NativeAdViewHolder(adView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        // Non-ad items are cast to VideoItem, so a list entry of any other type throws
        // ClassCastException here.
        if (getItemViewType(position) != 1) {
            final VideoViewHolder holder = (VideoViewHolder) baseViewHolder;
            final VideoItem video = (VideoItem) items.get(position);

            holder.titleView.setText(video.getTitle());
            // The date text comes from AppUtils.formatDateForPosition with the row position, not
            // from the video item.
            holder.subtitleView.setText(video.getChannel() + " - " + AppUtils.formatDateForPosition(position));
            // Glide shows default_video_icon until the image from getThumbnailUrl loads into
            // thumbView.
            com.bumptech.glide.Glide.with(context).load(video.getThumbnailUrl()).placeholder(R.drawable.default_video_icon).into(holder.thumbView);

            // The watch button and the whole row get different listeners: the button a
            // VideoItemClickListener, and the row a VideoActionClickListener that stores the video
            // and requests an interstitial.
            holder.watchButton.setOnClickListener(new VideoItemClickListener(this, video, holder));

            holder.itemLayout.setOnClickListener(new VideoActionClickListener(this, video, holder));
        } else {
            com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd = (com.google.android.gms.ads.formats.UnifiedNativeAd) items.get(position);
            com.selvator.functiondecortamil.utils.NativeAdViewHolder adHolder = (com.selvator.functiondecortamil.utils.NativeAdViewHolder) baseViewHolder;
            UnifiedNativeAdView adView = adHolder.getAdView();
            populateAdView(nativeAd, adView);
        }
    }

    /**
     * View holder to display each RecylerView item
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, subtitleView;
        public ImageView thumbView, shareView;
        public LinearLayout itemLayout;
        public Button watchButton;

        /**
         * Each child is looked up once per inflated row, so binding does not repeat findViewById
         * calls.
         */
        public VideoViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.t);
            subtitleView = v.findViewById(R.id.cn);
            thumbView = v.findViewById(R.id.i);
            shareView = v.findViewById(R.id.share_list);
            itemLayout = v.findViewById(R.id.singleVideoLayout);
            watchButton = v.findViewById(R.id.viewVideoButton);
        }
    }
}
