/*
 * Sets a given view to GONE once the animation it listens to ends; the start and repeat callbacks
 * do nothing.
 */
package com.selvator.functiondecortamil;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listener that hides a view at the end of its animation.
 */
final class HideOnAnimationEndListener implements Animation.AnimationListener {
    final View view;

    HideOnAnimationEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        view.setVisibility(View.GONE);
    }
}
