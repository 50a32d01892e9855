/*
 * Binds rolling entries into text cells with a round avatar. The style string picks how the avatar
 * is treated. Style "3" removes the inner border and shows the avatar only when its URL is
 * non-empty. Every other style keeps a one-unit border and always shows the avatar. The
 * constructor's text colour is used unless it is -1, in which case a fixed grey applies.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomePageRecyclePhoneModelBean;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.zljuicommentmodule.view.imageview.RoundWithAnnulusImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class HomeRecycleCarAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String style;

    /**
     * -1 means no explicit colour was given, and bindCarItem then falls back to defaultColor.
     */
    private int textColor = -1;
    private int defaultColor=0;
    private int extraColor=0;

    public HomeRecycleCarAdapter(int layoutResId, @Nullable List<HomePageRecyclePhoneModelBean.TransFormInfo.Rollbean> data, String style, int textColor) {
        super(layoutResId, data);
        this.style = style;
        this.textColor = textColor;
        // Both colours are fixed to the same grey here, whatever arguments are passed.
        defaultColor= Color.parseColor("#666666");
        extraColor=Color.parseColor("#666666");
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11767, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Items must be roll beans, otherwise this cast throws ClassCastException.
        bindCarItem(helper, (HomePageRecyclePhoneModelBean.TransFormInfo.Rollbean) item);
    }

    public void bindCarItem(BaseViewHolder holder, HomePageRecyclePhoneModelBean.TransFormInfo.Rollbean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 11766, new Class[]{BaseViewHolder.class, HomePageRecyclePhoneModelBean.TransFormInfo.Rollbean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null holder or item is ignored, so the cell keeps its previous content.
        if (null == holder || null == item) {
            return;
        }
        RoundWithAnnulusImageView imageView = holder.getView(R.id.ivHead);
        TextView tvTxt = holder.getView(R.id.tv_txt);
        tvTxt.setText(item.getText());
        boolean bShow = true;
        // Comparing from the literal side means a null style simply takes the else branch.
        if ("3".equals(style)) {
            //只有有图片和且需要显示头像的时候才展示头像
            bShow =!TextUtils.isEmpty(item.getAvatar());
            imageView.setInnerBorderWidth(0);
        } else {
            imageView.setInnerBorderWidth(1);
        }

        // Visibility is set on both branches, so a recycled cell hidden for one item shows again
        // for the next.
        if (bShow) {
            ZljImageLoader.createImageFrom(mContext).fromUrl(item.getAvatar()).into(imageView).start();
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // For example, passing -1 gives #666666 text, while any other value such as Color.BLACK is
        // applied directly.
        if(textColor!= -1){
            tvTxt.setTextColor(textColor);
        }else{
            tvTxt.setTextColor(defaultColor);
        }
    }


}
