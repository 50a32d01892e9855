/*
 * Binds a review-posting form made of four row kinds: product summary, text-and-photo entry,
 * sharing and anonymity options, and star ratings. The constructor maps view types 1 to 4 to their
 * layouts, and convert sends each row to the matching bind method. The adapter writes typed text
 * and star marks straight into each row's EvaluateReleaseBean. Taps on the share, question and
 * anonymity views only report to the listener, with code 5 and a string key. canSubmit later reads
 * the same beans to decide whether the form may be sent.
 */
package com.ralbenor.hdphone.mvp.view.evaluate.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.bean.multiple.evaluate.EvaluateReleaseMultipleItem;
import com.ralbenor.hdphone.mvp.entity.evaluate.EvaluateReleaseBean;
import com.ralbenor.hdphone.view.MyGridView;
import com.ralbenor.module_recycle.view.StarBar;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

import java.util.List;

public class EvaluateReleaseAdapter extends BaseMultiItemQuickAdapter<EvaluateReleaseMultipleItem, BaseViewHolder> {
    private IAdapterCallBackListener callBackListener;

    /**
     * Registration order does not matter, but these numbers must match the item types returned by
     * EvaluateReleaseMultipleItem and the cases in dispatchConvert.
     */
    public EvaluateReleaseAdapter(List<EvaluateReleaseMultipleItem> mData){
        super(mData);
        addItemType(1, R.layout.evaluate_recycle_item_release_product_info);
        addItemType(2, R.layout.evaluate_recycle_item_release_add_data);
        addItemType(3, R.layout.evaluate_recycle_item_release_hint);
        addItemType(4, R.layout.evaluate_recycle_item_release_biggrade);
    }

    @Override
    public void convert(BaseViewHolder helper, EvaluateReleaseMultipleItem item) {
        dispatchConvert(helper, item);
    }

    public void dispatchConvert(BaseViewHolder helper, EvaluateReleaseMultipleItem multipleItem){
        // Rows without a bean are left with whatever the recycled view last showed. Types outside
        // 1 to 4 fall through the switch and bind nothing.
        if (multipleItem == null || multipleItem.getEvaluateReleaseBean() == null) return;
        switch (helper.getItemViewType()){
            case 1:
                bindProductInfo(helper, multipleItem);
            break;
            case 2:
                bindAddData(helper, multipleItem);
                break;
            case 3:
                bindHint(helper, multipleItem);
                break;
            case 4:
                bindBigGrade(helper, multipleItem);
                break;
        }
    }

    private void bindProductInfo(BaseViewHolder helper, EvaluateReleaseMultipleItem multipleItem){
        ImageLoaderV4.getInstance().displayImage(mContext, multipleItem.getEvaluateReleaseBean().getMain_pic(), (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_brand_name, multipleItem.getEvaluateReleaseBean().getProduct_name());
        helper.setText(R.id.tv_brand_attri, multipleItem.getEvaluateReleaseBean().getProduct_attri());
    }

    private void bindAddData(BaseViewHolder helper, EvaluateReleaseMultipleItem multipleItem){
        EvaluateReleaseBean mEvaluateReleaseBean =  multipleItem.getEvaluateReleaseBean();
        // A new ImageShowAdapter is built on each bind, so the grid always shows this bean's
        // current image list. The label adapter below is instead created once per RecyclerView and
        // reused.
        List<EvaluateReleaseBean.SendEvaluateImageBean> girdList = mEvaluateReleaseBean.getEvaluate_image();
        MyGridView mGridView = helper.getView(R.id.gridView);
        ImageShowAdapter imageShowAdapter = new ImageShowAdapter(girdList);
        mGridView.setAdapter(imageShowAdapter);
        imageShowAdapter.setCallBack(callBackListener);
        if (!BeanUtils.isEmpty(mEvaluateReleaseBean.getLabel_list())){
            RecyclerView labelGrid = helper.getView(R.id.rv_label);
            EvaluateReleaseLabelAdapter mEvaluateReleaseLabelAdapter = (EvaluateReleaseLabelAdapter) labelGrid.getAdapter();
            if (mEvaluateReleaseLabelAdapter == null){
                mEvaluateReleaseLabelAdapter = new EvaluateReleaseLabelAdapter();
                labelGrid.setNestedScrollingEnabled(false);
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
                labelGrid.setLayoutManager(layoutManager);
                mEvaluateReleaseLabelAdapter.bindToRecyclerView(labelGrid);
            }
            mEvaluateReleaseLabelAdapter.setNewData(mEvaluateReleaseBean.getLabel_list());
            mEvaluateReleaseLabelAdapter.setCallBackListener(callBackListener);
        }
        EditText et_content = helper.getView(R.id.et_content);
        // The keyed tag always points at the row bound most recently, so the single watcher
        // attached below writes into the current item rather than the one it was first created
        // for.
        et_content.setTag(R.id.et_content, multipleItem);
        et_content.setText(mEvaluateReleaseBean.getEvaluate_content());
        // getEvaluate_content() must be non-null here because its length is read to put the cursor
        // at the end.
        et_content.setSelection(mEvaluateReleaseBean.getEvaluate_content().length());
        // The tag marks that the watcher was already attached to this recycled view
        if (et_content.getTag() == null) {
            // Once the watcher exists, the setText above also triggers it on every later bind. It
            // then writes the same text back and repeats the share callback.
            et_content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) { }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    Logger2.log(TAG, "s --> " + charSequence + " start --> " + start+ " before --> " + before + " count -->"+count);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The text is stored on every change, so the bean holds the latest content
                    // without waiting for submit.
                    EvaluateReleaseMultipleItem currentItem = (EvaluateReleaseMultipleItem) et_content.getTag(R.id.et_content);
                    currentItem.getEvaluateReleaseBean().setEvaluate_content(editable.toString());
                    if (BeanUtils.containIndex(mData, 2)){
                        if (callBackListener != null) {
                            // The threshold is 20 characters: 19 sends "shareNo" and 20 sends
                            // "shareSelect". In both cases position 2 is passed.
                            if (editable.length() >= 20){
                                callBackListener.onCallBack(5, "shareSelect", currentItem, null, 2);
                            }else {
                                callBackListener.onCallBack(5, "shareNo", currentItem, null, 2);
                            }
                        }
                    }
                }
            });
            et_content.setTag("1");
        }

    }

    private void bindHint(BaseViewHolder helper, EvaluateReleaseMultipleItem multipleItem){
        EvaluateReleaseBean mEvaluateReleaseBean = multipleItem.getEvaluateReleaseBean();
        // Both check icons only mirror the bean flags. Flipping isShare or isAnonymity is left to
        // the listener, which must then refresh the row.
        if (mEvaluateReleaseBean.isShare()){
            helper.setImageResource(R.id.iv_check_share,R.drawable.evaluate_release_icon_select);
        }else {
            helper.setImageResource(R.id.iv_check_share,R.drawable.evaluate_release_icon_unselect);
        }
        helper.setText(R.id.tv_share,mEvaluateReleaseBean.isShareActivityTimeNow()?"同步社区晒单，赢取大礼包！":"同步社区晒单");
        // The colour follows the same flag as the text: #262626 while the share activity is
        // running, #FF1A1A otherwise.
        helper.setTextColor(R.id.tv_share, Color.parseColor(mEvaluateReleaseBean.isShareActivityTimeNow()?"#262626":"#FF1A1A"));
        helper.getView(R.id.iv_check_question).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (callBackListener != null)
                    callBackListener.onCallBack(5, "shareQuestion", multipleItem, null, helper.getAdapterPosition());
            }
        });
        // The icon and its label send the same "share" key, so either one is a valid tap target.
        // The adapter position is read at click time rather than at bind time.
        helper.getView(R.id.iv_check_share).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (callBackListener != null)
                    callBackListener.onCallBack(5, "share", multipleItem, null, helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.tv_share).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (callBackListener != null)
                    callBackListener.onCallBack(5, "share", multipleItem, null, helper.getAdapterPosition());
            }
        });
        if (mEvaluateReleaseBean.isAnonymity()){
            helper.setImageResource(R.id.iv_check,R.drawable.evaluate_release_icon_select);
        }else {
            helper.setImageResource(R.id.iv_check,R.drawable.evaluate_release_icon_unselect);
        }
        // The anonymity icon and label both report "anonymity", mirroring the share pair above.
        helper.getView(R.id.iv_check).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (callBackListener != null)
                    callBackListener.onCallBack(5, "anonymity", multipleItem, null, helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.tv_anonymity).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (callBackListener != null)
                    callBackListener.onCallBack(5, "anonymity", multipleItem, null, helper.getAdapterPosition());
            }
        });
    }

    private void bindBigGrade(BaseViewHolder helper, EvaluateReleaseMultipleItem multipleItem){
        // Only the last row gets the 16dp top and bottom padding. Other rows get back the view's
        // original padding.
        if (helper.itemView.getTag(R.id.rating_bar) == null){
            // The view's padding is saved on its first bind under a keyed tag, so a recycled view
            // can later be restored after it served as the last row.
            helper.itemView.setTag(R.id.rating_bar, new int[]{helper.itemView.getPaddingLeft(), helper.itemView.getPaddingTop(), helper.itemView.getPaddingRight(), helper.itemView.getPaddingBottom()});
        }
        int[] originalPadding = (int[]) helper.itemView.getTag(R.id.rating_bar);
        // With 6 rows, only position 5 gets 16dp top and bottom padding with zero side padding.
        if (helper.getAdapterPosition() == mData.size() -1){
            helper.itemView.setPadding(0,Dimen2Utils.dpToPx(mContext, 16.0F),0,Dimen2Utils.dpToPx(mContext, 16.0F));
        } else {
            helper.itemView.setPadding(originalPadding[0], originalPadding[1], originalPadding[2], originalPadding[3]);
        }
        helper.setText(R.id.tv_rating_detail, multipleItem.getEvaluateReleaseBean().getStarName());
        StarBar starBar = helper.getView(R.id.rating_bar);
        // Integer marks keep the stored star count whole.
        starBar.setIntegerMark(true);
        starBar.setStarMark(multipleItem.getEvaluateReleaseBean().getStarCount());
        starBar.setOnStarChangeListener(mark -> {
            Logger2.log("zyx", mark + "");
            // The mark is written straight into the bean, so canSubmit and the caller see the
            // rating without any extra callback.
            multipleItem.getEvaluateReleaseBean().setStarCount(mark);
        });
    }

    /**
     * Returns true as soon as any type-2 row has at least 20 characters and at least 5 images. For
     * example, 25 characters with 4 images is not enough. An empty list returns false.
     */
    public boolean canSubmit(){
        for (EvaluateReleaseMultipleItem multipleItem : mData){
            if (multipleItem.getItemType() != 2){
                continue;
            }
            EvaluateReleaseBean mEvaluateReleaseBean = multipleItem.getEvaluateReleaseBean();
            if (mEvaluateReleaseBean.getEvaluate_content().length() >= 20 && mEvaluateReleaseBean.getEvaluate_image().size() >= 5){
                return true;
            }
        }
        return false;
    }

    /**
     * The listener is read at bind and click time, so it should be set before rows are shown.
     * Otherwise the inner adapters receive null.
     */
    public void setCallBackListener(IAdapterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
