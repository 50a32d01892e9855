/*
 * Turns the personal page's requests into model calls and hands each result to an observer. Each
 * simple request method does four things: it takes an observer for the given requestCode from the
 * base helper, sets its progress display and message, subscribes it to one model observable, and
 * returns the observer's request id. That observable is either bound to a fragment or activity
 * DESTROY event or passed through wrapObservable. initialize() must run first, because it creates
 * the model that every request reads. requestOrderCount is the one composite path: it builds a
 * recommendation request, adds a search request when a saved search string exists, and flattens
 * one or both responses into a MineCommodityBean list of title cards and products.
 */
package com.ralbenor.hdphone.mvp.presenter.personal;

import android.content.Context;
import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.contract.personal.PersonalContract;
import com.ralbenor.hdphone.mvp.entity.personal.MineCommodityBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.entity.product.params.ProductSearchParamsForSave;
import com.ralbenor.hdphone.mvp.model.personal.PersonalModelImpl;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSourceParamsHelper;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.http.base.BaseObserver;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PersonalPresenterImpl extends PresenterHelper<PersonalContract.PersonalView, PersonalContract.PersonalModel> implements PersonalContract.PersonalPresenter {

    /**
     * Model behind every request; it is null until initialize() runs. Only requestOrderCount and
     * requestAddress check it, returning 0 and requestCode respectively when it is null; the other
     * request methods call it without a check, so initialize() has to come first.
     */
    private PersonalModelImpl model2;

    public PersonalPresenterImpl(Context mContext) {
        super(mContext);
    }

    @Override
    public void initialize() {
        this.model2 = new PersonalModelImpl();
    }

    @Override
    public int requestFeedbackCount(String strParams, int requestCode) {
        // Pattern shared by the simple requests: a fresh observer per call for requestCode,
        // configured, then subscribed, and its request id is what the method returns.
        ProgressObserver observer = getProgressObserver2(requestCode);
        observer.setShowProgress(true);
        // bindUntilEvent(FragmentEvent.DESTROY) completes the stream once the hosting fragment
        // emits DESTROY, so no result reaches the observer after that.
        this.model2.getWechatPublicMark(strParams)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestVipInfo(Map<String, String> map, int requestCode) {
        ProgressObserver observer = getProgressObserver2(requestCode);
        observer.setShowProgress(true);
        // Besides showing progress, this call sets a message to go with the progress display.
        observer.setMessage("正在获取账单信息...");
        this.model2.getSceneBill(map)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestUserInfo(Map<String, String> map, int requestCode) {
        ProgressObserver observer = getProgressObserver2(requestCode);
        // Runs without a progress display.
        observer.setShowProgress(false);
        this.model2.getQuantityStatistics(map)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestOrderCount(Map<String, String> params, int requestCode) {
        // Stays 0, and nothing is requested, when the model has not been created yet.
        int requestId = 0;
        if (this.model2 != null) {
            // The recommendation request carries only the rst mark, read from the caller's params
            // under the key that ZljLegoParamsKey supplies.
            ParamsMap currentParamsInfo = new ParamsMap(0);
            String rstMark = ZljLegoParamsKey.INSTANCE.getRstMark();
            String rstMarkValue = params.get(rstMark);
            currentParamsInfo.putParamsWithNotNull(rstMark, rstMarkValue);


            // Search request: fixed fromPage 3 and page 1, user and group ids copied from the
            // caller's user_id and group_id keys under new names, and the same rst mark.
            ParamsMap searchParamsMap = new ParamsMap();
            searchParamsMap.put("fromPage", "3");
            searchParamsMap.putParamsWithNotNull("userId", params.get("user_id"));
            searchParamsMap.put("page", "1");
            searchParamsMap.putParamsWithNotNull("groupId", params.get("group_id"));

            // appInfos is the value buildMineCommodityBean last stored through
            // ProductSourceParamsHelper.saveSourceKey from a search response, so a search sends
            // back the source key saved from an earlier search result.
            searchParamsMap.putParamsWithNotNull("appInfos", ProductSourceParamsHelper.getSourceKey());
            searchParamsMap.putParamsWithNotNull(rstMark, params.get(rstMark));

            // The V3 saved parameters take precedence and the older bean is read only when V3 is
            // null; if both are null, the search map keeps only the fields above and searchStr
            // stays null, which rules the search request out.
            ProductSearchParamsForSave paramsBean = ProductSearchParamsForSave.getInstance().getParamsBeanV3();

            if (paramsBean == null) {
                paramsBean = ProductSearchParamsForSave.getInstance().getParamsBean();
            }
            String searchStr = null;
            if (paramsBean != null) {
                searchParamsMap.putParamsWithNotNull("isBannerActivity", paramsBean.getIs_list_activity());
                searchParamsMap.putParamsWithNotNull("propStr", paramsBean.getProp_str());
                searchParamsMap.putParamsWithNotNull("labelStr", paramsBean.getLabelStr());
                searchParamsMap.putParamsWithNotNull("gapPriceSort", paramsBean.getGap_price_sort());
                searchParamsMap.putParamsWithNotNull("priceSort", paramsBean.getPrice_sort());

                // An id equal to "0" is left out of the request; any other value, null included,
                // is passed to putParamsWithNotNull.
                if (!TextUtils.equals("0", paramsBean.getModel_id())) {
                    searchParamsMap.putParamsWithNotNull("modelId", paramsBean.getModel_id());
                }
                if (!TextUtils.equals("0", paramsBean.getBrand_id())) {
                    searchParamsMap.putParamsWithNotNull("brandId", paramsBean.getBrand_id());
                }
                if (!TextUtils.equals("0", paramsBean.getType_id())) {
                    searchParamsMap.putParamsWithNotNull("cateId", paramsBean.getType_id());
                }
                // When structured filter data exists, filterOptionNew=1 is sent and priceRange is
                // omitted; otherwise the saved price range is sent.
                if (!BeanUtils.isEmpty(paramsBean.getFiltrateRequestDataList())) {
                    searchParamsMap.put("filterOptionNew", "1");
                } else {
                    // 价格
                    searchParamsMap.putParamsWithNotNull("priceRange", paramsBean.getPrice_range());
                }

                searchParamsMap.putParamsWithNotNull("filterItems", paramsBean.getFilterItems());
                // Action key entries are copied in after all fixed keys, and only when the map is
                // non-null and non-empty.
                Map<String, String> action_key = paramsBean.getAction_key();
                if (action_key != null && action_key.size() != 0) {
                    searchParamsMap.putAll(action_key);
                }
                // searchStr both decides whether a search request is made and later becomes the
                // title tag on the search card.
                searchStr = paramsBean.getSearchStr();
            }

            // The recommendation observable is always built; the search observable is built only
            // for a non-empty searchStr, with TextUtils.isEmpty treating null and "" alike.
            Observable<NewBaseResponse<ProductListResBean>> productListObservable1 = this.model2.getPersonalRecommend(currentParamsInfo);
            Observable<NewBaseResponse<ProductListResBean>> productListObservable2 = null;
            if (!TextUtils.isEmpty(searchStr)) {
                productListObservable2 = this.model2.getProfileProducts(searchParamsMap);
            }

            ProgressObserver observer = getProgressObserver2(requestCode);
            observer.setShowProgress(false);

            // Without a search, the recommendation response alone is mapped into the list; with
            // one, both responses are combined through zipProductLists.
            if (productListObservable2 == null) {
                productListObservable1.map(response -> {
                    MineCommodityBean mineCommodityBean = new MineCommodityBean();
                    List<ProductListResBean.ProductListModuleBean.ProductBean> resultList = new ArrayList<>();
                    // A null response, null data, an empty module or an empty product list gives
                    // an empty data list, still returned with code "1".
                    if (response != null
                            && response.getData() != null
                            && !BeanUtils.isEmpty(response.getData().getProductListModule())
                            && !BeanUtils.isEmpty(response.getData().getProductListModule().getProductList())) {
                        String listTitle = response.getData().getListTitle();
                        // One OtherParamsBean instance is shared by the title card and every
                        // product, so all of them carry the same operation module.
                        ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean otherParamsBean = new ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean();

                        for (int i = 0; i < response.getData().getProductListModule().getProductList().size(); i++) {
                            ProductListResBean.ProductListModuleBean.ProductBean product = response.getData().getProductListModule().getProductList().get(i);
                            if (product != null) {

                                otherParamsBean.setOperationModule(listTitle);

                                // By operator precedence the condition is true exactly when i is
                                // 0, so one title card goes before the first product; if that
                                // product is null the loop skips it and no card is added. Example:
                                // products [A, B] give [card, A, B].
                                if ((i == 0) || (i == 0) && (i == response.getData().getProductListModule().getProductList().size() - 1)) {
                                    ProductListResBean.ProductListModuleBean.ProductBean titleBean = new ProductListResBean.ProductListModuleBean.ProductBean();
                                    // Title entries get item type 1002; products keep the item
                                    // type the response gave them.
                                    titleBean.setItemType(1002);
                                    ProductListResBean.ProductListModuleBean.ProductBean.MineRecommendCardBean cardBean
                                            = new ProductListResBean.ProductListModuleBean.ProductBean.MineRecommendCardBean();
                                    cardBean.setTitle(listTitle);
                                    titleBean.setMineRecommendCardBean(cardBean);
                                    titleBean.setOtherParams(otherParamsBean);
                                    resultList.add(titleBean);
                                }

                                product.setOtherParams(otherParamsBean);
                                resultList.add(product);
                            }
                        }
                    }
                    mineCommodityBean.setDataList(resultList);
                    mineCommodityBean.setCode("1");
                    return mineCommodityBean;
                }).compose(RxObservableLoader.ioToMain())
                        .subscribe(observer);
            } else {
                zipProductLists(productListObservable1, productListObservable2, observer, searchStr);
            }
            // Read after subscribing, this id belongs to the observer that receives the
            // MineCommodityBean.
            requestId = observer.getRequestId();
        }
        return requestId;
    }


    /**
     * Combines the two requests with Observable.zip, which waits for one emission from each and
     * passes the pair to buildMineCommodityBean. If either request fails, the zipped stream fails
     * and the observer gets the error instead of a partial list. titleTag is the saved search
     * string.
     */
    private void zipProductLists(Observable<NewBaseResponse<ProductListResBean>> productListObservable1,
                                 Observable<NewBaseResponse<ProductListResBean>> productListObservable2,
                                 ProgressObserver<MineCommodityBean> observer,
                                 String titleTag) {
        Observable.zip(productListObservable1, productListObservable2, new BiFunction<NewBaseResponse<ProductListResBean>, NewBaseResponse<ProductListResBean>, MineCommodityBean>() {
            @Override
            public MineCommodityBean apply(NewBaseResponse<ProductListResBean> response1,
                                           NewBaseResponse<ProductListResBean> response2) throws Exception {
                return buildMineCommodityBean(response1, response2, titleTag);
            }

        }).compose(RxObservableLoader.ioToMain())
                .subscribe(observer);
    }

    /**
     * Builds the combined list: the search section first, then the recommendation section, always
     * with code "1". Example: a search response with 4 products and a recommendation with 3 give
     * [search card, first search product, recommendation card, R0, R1, R2], six entries; an empty
     * search response leaves only the last four.
     */
    private MineCommodityBean buildMineCommodityBean(NewBaseResponse<ProductListResBean> response1,
                                                     NewBaseResponse<ProductListResBean> response2,
                                                     String titleTag) {
        MineCommodityBean mineCommodityBean = new MineCommodityBean();
        List<ProductListResBean.ProductListModuleBean.ProductBean> resultList = new ArrayList<>();

        //搜索条件推荐：标题卡片 + 第一个商品
        if (response2 != null
                && response2.getData() != null
                && !BeanUtils.isEmpty(response2.getData().getProductListModule())
                && !BeanUtils.isEmpty(response2.getData().getProductListModule().getProductList())
                && !TextUtils.isEmpty(titleTag)) {
            // The source key is saved as soon as the search response has products, even when its
            // first product is null and no section is added; requestOrderCount later sends it back
            // as appInfos.
            ProductSourceParamsHelper.saveSourceKey(response2.getData().getProductListModule().getAppInfos());
            // Only the first search product is shown; the rest of that list is dropped.
            ProductListResBean.ProductListModuleBean.ProductBean product2 = response2.getData().getProductListModule().getProductList().get(0);
            String listTitle = response2.getData().getListTitle();
            if (product2 != null) {
                ProductListResBean.ProductListModuleBean.ProductBean titleBean = new ProductListResBean.ProductListModuleBean.ProductBean();
                titleBean.setItemType(1002);
                ProductListResBean.ProductListModuleBean.ProductBean.MineRecommendCardBean cardBean
                        = new ProductListResBean.ProductListModuleBean.ProductBean.MineRecommendCardBean();
                cardBean.setTitle(listTitle);
                // Only the search card carries a title tag, here the saved search string.
                cardBean.setTitleTag(titleTag);
                titleBean.setMineRecommendCardBean(cardBean);

                ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean otherParamsBean = new ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean();
                otherParamsBean.setOperationModule(listTitle);
                // Recommend is set true only on the search section's shared params; the
                // recommendation section's params never set it.
                otherParamsBean.setRecommend(true);

                titleBean.setOtherParams(otherParamsBean);
                resultList.add(titleBean);

                product2.setOtherParams(otherParamsBean);
                resultList.add(product2);
            }
        }
        //个人推荐：首个商品前插入标题卡片
        if (response1 != null
                && response1.getData() != null
                && !BeanUtils.isEmpty(response1.getData().getProductListModule())
                && !BeanUtils.isEmpty(response1.getData().getProductListModule().getProductList())) {
            String listTitle = response1.getData().getListTitle();
            ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean otherParamsBean1 = new ProductListResBean.ProductListModuleBean.ProductBean.OtherParamsBean();
            // Same layout as the single-source mapping in requestOrderCount: one title card before
            // index 0, skipped along with a null first product, and one shared OtherParamsBean for
            // every entry.
            for (int i = 0; i < response1.getData().getProductListModule().getProductList().size(); i++) {
                ProductListResBean.ProductListModuleBean.ProductBean product1 = response1.getData().getProductListModule().getProductList().get(i);
                if (product1 != null) {
                    otherParamsBean1.setOperationModule(listTitle);
                    if ((i == 0) || (i == 0) && (i == response1.getData().getProductListModule().getProductList().size() - 1)) {
                        ProductListResBean.ProductListModuleBean.ProductBean titleBean = new ProductListResBean.ProductListModuleBean.ProductBean();
                        titleBean.setItemType(1002);
                        ProductListResBean.ProductListModuleBean.ProductBean.MineRecommendCardBean cardBean
                                = new ProductListResBean.ProductListModuleBean.ProductBean.MineRecommendCardBean();
                        cardBean.setTitle(listTitle);
                        titleBean.setMineRecommendCardBean(cardBean);
                        titleBean.setOtherParams(otherParamsBean1);
                        resultList.add(titleBean);
                    }

                    product1.setOtherParams(otherParamsBean1);
                    resultList.add(product1);
                }
            }
        }
        mineCommodityBean.setDataList(resultList);
        mineCommodityBean.setCode("1");
        return mineCommodityBean;
    }

    @Override
    public int requestMessageList(String strParams, int requestCode) {
        // Uses the silent observer variant and also turns progress off explicitly.
        ProgressObserver observer = getSilentProgressObserver(requestCode);
        observer.setShowProgress(false);
        this.model2.getUserInfo(strParams)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    public int requestBanner(Map<String, String> map, int requestCode) {
        ProgressObserver observer = getProgressObserver2(requestCode);
        observer.setShowProgress(false);
        this.model2.getPushMsgSubscribe(map)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);

        return observer.getRequestId();
    }

    /**
     * Follows the activity lifecycle through activityProvider rather than the fragment's.
     */
    public int getRecordById(String strParams, int requestCode) {
        ProgressObserver observer = getSilentProgressObserver(requestCode);
        observer.setShowProgress(false);
        this.model2.getLabels(strParams)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    public int fetchAuthInfo(Map<String, String> map, int requestCode) {
        ProgressObserver observer = getProgressObserver2(requestCode);
        observer.setShowProgress(true);
        observer.setCancelable2(false);
        this.model2.setUserInfo(map)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);

        return observer.getRequestId();
    }

    public int getAuthStatus(String gender, String age, String label, int requestCode) {
        // Held as BaseObserver and given no progress flag, so the silent observer's own settings
        // apply.
        BaseObserver observer = getSilentProgressObserver(requestCode);
        this.model2.setNickNameAndLabel(gender, age, label)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int reportEvent(int requestCode, String strParams1, String strParams2, String strParams) {
        ProgressObserver observer = getProgressObserver2(requestCode);
        // requestCode comes first in this signature; the three strings go to loginZz in the order
        // strParams1, strParams2, strParams.
        observer.setShowProgress(true);
        observer.setMessage("跳转中...");
        this.model2.loginZz(strParams1, strParams2, strParams)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestCoupon(Map<String, String> map, int requestCode) {
        ProgressObserver observer = getProgressObserver2(requestCode);
        observer.setShowProgress(false);
        this.model2.getFinanceInfo(map)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestAddress(Map<String, String> map, int requestCode) {
        // Starts as requestCode rather than 0, so when the model is null the caller gets its own
        // code back.
        int requestId = requestCode;
        if (this.model2 != null) {
            ProgressObserver observer = getProgressObserver2(requestCode);
            observer.setShowProgress(false);
            this.model2.getBusinessInfo(map)
                    .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(observer);
            requestId = observer.getRequestId();
        }
        return requestId;
    }

    public int getAddressInfo(Map<String, String> map, int requestCode) {
        ProgressObserver observer = getProgressObserver2(requestCode);
        observer.setShowProgress(false);
        this.model2.getCoupons(map)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    public int getRentInfo(Map<String, String> map, int requestCode) {
        ProgressObserver observer = getProgressObserver2(requestCode);
        observer.setShowProgress(true);
        observer.setCancelable2(false);
        this.model2.getCityList(map)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestMenuData(Map<String, String> map, int requestCode) {
        ProgressObserver observer = getProgressObserver2(requestCode);
        observer.setShowProgress(true);
        observer.setMessage("正在获取授信信息...");
        this.model2.createOpenId(map)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestHistory(Map<String, String> map, int requestCode) {
        ProgressObserver observer = getProgressObserver2(requestCode);
        observer.setShowProgress(false);
        this.model2.getRecycleInfo(map)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int requestCommentList(String token, String page, int requestCode) {
        ProgressObserver observer = getSilentProgressObserver(requestCode);
        // wrapObservable takes the place of the explicit bindUntilEvent compose used elsewhere;
        // what it applies is decided in the base helper.
        wrapObservable(this.model2.getCommentList(token, page)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int getMyCouponInfo(Map<String, String> map, int requestCode) {
        ProgressObserver observer = getSilentProgressObserver(requestCode);
        wrapObservable(this.model2.getMyCouponInfo(map)).subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int getCouponBanner(Map<String, String> map, int requestCode) {
        ProgressObserver observer = getSilentProgressObserver(requestCode);
        wrapObservable(this.model2.getCouponBanner(map)).subscribe(observer);
        return observer.getRequestId();
    }

    public int exchangeCoupon(Map<String, String> map, int requestCode) {
        // The only wrapObservable call that uses getProgressObserver2 instead of the silent
        // observer, and no progress flag is set on it.
        ProgressObserver observer = getProgressObserver2(requestCode);
        wrapObservable(this.model2.exchangeCoupon(map)).subscribe(observer);
        return observer.getRequestId();
    }

    public int getDetailById(String strParams, int requestCode) {
        ProgressObserver observer = getSilentProgressObserver(requestCode);
        observer.setShowProgress(false);
        // Same model call as requestMessageList, but bound to the activity's DESTROY event instead
        // of the fragment's.
        this.model2.getUserInfo(strParams)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }
}
