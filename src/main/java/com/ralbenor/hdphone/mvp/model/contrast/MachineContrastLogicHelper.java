/*
 * Static helpers for the model comparison screen: building request parameter maps, joining product
 * ids into one string, checking that products share one type, locating items by product id or item
 * type, and removing the same position from every child list. Apart from the patch redirect they
 * keep no state. Each first lets a Robust patch answer, then works only on the lists it is given.
 * buildInvalidContrastMap delegates to buildParams, so both produce the same five keys.
 */
package com.ralbenor.hdphone.mvp.model.contrast;

import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.entity.contrast.ContrastTwoResultBean;
import com.ralbenor.hdphone.mvp.entity.contrast.MachineContrastListBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;
import java.util.Map;

public class MachineContrastLogicHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
    * @功能介绍 用 ":" 拼接所有机型的 id
    */
    public static String joinProductIds(List<MachineContrastListBean.DataBean.ListBean> dataBeans) {
        // If an installed patch handles this method, its string is returned and the body below is
        // skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataBeans}, null, changeQuickRedirect, true, 6555, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A list that BeanUtils.isEmpty reports as empty yields an empty string rather than a lone
        // separator.
        if (BeanUtils.isEmpty(dataBeans)) {
            return "";
        }
        StringBuffer paramsBuilder = new StringBuffer();
        int size = dataBeans.size();
        for (int i = 0; i < size; i++) {
            paramsBuilder.append(dataBeans.get(i).getProduct_id());
            // The separator goes only between ids, so ids 12, 34, 56 become "12:34:56" with no
            // trailing colon.
            if (i != size - 1) {
                paramsBuilder.append(":");
            }
        }
        Logger2.log("MachineContrastLogicHelper", "createChoseDevicesParams productId = " + paramsBuilder.toString());
        return paramsBuilder.toString();
    }

    /**
     * 创建 不勾选机型的 params 参数
     *
     * @param invalidDatas 无效机型数据
     * @param token        用户的token
     */
    public static Map<String, String> buildInvalidContrastMap(List<MachineContrastListBean.DataBean.ListBean> invalidDatas, String token, String from, String sk) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{invalidDatas, token, from, sk}, null, changeQuickRedirect, true, 6551, new Class[]{List.class, String.class, String.class, String.class}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        StringBuffer paramsBuilder = new StringBuffer();
        // Unlike joinProductIds, each id is followed by a comma, so ids 12 and 34 give "12,34,"
        // with a trailing comma. An empty list gives an empty string, and a null list throws
        // NullPointerException in this loop.
        for (MachineContrastListBean.DataBean.ListBean dataBean : invalidDatas) {
            paramsBuilder.append(dataBean.getProduct_id());
            paramsBuilder.append(",");
        }
        Logger2.log("MachineContrastLogicHelper", "createInvalidContrastMap productId = " + paramsBuilder.toString());
        // Passing true marks the request as invalid, which makes buildParams set type to "2".
        return buildParams(token, paramsBuilder.toString(), from, sk, true);
    }

    /**
     * 构建参数
     *
     * @param token     用户的token
     * @param productId 要操作的商品 id
     * @param isInvalid 商品是否 无效
     */
    public static Map<String, String> buildParams(String token, String productId, String from, String sk, boolean isInvalid) {
        // isInvalid is boxed as a Byte of 1 or 0 so it fits the patch proxy's argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{token, productId, from, sk, new Byte(isInvalid ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6550, new Class[]{String.class, String.class, String.class, String.class, Boolean.TYPE}, Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        ParamsMap paramsMap = new ParamsMap();
        // Keys and values line up by position: token, then type ("2" when isInvalid, else "1"),
        // product_id, from and sk.
        return paramsMap.putParams(new String[]{"token", "type", "product_id", "from","sk"},
                token, isInvalid ? "2" : "1", productId, from,sk);
    }

    /**
    * @功能介绍 判断商品是否都是同一类型的商品
    */
    public static boolean allSameType(List<MachineContrastListBean.DataBean.ListBean> dataBeans) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataBeans}, null, changeQuickRedirect, true, 6557, new Class[]{List.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // An empty list counts as not all the same type, while a one-item list returns true.
        if (BeanUtils.isEmpty(dataBeans)) {
            return false;
        }

        // Every item, the first included, is compared with the first item's type id.
        // TextUtils.equals treats two nulls as equal, so items with null type ids match one
        // another. For type ids "3", "3", "5" the third item makes it return false.
        String firstTypeId = dataBeans.get(0).getType_id();
        for (MachineContrastListBean.DataBean.ListBean dataBean : dataBeans) {
            if (!TextUtils.equals(dataBean.getType_id(), firstTypeId)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据商品 id 找到对应的 index
     */
    public static int indexOfProductId(List<MachineContrastListBean.DataBean.ListBean> dataBeans, String productId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataBeans, productId}, null, changeQuickRedirect, true, 6553, new Class[]{List.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // -1 means not found, both for an empty list and when no item matches.
        if (BeanUtils.isEmpty(dataBeans)) {
            return -1;
        }
        int index = -1;
        int N = dataBeans.size();
        for (int i = 0; i < N; i++) {
            // The first match wins, so with duplicate product ids the lowest index is returned; a
            // null productId matches the first item whose id is also null.
            if (TextUtils.equals(productId, dataBeans.get(i).getProduct_id())) {
                return i;
            }
        }
        return index;
    }


    /**
     * 获取 itemType 为 指定值的 item 的 index
     */
    public static int indexOfItemType(List<MachineContrastListBean.DataBean.ListBean> dataBeans, int targetType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataBeans, new Integer(targetType)}, null, changeQuickRedirect, true, 6554, new Class[]{List.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (BeanUtils.isEmpty(dataBeans)) {
            return -1;
        }

        int index = -1;
        int N = dataBeans.size();
        for (int i = 0; i < N; i++) {
            // Returns the first position whose item type equals targetType; for example, types 0,
            // 2, 2 with target 2 give 1.
            if (targetType == dataBeans.get(i).getItemType()) {
                return i;
            }
        }

        return index;
    }

    /**
     * 移除每个 ChildBean 子列表中指定位置的元素
     */
    public static void removeChildAt(List<ContrastTwoResultBean.DataBean.ChildBean> childBeans,int removeIndex){
        if (PatchProxy.proxy(new Object[]{childBeans, new Integer(removeIndex)}, null, changeQuickRedirect, true, 6556, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty outer list leaves nothing to do.
        if (BeanUtils.isEmpty(childBeans)) {
            return;
        }
        for (ContrastTwoResultBean.DataBean.ChildBean childBean : childBeans) {
            // Null rows, or rows without a child list, are skipped instead of failing.
            if(childBean==null||childBean.getChild()==null){
                continue;
            }
            // The loop only compares i with removeIndex and never reads the list, so taking the
            // size once before the removal is harmless.
            int N=childBean.getChild().size();
            for(int i=0;i<N;i++){
                // Removal happens only when removeIndex lies in 0..N-1. For a child list of 3 and
                // removeIndex 1, the element at 1 goes and 2 remain, while removeIndex 3 or -1
                // removes nothing.
                if(i==removeIndex){
                    childBean.getChild().remove(removeIndex);
                }
            }
        }
    }
}
