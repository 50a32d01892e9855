/*
 * Combines a progress bar and a text view, inflated from one layout into this frame, and forwards
 * progress and text values to them.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 包含进度条和文字的自定义view
 */
public class ProgressTextView extends FrameLayout {
    private ZZProgressBar progressBar;
    private ZZTextView textView;

    public ProgressTextView(@NonNull Context context) {
        super(context);
        initView(context, null);
    }


    public ProgressTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ProgressTextView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Every constructor calls this, so the layout's views are attached directly to this frame. The
     * casts expect the layout to hold views of these types under these ids, and the setters use
     * the stored references without null checks.
     */
    private void initView(Context context, AttributeSet attrs) {
        View.inflate(context, R.layout.progress_textview, this);
        progressBar = (ZZProgressBar) findViewById(R.id.progress_bar);
        textView = (ZZTextView) findViewById(R.id.tv_watch_origin);
    }

    /**
     * The value goes straight to the bar with no range check here.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
