// Stand-in for Skeleton's com.ethanhua.skeleton.ViewSkeletonScreen (not served by Maven Central):
// while shown, a placeholder layout takes the view's place in its parent; hide() puts the view back.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.ethanhua.skeleton.view.ShimmerLayout;

public class ViewSkeletonScreen implements SkeletonScreen {
    private final View actualView;
    private final Builder builder;
    private View skeletonView;

    private ViewSkeletonScreen(Builder builder) {
        this.actualView = builder.view;
        this.builder = builder;
    }

    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) actualView.getParent();
        if (parent == null || skeletonView != null) {
            return;
        }
        View loading = LayoutInflater.from(actualView.getContext()).inflate(builder.skeletonResID, parent, false);
        if (builder.shimmer) {
            ShimmerLayout shimmer = new ShimmerLayout(actualView.getContext());
            shimmer.setShimmerAnimationDuration(builder.duration);
            shimmer.addView(loading);
            shimmer.startShimmerAnimation();
            loading = shimmer;
        }
        int index = parent.indexOfChild(actualView);
        parent.removeView(actualView);
        parent.addView(loading, index, actualView.getLayoutParams());
        skeletonView = loading;
    }

    @Override
    public void hide() {
        if (skeletonView == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        if (skeletonView instanceof ShimmerLayout) {
            ((ShimmerLayout) skeletonView).stopShimmerAnimation();
        }
        if (parent != null) {
            int index = parent.indexOfChild(skeletonView);
            parent.removeView(skeletonView);
            parent.addView(actualView, index, actualView.getLayoutParams());
        }
        skeletonView = null;
    }

    public static class Builder {
        private final View view;
        private int skeletonResID;
        private boolean shimmer = true;
        private int shimmerColor;
        private int duration = 1000;
        private int angle = 20;

        public Builder(View view) {
            this.view = view;
            this.shimmerColor = ContextCompat.getColor(view.getContext(), android.R.color.darker_gray);
        }

        public Builder load(@LayoutRes int skeletonLayoutResID) {
            this.skeletonResID = skeletonLayoutResID;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public Builder color(@ColorRes int shimmerColor) {
            this.shimmerColor = ContextCompat.getColor(view.getContext(), shimmerColor);
            return this;
        }

        public Builder angle(int angle) {
            this.angle = angle;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
