/*
 * Holds one shared configuration for a draggable floating entry button, fetches it from a remote
 * config endpoint, and creates, positions and removes the button views built from it.
 * requestConfig runs first: it picks the matching entry from the returned list, turns its height
 * proportion into a pixel Y, stores the result as the shared config, reports an exposure and
 * notifies the callbacks. getView returns null until that config exists; after that it builds a
 * DragView, corrects an out-of-range Y and adds the view to the given root. Dragging writes the
 * new Y back into the shared config, so later views start at the same height. A click reports
 * itself, opens the configured protocol or launches the configured package, then clears the config
 * and removes the view, so a new request is needed before the button can appear again.
 */
package com.ralbenor.hdphone.view.suspensionview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.ZljHttpRequest;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.callback.HttpCallback;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.List;

/**
 * 类描述：悬浮按钮工具
 *
 */
public class PlanetViewHelper {
    /**
     * Lazily created by getInstance; every field below lives on this one shared object.
     */
    private static PlanetViewHelper instance;
    /*入口配置*/
    private PlanetConfigBean config;
    /**
     * Only stored and returned here; nothing in this class reads it to change behaviour.
     */
    private boolean enabled;
    /**
     * Listener registered through setCallBack, notified after each successful config load.
     */
    private IPlanetConfigCallBack callBack;
    /*默认初始Y坐标*/
    private float defaultTopY;
    /*Y坐标上限*/
    private float maxTopY;

    /**
     * Screen height is read once here, e.g. a 1920 px screen gives a default Y of 640 and an upper
     * bound of 1870.
     */
    private PlanetViewHelper() {
        float topY = ZljUtils.screen().getScreenHeight();
        defaultTopY = topY / 3;
        maxTopY = topY - 50;
    }

    /**
     * Creation and insertion run under the instance lock; returns null when config or root is
     * missing or when createView declines to build a view.
     */
    private DragView addPlanetView(Activity context, ViewGroup rootView) {
        synchronized (this) {
            if (config == null || rootView == null) {
                return null;
            }
            DragView dragView = createView(context, rootView);
            if (dragView != null) {
                //取设置的顶部坐标
                dragView.setY(StringUtils.toFloatOrDefault(config.getTopY(), 0F));
                dragView.setVisibility(View.VISIBLE);
                rootView.addView(dragView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return dragView;
        }
    }

    private boolean shouldShow(Activity activity, ViewGroup rootView) {
        // Needs an activity, a root and at least one of background picture or name; callers reach
        // this only with a non-null config.
        return !(activity == null) && !(rootView == null) && !(TextUtils.isEmpty(config.getBackpic()) && TextUtils.isEmpty(config.getName()));
    }

    private DragView createView(final Activity activity, final ViewGroup rootView) {
        DragView dragView = null;
        if (shouldShow(activity, rootView)) {
            dragView = new DragView(activity);
            // A missing or unparsable topY becomes 0, which is below 50 and so is replaced by the
            // default.
            float topY = StringUtils.toFloatOrDefault(config.getTopY(), 0F);
            //防止出现坐标越界，重新计算
            if (topY < 50 || topY > maxTopY) {
                config.setTopY(String.valueOf(defaultTopY));
            }
            dragView.bindConfig(activity, config);
            //设置按钮初始Y坐标
            dragView.setY(StringUtils.toFloatOrDefault(config.getTopY(), 0F));
            // Keeps the dragged position in the shared config so views made for other screens open
            // at the same height.
            dragView.setDragViewMoveYListener(new IDragViewMoveYListener() {
                @Override
                public void onMoveY(float y) {
                    config.setTopY(String.valueOf(y));
                }
            });
            dragView.setRootOnClickListener(v -> {
                // Reported before onPlanetClick because that call clears config, and trackClick
                // skips when config is null.
                trackClick();
                onPlanetClick((DragView) v);
            });
            dragView.setRootView(rootView);
        }
        return dragView;
    }

    /**
     * 获取星球实例
     *
     * @return instance
     */
    public static PlanetViewHelper getInstance() {
        // Creates the shared instance on first call, holding the class lock.
        synchronized (PlanetViewHelper.class) {
            if (instance == null) {
                synchronized (PlanetViewHelper.class) {
                    instance = new PlanetViewHelper();
                }
            }
            return instance;
        }
    }

    private boolean hasConfig() {
        return config != null;
    }

    /**
     * Tries the protocol as a VIEW intent from the top activity and falls back to launching the
     * package by bundle ID if that throws; every branch clears config and removes the view, so
     * each config is used for one click.
     */
    private void onPlanetClick(DragView view) {
        if (null != config) {
            if (!TextUtils.isEmpty(config.getProtocol())) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(config.getProtocol()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    ActivityUtils.getTopActivity().startActivity(intent);
                    setConfig(null);
                    dismissView(view);
                } catch (Exception e) {
                    //协议无法打开时按包名启动
                    launchApp(ActivityUtils.getTopActivity(), config.getBundleID());
                    setConfig(null);
                    dismissView(view);
                }
            } else {
                launchApp(ActivityUtils.getTopActivity(), config.getBundleID());
                setConfig(null);
                dismissView(view);
            }
        } else {
            setConfig(null);
            dismissView(view);
        }
    }

    /**
     * Does nothing when there is no activity, no package name, or no launch intent for the
     * package; exceptions are printed and not rethrown.
     */
    private void launchApp(Activity context, String bundleID) {
        try {
            if (context != null && !TextUtils.isEmpty(bundleID)) {
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(bundleID);
                if (launchIntent != null) {
                    context.startActivity(launchIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏悬浮按钮
     */
    public synchronized void hideView(ViewGroup rootView, DragView dragView) {
        // Holds both the instance lock and the class lock; while config is null it returns without
        // touching the view.
        synchronized (PlanetViewHelper.class) {
            if (config == null) {
                return;
            }
            if (dragView != null) {
                dragView.setVisibility(View.GONE);
                removeFromGroup(rootView, dragView);
            }
        }
    }

    /**
     * Removes the view from whatever parent currently holds it, so the caller needs no reference
     * to the root.
     */
    public synchronized void dismissView(DragView dragView) {
        if (dragView != null) {
            try {
                dragView.setVisibility(View.GONE);
                if (dragView.getParent() != null) {
                    removeFromGroup((ViewGroup) dragView.getParent(), dragView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private synchronized void removeFromGroup(ViewGroup rootView, DragView dragView) {
        // A null root or view makes removal a no-op.
        if (dragView == null || rootView == null) {
            return;
        }
        rootView.removeView(dragView);
    }


    /**
     * 获取入口
     */
    public void requestConfig(String key, String name, String protocol, IPlanetConfigCallBack callBack) {
        // Skips the network call while a config is held, so repeated calls fetch nothing until a
        // click clears it.
        if (hasConfig()) {
            return;
        }
        ParamsMap paramsMap = new ParamsMap();
        // The request key sent is a constant; the key argument is only used below to match list
        // entries.
        paramsMap.putOpt("key", "BackToThird");
        ZljHttpRequest.getBuilder()
                .urlName("ralsavex")
                .url("zzopen/zljlab/getConfigObjectByKey")
                .params(paramsMap)
                .build()
                .request(new HttpCallback<PlanetConfigBean>() {
            /**
             * 根据接口返回的数据配置按钮：
             * 1、按传入key对应的appKey找到按钮配置
             * 2、type为3时，改用传入协议的scheme对应的按钮配置
             * 3、名称优先用传入的，协议优先用接口返回的
             */
            @Override
            public void onSuccess(PlanetConfigBean planetConfigBean) {
                if (planetConfigBean != null) {
                    Logger2.log("PlanetViewHelper", "planetConfigBean before:" + planetConfigBean.toString());
                    // Example: key "abc" looks for an entry whose appKey is "abc_78".
                    String tempAppKey = key + "_" + 78;
                    PlanetConfigBean cacheBean = null;
                    List<PlanetConfigBean> list = planetConfigBean.getList();
                    if (list != null) {
                        for (PlanetConfigBean bean : list) {
                            if (TextUtils.equals(bean.getAppKey(), tempAppKey)) {
                                cacheBean = bean;
                                break;
                            }
                        }

                        if (cacheBean != null) {
                            if (TextUtils.equals(cacheBean.getType(), "3")) {
                                try {
                                    cacheBean = null;
                                    Uri parse = Uri.parse(protocol);
                                    Logger2.log("PlanetViewHelper", "parseUri:" + parse.toString());
                                    String tempScheme = parse.getScheme() + "_" + 78;
                                    for (PlanetConfigBean scheBean : list) {
                                        if (TextUtils.equals(scheBean.getAppKey(), tempScheme)) {
                                            cacheBean = scheBean;
                                            // A non-empty name argument wins over the server name,
                                            // while the server protocol wins over the protocol
                                            // argument, which only fills an empty value.
                                            String temName = TextUtils.isEmpty(name) ? cacheBean.getName() : name;
                                            String temProtocol = TextUtils.isEmpty(cacheBean.getProtocol()) ?
                                                    protocol : cacheBean.getProtocol();
                                            cacheBean.setName(temName).setProtocol(temProtocol);
                                            break;
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                String temName = TextUtils.isEmpty(name) ? cacheBean.getName() : name;
                                String temProtocol = TextUtils.isEmpty(cacheBean.getProtocol()) ? protocol : cacheBean.getProtocol();
                                cacheBean.setName(temName).setProtocol(temProtocol);
                            }

                            if (cacheBean != null) {
                                // Example on a 1920 px screen: "0.5" gives Y 960, while "1.2", "0"
                                // or a missing value fall back to 0.75 and give 1440.
                                float topYProportion = StringUtils.toFloatOrDefault(cacheBean.getTopYProportion(), 0.75F);
                                //比例不在(0,1)内时取默认0.75F
                                topYProportion = topYProportion <= 0 || topYProportion >= 1 ? 0.75F : topYProportion;
                                //按比例换算为Y坐标
                                int topY = (int) (topYProportion * ZljUtils.screen().getScreenHeight());
                                // Copies the chosen entry onto the top-level bean, which is the
                                // object that becomes the shared config.
                                planetConfigBean.setTopY(String.valueOf(topY))
                                        .setAppKey(cacheBean.getAppKey())
                                        .setBackpic(cacheBean.getBackpic())
                                        .setProportion(cacheBean.getProportion())
                                        .setName(cacheBean.getName())
                                        .setPlatform(cacheBean.getPlatform())
                                        .setBundleID(cacheBean.getBundleID())
                                        .setProtocol(cacheBean.getProtocol())
                                        .setDesc(cacheBean.getDesc());
                            }
                        }
                    }
                    Logger2.log("PlanetViewHelper", "planetConfigBean after:" + planetConfigBean.toString());
                    // Stored even when no entry matched, in which case the bean is used as the
                    // server returned it.
                    setConfig(planetConfigBean);
                    // Called after setConfig because trackShow reads the name and platform from
                    // config.
                    trackShow();
                    // The per-request callback and the registered callback are each notified
                    // separately.
                    if (callBack != null) {
                        callBack.onConfigLoaded();
                    }
                    if (PlanetViewHelper.this.callBack != null) {
                        PlanetViewHelper.this.callBack.onConfigLoaded();
                    }
                }

            }
        });
    }

    public PlanetConfigBean getConfig() {
        return config;
    }

    public void setConfig(PlanetConfigBean config) {
        this.config = config;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public DragView getView(Activity context, ViewGroup rootView) {
        // Returns null until requestConfig has stored a config.
        if (config == null)
            return null;
        return addPlanetView(context, rootView);
    }

    public void setCallBack(IPlanetConfigCallBack callBack) {
        this.callBack = callBack;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Exposure reporting uses the name and platform of the current config.
     */
    private void trackShow() {
        if (config != null) {
            PlanetViewTrackHelper.reportButtonShow(config.getName(), config.getPlatform());
        }
    }

    /**
     * Click reporting uses the name and platform of the current config.
     */
    private void trackClick() {
        if (config != null) {
            PlanetViewTrackHelper.reportClickApp(config.getName(), config.getPlatform());
        }
    }
}
