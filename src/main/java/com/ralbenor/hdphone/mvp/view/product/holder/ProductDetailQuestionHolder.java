/*
 * Binds the product detail question section: a hint text, up to three question icons and a list of
 * common questions from a CommodityDetailBean. bindHolder checks its inputs, then setData fills
 * the views through setQuestion, and then setEvent attaches the click listeners. Clicks on the
 * question link and on each icon go to the callback set through setCallBack, tagged CLICK_QUESTION
 * or CLICK_ICON_ONE, CLICK_ICON_TWO or CLICK_ICON_THREE. The question list reuses its adapter
 * across binds and only swaps in new data.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailQuestionAdapter;
import com.ralbenor.hdphone.view.MyListView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.List;

public class ProductDetailQuestionHolder extends BaseHolder {

    private IAdapterCallBackListener mCallBack;
    private static final String TAG = "ProductDetailQuestionHolder";

    public static final String CLICK_QUESTION = "click_question";
    public static final String CLICK_ICON_ONE = "click_icon_one";
    public static final String CLICK_ICON_TWO = "click_icon_two";
    public static final String CLICK_ICON_THREE = "click_icon_three";

    private void setData(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean item) {
        setQuestion(context, holder, item);
    }

    private void setEvent(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean item) {
        setOnClick(holder.getView(R.id.tv_question), v -> {
            // The URL is read when the click happens and is passed on as it is, even when it is
            // null.
            String url = item.getSale_question_jump_url();
            if (mCallBack != null) {
                mCallBack.onCallBack(2, CLICK_QUESTION, url, null, 0);
            }
        });

        // The image list is read once per bind and shared by the three icon listeners, each of
        // which checks its own index before reading from it.
        final List<CommodityDetailBean.DataBean.QuestionImgsBean> iviList = item.getQuestion_imgs();

        setOnClick(holder.getView(R.id.iv_one), v -> {
            // If the list has no entry at this index, or no callback is set, the click is ignored
            // instead of throwing IndexOutOfBoundsException.
            if (mCallBack != null && BeanUtils.containIndex(iviList,0)) {
                mCallBack.onCallBack(2, CLICK_ICON_ONE, iviList.get(0), null, 0);
            }
        });

        setOnClick(holder.getView(R.id.iv_two), v -> {
            if (mCallBack != null && BeanUtils.containIndex(iviList,1)) {
                // The last argument repeats the icon's index: 0, 1 or 2 for the three icons.
                mCallBack.onCallBack(2, CLICK_ICON_TWO, iviList.get(1), null, 1);
            }
        });

        setOnClick(holder.getView(R.id.iv_three), v -> {
            if (mCallBack != null && BeanUtils.containIndex(iviList,2)) {
                mCallBack.onCallBack(2, CLICK_ICON_THREE, iviList.get(2), null, 2);
            }
        });
    }

    private void setQuestion(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean item) {
        holder.setText(R.id.tv_question_model_hint, item.getQuestion_cw());

        List<CommodityDetailBean.DataBean.QuestionImgsBean> questionImgsBeans = item.getQuestion_imgs();

        // Each icon loads its own entry's image; an icon without an entry is cleared.
        int[] iconIds = {R.id.iv_one, R.id.iv_two, R.id.iv_three};
        // With two image entries, iv_one and iv_two load their URLs and iv_three is cleared, so a
        // reused view shows no image left over from an earlier product.
        for (int i = 0; i < iconIds.length; i++) {
            ImageView icon = (ImageView) holder.getView(iconIds[i]);
            if (BeanUtils.containIndex(questionImgsBeans, i)) {
                ImageLoaderV4.getInstance().displayImage(context, questionImgsBeans.get(i).getImg_url(), icon);
            } else {
                icon.setImageDrawable(null);
            }
        }

        List<CommodityDetailBean.DataBean.QuestionBean> questionList = item.getQuestion();
        // An empty or missing question list hides both the list and the question link, so there is
        // nothing left to click.
        if (BeanUtils.isEmpty(questionList)) {
            //隐藏常见问题模块
            holder.setGone(R.id.lv_question,false)
                    .setGone(R.id.tv_question,false);
        } else {


            //显示常见问题模块
            holder.setGone(R.id.lv_question,true)
                    .setGone(R.id.tv_question,true);

            // The view is cast to MyListView but used only through the ListView methods.
            ListView listView = (MyListView) holder.getView(R.id.lv_question);
            ProductDetailQuestionAdapter productDetailQuestionAdapter = (ProductDetailQuestionAdapter) listView.getAdapter();
            // The adapter is created on the first bind only; later binds call setNewData on the
            // same adapter instead of replacing it.
            if(productDetailQuestionAdapter == null){
                productDetailQuestionAdapter = new ProductDetailQuestionAdapter(context,questionList);
                listView.setAdapter(productDetailQuestionAdapter);
                listView.setScrollingCacheEnabled(false);
            }else{
                productDetailQuestionAdapter.setNewData(questionList);
            }
        }
    }

    @Override
    public void bindHolder(Context context, BaseViewHolder holder, Object item) {
        // The item is cast without a check, so any object that is not a CommodityDetailBean throws
        // ClassCastException.
        bindHolder(context, holder, (CommodityDetailBean) item);
    }

    public void setCallBack(IAdapterCallBackListener callBack) {
        mCallBack = callBack;
    }

    public <B extends BaseViewHolder> void bindHolder(Context context, B holder, CommodityDetailBean item) {
        // The base class binds first; a null context, holder, item or inner data then stops here
        // with only a log line, before any view or listener is set.
        super.bindHolder(context, holder, item);
        if (context == null || holder == null || item == null || item.getData() == null) {
            Logger2.d(TAG, "holder or item is null");
            return;
        }
        setData(context, holder, item.getData());
        setEvent(context, holder, item.getData());
    }
}
