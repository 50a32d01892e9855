/*
 * Holds one hot-search section for display. disposeData reads header fields from titleInfo and
 * builds a ProductHotAdapterModel from the entry list. initData then pushes the header, the
 * adapter model and the footer text to the listener. Call disposeData before initData, or the
 * listener receives nulls.
 */
package com.ralbenor.hdphone.mvp.entity.product;

public class ProductHotViewModel {
    private String icon;
    private String title;
    private String footerDes;
    private ProductHotAdapterModel adapterModel;
    private OnViewChangeListener onViewChangeListener;

    public void disposeData(SearchHotBean.SearchListBean listBean) {
        if (listBean == null) return;

        // Without titleInfo, the earlier icon, title and footer stay, while the adapter model is
        // still rebuilt.
        if (listBean.getTitleInfo() != null) {
            icon = listBean.getTitleInfo().getLogo();
            title = listBean.getTitleInfo().getTitle();
            footerDes = listBean.getTitleInfo().getFooter_des();
        }
        adapterModel = new ProductHotAdapterModel.Builder()
                .setData(listBean.getList())
                .build();
    }

    public void initData() {
        // With no listener set, nothing is delivered.
        if (onViewChangeListener != null) {
            onViewChangeListener.setTitleData(icon, title);
            onViewChangeListener.setAdapterData(adapterModel);
            onViewChangeListener.setBottomTip(footerDes);
        }
    }


    public ProductHotViewModel setOnViewChangeListener(OnViewChangeListener onViewChangeListener) {
        this.onViewChangeListener = onViewChangeListener;
        return this;
    }

    public interface OnViewChangeListener {
        //title 部分
        void setTitleData(String icon, String title);

        //设置adapter数据
        void setAdapterData(ProductHotAdapterModel model);

        //底部数据
        void setBottomTip(String text);

        //埋点
        void eventBuriedPoint(String key, Object data);
    }

}
