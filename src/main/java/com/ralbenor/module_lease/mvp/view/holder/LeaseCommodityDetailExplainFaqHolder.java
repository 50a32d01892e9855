/*
 * Binds a commodity's explanation notes and FAQ list into one item view. The special note and the
 * water note each fill a title text and a content text and show or hide the parents of those
 * texts. The FAQ section first shows at most three entries, with a button that expands to the full
 * list. The FAQ adapter and the faqList field are kept across binds, so each bind refills the same
 * list that the adapter and the expand button work on.
 */
package com.ralbenor.module_lease.mvp.view.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseCommodityFaqAdapter;
import com.ralbenor.hdphone.view.linespaceextracompat.LineSpaceExtraCompatTextView;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class LeaseCommodityDetailExplainFaqHolder extends BaseHolder<LeaseCommodityResponse> {
    private IAdapterCallBackListener mCallBack;

    /**
     * The adapter and the expand button share this one list; both binds and taps clear and refill
     * it instead of replacing it.
     */
    private List<LeaseCommodityResponse.Note> faqList = new ArrayList<>();

    public void setCallBack(IAdapterCallBackListener callBack) {
        mCallBack = callBack;
    }

    @Override
    public <B extends BaseViewHolder> void bindHolder(Context context, B baseViewHolder, LeaseCommodityResponse bean) {
        super.bindHolder(context, baseViewHolder, bean);
        // A missing context, holder, bean, data or note list returns before any view changes, so
        // the views keep whatever an earlier bind showed.
        if (null == context || null == baseViewHolder || null == bean || null == bean.getData() || null == bean.getData().getNode_list()) {
            return;
        }
        LeaseCommodityResponse.Note specialNote = bean.getData().getNode_list().getSpecial_note();
        LineSpaceExtraCompatTextView tvExplainTitle = (LineSpaceExtraCompatTextView) baseViewHolder.getView(R.id.tv_explain_title);
        LineSpaceExtraCompatTextView tvExplainContent = (LineSpaceExtraCompatTextView) baseViewHolder.getView(R.id.tv_explain_content);
        // Visibility is set on each text's parent view, so the whole row that holds the text is
        // hidden or shown.
        if (null == specialNote) {
            ((ViewGroup) tvExplainTitle.getParent()).setVisibility(View.GONE);
            ((ViewGroup) tvExplainContent.getParent()).setVisibility(View.GONE);
        } else {
            tvExplainTitle.setText(specialNote.getTitle());
            tvExplainContent.setText(specialNote.getContent());
            ((ViewGroup) tvExplainTitle.getParent()).setVisibility(View.VISIBLE);
            ((ViewGroup) tvExplainContent.getParent()).setVisibility(View.VISIBLE);
        }
        LeaseCommodityResponse.Note waterNote = bean.getData().getNode_list().getWater_note();
        LineSpaceExtraCompatTextView tvWaterTitle = (LineSpaceExtraCompatTextView) baseViewHolder.getView(R.id.tv_water_title);
        LineSpaceExtraCompatTextView tvWaterContent = (LineSpaceExtraCompatTextView) baseViewHolder.getView(R.id.tv_water_content);
        // The water note follows the same rule as the special note, with the branches in the
        // opposite order.
        if (null != waterNote) {
            tvWaterTitle.setText(waterNote.getTitle());
            tvWaterContent.setText(waterNote.getContent());
            ((ViewGroup) tvWaterTitle.getParent()).setVisibility(View.VISIBLE);
            ((ViewGroup) tvWaterContent.getParent()).setVisibility(View.VISIBLE);
        } else {
            ((ViewGroup) tvWaterTitle.getParent()).setVisibility(View.GONE);
            ((ViewGroup) tvWaterContent.getParent()).setVisibility(View.GONE);
        }
        RecyclerView recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rv_faq);
        TextView tvMoreFaq = (TextView) baseViewHolder.getView(R.id.tv_more_faq);
        TextView tvFaqTitle = (TextView) baseViewHolder.getView(R.id.tv_faq_title);
        // With no FAQ entries, the list, its title and the expand button are all hidden.
        if (null == bean.getData().getNode_list().getFaq_note() || bean.getData().getNode_list().getFaq_note().size() == 0) {
            recyclerView.setVisibility(View.GONE);
            tvMoreFaq.setVisibility(View.GONE);
            tvFaqTitle.setVisibility(View.GONE);
        } else {
            tvFaqTitle.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter is created only on the first bind of this RecyclerView. Later binds
            // reuse it and refill faqList with the new FAQ data.
            LeaseCommodityFaqAdapter adapter = (LeaseCommodityFaqAdapter) recyclerView.getAdapter();
            faqList.clear();
            // Only the first three entries are shown at first. Example: with five entries, three
            // are listed and the expand button appears; tapping it refills the list with all five
            // and hides the button.
            if (bean.getData().getNode_list().getFaq_note().size() > 3) {
                faqList.addAll(bean.getData().getNode_list().getFaq_note().subList(0, 3));
            } else {
                faqList.addAll(bean.getData().getNode_list().getFaq_note());
            }
            if (null == adapter) {
                adapter = new LeaseCommodityFaqAdapter(faqList);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
            } else {
                adapter.setNewData(faqList);
            }
            // The adapter is set again on every bind, whether it is new or reused.
            recyclerView.setAdapter(adapter);
            if (bean.getData().getNode_list().getFaq_note() != null && bean.getData().getNode_list().getFaq_note().size() > 3) {
                tvMoreFaq.setVisibility(View.VISIBLE);
            } else {
                tvMoreFaq.setVisibility(View.GONE);
            }

            // The lambda below needs an effectively final copy of the adapter variable.
            LeaseCommodityFaqAdapter finalAdapter = adapter;
            // The listener is replaced on each bind and captures that bind's bean, so expanding
            // always uses the latest data.
            tvMoreFaq.setOnClickListener(v -> {
                faqList.clear();
                faqList.addAll(bean.getData().getNode_list().getFaq_note());
                finalAdapter.setNewData(faqList);
                // The button hides itself after expanding; the next bind decides again whether to
                // show it.
                v.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
