/*
 * Presents a vote card with a single center image. A model passed to bindAdapterModel is kept in
 * the public adapterModel field, and its title, total, image, descriptions, button texts and
 * percentages are pushed into the OnViewChangeListener in a fixed order. Binding with no listener
 * set only stores the model. The setter returns this so it can be chained before binding.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import com.ralbenor.zljuicommentmodule.component.card.adapter.ContentAttentionAdapterModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ContentVoteItemViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be set before bindAdapterModel, or the bind updates no views.
     */
    private OnViewChangeListener viewChangeListener;
    public ContentAttentionAdapterModel adapterModel;


    public ContentVoteItemViewModel setViewChangeListener(OnViewChangeListener viewChangeListener) {
        this.viewChangeListener = viewChangeListener;
        return this;
    }

    public void bindAdapterModel(ContentAttentionAdapterModel adapterModel) {
        if(PatchProxy.proxy(new Object[]{adapterModel},this,changeQuickRedirect, false, 35483, new Class[]{ContentAttentionAdapterModel.class},Void.TYPE).isSupported){
            return;
        }
        // A null model changes nothing; the earlier model stays in adapterModel.
        if (adapterModel == null) {
            return;
        }
        this.adapterModel = adapterModel;
        if (viewChangeListener != null) {
            viewChangeListener.setRegionTop(adapterModel.getVoteTitle(), adapterModel.getTotalNum());


            // Only one image URL is sent here. The interface's parameter is named leftImg, but it
            // receives getImgUrl.
            viewChangeListener.setRegionCenter(adapterModel.getImgUrl());

            // The voted state is pushed before the middle and bottom texts that depend on it.
            viewChangeListener.setRegionBottomForVotedView(adapterModel.isVoted());

            String positive;
            String opposing;
            if (adapterModel.isVoted()) {
                positive = adapterModel.getPositiveView();
                opposing = adapterModel.getOpposingView();

            } else {
                positive = adapterModel.getPositiveView();
                opposing = adapterModel.getOpposingView();
            }
            viewChangeListener.setRegionMiddle(positive, opposing, adapterModel.isVoted());
            viewChangeListener.setRegionBottomForButtonDesc(adapterModel.getPositiveButton(), adapterModel.getOpposingButton(), adapterModel.isVoted(),adapterModel.isSupported());
            // Example: "55" and "45" are shown as "55%" and "45%". The bar calls below get the
            // unsuffixed values.
            viewChangeListener.setRegionBottomForPercentage(adapterModel.getPositivePercentage() + "%", adapterModel.getOpposingPercentage() + "%");
            // When enabled, the bar animates to the percentages; otherwise it is drawn at them
            // directly.
            if(adapterModel.isEnabled()){
                viewChangeListener.pkAnim(adapterModel.getPositivePercentage(),
                        adapterModel.getOpposingPercentage());
            }else {
                viewChangeListener.pkLine(adapterModel.getPositivePercentage(),
                        adapterModel.getOpposingPercentage());
            }

        }
    }

    /**
     * The view side of this card. It is the single-image counterpart of the two-image listener,
     * with setRegionCenter taking one URL.
     */
    public interface OnViewChangeListener {
        void setRegionTop(String title, String totalNum);

        void setRegionCenter(String leftImg);

        void setRegionMiddle(String positiveDesc, String opposingDesc, boolean isVoted);

        void setRegionBottomForButtonDesc(String positiveBtnDesc, String opposingBtnDesc, boolean isVoted,boolean isSupported);

        void setRegionBottomForVotedView(boolean isVoted);

        void setRegionBottomForPercentage(String positivePercentage, String opposingPercentage);

        void pkAnim(String positivePercentage,String opposingPercentage);

        void pkLine(String positivePercentage,String opposingPercentage);
    }
}
