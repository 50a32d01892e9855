/*
 * Builds and drives the title area of the browse-mode home screen header. The private constructor,
 * reached through create, adds a HomeBrowseModeTitleViewHolder to the given container and later
 * reports that view's height to the head-part operation. A local refresh request loads the app
 * home data in the background. On the main thread, the result feeds the title view's top adverts
 * and a theme built from the response style, and a parsed refresh-area color goes to the
 * operation. Scroll, alpha and move calls reach the title view only when it implements the
 * matching interface. onDestroy cancels a pending request before the default lifecycle handling
 * runs.
 */
package com.ralbenor.hdphone.mvp.model.home.browsemode;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralbenor.hdphone.bean.HomeTitleTheme;
import com.ralbenor.hdphone.mvp.entity.home.HomeBaseTheme;
import com.ralbenor.hdphone.mvp.entity.home.HomeHeadTopAdvertBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeInfoBean;
import com.ralbenor.hdphone.mvp.model.home.HomeTitleThemeApplier;
import com.ralbenor.hdphone.mvp.model.home.IHomeControllerContract;
import com.ralbenor.hdphone.mvp.model.home.IHomeTitleViewHolder;
import com.ralbenor.hdphone.mvp.view.home.HomeOperationContract;
import com.ralbenor.hdphone.mvp.view.home.views.HomeStyleUtil;
import com.ralbenor.hdphone.mvp.view.home.views.homeHead.IHomeTitleView;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleDefaults;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomeBrowseModeHeadViewHolder implements IHomeTitleViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Log tag taken from the runtime class, so a subclass would log under its own simple name.
     */
    private String tag = getClass().getSimpleName();
    private ViewGroup container;
    private IHomeTitleView titleView;
    private IHomeTitleView.IHomeHeadPartOperation operation;
    /**
     * Subscription of the latest home info request, kept so that onDestroy can cancel it.
     */
    private Disposable homeInfoDisposable;

    /**
     * Fields are assigned before initTitleView because it reads context, container and operation;
     * any other order would hand it nulls.
     */
    private HomeBrowseModeHeadViewHolder(Context context, ViewGroup container, IHomeTitleView.IHomeHeadPartOperation operation) {
        this.container = container;
        this.operation = operation;
        this.context = context;
        initTitleView();
    }

    /**
     * Ignored unless the title view implements OnTitleAlphaChangeView; the alpha value is passed
     * on unchanged.
     */
    @Override
    public void setTitleAlpha(double alpha) {
        if (PatchProxy.proxy(new Object[]{new Double(alpha)}, this, changeQuickRedirect, false, 6744,
                new Class[]{double.class}, void.class).isSupported) {
            return;
        }
        if (this.titleView instanceof IHomeControllerContract.OnTitleAlphaChangeView) {
            ((IHomeControllerContract.OnTitleAlphaChangeView) this.titleView).setTitleAlpha(alpha);
        }
    }

    /**
     * Like setTitleAlpha, but forwarded only to a title view that implements
     * OnTitleMoveChangeView.
     */
    @Override
    public void setTitleMoveOffset(int offset) {
        if (PatchProxy.proxy(new Object[]{new Integer(offset)}, this, changeQuickRedirect, false, 6745,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        if (this.titleView instanceof IHomeControllerContract.OnTitleMoveChangeView) {
            ((IHomeControllerContract.OnTitleMoveChangeView) this.titleView).setTitleMoveOffset(offset);
        }
    }

    @Override
    public void onTitleMoveChanged(int first, int second) {
        if (PatchProxy.proxy(new Object[]{new Integer(first), new Integer(second)}, this, changeQuickRedirect, false,
                6746, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        if (this.titleView instanceof IHomeControllerContract.OnTitleMoveChangeView) {
            ((IHomeControllerContract.OnTitleMoveChangeView) this.titleView).onTitleMoveChanged(first, second);
        }
    }

    /**
     * The refresh type is not inspected, so every type triggers a new home info request; this is
     * the only path in this class that loads it.
     */
    @Override
    public void onDataReqLocalRefresh(GlobalEnum.DataReqLocalRefreshType localRefreshType) {
        if (PatchProxy.proxy(new Object[]{localRefreshType}, this, changeQuickRedirect, false, 6747,
                new Class[]{GlobalEnum.DataReqLocalRefreshType.class}, void.class).isSupported) {
            return;
        }
        loadHomeInfo();
    }

    /**
     * Runs from the delayed post in initTitleView; it logs both heights but reports only the
     * laid-out height to the operation.
     */
    private void reportHeight(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6753, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        Logger2.debug(this.tag, "zt height : " + view.getHeight() + "  zt height  2  :   " + view.getMeasuredHeight());
        this.operation.setSearchIndex(view.getHeight());
    }

    /**
     * The only way to build the holder from outside; the constructor attaches a title view to the
     * container, so each call adds another view.
     */
    public static IHomeTitleViewHolder create(Context context, ViewGroup container, IHomeTitleView.IHomeHeadPartOperation operation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, container, operation}, null,
                changeQuickRedirect, true, 6743,
                new Class[]{Context.class, ViewGroup.class, IHomeTitleView.IHomeHeadPartOperation.class},
                IHomeTitleViewHolder.class);
        if (result.isSupported) {
            return (IHomeTitleViewHolder) result.result;
        }
        return new HomeBrowseModeHeadViewHolder(context, container, operation);
    }

    @Override
    public void onThemeChanged(HomeTitleTheme theme) {
        if (PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 6752,
                new Class[]{HomeBaseTheme.class}, void.class).isSupported) {
            return;
        }
        this.applyHeadTheme(theme);
    }

    /**
     * Does nothing, so a theme change has no visible effect.
     */
    public void applyHeadTheme(HomeTitleTheme theme) {
    }

    @Override
    public void setStyleChanged(boolean changed) {
    }

    /**
     * Forwarded only when the title view implements OnHomeScrollerListener.
     */
    @Override
    public void onHomeScroll(boolean scrolling) {
        if (PatchProxy.proxy(new Object[]{new Byte(scrolling ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                6751, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (this.titleView instanceof HomeOperationContract.OnHomeScrollerListener) {
            ((HomeOperationContract.OnHomeScrollerListener) this.titleView).onHomeScroll(scrolling);
        }
    }

    @Override
    public boolean isLifeCycleEnabled() {
        return LifeCycleDefaults.isLifeCycleEnabled(this);
    }

    private void loadHomeInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6748, new Class[0], void.class).isSupported) {
            return;
        }
        // Both parameters are read from the global ConfigInfoHelper at call time, so a refresh
        // after a config change sends the new values.
        ParamsMap params = new ParamsMap();
        params.putOpt("groupId", ConfigInfoHelper.instance.getGroupId());
        params.putOpt("homeThemeType", ConfigInfoHelper.instance.getShareUrl());
        // A failed request is only logged, and the header keeps its previous state.
        this.homeInfoDisposable = HttpServicesFactory.getInstance().getService(BrowseModeServices.class).getAppHome(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HomeInfoBean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // A null bean or a bean without data only logs an error; otherwise the data are bound
            // on the main thread, where observeOn delivered them.
            public void handleHomeInfo(HomeInfoBean bean) throws Exception {
                if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 6755,
                        new Class[]{HomeInfoBean.class}, void.class).isSupported) {
                    return;
                }
                if (bean != null && bean.getData() != null) {
                    HomeBrowseModeHeadViewHolder.this.bindHeaderData(bean.getData());
                } else {
                    Logger2.error(HomeBrowseModeHeadViewHolder.this.tag, "zt data header  is null ");
                }
            }

            // RxJava calls this for each emitted item, and it hands the bean to handleHomeInfo.
            @Override
            public void accept(HomeInfoBean bean) throws Exception {
                if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 6756,
                        new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                this.handleHomeInfo(bean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger2.error(HomeBrowseModeHeadViewHolder.this.tag, "zt header request failed " + throwable);
            }
        });
    }

    private void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6750, new Class[0], void.class).isSupported) {
            return;
        }
        if (this.titleView != null) {
            this.titleView.release();
        }

        // Always a browse-mode title view, so the instanceof checks elsewhere depend on which
        // interfaces that class implements.
        this.titleView = new HomeBrowseModeTitleViewHolder(this.context);

        // The operation is set before the view is attached, so the title view has its callback
        // target from the start.
        this.titleView.setPartOperation(this.operation);
        View view = this.titleView.getView();
        // The layout params are MATCH_PARENT wide and WRAP_CONTENT high.
        this.container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // report the height once the view has been laid out
        view.postDelayed(() -> HomeBrowseModeHeadViewHolder.this.reportHeight(view), 50L);
    }

    private void bindHeaderData(HomeInfoBean.DataBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 6749,
                new Class[]{HomeInfoBean.DataBean.class}, void.class).isSupported) {
            return;
        }
        // Top adverts are passed only to a browse-mode title view, as the list taken straight from
        // the response.
        if (this.titleView instanceof IHomeControllerContract.OnBrowseModeTitleView) {
            ((IHomeControllerContract.OnTitleDataAdView) this.titleView).setTopAdvertData(data.getTopList());
        }
        // The refresh area color falls back to "#ff3333" when the style, status bar area or
        // refresh area is missing.
        String bgColor;
        // Example: a status bar area with color #ffffff and a refresh area with #00aa00 gives a
        // theme with the status bar values and bgColor #00aa00. Without a status bar area, the
        // theme stays empty and bgColor is #ff3333 even if a refresh area exists.
        if (this.titleView instanceof IHomeControllerContract.OnBrowseModeTitleView) {
            HomeInfoBean.DataBean.StyleBean style = data.getStyle();
            HomeTitleTheme theme = new HomeTitleTheme();
            if (style != null && style.getStatueBarArea() != null) {
                theme.bgUrl(style.getStatueBarArea().getBgImgs());
                theme.bgColor(style.getStatueBarArea().getBgColor());
                theme.iconColor(style.getStatueBarArea().getIconColor());
                bgColor = style.getRefreshArea() != null ? style.getRefreshArea().getBgColor() : "#ff3333";
            } else {
                bgColor = "#ff3333";
            }

            ((IHomeControllerContract.OnBrowseModeTitleView) this.titleView).setBrowseModeTheme(theme);
            // The color string is parsed with the home style's background color as the second
            // argument, and the resulting color value goes to the operation's scrollToIndex.
            this.operation.scrollToIndex(ColorTools.parseColorOrFallback(bgColor, HomeStyleUtil.getBackgroundColor()));
        }
    }

    /**
     * Ignores the list; this holder passes advert data to its title view in bindHeaderData
     * instead.
     */
    @Override
    public void setTopAdvertData(List<HomeHeadTopAdvertBean> data) {
    }

    /**
     * Passes this holder, not the title view, to the shared applier.
     */
    @Override
    public void setBrowseModeTheme(HomeTitleTheme theme) {
        HomeTitleThemeApplier.applyTheme(this, theme);
    }

    @Override
    public void onDestroy() {
        // Cancelling first stops a late response from binding data into a destroyed header; the
        // default lifecycle handling runs afterwards.
        if (this.homeInfoDisposable != null && !this.homeInfoDisposable.isDisposed()) {
            this.homeInfoDisposable.dispose();
        }
        LifeCycleDefaults.onDestroy(this);
    }

    @Override
    public void onPause() {
        LifeCycleDefaults.onPause(this);
    }

    @Override
    public void onResume() {
        LifeCycleDefaults.onResume(this);
    }

    @Override
    public void onStop() {
        LifeCycleDefaults.onStop(this);
    }
}
