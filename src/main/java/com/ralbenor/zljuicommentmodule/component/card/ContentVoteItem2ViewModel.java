/*
 * Presents a two-sided PK vote card with left, right and versus images. bindAdapterModel stores a
 * ContentAttentionAdapterModel and pushes its fields, one region at a time, into an
 * OnViewChangeListener. The listener must be set before binding. Its setter returns this, so the
 * two calls can be chained. Percentages are sent twice: once with "%" appended for the labels, and
 * once raw to the bar, which is animated when the model is enabled and drawn static otherwise.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import com.ralbenor.zljuicommentmodule.component.card.adapter.ContentAttentionAdapterModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ContentVoteItem2ViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * While this is null, binding only stores the model and updates no views.
     */
    private OnViewChangeListener viewChangeListener;
    /**
     * The last non-null model passed to bindAdapterModel. It is public so that callers can read it
     * back.
     */
    public ContentAttentionAdapterModel adapterModel;


    public ContentVoteItem2ViewModel setViewChangeListener(OnViewChangeListener viewChangeListener) {
        this.viewChangeListener = viewChangeListener;
        return this;
    }

    public void bindAdapterModel(ContentAttentionAdapterModel adapterModel) {
        if(PatchProxy.proxy(new Object[]{adapterModel},this,changeQuickRedirect, false, 35428, new Class[]{ContentAttentionAdapterModel.class},Void.TYPE).isSupported){
            return;
        }
        // A null model is ignored and the previously bound one is kept.
        if (adapterModel == null) {
            return;
        }
        this.adapterModel = adapterModel;
        if (viewChangeListener != null) {
            // Regions are pushed in this order: top, center, voted state, middle, button texts,
            // percentages, then the bar.
            viewChangeListener.setRegionTop(adapterModel.getVoteTitle(), adapterModel.getTotalNum());


            viewChangeListener.setRegionCenter(adapterModel.getLeftImg(), adapterModel.getRightImg(), adapterModel.getPkImg());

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
            // isSupported is passed along with isVoted so the view can style the buttons for the
            // user's own side.
            viewChangeListener.setRegionBottomForButtonDesc(adapterModel.getPositiveButton(), adapterModel.getOpposingButton(), adapterModel.isVoted(),adapterModel.isSupported());
            // Example: percentages "60" and "40" become the labels "60%" and "40%".
            viewChangeListener.setRegionBottomForPercentage(adapterModel.getPositivePercentage() + "%", adapterModel.getOpposingPercentage() + "%");
            // The enabled flag decides between the animated PK bar and the static line. Both
            // receive the raw percentage strings.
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
     * Implemented by the card's view. Each method sets one visual region, and all are called on
     * every bind with a non-null listener.
     */
    public interface OnViewChangeListener {
        void setRegionTop(String title, String totalNum);

        void setRegionCenter(String leftImg, String rightImg, String pkImg);

        void setRegionMiddle(String positiveDesc, String opposingDesc, boolean isVoted);

        void setRegionBottomForButtonDesc(String positiveBtnDesc, String opposingBtnDesc, boolean isVoted,boolean isSupported);

        void setRegionBottomForVotedView(boolean isVoted);

        void setRegionBottomForPercentage(String positivePercentage, String opposingPercentage);

        void pkAnim(String positivePercentage,String opposingPercentage);

        void pkLine(String positivePercentage,String opposingPercentage);
    }
}
