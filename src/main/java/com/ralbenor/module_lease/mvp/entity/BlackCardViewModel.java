/*
 * Turns an order-confirm response into per-page card models and their titles. setData reads the
 * response flags into isCardUpload and isVipRenew. initFragmentDates then picks which list items
 * to show, builds one BlackCardFragmentModel per item, and records the titles and their count.
 * firstOpenVipType must be assigned before setData for firstOpenPageSite to point at that card.
 */
package com.ralbenor.module_lease.mvp.entity;

import android.text.TextUtils;

import com.ralbenor.module_lease.entity.OrderConfirmBean;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class BlackCardViewModel {

    public boolean isCardUpload = true;//是会员续费黑卡套餐  还是 开通租机记录黑卡套餐
    public boolean isVipRenew = false;

    public List<BlackCardFragmentModel> fragmentModelList = new ArrayList<>();
    public ArrayList<String> mTitles = new ArrayList<>();//title_list
    /**
     * Number of titles after the last rebuild; it equals the fragmentModelList size whenever a
     * rebuild happened.
     */
    public int SIZE = 0;
    public int firstOpenPageSite = 0;//记录需要展示在最前面的黑卡页面
    public String firstOpenVipType = "";

    /**
     * firstOpenPageSite becomes the index, in the full response list, of the first item whose
     * vip_type equals firstOpenVipType; if none matches, it keeps its earlier value.
     */
    private void initFragmentDates(OrderConfirmBean.DataBean bean) {
        List<OrderConfirmBean.DataBean.OrderConfirmListBean> list = new ArrayList<>();
        if (!TextUtils.isEmpty(firstOpenVipType)) {
            for (int i = 0; i < bean.getList().size(); i++) {
                OrderConfirmBean.DataBean.OrderConfirmListBean orderConfirmListBean = bean.getList().get(i);
                if (TextUtils.equals(firstOpenVipType, orderConfirmListBean.getVip_type())) {
                    firstOpenPageSite = i;
                    break;
                }
            }
        } else {
            firstOpenPageSite = 0;
        }

        // In renew mode only the first item matching the user's current vip type is kept, giving
        // at most one page; otherwise every item is kept in response order.
        if (isVipRenew) {//需要过滤数据
            for (OrderConfirmBean.DataBean.OrderConfirmListBean orderConfirmListBean : bean.getList()) {
                if (TextUtils.equals(bean.getCur_vip_type(), orderConfirmListBean.getVip_type())) {
                    list.add(orderConfirmListBean);
                    break;
                }
            }
        } else {
            list.addAll(bean.getList());
        }

        // An empty selection leaves the previous models and titles in place; otherwise both lists
        // are rebuilt together, so title i always names model i.
        if (list.size() > 0) {
            fragmentModelList.clear();
            mTitles.clear();
            for (OrderConfirmBean.DataBean.OrderConfirmListBean item : list) {
                // Response-wide values (lease and pay URLs, penalty amount and texts) are repeated
                // into every card, while price, days, images and icons come from each item.
                fragmentModelList.add(
                        new BlackCardFragmentModel.Builder()
                                .isCardUpload(isCardUpload)
                                .isVipRenew(isVipRenew)
                                .title(item.getVip_name())
                                .lease_url(bean.getLease_url())
                                .pay_success_url(bean.getPay_success_url())
                                .overdueViolateAmount(bean.getOverdue_violate_amount())
                                .overdueViolateDesc(bean.getOverdue_violate_desc())
                                .memberValidityDesc(bean.getMember_validity_desc())
                                .type(item.getVip_type())
                                .priceCombo(item.getCombo_price())
                                .level(item.getLevel())
                                .days(item.getCombo_days())
                                .month(item.getCombo_month())
                                .combo_id(item.getCombo_id())
                                .icon_list(item.getIcon_list())
                                .priceMarket(item.getMarket_price())
                                .urlMain(item.getMain_url())//	icon_desc 卡片主图
                                .urlIcon(item.getCombo_url())//	icon_l 卡片背景
                                .urlPrice(item.getPrice_url())//icon_desc 卡片价格框
                                .urlProMain(item.getMain_url_pro())//	icon_desc 卡片主图
                                .urlProIcon(item.getCombo_url_pro())//	icon_l 卡片背景
                                .urlProPrice(item.getPrice_url_pro())//icon_desc 卡片价格框
                                .build()
                );
                mTitles.add(item.getVip_name());
            }
        }

        SIZE = mTitles.size();
    }

    /**
     * A null body or null data returns without changing any state. For example, is_card "1" with
     * cur_vip_type "2" gives isCardUpload true and isVipRenew true; a null cur_vip_type is read as
     * "-1", so it is not a renewal.
     */
    public void setData(@Nullable OrderConfirmBean body) {
        if (body == null || body.getData() == null) return;

        OrderConfirmBean.DataBean bean = body.getData();

        //黑卡模块
        String is_card = bean.is_card();//1 黑卡升级，2 普通会员升级黑卡，3 会员升级黑卡
        String cur_vip_type = bean.getCur_vip_type();//"cur_vip_type": "1", //用户当前会员类型

        isCardUpload = TextUtils.equals(is_card, "1");
        isVipRenew = StringUtils.toInt((cur_vip_type == null ? "-1" : cur_vip_type)) > 0;//是否续费

        initFragmentDates(bean);
    }
}
