/*
 * Binds evaluation filter types into selectable chips. Each chip gets its own white background
 * with rounded corners. Its text is red when the item is selected and uses the text_colot_r colour
 * otherwise. The text is the title followed by the count. Every chip but the last has an 8dp right
 * margin. Clicks are forwarded to the optional listener with code 5, the item and the current
 * position.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.ColorUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomeRevisionEvaluateFilterAdapter extends BaseQuickAdapter<HomeRevisionEvaluateContentListBean.EvaluationTypeBean, BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until setCallbackListener is called; clicks do nothing while it is null.
     */
    private IAdapterCallBackListener callbackListener;

    public HomeRevisionEvaluateFilterAdapter() {
        super(R.layout.home_recycle_item_evaluate_filter);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeRevisionEvaluateContentListBean.EvaluationTypeBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11779, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindFilter(helper, item);
    }

    public void bindFilter(BaseViewHolder holder, final HomeRevisionEvaluateContentListBean.EvaluationTypeBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 11778, new Class[]{BaseViewHolder.class, HomeRevisionEvaluateContentListBean.EvaluationTypeBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item == null) {
            // A null item is logged and skipped, so the chip keeps its previous content.
            Logger2.log(TAG, "item is null");
            return;
        }
        TextView tvName = holder.getView(R.id.tv_name);
        // A new drawable is made on every bind, so chips never share one background instance.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(Dimen2Utils.dpToPx(mContext, 8.0F));
        drawable.setColor(Color.WHITE);
        // Selection is read from the item on each bind, so the chip's colour changes only after a
        // rebind.
        int textColor = item.isSelect() ? Color.parseColor("#ff1a1a") : ColorUtils.getColor(R.color.text_colot_r);
        tvName.setBackground(drawable);
        tvName.setTextColor(textColor);
        // Title and count are joined with no separator. For example, "Good" and 12 show as
        // "Good12".
        tvName.setText(item.getTitle()+item.getCount());


        // The cast works only while tv_name is the item's root view, whose params come from the
        // RecyclerView.
        RecyclerView.LayoutParams llp = (RecyclerView.LayoutParams) tvName.getLayoutParams();
        // Only the last position gets a zero right margin, so the row of chips has no trailing
        // gap.
        if (holder.getAdapterPosition() == mData.size() - 1) {
            llp.rightMargin = 0;
        } else {
            llp.rightMargin = Dimen2Utils.dpToPx(mContext, 8.0F);
        }
        tvName.setLayoutParams(llp);
        tvName.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11780, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callbackListener != null) {
                    // Code 5 lets the shared callback tell filter clicks apart. The position is
                    // read at click time.
                    callbackListener.onCallBack(5, "", item, v, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns off click forwarding.
     */
    public void setCallbackListener(IAdapterCallBackListener callbackListener) {
        this.callbackListener = callbackListener;
    }
}
