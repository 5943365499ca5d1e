package com.elmera.bidmything.Utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Click listener that opens a view to the given width and closes it to zero, animated. The state
 * is read from the view itself, so several handlers can toggle the same view.
 */
public class HorizontalExpandCollapseClickHandler implements View.OnClickListener {

    private final View view;
    private final int expandedWidth;

    public HorizontalExpandCollapseClickHandler(View view, int expandedWidth) {
        this.view = view;
        this.expandedWidth = expandedWidth;
    }

    @Override
    public void onClick(View v) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int from = params.width > 0 ? params.width : 0;
        int to = from > 0 ? 0 : expandedWidth;
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            params.width = (int) animation.getAnimatedValue();
            view.setLayoutParams(params);
        });
        animator.start();
    }
}
