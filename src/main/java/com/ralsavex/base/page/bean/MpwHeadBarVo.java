/*
 * Binds a header bar made of a title, a left image, a right image and a right text, found by fixed
 * ids either under a view or in an activity. Taps on the three side controls all reach onClick.
 * onClick forwards them to the IMpwItemListener with a type constant. With no listener set, a tap
 * on the left image finishes the hosting activity. setFlags shows or hides the side controls from
 * a bit mask, and setHeadBarVisibility changes the whole bar through its root view.
 */
package com.ralsavex.base.page.bean;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.base.R;
import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.base.page.interfaces.IMpwItemListener;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.image.ZZImageView;

@NBSInstrumented
public class MpwHeadBarVo implements View.OnClickListener {
    /**
     * The flags combine with |; for example FLAG_SHOW_LEFT_IMG | FLAG_SHOW_RIGHT_TEXT = 1 | 4 = 5
     * shows the left image and the right text and hides the right image. FLAG_ONLY_SHOW_TITLE is 0
     * and hides all three side controls.
     */
    public static final int FLAG_ONLY_SHOW_TITLE = 0x00000000;
    public static final int FLAG_SHOW_LEFT_IMG = 0x00000001;
    public static final int FLAG_SHOW_RIGHT_IMG = 0x00000001 << 1;
    public static final int FLAG_SHOW_RIGHT_TEXT = 0x00000001 << 2;
    /**
     * These are separate from the flags; one of them is passed as the second argument of
     * onItemClick.
     */
    public static final int LISTENER_TYPE_LEFT_IMG = 1;
    public static final int LISTENER_TYPE_RIGHT_IMG = 2;
    public static final int LISTENER_TYPE_RIGHT_TEXT = 3;

    private IMpwItemListener mListener;
    private ZZTextView tvTitle, tvRight;
    private ZZImageView imgLeft, imgRight;
    /**
     * Stays null when the view constructor gets a context that is not a BaseActivity. In that case
     * a left-image tap with no listener does nothing.
     */
    private BaseActivity mActivity;
    private View root;

    public MpwHeadBarVo(View view) {
        if (view.getContext() instanceof BaseActivity) {
            mActivity = (BaseActivity) view.getContext();
        }
        root = view.findViewById(R.id.layout_root);
        imgLeft = view.findViewById(R.id.img_head_bar_left);
        tvTitle = view.findViewById(R.id.tv_head_bar_title);
        imgRight = view.findViewById(R.id.img_head_bar_right);
        tvRight = view.findViewById(R.id.tv_head_bar_right);
        // init needs all three clickable views to exist, so every id must be present in the
        // layout.
        init();
    }

    private void init() {
        imgLeft.setOnClickListener(this);
        imgRight.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }


    public ZZImageView getImgLeft() {
        return imgLeft;
    }

    public ZZImageView getImgRight() {
        return imgRight;
    }

    public ZZTextView getTvRight() {
        return tvRight;
    }

    public ZZTextView getTvTitle() {
        return tvTitle;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // Without a listener only the left image reacts; taps on the right image and the right
        // text are ignored. The exit call is repeated before this early return so that enter and
        // exit stay paired.
        if (mListener == null) {
            if (v.getId() == R.id.img_head_bar_left) {
                if (mActivity != null) {
                    mActivity.finish();
                }
            }
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        int id = v.getId();
        if (id == R.id.img_head_bar_left) {
            // The third argument is always 0 for header-bar clicks.
            mListener.onItemClick(v, LISTENER_TYPE_LEFT_IMG, 0);
        } else if (id == R.id.img_head_bar_right) {
            mListener.onItemClick(v, LISTENER_TYPE_RIGHT_IMG, 0);
        } else if (id == R.id.tv_head_bar_right) {
            mListener.onItemClick(v, LISTENER_TYPE_RIGHT_TEXT, 0);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setFlags(int flags) {
        // Hidden controls become INVISIBLE, not GONE, so they keep their layout space.
        imgLeft.setVisibility(hasFlag(flags, FLAG_SHOW_LEFT_IMG) ? View.VISIBLE : View.INVISIBLE);
        imgRight.setVisibility(hasFlag(flags, FLAG_SHOW_RIGHT_IMG) ? View.VISIBLE : View.INVISIBLE);
        tvRight.setVisibility(hasFlag(flags, FLAG_SHOW_RIGHT_TEXT) ? View.VISIBLE : View.INVISIBLE);
    }

    private boolean hasFlag(int flags, int checkFlag) {
        // All bits of checkFlag must be set. For example, flags 5 with checkFlag 2 gives 5 & 2 =
        // 0, which is not 2, so the right image is hidden.
        return checkFlag == (flags & checkFlag);
    }

    public void setHeadBarListener(IMpwItemListener listener) {
        mListener = listener;
    }

    public void setHeadBarVisibility(int visibility) {
        // Any value other than the three View visibility constants is ignored without change.
        if (View.INVISIBLE != visibility
                && View.VISIBLE != visibility
                && View.GONE != visibility) {
            return;
        }
        root.setVisibility(visibility);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTvRightText(String text) {
        tvRight.setText(text);
    }

    /**
     * Same id lookups, but done through the activity, which is always stored here. A left-image
     * tap without a listener therefore finishes it.
     */
    public MpwHeadBarVo(BaseActivity activity) {
        mActivity = activity;
        root = activity.findViewById(R.id.layout_root);
        imgLeft = activity.findViewById(R.id.img_head_bar_left);
        tvTitle = activity.findViewById(R.id.tv_head_bar_title);
        imgRight = activity.findViewById(R.id.img_head_bar_right);
        tvRight = activity.findViewById(R.id.tv_head_bar_right);
        init();
    }
}
