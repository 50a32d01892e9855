/*
 * Binds each NewUnderRecBean.SubList to the item_underhomehorizon layout. convert casts the item
 * and bindItem writes its name into tv. The name is red when getSelected() is exactly "1" and dark
 * grey otherwise, so the selection state comes only from the data.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.NewUnderRecBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class HorizonAdapt extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HorizonAdapt(@Nullable List<NewUnderRecBean.SubList> data) {
        super(R.layout.item_underhomehorizon, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Returns without binding when the Robust redirect reports the call as supported.
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11807, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindItem(helper, (NewUnderRecBean.SubList) item);
    }


    public void bindItem(BaseViewHolder helper, NewUnderRecBean.SubList item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11806, new Class[]{BaseViewHolder.class, NewUnderRecBean.SubList.class}, Void.TYPE).isSupported) {
            return;
        }
        // An item that BeanUtils reports as empty is skipped, so the view keeps the text and color
        // it was given last.
        if (BeanUtils.isEmpty(item)) return;
        helper.setText(R.id.tv, item.getName());
        // TextUtils.equals accepts null, so a missing flag counts as unselected. For example, "1"
        // gives red, while "0" or null gives dark grey.
        if (TextUtils.equals("1", item.getSelected())) {
            helper.setTextColor(R.id.tv, ColorTools.parseColor("#FF0000"));
        } else {
            helper.setTextColor(R.id.tv, ColorTools.parseColor("#262626"));
        }

    }
}
