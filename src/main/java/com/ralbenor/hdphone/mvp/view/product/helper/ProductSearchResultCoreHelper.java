/*
 * Turns one ProductSearchResult item into what a product card shows: action tags from its feature
 * and difference tags, description entries, property rows from its params, and a joined string of
 * combination names. buildPropertyList and buildActionDesList store what they build on the item
 * and return that stored list on later calls while it is non-empty. The other methods work on the
 * hosting screens: a delayed trim of earlier search and result activities, routing an
 * animation-end callback through the search page's app-bar collapse, full-span grid cells, and
 * attaching listeners to a host activity cast to its expected type. Most methods first call
 * PatchProxy.proxy with changeQuickRedirect and, when it reports isSupported, return its result
 * instead of running their own body.
 */
package com.ralbenor.hdphone.mvp.view.product.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.view.home.callback.AnimatorEndListener;
import com.ralbenor.hdphone.mvp.view.product.ProductSearchActivity;
import com.ralbenor.hdphone.mvp.view.product.ProductSearchResultV3Activity;
import com.ralbenor.hdphone.mvp.view.product.ProductSearchResultV4Activity;
import com.ralbenor.hdphone.mvp.view.product.listener.INotifyPropertyChange;
import com.ralbenor.hdphone.mvp.view.product.listener.INotifyPropertyChangeV3;
import com.ralbenor.hdphone.mvp.view.product.listener.INotifyPropertyChangeV4;
import com.ralbenor.hdphone.mvp.view.product.listener.IProductSearchCallBack;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewAction;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewDes;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewProperty;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ProductSearchResultCoreHelper {
    /**
     * Shared by the PatchProxy.proxy checks in this class; each check also passes a fixed method
     * number and the parameter and return types of the method it guards.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 关闭结果页
     */
    public static void closeSearchResultActivities(Handler mHandler) {
        if (PatchProxy.proxy(new Object[]{mHandler}, null, changeQuickRedirect, true, 17988, new Class[]{Handler.class}, Void.TYPE).isSupported) {
            return;
        }
        // The activity list is read 500 ms after this call rather than at call time, so the check
        // sees whatever activities exist by then.
        mHandler.postDelayed(() -> {
            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17989, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            try {

                List<Activity> runningActivities = ActivityUtils.getActivityList();
                // lastIndex is the list size, so lastIndex - 2 is the entry just before the last;
                // with five entries the lookups read indices 3, 2 and 1.
                int lastIndex = runningActivities.size();
                Activity activity = runningActivities.get(lastIndex - 2);//获取倒数第二个
                //如果是搜索页，关闭之前的结果页和搜索页
                if (activity instanceof ProductSearchActivity) {
                    // The two entries below are examined only when that entry is a search page: a
                    // V3 or V4 result page there is finished, then a search page one further down.
                    activity = runningActivities.get(lastIndex - 3);
                    if (activity instanceof ProductSearchResultV3Activity) {
                        activity.finish();
                    }
                    if (activity instanceof ProductSearchResultV4Activity) {
                        activity.finish();
                    }
                    // With exactly three entries this get(-1) throws after index 0 may already
                    // have been finished; with fewer entries an earlier lookup throws; in every
                    // case the catch below only logs the message.
                    activity = runningActivities.get(lastIndex - 4);
                    if (activity instanceof ProductSearchActivity) {
                        activity.finish();
                    }
                }
            } catch (Exception e) {
                Logger2.error("ProductSearchResultCoreHelper", e.getMessage());
            }
        }, 500);
    }


    /**
     * Builds card actions from feature tags first, then difference tags, keeping that order and
     * skipping null entries. A null item gives null; otherwise the list is never null but may be
     * empty. Difference tags have no cut-down flag of their own, so they are given "0".
     */
    public static List<ProductCardViewAction> buildActionList(ProductSearchResultBean.ProductSearchResult item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 17985, new Class[]{ProductSearchResultBean.ProductSearchResult.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (item == null) return null;
        final List<ProductCardViewAction> actionList = new ArrayList<>();
        List<ProductSearchResultBean.FeatureTag> featureTags = item.getFeature_tag();
        if (featureTags != null && !featureTags.isEmpty()) {
            for (ProductSearchResultBean.FeatureTag featureTag : featureTags) {
                if (featureTag == null) continue;
                ProductCardViewAction action = new ProductCardViewAction(
                        featureTag.getTag_name(), featureTag.getFont_color(),
                        featureTag.getColor(), featureTag.getIs_cutdown());
                actionList.add(action);
            }
        }
        List<ProductSearchResultBean.DifferenceInfoTag> differenceInfoTags = item.getDifference_info_tag();
        if (!BeanUtils.isEmpty(differenceInfoTags)) {
            for (ProductSearchResultBean.DifferenceInfoTag differenceInfoTag : differenceInfoTags) {
                if (differenceInfoTag == null) continue;
                ProductCardViewAction action = new ProductCardViewAction(
                        differenceInfoTag.getTag_name(), differenceInfoTag.getFont_color(),
                        differenceInfoTag.getColor(), "0");
                actionList.add(action);
            }
        }
        return actionList;
    }

    /**
     * 说明文案
     */
    public static List<ProductCardViewDes> buildDesList(ProductSearchResultBean.ProductSearchResult item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 17986, new Class[]{ProductSearchResultBean.ProductSearchResult.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Descriptions exist only when show_difference_info is exactly "1" and there is at least
        // one difference tag; otherwise null is returned, not an empty list. Each entry uses the
        // tag's fill color, where buildActionList uses its color. The item is read without a null
        // check, so callers must pass a non-null item.
        List<ProductSearchResultBean.DifferenceInfoTag> tagList = item.getDifference_info_tag();
        if (TextUtils.equals("1", item.getShow_difference_info()) && tagList != null && !tagList.isEmpty()) {
            List<ProductCardViewDes> desList = new ArrayList<>();
            for (ProductSearchResultBean.DifferenceInfoTag tag : tagList) {
                if (tag == null) continue;
                desList.add(new ProductCardViewDes(tag.getTag_name(), tag.getFill_color(), tag.getFont_color()));
            }
            return desList;
        }
        return null;
    }

    /**
     * Joins the names of the item's combinations, skipping null entries and names that are empty
     * or only whitespace; kept names are appended untrimmed. Returns null for a null item or an
     * empty combination list, but "" when every entry is skipped.
     */
    public static String joinCombinationNames(ProductSearchResultBean.ProductSearchResult item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 17987, new Class[]{ProductSearchResultBean.ProductSearchResult.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (item == null) return null;
        List<ProductSearchResultBean.Combination> combinationList = item.getCombination();
        if (BeanUtils.isEmpty(combinationList)) return null;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < combinationList.size(); i++) {
            ProductSearchResultBean.Combination combination = combinationList.get(i);
            if (combination == null || TextUtils.isEmpty(combination.getParam_name()) || TextUtils.isEmpty(combination.getParam_name().trim()))
                continue;
            // The separator goes before each name after the first one kept, so skipped entries
            // leave no extra separator: ["A","B",""] gives "A/B".
            if (builder.length() > 0) {
                // A list_ab of "3" or "4" joins with a space, any other value including null with
                // "/": names A and B give "A B" or "A/B".
                if (TextUtils.equals("3", item.getList_ab()) || TextUtils.equals("4", item.getList_ab())) {
                    builder.append(" ");
                } else {
                    builder.append("/");
                }

            }
            builder.append(combination.getParam_name());
        }
        return builder.toString();
    }

    /**
     * Returns the property list stored on the item when it is non-empty; otherwise builds one row
     * per non-null param (param name and tag name) and stores it on the item for later calls. A
     * missing or empty param list stores and returns null, and a null or empty stored list is
     * rebuilt on the next call.
     */
    public static List<ProductCardViewProperty> buildPropertyList(ProductSearchResultBean.ProductSearchResult item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 17983, new Class[]{ProductSearchResultBean.ProductSearchResult.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (item == null) return null;
        if (!BeanUtils.isEmpty(item.getPropertyList())) {
            return item.getPropertyList();
        }

        List<ProductSearchResultBean.ParamBean> paramList = item.getParam();
        final List<ProductCardViewProperty> propertyList;

        // Read items use the same grey for both colors; unread items use a darker color for the
        // main text than for the extra text. The read flag counts only when the list is built, so
        // a stored list keeps the colors it was built with.
        final boolean hasRead = item.isHasRead();
        final int normalProper = hasRead ? ColorTools.parseColor("#B2B2B2") : ColorTools.parseColor("#464646");
        final int normalExtra = hasRead ? ColorTools.parseColor("#B2B2B2") : ColorTools.parseColor("#999999");

        if (paramList != null && !paramList.isEmpty()) {
            propertyList = new ArrayList<>();
            for (ProductSearchResultBean.ParamBean param : paramList) {
                if (param == null) continue;
                ProductCardViewProperty tempProperty = new ProductCardViewProperty(param.getParam_name(), param.getTag_name(), normalProper, normalExtra);
                propertyList.add(tempProperty);
            }
        } else {
            propertyList = null;
        }
        item.setPropertyList(propertyList);
        return propertyList;
    }

    /**
     * Same tags in the same order as buildActionList, but built through setters and stored on the
     * item as its des list. Only a non-empty stored list is returned as-is, so an item with no
     * tags rebuilds an empty list on each call.
     */
    public static List<ProductCardViewAction> buildActionDesList(ProductSearchResultBean.ProductSearchResult item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 17984, new Class[]{ProductSearchResultBean.ProductSearchResult.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (item == null) return null;
        if (!BeanUtils.isEmpty(item.getDesList())) {
            return item.getDesList();
        }
        List<ProductSearchResultBean.FeatureTag> tempList = item.getFeature_tag();
        if (tempList == null) tempList = new ArrayList<>();
        // Feature tags are copied into a new list so that appending the converted difference tags
        // leaves the item's own feature_tag list unchanged.
        final List<ProductSearchResultBean.FeatureTag> tagList = new ArrayList<>();
        tagList.addAll(tempList);
        List<ProductSearchResultBean.DifferenceInfoTag> differenceInfoTags = item.getDifference_info_tag();
        if (differenceInfoTags != null && !differenceInfoTags.isEmpty()) {
            for (ProductSearchResultBean.DifferenceInfoTag differenceInfoTag : differenceInfoTags) {
                if (differenceInfoTag == null) continue;
                // Each difference tag becomes a FeatureTag with its color, font color, name and a
                // cut-down flag of "0", so the loop below handles both kinds alike.
                ProductSearchResultBean.FeatureTag featureTag = new ProductSearchResultBean.FeatureTag();
                featureTag.setColor(differenceInfoTag.getColor());
                featureTag.setFont_color(differenceInfoTag.getFont_color());
                featureTag.setIs_cutdown("0");
                featureTag.setTag_name(differenceInfoTag.getTag_name());
                tagList.add(featureTag);
            }
        }
        List<ProductCardViewAction> desList = new ArrayList<>();

        if (tagList.size() == 0) {//没有标签时也赋予空的列表
            item.setDesList(desList);
        } else {
            for (ProductSearchResultBean.FeatureTag featureTag : tagList) {
                if (featureTag == null) continue;

                ProductCardViewAction des = new ProductCardViewAction();
                des.setIs_cutdown(featureTag.getIs_cutdown());
                des.setActionName(featureTag.getTag_name());
                des.setFontColor(featureTag.getFont_color());
                des.setBgColor(featureTag.getColor());
                desList.add(des);
            }
            item.setDesList(desList);
        }

        return desList;
    }

    public static boolean isSearchActivity(Context context) {
        return context instanceof ProductSearchActivity;
    }

    public static boolean isSearchCallBack(Context context) {
        return context instanceof IProductSearchCallBack;
    }

    /**
     * 搜索页交给页面在动画结束后回调，其他情况直接回调
     */
    public static void runAfterAnimationEnd(Context context, AnimatorEndListener endListener) {
        if (PatchProxy.proxy(new Object[]{context, endListener}, null, changeQuickRedirect, true, 17979, new Class[]{Context.class, AnimatorEndListener.class}, Void.TYPE).isSupported)
            return;
        // With a null listener or context nothing runs and the listener is never called.
        if (endListener == null || context == null) return;

        // Both checks must pass before the cast; a search page that does not implement
        // IProductSearchCallBack falls through to the direct call.
        if (ProductSearchResultCoreHelper.isSearchActivity(context) && ProductSearchResultCoreHelper.isSearchCallBack(context)) {
            ((IProductSearchCallBack) context).collapseAppBar(endListener);
        } else {//非搜索页直接回调
            // No animator exists on this path, so the listener receives null and must accept it.
            endListener.onAnimationEnd(null);
        }
    }


    /**
     * 设置跨列 2列
     */
    public static void setFullSpan2(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 17978, new Class[]{View.class}, Void.TYPE).isSupported)
            return;

        // A view whose layout params are missing or do not come from a StaggeredGridLayoutManager
        // is left unchanged.
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).setFullSpan(true);
        }
    }

    /**
     * context must be a ProductSearchResultV3Activity; any other type makes the cast throw
     * ClassCastException.
     */
    public static void registerV3Listener(Context context, INotifyPropertyChangeV3 listener) {
        if (PatchProxy.proxy(new Object[]{context, listener}, null, changeQuickRedirect, true, 17980, new Class[]{Context.class, INotifyPropertyChangeV3.class}, Void.TYPE).isSupported)
            return;
        ((ProductSearchResultV3Activity) context).setPropertyChangeListener(listener);
    }

    /**
     * context must be a ProductSearchResultV4Activity, or the cast throws ClassCastException.
     */
    public static void registerV4Listener(Context context, INotifyPropertyChangeV4 listener) {
        if (PatchProxy.proxy(new Object[]{context, listener}, null, changeQuickRedirect, true, 17981, new Class[]{Context.class, INotifyPropertyChangeV4.class}, Void.TYPE).isSupported)
            return;
        ((ProductSearchResultV4Activity) context).setNotifyListener(listener);
    }

    /**
     * The search page hands tag removals on to the result fragment it shows (its
     * propertyChangeListener); other hosts have no tags to remove.
     */
    public static void addPropertyChangeListener(Context context, INotifyPropertyChange listener) {
        // This method has no PatchProxy check; a null context fails instanceof and is ignored.
        if (isSearchActivity(context)) {
            ((ProductSearchActivity) context).setPropertyChangeListener(listener);
        }
    }
}
