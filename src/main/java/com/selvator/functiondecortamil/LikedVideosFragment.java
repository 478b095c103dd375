package com.selvator.functiondecortamil;

import com.selvator.functiondecortamil.utils.AppUtils;
import com.selvator.functiondecortamil.utils.VideoItem;

/**
 * The liked videos, in the rows of the Latest tab
 */
public class LikedVideosFragment extends VideosFragment {
    @Override
    boolean shows(VideoItem video) {
        return AppUtils.isVideoSaved(getContext(), video);
    }

    /**
     * Up to date each time the tab is shown
     */
    @Override
    boolean reloadsWhenShown() {
        return true;
    }
}
