/*
 * Manages the home page title bar: create builds a holder around a container and an operation
 * callback, and each setStyleChanged call releases the current title view and adds a new
 * HomeScrollerTitleViewHolderV5 to that container. Most interface calls forward to the current
 * title view only when it implements the matching contract. Because instanceof is false on null,
 * those calls do nothing until setStyleChanged has run once. Lifecycle hooks drive the search
 * keywords. onResume and a full local refresh fetch keywords and hand them to the title view.
 * onPause stores the keyword on show as JSON in MMKV, and onDestroy disposes the pending request.
 */
package com.ralbenor.hdphone.mvp.model.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralbenor.hdphone.bean.HomeTitleTheme;
import com.ralbenor.hdphone.mvp.entity.home.HomeBaseTheme;
import com.ralbenor.hdphone.mvp.entity.home.HomeHeadTopAdvertBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchKeywordBean;
import com.ralbenor.hdphone.mvp.view.home.HomeOperationContract;
import com.ralbenor.hdphone.mvp.view.home.views.homeHead.HomeScrollerTitleViewHolderV5;
import com.ralbenor.hdphone.mvp.view.home.views.homeHead.IHomeTitleView;
import com.ralbenor.hdphone.utils.HomeMessageManager;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleDefaults;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.ParamsMap;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class HomeHeadViewHolder implements IHomeTitleViewHolder {


    /**
     * 运营
     */
    private IHomeTitleView.IHomeHeadPartOperation operation;

    private ViewGroup container;
    private Context context;
    /**
     * Null until setStyleChanged first runs, then replaced on every later call, so the forwarding
     * methods reach whichever view was built last.
     */
    private IHomeTitleView titleView;
    private String tag = getClass().getSimpleName();

    /**
     * Updated only when a response carries non-null data, so an empty or failed request keeps the
     * previous payload.
     */
    private HomeSearchKeywordBean.DataBean searchData;

    /**
     * Set by each loadSearchKeyword request and disposed in onDestroy.
     */
    private Disposable keywordDisposable;

    /**
     * Private, so instances come only from create.
     */
    private HomeHeadViewHolder(Context context, ViewGroup container,
                               IHomeTitleView.IHomeHeadPartOperation operation) {
        this.container = container;
        this.operation = operation;
        this.context = context;
    }

    public static IHomeTitleViewHolder create(Context context, ViewGroup container
            , IHomeTitleView.IHomeHeadPartOperation operation) {
        return new HomeHeadViewHolder(context, container, operation);
    }

    @Override
    public void onDataReqLocalRefresh(GlobalEnum.DataReqLocalRefreshType type) {
        // Only the ALL refresh type refetches keywords; any other type is ignored here.
        if (type == GlobalEnum.DataReqLocalRefreshType.ALL) {
            loadSearchKeyword();
        }
    }

    @Override
    public void setStyleChanged(boolean enableThemeStatus) {
        // enableThemeStatus only reaches the log line in initContent; the new view is built the
        // same way for true and false.
        initContent(context, enableThemeStatus);
    }

    @Override
    public void setTitleAlpha(double alpha) {
        if (titleView instanceof IHomeControllerContract.OnTitleAlphaChangeView) {
            ((IHomeControllerContract.OnTitleAlphaChangeView) titleView).setTitleAlpha(alpha);
        }
    }

    @Override
    public void setTitleMoveOffset(int offset) {
        if (titleView instanceof IHomeControllerContract.OnTitleMoveChangeView) {
            ((IHomeControllerContract.OnTitleMoveChangeView) titleView).setTitleMoveOffset(offset);
        }
    }

    @Override
    public void onTitleMoveChanged(int outRect, int scrollYDistance) {
        if (titleView instanceof IHomeControllerContract.OnTitleMoveChangeView) {
            ((IHomeControllerContract.OnTitleMoveChangeView) titleView).onTitleMoveChanged(outRect, scrollYDistance);
        }
    }

    @Override
    public void onThemeChanged(HomeTitleTheme theme) {
        // null passes through to applyTheme.
        applyTheme(theme);
    }

    @Override
    public void setTopAdvertData(List<HomeHeadTopAdvertBean> topAdvertData) {
        if (titleView instanceof IHomeControllerContract.OnTitleDataAdView) {
            ((IHomeControllerContract.OnTitleDataAdView) titleView).setTopAdvertData(topAdvertData);
        }
    }

    @Override
    public void onHomeScroll(boolean normalModel) {
        if (titleView instanceof HomeOperationContract.OnHomeScrollerListener) {
            ((HomeOperationContract.OnHomeScrollerListener) titleView).onHomeScroll(normalModel);
        }

    }

    public void applyTheme(HomeTitleTheme theme) {
        if (titleView instanceof HomeOperationContract.OnHomeStatueThemeListener) {
            ((HomeOperationContract.OnHomeStatueThemeListener) titleView).onThemeChanged(theme);
        }
    }

    /**
     * The previous view is released before its replacement is built. The new view gets the same
     * operation callback and is added to the container at full width and wrapped height.
     */
    private void initContent(Context context, boolean enableThemeStatus) {
        Logger2.log(tag, "initContent=> " + enableThemeStatus);
        if (titleView != null) {
            titleView.release();
        }
        titleView = new HomeScrollerTitleViewHolderV5(context);
        titleView.setPartOperation(operation);
        View titleContentView = titleView.getView();
        container.addView(titleContentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setBrowseModeTheme(HomeTitleTheme theme) {
        // Hands this holder to HomeTitleThemeApplier instead of calling applyTheme directly.
        HomeTitleThemeApplier.applyTheme(this, theme);
    }


    @Override
    public void onPause() {
        Logger2.log(tag, "onPause");
        // On pause the title view shows its key search view. The keyword it currently displays is
        // stored under key_home_search_data as a HomeSearchBean.DataBean JSON, with its jump url
        // and title in the activity fields. Nothing is stored when no keyword is current.
        if (titleView instanceof IHomeControllerContract.OnShowKeySearchView) {
            ((IHomeControllerContract.OnShowKeySearchView) titleView).showKeySearchView();

            // 保存当前展示的搜索关键词
            HomeSearchKeywordBean.DataBean.KeywordBean currentKeyword = ((IHomeControllerContract.OnShowKeySearchView) titleView).getCurrentKeyword();
            if (null != currentKeyword) {
                HomeSearchBean.DataBean searchData = new HomeSearchBean.DataBean();
                searchData.setActivity_jump_url(currentKeyword.getJump_url());
                searchData.setActivity_title(currentKeyword.getTitle());
                MMKVUtil.putString("key_home_search_data", JsonUtils.toJson(searchData));
            }

        }
    }

    @Override
    public void onResume() {
        Logger2.log(tag, "onResume");
        // Every resume reinitialises the HomeMessageManager singleton, hides the key search view
        // and then refetches keywords.
        HomeMessageManager.getInstance().init();
        if (titleView instanceof IHomeControllerContract.OnShowKeySearchView) {
            ((IHomeControllerContract.OnShowKeySearchView) titleView).hideKeySearchView();
        }
        loadSearchKeyword();
    }

    private void loadSearchKeyword() {
        // A fetch starts only when the title view implements OnShowKeySearchView, so nothing is
        // requested before setStyleChanged has run.
        if (titleView instanceof IHomeControllerContract.OnShowKeySearchView) {
            // The view is captured when the request starts, so the response goes to this view even
            // if titleView has been replaced meanwhile.
            final IHomeControllerContract.OnShowKeySearchView keySearchView = (IHomeControllerContract.OnShowKeySearchView) titleView;
            ParamsMap paramsMap = new ParamsMap();
            // The homeThemeType query parameter takes the value returned by
            // ConfigInfoHelper.getShareUrl.
            paramsMap.putOptWithEmpty("homeThemeType", ConfigInfoHelper.instance.getShareUrl());
            keywordDisposable = HttpServicesFactory.getInstance().getService(HomeTitleServices.class)
                    .getKeyWords(paramsMap)
                    .compose(RxObservableLoader.ioToMain())
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object obj) throws Exception {
                            // The Consumer is raw, so the emitted item arrives as Object and is
                            // cast to HomeSearchKeywordBean here.
                            handleKeyword((HomeSearchKeywordBean) obj);
                        }

                        private void handleKeyword(HomeSearchKeywordBean searchKeywordBean) {
                            // A null body or null data leaves both searchData and the view
                            // unchanged.
                            if (null == searchKeywordBean || searchKeywordBean.getData() == null) {
                                return;
                            }
                            searchData = searchKeywordBean.getData();
                            keySearchView.setKeySearchData(searchData);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Errors are only logged; the view keeps whatever keywords it already
                            // had.
                            Logger2.log(tag, "loadSearchKeyword error=> " + throwable);
                        }
                    });
        }
    }

    @Override
    public boolean isLifeCycleEnabled() {
        // The lifecycle flag, onStop and the rest of onDestroy are delegated to LifeCycleDefaults
        // with this holder as the argument.
        return LifeCycleDefaults.isLifeCycleEnabled(this);
    }

    @Override
    public void onDestroy() {
        // Null until the first keyword request, hence the check.
        if (keywordDisposable != null) {
            keywordDisposable.dispose();
        }
        LifeCycleDefaults.onDestroy(this);
    }

    @Override
    public void onStop() {
        LifeCycleDefaults.onStop(this);
    }
}
