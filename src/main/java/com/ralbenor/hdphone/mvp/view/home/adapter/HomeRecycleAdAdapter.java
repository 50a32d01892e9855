/*
 * Binds rolling entries into ad cells, each with an avatar image, a text line and a money sign.
 * convert casts each item and hands it to bindRollItem. bindRollItem fills the three views and
 * then chooses text colours. A tint colour overrides both texts; otherwise each of the title and
 * subtitle colours applies only when it is non-zero.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomePageRecyclePhoneModelBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomeRecycleAdAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11765, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Items must be roll beans, otherwise this cast throws ClassCastException.
        bindRollItem(helper, (HomePageRecyclePhoneModelBean.TransFormInfo.Rollbean) item);
    }

    public void bindRollItem(BaseViewHolder holder, HomePageRecyclePhoneModelBean.TransFormInfo.Rollbean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 11764, new Class[]{BaseViewHolder.class, HomePageRecyclePhoneModelBean.TransFormInfo.Rollbean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null holder or item is ignored, so the cell keeps its previous content.
        if(null == holder||null==item){
            return;
        }
        ImageView ivHead=holder.getView(R.id.ivHead);
        ImageLoaderV4.getInstance().displayImage(mContext,item.getAvatar(),ivHead);
        TextView tvTxt=holder.getView(R.id.tv_txt);
        TextView tvTipe=holder.getView(R.id.tvTipe);
        tvTxt.setText(item.getText());
        tvTipe.setText(item.getMoneySign());
        // A tint other than -1 colours both texts alike and skips the separate title and subtitle
        // colours.
        if(tintColor!=-1){
            tvTxt.setTextColor(tintColor);
            tvTipe.setTextColor(tintColor);
        }else {
            // A zero colour means "not set", so the layout's own colour stays.
            if(titleColor!=0){
                tvTxt.setTextColor(titleColor);
            }
            if(subtitleColor!=0){
                tvTipe.setTextColor(subtitleColor);
            }
        }

    }

    /**
     * The only constructor is protected and passes layout id 0, so only subclasses or classes in
     * this package can create one.
     */
    protected HomeRecycleAdAdapter(){
        super(0);
    }

    /**
     * These fields are never assigned here, so tintColor starts at -1 (no tint) and title or
     * subtitle colours left at 0 are not applied, keeping the layout's own text colours.
     */
    private int tintColor = -1;
    private int titleColor;
    private int subtitleColor;
}
