/*
 * A RecyclerView that, while it is asked whether to intercept a gesture, tells its parent whether
 * the parent may take the touch. A mostly horizontal drag is left to the parent, any other drag
 * keeps the parent out, and release or cancel clears the request. The position saved on
 * ACTION_DOWN is the reference for every later move. The view's own interception decision is still
 * RecyclerView's.
 */
package com.ralbenor.liveplayermodule.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.liveplayermodule.R;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 上下滑动的评论列表
 */

public class CommentChatRecyclerview extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int maxHeight = 800;
    private float touchDownX;
    private float touchDownY;
    public static String debugTag = CommentChatRecyclerview.class.getSimpleName() + "_debug";

    public CommentChatRecyclerview(Context context) {
        this(context, null);
    }

    public CommentChatRecyclerview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentChatRecyclerview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.MaxHeightRecyclerView);
        // getLayoutDimension keeps the default of 800 when the attribute is absent.
        maxHeight = a.getLayoutDimension(R.styleable.MaxHeightRecyclerView_maxHeight, maxHeight);
        a.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 22952,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // getAction is not masked, so secondary-pointer events keep their pointer index bits and
        // match no case.
        int action = event.getAction();
        Logger2.d(debugTag, "onInterceptTouchEvent " + action);
        switch(action) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:

                float vDistance = Math.abs(event.getX()-touchDownX);
                float hDistance = Math.abs(event.getY()-touchDownY);
                // vDistance holds the horizontal offset and hDistance the vertical one. A down at
                // (100,100) and a move to (130,110) give 30 > 10, so the parent may intercept. A
                // move to (105,160) gives 5 < 60, so the parent is kept out.
                if(vDistance > hDistance){
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                }else{
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }

                break;

            case MotionEvent.ACTION_UP:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;

            case MotionEvent.ACTION_CANCEL:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;

        }

        return super.onInterceptTouchEvent(event);
    }

}
