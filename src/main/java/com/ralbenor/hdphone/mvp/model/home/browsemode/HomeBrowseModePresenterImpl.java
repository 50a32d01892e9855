/*
 * Drives the browse-mode home page by building a head view holder into a given container, loading
 * data, and passing scroll, pull-to-refresh and refresh events from the page's widgets to that
 * holder and the view. Every listener shares the holder, which stays null until attachHeadView
 * runs, so each listener checks it first. Search, refresh, keyword and advert actions from the
 * holder all go to the view's showRefreshState. The presenter's own showRefreshState either hands
 * a URL to the activity URL interceptor or shows the first privacy dialog, whose listener records
 * the choice and reports clicks.
 */
package com.ralbenor.hdphone.mvp.model.home.browsemode;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.entity.home.HomeHeadTopAdvertBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchKeywordBean;
import com.ralbenor.hdphone.mvp.model.home.BrowseModeLogHttp;
import com.ralbenor.hdphone.mvp.model.home.IHomeTitleViewHolder;
import com.ralbenor.hdphone.mvp.presenter.home.HomePrivacyPresenter;
import com.ralbenor.hdphone.mvp.view.home.callback.OnHeaderDragListener;
import com.ralbenor.hdphone.mvp.view.home.dialog.BaseAbstractPrivacyDialog;
import com.ralbenor.hdphone.mvp.view.home.factory.EnumPrivacyDialog;
import com.ralbenor.hdphone.mvp.view.home.factory.IPrivacyDialogFactory;
import com.ralbenor.hdphone.mvp.view.home.factory.PrivacyDialogFactory;
import com.ralbenor.hdphone.mvp.view.home.views.homeHead.HomeHeadPartOperationHelper;
import com.ralbenor.hdphone.mvp.view.home.views.homeHead.IHomeTitleView;
import com.ralbenor.hdphone.mvp.view.home.views.nested.BrowseModeStickNestedScrollView;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.UrlJumpUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class HomeBrowseModePresenterImpl
        extends PresenterHelper<HomeBrowseModeContract.IOnHomeBrowseModeView, HomeBrowseModeContract.IHomeBrowseModeModel>
        implements HomeBrowseModeContract.IHomeBrowseModePresenter {
    /**
     * Set by the head holder through setSearchIndex and logged there.
     */
    private int headerSearchHeight;
    private int retryCount = 0;
    /**
     * Created in attachHeadView and null before that, which every listener below allows for.
     */
    private IHomeTitleViewHolder headViewHolder;
    private final String logTag = getClass().getSimpleName();

    public HomeBrowseModePresenterImpl(Context context) {
        super(context);
    }

    //region 初始化,页面方法
    @Override
    public void initialize() {

    }

    //endregion

    @Override
    public void showRefreshState(boolean throughZljGo, String url) {
        // True sends the URL to the activity interceptor; false ignores the URL and shows the
        // privacy dialog instead.
        if (throughZljGo) {
            Logger2.log(logTag, " through zljGo , url : " + url);
            ActivityUrlInterceptUtils.interceptActivityUrl(url, context);
        } else {
            EnumPrivacyDialog dialog = EnumPrivacyDialog.DIALOG_0;
            // The factory builds the DIALOG_0 dialog, the listener is attached before show2 so it
            // is in place for the first click, and the popup is reported only after show2.
            IPrivacyDialogFactory factory = PrivacyDialogFactory.getInstance().createDialog(dialog, context);
            factory.setOnPrivacyListener(createPrivacyListener(dialog));
            factory.show2();
            BrowseModeLogHttp.reportPopupShow(dialog);
        }
    }


    //region 控制操作

    @Override
    public void attachHeadView(ViewGroup container) {
        // The holder is created before getData runs, so the first load also refreshes the head
        // view.
        headViewHolder = HomeBrowseModeHeadViewHolder.create(context, container, createHeadPartOperation());
        getData();
    }
    //endregion

    //region listener

    @Override
    public BrowseModeStickNestedScrollView.OnScrollChangeListener getScrollChangeListener() {
        // Returns a new listener on each call, and both callbacks read the holder and view when
        // they fire, not when the listener is made.
        return new BrowseModeStickNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onViewScrolled(BrowseModeStickNestedScrollView scrollView, int scrollX, int scrollY,
                          int oldScrollX, int oldScrollY) {
                if (headViewHolder != null) {
                    headViewHolder.onTitleMoveChanged(scrollY, oldScrollY);
                }
            }

            @Override
            public void onTopOverScroll(boolean isTop) {
                // Pull-to-refresh is enabled only while the scroll view reports it is at the top,
                // so a downward pull starts a refresh only from there.
                view.setRefreshEnabled(isTop);
            }
        };
    }

    @Override
    public OnMultiPurposeListener getMultiPurposeListener() {
        return new OnHeaderDragListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isInitialState, float dragRate,
                           int headerOrFooterOffset, int resDx, int resDy) {
                // the head fades out while the refresh header is pulled down
                double alphaRate = 1.0 - dragRate;
                // Alpha is 1 minus the drag rate, clamped to 0..1: a drag rate of 0.3 gives 0.7,
                // 1.5 gives -0.5 and so 0, and -0.2 gives 1.2 and so 1.
                if (alphaRate > 1) {
                    alphaRate = 1;
                }
                if (alphaRate < 0) {
                    alphaRate = 0;
                }
                if (headViewHolder != null) {
                    headViewHolder.setTitleAlpha(alphaRate);
                    // The raw header offset moves the title in step with the fade.
                    headViewHolder.setTitleMoveOffset(headerOrFooterOffset);
                }
            }
        };
    }

    @Override
    public OnRefreshListener getRefreshListener() {
        return new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                Logger2.log(logTag, "onRefresh");
                // Each pull-to-refresh reloads through getData, the same path attachHeadView uses.
                getData();
            }
        };
    }
    //endregion

    //region 各种方法
    private void getData(){
        // A refresh fired before attachHeadView skips the head view and only refreshes the page.
        if (headViewHolder != null) {
            // The head refreshes before the page, and no callback is passed.
            headViewHolder.onDataReqLocalRefresh(null);
        }
        view.onRefresh();
    }

    private IHomeTitleView.IHomeHeadPartOperation createHeadPartOperation() {
        return new IHomeTitleView.IHomeHeadPartOperation() {
            @Override
            public void scrollToIndex(int y) {
                // The head's reported height is passed straight to the view.
                view.setHeadHeight(y);
            }

            @Override
            public void setSearchIndex(int searchY) {
                headerSearchHeight = searchY;
                Logger2.log(logTag, "mHeaderSearchHeight : " + headerSearchHeight);
            }

            @Override
            public void onSearchClick() {
                // Search clicks, refresh requests, keyword updates and top adverts all call the
                // view's showRefreshState with false, so none of them carries a URL.
                view.showRefreshState(false, "");
            }

            @Override
            public void onRefresh() {
                view.showRefreshState(false, "");
            }

            @Override
            public void trackSensorData(SensorDataTracker.SensorData p) {
                // Tracking is handed to a shared helper together with this operation object.
                HomeHeadPartOperationHelper.trackEvent(this, p);
            }

            @Override
            public void showSearchKeyword(@Nullable HomeSearchKeywordBean.DataBean.KeywordBean searchKeyword, long tick, List<HomeSearchKeywordBean.DataBean.KeywordBean> mTempKeyWordList) {
                view.showRefreshState(false, "");
            }

            @Override
            public void showTopAdvert(HomeHeadTopAdvertBean bean) {
                view.showRefreshState(false, "");
            }
        };
    }

    private BaseAbstractPrivacyDialog.OnPrivacyListener createPrivacyListener(
            EnumPrivacyDialog privacyDialog) {
        return new BaseAbstractPrivacyDialog.OnPrivacyListener() {
            @Override
            public void onCancel(View v) {
                // Only a TextView's text is reported, and other views send no click report.
                if (v instanceof TextView) {
                    CharSequence mContent = ((TextView) v).getText();
                    BrowseModeLogHttp.reportClick(privacyDialog, mContent.toString());
                }
            }

            @Override
            public void onConfirm(View v) {
                // On agreement, a fixed string is stored under the privacy-version key and an
                // "agree" protocol log is uploaded. The click is then reported, and loading is
                // hidden if the view is not null.
                MMKVUtil.putString("key_app_last_privacy_version", "ZLJSZ20260820");
                HomePrivacyPresenter.uploadProtocolLog("agree");
                if (v instanceof TextView) {
                    CharSequence mContent = ((TextView) v).getText();
                    BrowseModeLogHttp.reportClick(privacyDialog, mContent.toString());
                }

                if (null != view) {
                    view.hideLoading();
                }
            }

            @Override
            public void onPrivacyProtocolClick(View v, String url) {
                // Both protocol links open their given URL through UrlJumpUtils.
                UrlJumpUtils.openUrl(context, url);
            }

            @Override
            public void onUserProtocolClick(View v, String url) {
                UrlJumpUtils.openUrl(context, url);
            }
        };
    }
    //endregion

}
