/*
 * Pull-to-refresh handler for VideosFragment that keeps the fragment and its refresh layout so
 * that RefreshRunnable can later reload the videos and stop the spinner.
 */
package com.selvator.functiondecortamil;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final VideosFragment fragment;
    final SwipeRefreshLayout refreshLayout;

    RefreshListener(VideosFragment videosFragment, SwipeRefreshLayout swipeRefreshLayout) {
        this.fragment = videosFragment;
        this.refreshLayout = swipeRefreshLayout;
    }

    @Override
    public void onRefresh() {
        // The reload runs 1000 ms later on the looper of the calling thread, because the
        // no-argument Handler binds to the current thread.
        new Handler().postDelayed(new RefreshRunnable(this), 1000);
    }
}
