/*
 * Relays search requests to one of two search result pages, picking V3 or V2 by the
 * ZLJAbGroupKey.isSearchResultV3Enabled() flag. The static openSearchResult routes straight to the
 * chosen page with five extras and never starts this activity. When this activity itself is
 * opened, initData2 copies a longer set of extras from its own intent onto the route, navigates
 * and finishes. The activity draws nothing of its own, so its view and listener hooks stay empty.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.common.ZLJAbGroupKey;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.ui.base.suspension.annotations.SuspensionInfo;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.zlj.module_bridge_pojo.appDiscounts.AppDiscountMark;

/**
 * Callers reach this relay through this path; it only ever builds the V2 or V3 paths, so
 * forwarding never routes back to itself.
 */
@Route(path = "/shopping/product/search/result/activity")
//搜索结果页
@PageInfo(id = 10017, name = "筛选页")
@AppDiscountMark(
        describe = "搜索结果中转页",markLevel = 3
)
@SuspensionInfo(
        positionId = 51
)
public class ProductSearchResultActivity extends LifeBaseMvpActivity {
    /**
     * Passed to PatchProxy at the top of every method; when the proxy call reports isSupported,
     * the method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Skips the relay page: the target is chosen and opened directly from the caller's context.
     */
    public static void openSearchResult(Context context, String typeId, String brandId,
                                        String modelId, String title, String source_action) {
        if (PatchProxy.proxy(new Object[]{context, typeId, brandId, modelId, title, source_action}, null,
                changeQuickRedirect, true, 11161,
                new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class},
                void.class).isSupported) {
            return;
        }

        // The flag is read on each call, so a change in it applies from the next open on.
        ZLJRouter.Router router = ZLJAbGroupKey.isSearchResultV3Enabled() ?
                ZLJRouter.getInstance().build("/shopping/product/search/result/activityV3") : ZLJRouter.getInstance().build("/shopping/product/search/result/activityV2");
        // Only these five keys are set here; the longer key list, such as extra_keyword or the
        // price range, is forwarded only by initData2.
        router.withString("extra_type_id", typeId)
                .withString("extra_brand_id", brandId)
                .withString("extra_model_id", modelId)
                .withString("extra_title", title)
                .withString("extra_source_action", source_action)
                .navigateFrom(context);
    }

    // Forwards all search extras to the V2/V3 result page and closes this relay page
    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11162, new Class[0], void.class).isSupported) {
            return;
        }
        ZLJRouter.Router router = ZLJAbGroupKey.isSearchResultV3Enabled() ?
                ZLJRouter.getInstance().build("/shopping/product/search/result/activityV3") : ZLJRouter.getInstance().build("/shopping/product/search/result/activityV2");
        Intent i = getIntent();
        // With no intent there are no extras to forward, so the page closes without navigating.
        if (i == null) {
            finish();
            return;
        }
        // Each extra keeps its own key name, so the result page reads the same keys whether it was
        // opened directly or through this relay; extra_action_keys is the one list-valued extra.
        router.withString("extra_type_id", i.getStringExtra("extra_type_id"))
                .withString("extra_brand_id", i.getStringExtra("extra_brand_id"))
                .withString("extra_model_id", i.getStringExtra("extra_model_id"))
                .withString("extra_title", i.getStringExtra("extra_title"))
                .withString("extra_keyword", i.getStringExtra("extra_keyword"))
                .withString("extra_source", i.getStringExtra("extra_source"))
                .withString("extra_model_name", i.getStringExtra("extra_model_name"))
                .withString("extra_brand_name", i.getStringExtra("extra_brand_name"))
                .withString("extra_type_name", i.getStringExtra("extra_type_name"))
                .withString("sf", i.getStringExtra("sf"))
                .withString("extra_filter_param_str", i.getStringExtra("extra_filter_param_str"))
                .withStringArrayList("extra_action_keys", i.getStringArrayListExtra("extra_action_keys"))
                .withString("extra_propStr", i.getStringExtra("extra_propStr"))
                .withString("extra_propName", i.getStringExtra("extra_propName"))
                .withString("extra_price_sort", i.getStringExtra("extra_price_sort"))
                .withString("gap_price_sort", i.getStringExtra("gap_price_sort"))
                .withString("is_zz_type", i.getStringExtra("is_zz_type"))
                .withString("extra_price_min", i.getStringExtra("extra_price_min"))
                .withString("extra_price_max", i.getStringExtra("extra_price_max"))
                .navigateFrom(ProductSearchResultActivity.this);

        // Finishing after navigating takes the empty relay off the back stack, so pressing back on
        // the result page skips it.
        finish();
    }

    /**
     * The relay has no widgets, so there are no listeners to attach.
     */
    @Override
    public void initListener() {

    }

    @Override
    public void initView2() {

    }

    @Override
    public int getLayoutId() {
        // An empty layout suffices because the page closes in initData2 before showing anything.
        return R.layout.activity_empty;
    }

    /**
     * The contrast icon that a result fragment on this page flies an added product to. This relay
     * shows no bar of its own (it closes at once), so it has none.
     */
    public View getContrastIcon() {
        return null;
    }

    /** The PK icon beside the contrast icon; this relay has none (see getContrastIcon). */
    public View getPkIcon() {
        return null;
    }
}
