/*
 * Stand-in for StfalconImageViewer: a full-screen dialog with a ViewPager over the list, each
 * page an ImageView filled by the caller's loader, opened at the start position. Swiping moves
 * between images; a tap or Back closes it. Zooming and the opening transition are not offered.
 */
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class StfalconImageViewer<T> {

    /** Fills a page's ImageView with one list entry. */
    public interface ImageLoader<T> {
        void loadImage(ImageView imageView, T image);
    }

    private final Dialog dialog;

    private StfalconImageViewer(Builder<T> builder) {
        ViewPager pager = new ViewPager(builder.context);
        pager.setBackgroundColor(builder.backgroundColor);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return builder.images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dialog.dismiss());
                builder.loader.loadImage(imageView, builder.images.get(position));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(Math.max(0, builder.startPosition), false);

        dialog = new Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar);
        if (builder.hiddenStatusBar) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialog.setContentView(pager);
    }

    public void show() {
        dialog.show();
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final ImageLoader<T> loader;
        private int backgroundColor = Color.BLACK;
        private int startPosition;
        private boolean hiddenStatusBar;

        public Builder(Context context, List<T> images, ImageLoader<T> loader) {
            this.context = context;
            this.images = images;
            this.loader = loader;
        }

        public Builder<T> withHiddenStatusBar(boolean hidden) {
            hiddenStatusBar = hidden;
            return this;
        }

        /** A position outside the list (e.g. -1) opens the first image. */
        public Builder<T> withStartPosition(int position) {
            startPosition = position;
            return this;
        }

        public Builder<T> withBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        /**
         * The flag is dropped in this stub, so pages never zoom whatever is passed; in the library
         * it turns pinch-zoom on or off.
         */
        public Builder<T> allowZooming(boolean allow) {
            return this;
        }

        /** Closing is by tap or Back here. */
        public Builder<T> allowSwipeToDismiss(boolean allow) {
            return this;
        }

        /**
         * The view is ignored in this stub and the dialog simply appears; the library animates the
         * image opening out of this view.
         */
        public Builder<T> withTransitionFrom(ImageView imageView) {
            return this;
        }

        public StfalconImageViewer<T> build() {
            return new StfalconImageViewer<>(this);
        }
    }
}
