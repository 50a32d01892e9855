/*
 * Binds recommended-author cards from CardViewAdapterModel35 items of type 1. bindItem sizes each
 * card from itemWidth and gives it side margins that depend on its position. It then loads the
 * avatar and badge images, sets the follow state and fills the name and recommendation text. It
 * wires two click targets on every bind. The card background sends the jump url, author id and
 * name to the AdapterListener, and the follow view sends the adapter position and the model. Every
 * method first consults PatchProxy and returns early when the call is reported as handled.
 */
package com.ralbenor.zljuicommentmodule.component.card.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.content.ContentAttentionItemCardViewV35;
import com.ralbenor.zljuicommentmodule.view.AttentionView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;

/**
 * 推荐作者卡片列表适配器
 */
@NBSInstrumented
public class CardViewAdapter35 extends BaseMultiItemQuickAdapter {
    /**
     * Static redirect hook passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receiver of both click kinds; while it is null, clicks only reach the auto-tracking call.
     */
    private ContentAttentionItemCardViewV35.AdapterListener adapterListener;


    public CardViewAdapter35(@Nullable ArrayList<CardViewAdapterModel35> data) {
        super(data);
        // Only type 1 is registered, which is the itemType the model builder uses.
        addItemType(1, R.layout.ui_content_adapter_vote_item_35);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 36014, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {

            return;
        }
        // The cast assumes every list entry is a CardViewAdapterModel35; any other object throws
        // ClassCastException here.
        convertModel(helper, (CardViewAdapterModel35) item);
    }

    public void convertModel(BaseViewHolder helper, CardViewAdapterModel35 item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 36012, new Class[]{BaseViewHolder.class, CardViewAdapterModel35.class}, Void.TYPE).isSupported) {

            return;
        }
        if (item == null) {
            return;
        }
        // Only type 1 gets bound; for any other type, nothing is written to the holder.
        switch (item.getItemType()) {
            case 1:
                bindItem(helper, item);
                break;
            default:
                break;
        }
    }

    private void bindItem(BaseViewHolder helper, CardViewAdapterModel35 item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 36013, new Class[]{BaseViewHolder.class, CardViewAdapterModel35.class}, Void.TYPE).isSupported) {

            return;
        }
        ConstraintLayout parent  = helper.getView(R.id.cl_bg);
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        // The card width is itemWidth minus 8dp, and each branch below sets margins that add up to
        // 8dp, so every card occupies exactly itemWidth. With the builder default of 114dp, the
        // card is 106dp wide plus 8dp of margin.
        params.width = item.getItemWidth() - ZljUtils.dimenUtils().dp2px(8f);
        parent.setLayoutParams(params);
        parent.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext, ZljUtils.colorUtils().parseColor("#F00"), 10.0F, 0, 0.0F));
        // Margins follow position: the first card gets 0 left and 8dp right, the second 4dp on
        // both sides, and every later card 8dp left and 0 right. Both sides are set in each
        // branch, because a recycled holder still carries the margins of its earlier position.
        if (helper.getAdapterPosition() == 0) { // 第一个
            // The cast only holds when cl_bg is the item root sitting directly in the
            // RecyclerView. This is the same params object passed to setLayoutParams above, so the
            // new margins apply to the card.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) parent.getLayoutParams();
            layoutParams.leftMargin = ZljUtils.dimenUtils().dp2px(0f);
            layoutParams.rightMargin = ZljUtils.dimenUtils().dp2px(8f);
        } else if (helper.getAdapterPosition() == 1) {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) parent.getLayoutParams();
            layoutParams.rightMargin = ZljUtils.dimenUtils().dp2px(4f);
            layoutParams.leftMargin = ZljUtils.dimenUtils().dp2px(4f);
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) parent.getLayoutParams();
            layoutParams.leftMargin = ZljUtils.dimenUtils().dp2px(8f);
            layoutParams.rightMargin = ZljUtils.dimenUtils().dp2px(0f);
        }
        // The avatar gets the default header drawable as its placeholder, while the badge image
        // below has none.
        ZljImageLoader.createImageFrom(mContext).fromUrl(item.getAuthorAvatar()).into(helper.getView(R.id.iv_header)).placeholder(R.drawable.content_bg_default_header).start();
        ZljImageLoader.createImageFrom(mContext).fromUrl(item.getAuthorIconImg()).into(helper.getView(R.id.iv_version)).start();
        AttentionView attentionView = helper.getView(R.id.top_attention);
        // The follow state is written on every bind, so a recycled view never shows another
        // author's state.
        attentionView.setStatus(item.isAttention() ? AttentionView.AttentionStatus.IS_ATTENTION : AttentionView.AttentionStatus.NO_ATTENTION);
        helper.setText(R.id.tv_title, item.getAuthorName())
                .setText(R.id.tv_hint, item.getRecommendDesc());
        // Both listeners are replaced on each bind and capture the model now held by this holder.
        helper.getView(R.id.cl_bg).setOnClickListener(v -> onCardClick(item, v));

        helper.getView(R.id.top_attention).setOnClickListener(v -> onAttentionClick(helper, item, v));
    }

    /**
     * 关注按钮
     */
    private void onAttentionClick(BaseViewHolder helper, CardViewAdapterModel35 item, View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{helper, item, v}, this, changeQuickRedirect, false, 36015, new Class[]{BaseViewHolder.class, CardViewAdapterModel35.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // Logs under the base adapter's TAG before the listener is notified.
        Logger2.debug(BaseQuickAdapter.TAG, "关注");
        if (adapterListener != null) {
            // Passes the position read at click time, not at bind time, together with the model,
            // so the listener can find the matching entry.
            adapterListener.onItemClick(helper.getAdapterPosition(), item);
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * 卡片点击
     */
    private void onCardClick(CardViewAdapterModel35 item, View v) {
        // Enter and exit are paired on both return paths, including the early redirect return.
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{item, v}, this, changeQuickRedirect, false, 36016, new Class[]{CardViewAdapterModel35.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (adapterListener != null) {
            // Unlike the follow click, the card click forwards the route plus the author id and
            // name, not the position.
            adapterListener.onItemEvent(item.getJumpUrl(), item.getAuthorId(), item.getAuthorName());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Returns this, so it can be chained onto the constructor.
     */
    public CardViewAdapter35 setAdapterListener(ContentAttentionItemCardViewV35.AdapterListener adapterListener) {
        this.adapterListener = adapterListener;
        return this;
    }

}
