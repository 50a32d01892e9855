/*
 * Lists recommended hosts, each with avatar, nickname, description and either a subscribe button
 * or a subscribed card, chosen by whether is_followed equals "1". Taps on either control go to an
 * ICallback as position, view, item and click type; the adapter changes no follow state itself.
 * Taps are reported only after setCallback supplies a callback, and rapid repeats caught by
 * WidgetUtils.isViewFastClick are dropped.
 */
package com.ralbenor.liveplayermodule.mvp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.entity.LiveSubscribeInfoBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

@NBSInstrumented
public class LiveSubscribeEmptyAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setCallback is called; while it is null, taps are still tracked but not reported.
     */
    private ICallback callback;

    public LiveSubscribeEmptyAdapter(int layoutResId, @Nullable List<LiveSubscribeInfoBean.DataBean.RecommendBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 21669, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindRecommendItem(helper, (LiveSubscribeInfoBean.DataBean.RecommendBean) item);
    }
    /**
     * clickType is 1 from the subscribe button and 2 from the subscribed card.
     */
    public interface ICallback {
        void onItemAction(int position, View view, LiveSubscribeInfoBean.DataBean.RecommendBean data, int clickType);
    }

    public void bindRecommendItem(BaseViewHolder helper, LiveSubscribeInfoBean.DataBean.RecommendBean bean) {
        if (PatchProxy.proxy(new Object[]{helper, bean}, this, changeQuickRedirect, false, 21668, new Class[]{BaseViewHolder.class, LiveSubscribeInfoBean.DataBean.RecommendBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (bean != null) {
            ImageView ivHead = helper.getView(R.id.iv_header);
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvDesc = helper.getView(R.id.tv_desc);
            RTextView rtvSubscribe = helper.getView(R.id.rtv_subscribe);
            CardView cvSubscribed = helper.getView(R.id.cv_subscribed);

            ImageLoaderV4.getInstance().displayImage(mContext, bean.getAvatar(), ivHead);
            tvName.setText(bean.getNickname());
            tvDesc.setText(bean.getDescription());
            // TextUtils.equals accepts a null is_followed, which counts as not followed and shows
            // the subscribe button.
            if (TextUtils.equals("1",bean.getIs_followed())) {
                cvSubscribed.setVisibility(View.VISIBLE);
                rtvSubscribe.setVisibility(View.GONE);
            } else {
                cvSubscribed.setVisibility(View.GONE);
                rtvSubscribe.setVisibility(View.VISIBLE);
            }
            // Listeners are replaced on every bind, so on a recycled holder a tap reports the bean
            // bound last, not an earlier one.
            rtvSubscribe.setOnClickListener((v)-> onSubscribeClick(helper, bean, v));
            cvSubscribed.setOnClickListener((v)-> onFollowedClick(helper, bean, v));
        }
    }

    private void onSubscribeClick(BaseViewHolder helper, LiveSubscribeInfoBean.DataBean.RecommendBean bean, View v) {
        // onClickEventEnter and onClickEventExit bracket the whole handler, so the early patch
        // return also calls onClickEventExit.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{helper, bean, v}, this, changeQuickRedirect, false, 21671, new Class[]{BaseViewHolder.class, LiveSubscribeInfoBean.DataBean.RecommendBean.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (callback != null && !WidgetUtils.isViewFastClick(v)) {
            // The position is read at tap time, so it reflects moves since binding; RecyclerView
            // returns NO_POSITION (-1) if the item is gone.
            callback.onItemAction(helper.getAdapterPosition(), v, bean, 1);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onFollowedClick(BaseViewHolder helper, LiveSubscribeInfoBean.DataBean.RecommendBean bean, View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{helper, bean, v}, this, changeQuickRedirect, false, 21670, new Class[]{BaseViewHolder.class, LiveSubscribeInfoBean.DataBean.RecommendBean.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // Same checks as onSubscribeClick, reporting click type 2.
        if (callback != null && !WidgetUtils.isViewFastClick(v)) {
            callback.onItemAction(helper.getAdapterPosition(), v, bean, 2);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }
}
