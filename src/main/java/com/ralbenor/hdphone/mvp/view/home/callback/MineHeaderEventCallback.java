/*
 * Event sink an implementer supplies to receive clicks on recycle info, handling orders, item
 * text, businesses, user orders, ad banners, links and order configs, plus tracking events. Each
 * method passes the clicked data, together with the view and position where the caller supplies
 * them.
 */
package com.ralbenor.hdphone.mvp.view.home.callback;

import android.view.View;

import com.ralbenor.hdphone.mvp.entity.personal.MineModuleBean;
import com.ralbenor.hdphone.mvp.entity.personal.PersonalRecycleInfo;
import com.ralbenor.platformsdk.bean.mine.MyHandingOrdersBean;
import com.ralbenor.platformsdk.bean.mine.OrderAllConfigBean;
import com.ralbenor.platformsdk.bean.mine.UserMineOrderBean;
import com.ralbenor.platformsdk.library.zljbanner.BGABanner;

public interface MineHeaderEventCallback {

    void onRecycleInfoClick(PersonalRecycleInfo bean);

    void onHandingOrderClick(View v, int position, MyHandingOrdersBean orders);

    void onItemTextClick(View v, String button_id);

    /**
     * optUpload is passed through to the implementer, which decides what it changes.
     */
    void onBusinessClick(MineModuleBean.DataBean.Business business, int parentPosition, boolean optUpload);

    void onUserOrderClick(View v, int index, UserMineOrderBean item);

    void onAdvBannerClick(BGABanner banner, View v, MineModuleBean.AdvBanner adv_banner, int parentPosition);

    /**
     * A tracking event is given as four strings: the page code, the module code, the module name
     * and the event code.
     */
    void onTrackEvent(String pageCode, String moduleCode, String moduleName, String eventCode);

    void onLinkClick(String link);

    void onOrderConfigClick(View v, OrderAllConfigBean item);
}
