/*
 * Builds the Rx streams for the flash-sale ("second kill") screens on top of the service
 * interface's requests. Each stream takes its service from the shared HttpServicesFactory instance
 * and runs through RxObservableLoader.ioToMain(). Most methods pass one request straight through.
 * The special-zone list instead zips the date-list and product-list responses and merges them into
 * one SpecialSpikeListBean, and the category list is rewritten by fillHeaderInfo before delivery.
 * Both rewrites put extra display rows at the front of a list, told apart by item type, so an
 * adapter can render headers and products from one list. No fields are kept, so the methods can be
 * called in any order.
 */
package com.ralbenor.hdphone.mvp.model.product;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.ralbenor.hdphone.mvp.contract.product.SecondKillContract;
import com.ralbenor.hdphone.mvp.entity.product.CategorySpikeListBean;
import com.ralbenor.hdphone.mvp.entity.product.SecondKillBean;
import com.ralbenor.hdphone.mvp.entity.product.SecondKillListBean;
import com.ralbenor.hdphone.mvp.entity.product.SpecialSpikeListBean;
import com.ralbenor.hdphone.mvp.entity.product.TypeDataBean;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondKillModelImpl implements SecondKillContract.SecondKillModel {

    @Override
    public Observable<TypeDataBean> fetchTypeData() {
        return HttpServicesFactory.getInstance()
                .getService(SecondKillServices.class)
                .getTypeData()
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<SecondKillBean> fetchSecondKillBean() {
        // An empty map sends the date_list request with no query parameters.
        return HttpServicesFactory.getInstance()
                .getService(SecondKillServices.class)
                .getDateList(new HashMap<>(0))
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<SpecialSpikeListBean> fetchSpecialSpikeList(Map<String, String> params) {
        // The same params map is sent to both date_list and product_list. Neither request starts
        // until the zipped stream is subscribed.
        Observable<SecondKillBean> dateListOb = HttpServicesFactory.getInstance()
                .getService(SecondKillServices.class)
                .getDateList(params);

        Observable<SecondKillListBean> productListOb = HttpServicesFactory.getInstance()
                .getService(SecondKillServices.class)
                .getProductList(params);

        return zipSpikeObservables(dateListOb, productListOb);
    }

    /**
     * 获取秒杀专区数据
     */
    private Observable zipSpikeObservables(final Observable<SecondKillBean> dateListOb, final
    Observable<SecondKillListBean> productListOb) {
        // zip waits for one item from each source and pairs them, so the merged bean is emitted
        // only after both requests have answered. An error from either source ends the stream with
        // that error. The thread transformer is applied once, to the zipped stream.
        return Observable.zip(dateListOb, productListOb, (BiFunction<SecondKillBean, SecondKillListBean,
                SpecialSpikeListBean>) this::buildSpecialSpikeList).compose(RxObservableLoader.ioToMain());
    }

    private SpecialSpikeListBean buildSpecialSpikeList(SecondKillBean dataBean, SecondKillListBean productBean) throws Exception {
        return mergeSpikeData(dataBean, productBean);
    }

    /**
     * 数据合并
     */
    private SpecialSpikeListBean mergeSpikeData(SecondKillBean dataBean, SecondKillListBean productBean) {
        // If either response, or either response's data block, is missing, the merge produces null
        // rather than a partial bean.
        if (null == dataBean || null == dataBean.getData() || null == productBean || null == productBean.getData()) {
            return null;
        }

        SpecialSpikeListBean targetBean = new SpecialSpikeListBean();
        // The code field is set locally to "1"; neither source response's code is carried over.
        targetBean.setCode("1");
        targetBean.setData(new SpecialSpikeListBean.DataBean());
        if (null != dataBean.getData().getActivity_info()) {
            targetBean.getData().setActivity_info(dataBean.getData().getActivity_info());
        }
        if (null != productBean.getData().getFilter_data()) {
            // Filter entries change element type through a JSON round trip into the target list
            // type, which copies the fields that share JSON names between the two bean classes.
            targetBean.getData().setFilter_data((List) JsonUtils.fromJson(JsonUtils.toJson(productBean.getData
                    ().getFilter_data()), new TypeToken<List<SpecialSpikeListBean.DataBean.FilterDataBean>>() {
            }.getType()));
        }
        if (null != productBean.getData().getProduct_list()) {
            // Products go through the same JSON round trip into the merged bean's product type.
            targetBean.getData().setProduct_list((List) JsonUtils.fromJson(JsonUtils.toJson(productBean.getData()
                    .getProduct_list()), new TypeToken<List<SpecialSpikeListBean.DataBean.ProductListBean>>() {
            }.getType()));
        }

        // The banner and countdown rows, and the shared times, are added only when activity info
        // exists. Without it, the list holds just the converted products, or stays null when the
        // response had none.
        if (null != targetBean.getData().getActivity_info()) {
            // e_start_time 倒计时显示2
            SpecialSpikeListBean.DataBean.ProductListBean countDownItem = new SpecialSpikeListBean.DataBean.ProductListBean();
            // Item type 2 marks the countdown row. It carries the activity's server, end and start
            // times.
            countDownItem.setItemType(2);
            countDownItem.setServer_time(targetBean.getData().getActivity_info().getServer_time());
            countDownItem.setEnd_time(targetBean.getData().getActivity_info().getEnd_time());
            countDownItem.setStart_time(targetBean.getData().getActivity_info().getStart_time());
            // product_list is still null when the product response had none, so an empty list is
            // created before the rows are inserted.
            if (null == targetBean.getData().getProduct_list()) {
                targetBean.getData().setProduct_list(new ArrayList<>());
            }
            targetBean.getData().getProduct_list().add(0, countDownItem);

            // banner图显示1
            SpecialSpikeListBean.DataBean.ProductListBean bannerItem = new SpecialSpikeListBean.DataBean.ProductListBean();
            bannerItem.setItemType(1);
            bannerItem.setType_detail_pic_proportion(targetBean.getData().getActivity_info().getType_detail_pic_proportion());
            bannerItem.setType_detail_pic_url(targetBean.getData().getActivity_info().getType_detail_pic_url());
            // Inserting the banner at index 0 after the countdown pushes the countdown to index 1.
            // For example, products [A, B] become [banner, countdown, A, B].
            targetBean.getData().getProduct_list().add(0, bannerItem);

            // 给itemView提供参数
            if (!BeanUtils.isEmpty(targetBean.getData().getProduct_list())) {
                for (SpecialSpikeListBean.DataBean.ProductListBean selfItemBean : targetBean.getData().getProduct_list()) {
                    selfItemBean.setServer_time(targetBean.getData().getActivity_info().getServer_time());
                    selfItemBean.setEnd_time(targetBean.getData().getActivity_info().getEnd_time());
                    selfItemBean.setStart_time(targetBean.getData().getActivity_info().getStart_time());
                }
            }
        }

        return targetBean;
    }

    @Override
    public Observable<CategorySpikeListBean> fetchCategorySpikeList(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(SecondKillServices.class)
                .getTypeList(params)
                .map(new Function<CategorySpikeListBean, CategorySpikeListBean>() {
                    @Override
                    public CategorySpikeListBean apply(@NonNull CategorySpikeListBean categorySpikeListBean) throws
                            Exception {
                        // The header row is added inside map, ahead of the scheduler transformer,
                        // so subscribers only ever see the already modified bean.
                        return fillHeaderInfo(categorySpikeListBean);
                    }
                })
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> submitRemindOff(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(SecondKillServices.class)
                .setRemind(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<BaseResponse> submitRemindOn(Map<String, String> params) {
        return HttpServicesFactory.getInstance()
                .getService(SecondKillServices.class)
                .cancelRemind(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * Adds a header row, item type 2, built from type_info at the front of activity_list, so [X,
     * Y] becomes [header, X, Y]. The bean is changed in place and the same instance is returned.
     */
    private CategorySpikeListBean fillHeaderInfo(CategorySpikeListBean dataBean) {
        // The bean is returned untouched when its data is missing, its activity list is empty, or
        // type_info or its main_cw is absent or empty. Without a main title, no header row is
        // added.
        if (null == dataBean || null == dataBean.getData() || BeanUtils.isEmpty(dataBean.getData().getActivity_list())
                || dataBean.getData().getType_info() == null || TextUtils.isEmpty(dataBean.getData().getType_info().getMain_cw
                ())) {
            return dataBean;
        }
        CategorySpikeListBean.DataBean.ActivityListBean headerBean = new CategorySpikeListBean.DataBean.ActivityListBean();
        headerBean.setItemType(2);
        List<CategorySpikeListBean.DataBean.ActivityListBean> activity_list = dataBean.getData().getActivity_list();
        if (null == activity_list) {
            activity_list = new ArrayList<>();
        }
        headerBean.setBanner_url(dataBean.getData().getType_info().getBanner_url());
        headerBean.setBanner_jump_url(dataBean.getData().getType_info().getBanner_jump_url());
        headerBean.setMain_cw(dataBean.getData().getType_info().getMain_cw());
        headerBean.setSec_cw(dataBean.getData().getType_info().getSec_cw());
        headerBean.setBanner_proportion(dataBean.getData().getType_info().getBanner_proportion());
        activity_list.add(0, headerBean);
        return dataBean;
    }
}
