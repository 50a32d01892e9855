/*
 * Supplies the order list's empty-state view for the shared status view holder and lets callers
 * restyle it afterwards. createEmptyView inflates the layout and wires two click targets to the
 * inherited listeners: the empty image calls emptyBtnListener.onClick3 and the button calls
 * buttonClickListener.onClick5. Both listeners are checked for null only at click time, so they
 * can be assigned after the view exists. The remaining methods look up children in the inherited
 * emptyView field and do nothing if that field or the child is null.
 */
package com.ralbenor.hdphone.mvp.view.order.status;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ImageUtils;

public class OrderListStatusViewHolder extends StatusViewHolder {

    public OrderListStatusViewHolder(Context context, @NonNull View itemView) {
        super(context, itemView);
    }

    @Override
    public View createEmptyView(Context context) {
        View emptyView = LayoutInflater.from(context).inflate(R.layout.order_list_status_empty_view, null);


        emptyView.findViewById(R.id.iv_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked when clicked rather than when wired, so a listener set later still
                // receives taps.
                if (null != emptyBtnListener)
                    emptyBtnListener.onClick3();
            }
        });

        emptyView.findViewById(R.id.btn_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != buttonClickListener)
                    buttonClickListener.onClick5();
            }
        });

        return emptyView;
    }

    /**
     * 设置空页面按钮背景留
     *
     * @param background drawable
     */
    public void setEmptyButtonBackground(Drawable background) {
        // The lookup happens on each call, so the background applies to whichever empty view is
        // current.
        if (null != emptyView) {
            TextView btn = emptyView.findViewById(R.id.btn_empty);
            if (null != btn) {
                btn.setBackground(background);
            }
        }
    }

    public void showIcon(String iconUrl, String iconRatio) {
        if (null != emptyView) {
            ImageView ivIcon = emptyView.findViewById(R.id.iv_icon);
            if (null != ivIcon) {
                // The ratio is width over height and falls back to 1.6666666 when it cannot be
                // parsed. For example, at density 2 the 18dp height is 36px, and (int)(36 ×
                // 1.6666666) gives a width of 59px.
                float ratio = ImageUtils.parseFloatOrDefault(iconRatio, 1.6666666f);
                int height = ZljUtils.dimen().dpToPx(18.0f);
                int width = (int) (height * ratio);
                ImageUtils.setViewSize(ivIcon, width, height);
                // The view is sized before loading so the image fills the computed box.
                ZljImageLoader.createImageFrom(emptyView.getContext())
                        .fromUrl(iconUrl)
                        .into(ivIcon)
                        .start();
            }
        }
    }

    /**
     * 显示空页面图片
     *
     * @param emptyUrl   url 地址
     */
    public void showEmptyImage(String emptyUrl) {
        if (null != emptyView) {
            ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
            if (null != ivEmpty) {
                // The URL goes to the image loader unchanged, so how an empty or failed URL is
                // handled depends on that loader.
                ImageLoaderV4.getInstance().displayImage(emptyView.getContext(), emptyUrl, ivEmpty);
            }
        }
    }
}
