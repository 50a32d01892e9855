/*
 * Contract for a home block area. bindBlocks takes the model-center presenter, a TransformBean
 * holding the block data, and an OnBlockClickListener. bindContent binds container data with a
 * separate content listener. reset and refresh take no arguments, so what they do is up to the
 * implementing view.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold;

import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.entity.home.ContentEnter;
import com.ralbenor.hdphone.mvp.entity.home.HomePageRecyclePhoneModelBean;
import com.ralbenor.hdphone.mvp.entity.home.TransformBean;

public interface IHomeBlockAreaOperation extends IHomeAreaBaseOperation {

    public void reset();

    /**
     * 刷新
     */
    public void refresh();


    /**
     * 绑定Block数据
     *
     * @param presenter 模块接口
     * @param transform 模块数据
     * @param clickListener 组件点击事件
     */
    public void bindBlocks(HomeFragmentV2Contract.IModelCenterApi presenter,
                           TransformBean transform,
                           OnBlockClickListener clickListener);

    /**
     * 绑定Block容器数据
     *
     * @param contentEnter      容器数据
     * @param contentClickListener 容器item点击事件
     */
    void bindContent(ContentEnter contentEnter,
                     OnBlockContentClickListener contentClickListener);


    /**
     * Implemented by the host; both callbacks receive the clicked item's position as well as the
     * resource bean.
     */
    interface OnBlockClickListener {

        /**
         * 模块里即有定制组件，又有渠道组件的资源点击事件
         *
         * @param info      定制组件数据
         * @param bean      渠道组件数据
         */
        public void onTransformClick(HomePageRecyclePhoneModelBean.TransFormInfo info,TransformBean.ResourceBean bean, int position);


        /**
         * 纯渠道组件的资源点击事件
         *
         * @param bean      渠道组件数据
         */
        public void onResourceClick(TransformBean.ResourceBean bean, int position);
    }


    /**
     * onContentClick gets only the jump URL; onContentEvent also gets the resource name.
     */
    interface OnBlockContentClickListener {

        void onContentClick(String jumpUrl);

        public void onContentEvent(String resourceName, String jumpUrl);
    }

}
