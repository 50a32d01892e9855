/*
 * Binds the rows of a settings list, one layout per SettingListBean.ListItemBean. Each row's type
 * string decides whether a sized label image or a notification switch is shown and which code is
 * passed to the listener on tap. The codes are 1 for "1"/"6", 5 for "2" to "5" and "7", and 4 for
 * any other type. The last row of a group gets a 12dp bottom gap and no divider. The listener is
 * read when an event fires, so rows bound before setListener also use the new one.
 */
package com.ralbenor.hdphone.mvp.view.setting.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.setting.SettingListBean;
import com.ralbenor.hdphone.view.SwitchButton2;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.List;

public class SettingAdapter extends BaseQuickAdapter {
    /**
     * May be null; taps and switch changes are then ignored.
     */
    private IAdapterCallBackListener listener;

    public SettingAdapter(@Nullable List data) {
        super(R.layout.setting_recycler_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        // Every item must be a ListItemBean, or this cast throws ClassCastException.
        bindItem(holder, (SettingListBean.ListItemBean) o);
    }

    public void bindItem(BaseViewHolder holder, SettingListBean.ListItemBean item) {
        // Returns without touching the row when the item or context is null.
        if (null == item || null == mContext) return;
        holder.setText(R.id.tv_title, item.getTitle());
        SwitchButton2 pushSwitch = (SwitchButton2) holder.getView(R.id.sb_message_push);
        // Hidden by default because rows are recycled; only type "2" shows it again.
        pushSwitch.setVisibility(View.GONE);
        holder.setText(R.id.tv_right_other, item.getInfo());
        holder.setGone(R.id.iv_right_other, item.isShowRightIcon());
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Both branches set the margin and divider explicitly so a recycled row does not keep
        // values from its previous item.
        if (item.isCurrentGroupLast()) {
            params.bottomMargin = Dimen2Utils.dpToPx(mContext, 12);
            holder.itemView.setLayoutParams(params);
            holder.setGone(R.id.view_line, false);
        } else {
            params.bottomMargin = 0;
            holder.itemView.setLayoutParams(params);
            holder.setGone(R.id.view_line, true);
        }

        String type = StringUtils.safe(item.getType());
        final int finalClickType;
        final ImageView ivLabel = holder.getView(R.id.iv_left_label);

        if (TextUtils.equals(type, "7")) {
            ivLabel.setVisibility(View.VISIBLE);
            // Proportion is width over height; zero or negative falls back to 1.6.
            float scale = StringUtils.toFloat(item.getProportion());
            if (scale <= 0) {
                scale = 1.6f;
            }
            int width = 20;
            // The height is fixed at 20dp and the width is scale times that, truncated. For
            // example, at density 3 the height is 60px, and 1.6 gives 96px.
            width = ZljUtils.dimen().dp2px(width);
            ImageUtils.setViewSize(ivLabel, (int) (scale * width), width);
            ZljImageLoader.createImageFrom(mContext).fromUrl(item.getIcon()).placeholder(R.drawable.zlj_default_image).into(ivLabel).start();
        } else {
            ivLabel.setVisibility(View.GONE);
        }
        switch (type) {
            case "1":
            case "6":
                finalClickType = 1;
                break;
            case "2":
                pushSwitch.setVisibility(View.VISIBLE);
                // Here checked means notifications are enabled, read from the system on each bind.
                pushSwitch.setChecked(isNotificationEnabled());
                pushSwitch.setOnCheckListener(new SwitchButton2.onCheckListener() {
                    @Override
                    public void onCheckChanged(View view, boolean checked) {
                        if (listener != null) {
                            // The position is read when the change fires, so it reflects moves
                            // made since binding.
                            listener.onCallBack(5, null, item, null, holder.getAdapterPosition());
                        }
                    }
                });
                finalClickType = 5;
                break;
            case "3":
                holder.setImageResource(R.id.iv_right_other, R.drawable.icon_setting_update);
                // Replaces the info text set above with the app version prefixed by "V", or empty
                // when there is no version name.
                holder.setText(R.id.tv_right_other,
                        TextUtils.isEmpty(AppConfigUtils.getVersionName(mContext.getApplicationContext())) ?
                                "" : "V" + AppConfigUtils.getVersionName(mContext.getApplicationContext()));
                finalClickType = 5;
                break;
            case "4":
            case "5":
            case "7":
                finalClickType = 5;
                break;
            default:
                // Any unlisted type, including an empty one, reports code 4.
                finalClickType = 4;
                break;
        }
        // The click code is fixed at bind time and captured here; the item and position are sent
        // with it.
        holder.itemView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (listener != null) {
                    listener.onCallBack(finalClickType, null, item, null, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * 判断是否开启了通知
     */
    public boolean isNotificationEnabled() {
        // Uses the adapter's mContext and logs the result under TAG.
        boolean isEnableNotify = NotificationManagerCompat.from(mContext).areNotificationsEnabled();
        Logger2.log(TAG, "isEnableNotify = " + isEnableNotify);
        return isEnableNotify;
    }

    public void setListener(IAdapterCallBackListener listener) {
        this.listener = listener;
    }
}
