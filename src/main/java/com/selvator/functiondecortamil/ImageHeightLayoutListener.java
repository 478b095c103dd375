/*
 * After a global layout pass, reads the image's measured height and gives the details content view
 * a top margin 80 px smaller than that height. It then unregisters itself, so the adjustment runs
 * only once.
 */
package com.selvator.functiondecortamil;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

final class ImageHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ImageView imageView;
    final Context context;
    final ViewTreeObserver observer;

    ImageHeightLayoutListener(ImageView imageView, Context context, ViewTreeObserver viewTreeObserver) {
        this.imageView = imageView;
        this.context = context;
        this.observer = viewTreeObserver;
    }

    @Override
    public void onGlobalLayout() {
        // The height is read here because it is only known after layout. For example, a height of
        // 600 gives a top margin of 520.
        int measuredHeight = imageView.getHeight();
        Log.d("APPLOG", "ImageHeight" + measuredHeight);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(0, measuredHeight - 80, 0, 0);
        ((Activity) context).findViewById(R.id.detailsContent).setLayoutParams(contentParams);
        // Removing itself from the stored observer stops later layout passes from resetting the
        // margin; that observer must still be alive when this call is made.
        this.observer.removeOnGlobalLayoutListener(this);
    }
}
