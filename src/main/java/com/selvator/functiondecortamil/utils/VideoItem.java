/*
 * Holds one video's fields, all fixed at construction. Several getters are aliases that return the
 * same field, and getChannelUrl builds a YouTube channel address from the stored channel id.
 */
package com.selvator.functiondecortamil.utils;

/**
 * One video of assets/data.xml (one <v> element)
 */
public class VideoItem {
    private final String title;
    private final String videoId;
    private final String channelName;
    private final String channelId;
    private final String thumbnailUrl;
    /**
     * Kept as the text it was given, not parsed into a number.
     */
    private final String views;
    private final String categoryName;
    private final String videoTime;

    public VideoItem(String title, String videoId, String channelName, String channelId, String thumbnailUrl,
                     String views, String categoryName, String videoTime) {
        this.title = title;
        this.videoId = videoId;
        this.channelName = channelName;
        this.channelId = channelId;
        this.thumbnailUrl = thumbnailUrl;
        this.views = views;
        this.categoryName = categoryName;
        this.videoTime = videoTime;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the same value as getTitle and getVideoName.
     */
    public String getVideoTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return title;
    }

    /**
     * Returns the same value as getChannelName.
     */
    public String getChannel() {
        return channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    /**
     * Appends the id to the fixed channel path without any check, so a null id gives a path ending
     * in the word null.
     */
    public String getChannelUrl() {
        return "https://www.youtube.com/channel/" + channelId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * Returns the same value as getThumbnailUrl.
     */
    public String getImageUrl() {
        return thumbnailUrl;
    }

    public String getViews() {
        return views;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getVideoTime() {
        return videoTime;
    }
}
