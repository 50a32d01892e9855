package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ralbenor.hdphone.mvp.view.customer.SelfServicesAfterSaleListActivity;
import com.ralbenor.hdphone.mvp.view.personal.MyFooterActivity3;
import com.ralbenor.hdphone.mvp.view.product.FeedbackDialogActivity;
import com.ralbenor.hdphone.mvp.view.product.NewCommodityActivity;
import com.ralbenor.hdphone.mvp.view.product.NewCommodityV2Activity;
import com.ralbenor.hdphone.mvp.view.product.ProductDetailPhotoActivity;
import com.ralbenor.hdphone.mvp.view.product.ProductDetailUnifyActivity;
import com.ralbenor.hdphone.mvp.view.product.ProductSearchActivity;
import com.ralbenor.hdphone.mvp.view.product.ProductSearchResultActivity;
import com.ralbenor.hdphone.mvp.view.product.ProductSearchResultFragment;
import com.ralbenor.hdphone.mvp.view.product.ProductSearchResultV2Activity;
import com.ralbenor.hdphone.mvp.view.product.ProductSearchResultV3Activity;
import com.ralbenor.hdphone.mvp.view.product.ProductSearchResultV4Activity;
import com.ralbenor.hdphone.mvp.view.product.ProductSimilarRecommendActivity;
import com.ralbenor.hdphone.mvp.view.product.SnapshootProductDetailActivity;

import java.util.Map;

/**
 * Registers the routes of the "shopping" group that are in the build, as the screens' @Route
 * annotations name them.
 */
public class ARouter$$Group$$shopping implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/shopping/order/afterSaleList", RouteMeta.build(RouteType.ACTIVITY, SelfServicesAfterSaleListActivity.class, "/shopping/order/aftersalelist", "shopping", null, -1, Integer.MIN_VALUE));
    atlas.put("/shopping/order/similarRec", RouteMeta.build(RouteType.ACTIVITY, ProductSimilarRecommendActivity.class, "/shopping/order/similarrec", "shopping", null, -1, Integer.MIN_VALUE));
    atlas.put("/shopping/product/detail", RouteMeta.build(RouteType.ACTIVITY, NewCommodityActivity.class, "/shopping/product/detail", "shopping", null, -1, Integer.MIN_VALUE));
    atlas.put("/shopping/product/detailV2", RouteMeta.build(RouteType.ACTIVITY, NewCommodityV2Activity.class, "/shopping/product/detailv2", "shopping", null, -1, Integer.MIN_VALUE));
    atlas.put("/shopping/product/detailUnify", RouteMeta.build(RouteType.ACTIVITY, ProductDetailUnifyActivity.class, "/shopping/product/detailunify", "shopping", null, -1, Integer.MIN_VALUE));
    atlas.put("/shopping/product/photo", RouteMeta.build(RouteType.ACTIVITY, ProductDetailPhotoActivity.class, "/shopping/product/photo", "shopping", null, -1, Integer.MIN_VALUE));
    atlas.put("/shopping/product/photo/feedback", RouteMeta.build(RouteType.ACTIVITY, FeedbackDialogActivity.class, "/shopping/product/photo/feedback", "shopping", null, -1, Integer.MIN_VALUE));
    atlas.put("/shopping/product/footHistory", RouteMeta.build(RouteType.ACTIVITY, MyFooterActivity3.class, "/shopping/product/foothistory", "shopping", null, -1, Integer.MIN_VALUE));
    atlas.put("/shopping/product/search/filter", RouteMeta.build(RouteType.ACTIVITY, ProductSearchActivity.class, "/shopping/product/search/filter", "shopping", null, -1, Integer.MIN_VALUE));
    atlas.put("/shopping/product/search/result/activity", RouteMeta.build(RouteType.ACTIVITY, ProductSearchResultActivity.class, "/shopping/product/search/result/activity", "shopping", null, -1, Integer.MIN_VALUE));
    atlas.put("/shopping/product/search/result/fragment", RouteMeta.build(RouteType.FRAGMENT, ProductSearchResultFragment.class, "/shopping/product/search/result/fragment", "shopping", null, -1, Integer.MIN_VALUE));
    atlas.put("/shopping/product/search/result/activityV2", RouteMeta.build(RouteType.ACTIVITY, ProductSearchResultV2Activity.class, "/shopping/product/search/result/activityV2", "shopping", null, -1, Integer.MIN_VALUE));
    atlas.put("/shopping/product/search/result/activityV3", RouteMeta.build(RouteType.ACTIVITY, ProductSearchResultV3Activity.class, "/shopping/product/search/result/activityV3", "shopping", null, -1, Integer.MIN_VALUE));
    atlas.put("/shopping/product/search/result/activityV4", RouteMeta.build(RouteType.ACTIVITY, ProductSearchResultV4Activity.class, "/shopping/product/search/result/activityV4", "shopping", null, -1, Integer.MIN_VALUE));
    atlas.put("/shopping/product/snapshootDetail", RouteMeta.build(RouteType.ACTIVITY, SnapshootProductDetailActivity.class, "/shopping/product/snapshootdetail", "shopping", null, -1, Integer.MIN_VALUE));
  }
}
