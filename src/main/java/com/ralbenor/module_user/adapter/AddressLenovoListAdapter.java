/*
 * Binds search suggestion rows into list items, showing the title with the typed keyword
 * highlighted at a fixed width, plus the full address. Call setKeywordAndWidth before binding:
 * until then keyword is null and titleWidth is 0, and convertSuggestion applies both as they are.
 */
package com.ralbenor.module_user.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_user.R;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.lbssearch.object.result.SuggestionResultObject;

public class AddressLenovoListAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String keyword;
    private int titleWidth;

    public AddressLenovoListAdapter() {
        super(R.layout.user_popupwindow_address_lenovo_list_item);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 28822, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Items that are not SuggestionData fail here with a ClassCastException.
        convertSuggestion(holder, (SuggestionResultObject.SuggestionData) item);
    }

    public void convertSuggestion(BaseViewHolder holder, SuggestionResultObject.SuggestionData item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 28821, new Class[]{BaseViewHolder.class, SuggestionResultObject.SuggestionData.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item leaves the recycled row's previous text in place.
        if (item != null) {
            TextView oriTV = holder.getView(R.id.tv_address_name);
            // Colours occurrences of keyword inside the title with #FF3333 through the shared
            // highlight helper.
            ComExtKt.highlightMatches(oriTV, item.title, keyword, ColorTools.parseColor("#FF3333"), true, true);
            // The cast assumes the title's parent is a LinearLayout; titleWidth is written as a
            // width in pixels.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) oriTV.getLayoutParams();
            layoutParams.width = titleWidth;
            oriTV.setLayoutParams(layoutParams);
            holder.setText(R.id.tv_full_address, item.address);
        }
    }

    public void setKeywordAndWidth(String keyword, int width) {
        this.keyword = keyword;
        this.titleWidth = width;
    }
}
