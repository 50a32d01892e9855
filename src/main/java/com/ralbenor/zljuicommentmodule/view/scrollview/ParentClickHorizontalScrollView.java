/*
 * A HorizontalScrollView that also passes its touch events to a parent view, so the parent can
 * respond to taps made over the scrolling content. The parent is either set by the caller or taken
 * from getParent() on the first touch, then cached. Down, up and cancel events are forwarded
 * unchanged. Each move is sent to the parent as a cancel, so a drag is not treated as a tap there.
 * Scrolling itself is left to super.
 */
package com.ralbenor.zljuicommentmodule.view.scrollview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ParentClickHorizontalScrollView extends HorizontalScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /*父类View，仅做中间缓存*/
    private View parentView;

    public ParentClickHorizontalScrollView(Context context) {
        super(context);
    }

    public ParentClickHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentClickHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /*获取其整个父类view*/
    public View getParentView() {
        return parentView;
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 37082, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The parent is only filled in when it is not already set. Once cached, it stays in use
        // even if this view is later moved to a different parent.
        if (parentView == null && getParent() != null && getParent() instanceof View) {
            parentView = (View) getParent();

        }
        if (parentView != null) {
            // This switches on getAction(), not the masked action. Multi-touch actions that carry
            // a pointer index therefore fall through to default and are not forwarded.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    parentView.onTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_MOVE://滑动时向父视图发送取消事件
                    // The same event object is passed to super afterwards, so its action is
                    // changed to cancel only for the parent's call. It is then restored to move,
                    // so this view still scrolls.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    parentView.onTouchEvent(ev);
                    ev.setAction(MotionEvent.ACTION_MOVE);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    parentView.onTouchEvent(ev);
                    break;
                case MotionEvent.ACTION_UP:
                    parentView.onTouchEvent(ev);
                    break;

                default:
                    break;
            }
        }
        // The return value comes only from super, whatever the parent's onTouchEvent returned.
        return super.onTouchEvent(ev);
    }

}
