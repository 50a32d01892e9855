/*
 * Shows or hides a media creation-time row according to a data-origin code and a time string.
 * bindViews must run first to look up the row and its prefix, dot and time views from a parent;
 * setCreateTimeInfo then toggles them. Any of these views may stay null, as lookups are skipped
 * for a null parent, so every toggle and text write checks for null.
 */
package com.ralsavex.base.util;

import android.view.View;

import com.ralsavex.base.R;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.util.impl.UtilGetter;

public class DeerInfoDetailMediaCreateTimeController {


    private View layoutMediaCreateTime;
    private View prefixView;
    private View dotView;
    private ZZTextView descView;

    /**
     * Maps true to VISIBLE and false to GONE, so a hidden view also gives up its layout space; a
     * null view is ignored.
     */
    private void setViewVisible(View view, boolean isVisible) {
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void bindViews(View mDeerMediaView){
        if(mDeerMediaView != null){
            layoutMediaCreateTime = mDeerMediaView.findViewById(R.id.layout_media_create_time);
            prefixView = mDeerMediaView.findViewById(R.id.tv_media_create_time_prefix);
            dotView = mDeerMediaView.findViewById(R.id.tv_media_create_time_dot);
            descView = (ZZTextView) mDeerMediaView.findViewById(R.id.tv_media_create_time_desc);
        }
    }

    public void setCreateTimeInfo(String dataOrigin,String picTime) {
        // Origin "1" shows only the time text, without prefix or dot; an empty time hides the
        // whole row.
        if ("1".equals(dataOrigin)) {
            if (UtilGetter.getStringUtil().isEmpty(picTime)) {
                setViewVisible(layoutMediaCreateTime, false);
            } else {
                setViewVisible(layoutMediaCreateTime, true);
                setViewVisible(prefixView, false);
                setViewVisible(dotView, false);
                setViewVisible(descView, true);
                if (descView != null) {
                    descView.setText(picTime);
                }
            }
        } else if ("0".equals(dataOrigin)) {
            // Origin "0" always shows the row and prefix; the dot and time show only when a time
            // exists, so an empty picTime leaves just the prefix.
            setViewVisible(layoutMediaCreateTime, true);
            setViewVisible(prefixView, true);
            if (UtilGetter.getStringUtil().isEmpty(picTime)) {
                setViewVisible(dotView, false);
                setViewVisible(descView, false);
            } else {
                setViewVisible(dotView, true);
                setViewVisible(descView, true);
                if (descView != null) {
                    descView.setText(picTime);
                }
            }
        }else{
            // Any other origin, null included, hides the whole row.
            setViewVisible(layoutMediaCreateTime, false);
        }
    }
}
