/*
 * Binds each search keyword row to a title and a colour taken from the keyword, and reports row
 * taps to one listener. convert casts each data object to the keyword type and hands it to
 * bindKeyword, which does both the text binding and the click wiring.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchKeywordBean;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomeSearchKeywordAdapter extends BaseQuickAdapter {
    /**
     * Robust patch hook: when a loaded patch reports a call as supported, each method returns at
     * once and skips its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Single receiver for row taps; while it is null, taps are ignored.
     */
    private IAdapterCallBackListener listener;

    public HomeSearchKeywordAdapter() {
        super(R.layout.home_layout_search_keyword);
    }

    public void bindKeyword(BaseViewHolder holder, HomeSearchKeywordBean.DataBean.KeywordBean keyword) {
        if (PatchProxy.proxy(new Object[]{holder, keyword}, this, changeQuickRedirect, false, 11801, new Class[]{BaseViewHolder.class, HomeSearchKeywordBean.DataBean.KeywordBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null keyword leaves the text and colour untouched, so a recycled row keeps its
        // previous values. The click is still wired and reports null.
        if (keyword != null) {
            holder.setText(R.id.tv_content, keyword.getTitle());
            // The keyword's own colour string is passed, with the fixed translucent grey as the
            // fallback argument.
            holder.setTextColor(R.id.tv_content, ColorTools.parseColorOrFallback(keyword.getColor(), "#a2262626"));
        }
        holder.itemView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11803, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    // The tag is null here. The receiver gets the keyword object and the clicked
                    // view, with the position read at tap time.
                    listener.onCallBack(1, null, keyword, view, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11802, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast throws ClassCastException if the data list holds any other type.
        bindKeyword(helper, (HomeSearchKeywordBean.DataBean.KeywordBean) item);
    }

    /**
     * Replaces any earlier listener; null turns tap reporting off.
     */
    public void setListener(IAdapterCallBackListener listener) {
        this.listener = listener;
    }
}
