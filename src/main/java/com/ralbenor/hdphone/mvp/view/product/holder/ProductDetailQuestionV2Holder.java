/*
 * Binds the product Q&A section. handleData puts mData.getList() into a vertical list on
 * rv_question, and handleEvent makes the v_all view report a tap through mCallBack. Both call the
 * BaseHolder versions first.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailQuestionAdapterBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailQuestionV2Adapter;
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder;

public class ProductDetailQuestionV2Holder extends BaseHolder<ProductDetailQuestionAdapterBean, BaseViewHolder> {

    private static final String TAG = "ProductDetailQuestionHolder";
    public static final String CLICK_QUESTION = "click_question";
    private int layout = R.layout.product_recycle_item_detail_question_v2;
    private ProductDetailQuestionHolder oldHolder;

    @Override
    public void handleData() {
        super.handleData();
        RecyclerView recyclerView = mHolder.getView(R.id.rv_question);
        ProductDetailQuestionV2Adapter adapter = (ProductDetailQuestionV2Adapter) recyclerView.getAdapter();
        // The adapter and layout manager are created once; later binds only swap the list through
        // setNewData. setHasFixedSize tells the RecyclerView that adapter changes do not alter its
        // own size.
        if (null == adapter) {
            adapter = new ProductDetailQuestionV2Adapter(mData.getList());
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setNewData(mData.getList());
        }
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        setOnClick(mHolder.getView(R.id.v_all), v -> {
            String sale_question_jump_url = mData.getSale_question_jump_url();
            // The jump URL is sent with code 2 and CLICK_QUESTION without an emptiness check, so a
            // null or empty URL is still passed on.
            if (mCallBack != null) {
                mCallBack.onCallBack(2, CLICK_QUESTION, sale_question_jump_url, null, 0);
            }
        });
    }

}
