/*
 * Delayed refresh step that reloads the fragment's videos, reattaches its scroll listener, and
 * then clears the refresh indicator.
 */
package com.selvator.functiondecortamil;

class RefreshRunnable implements Runnable {
    final RefreshListener listener;

    RefreshRunnable(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.loadVideos();
        this.listener.fragment.attachScrollListener();
        // The spinner is turned off only after both fragment calls have returned.
        listener.refreshLayout.setRefreshing(false);
    }
}
