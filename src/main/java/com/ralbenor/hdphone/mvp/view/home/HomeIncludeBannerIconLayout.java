/*
 * Plain RelativeLayout whose only change is how its suggested minimum height is computed.
 */
package com.ralbenor.hdphone.mvp.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeIncludeBannerIconLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeIncludeBannerIconLayout(Context context) {
        super(context);
    }

    public HomeIncludeBannerIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeIncludeBannerIconLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getSuggestedMinimumHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,11307,new Class[0],Integer.TYPE);
        if(result.isSupported){
            return ((Integer)result.result).intValue();
        }
        // View's default also takes the background drawable's minimum height; returning
        // getMinimumHeight alone means only the view's own minHeight counts, so a tall background
        // does not raise this value.
        return getMinimumHeight();
    }
}
