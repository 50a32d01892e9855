package com.ralbenor.zljuicommentmodule.view.state;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.ralbenor.platformsdk.R;

/**
 * The UI module's status holder for pages that load behind a skeleton: while loading, the wrapped
 * content's place shows the page's skeleton picture; the empty state's icon, text and spacing are
 * set by the page.
 */
public class StatusViewSkeletonHolder extends StatusViewHolder2 {

    public StatusViewSkeletonHolder(Context context, @NonNull View wrapped) {
        super(context, wrapped);
    }

    public void setEmptyIcon(@DrawableRes int resId) {
        setEmptyImageResource(resId);
    }

    public void setEmptyText(@StringRes int resId) {
        setEmptyTextResource(resId);
    }

    /** The empty text's size, in sp. */
    public void setEmptyTextSize(int sizeSp) {
        if (emptyView != null) {
            TextView emptyTextView = emptyView.findViewById(R.id.tv_empty);
            if (emptyTextView != null) {
                emptyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            }
        }
    }

    /** The empty icon's distance from the top, in px. */
    public void setEmptyTopMargin(int topPx) {
        setEmptyIconTopMargin(topPx);
    }

    public void setSkeletonBackground(@DrawableRes int resId) {
        if (loadingView != null) {
            loadingView.setBackgroundResource(resId);
        }
    }
}
