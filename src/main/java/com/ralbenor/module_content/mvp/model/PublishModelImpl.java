/*
 * Sends article publishing requests through IPublishServices. submitPublish posts a whole
 * PublishContentBean, while the topic and tag lookups forward a parameter map. Every method first
 * offers the call to PatchProxy.proxy with the static changeQuickRedirect and returns its result
 * when isSupported. Otherwise it builds the service call and composes it with
 * RxObservableLoader.ioToMain(). No state is kept between calls, so the lookups and the submit can
 * be issued in any order.
 */
package com.ralbenor.module_content.mvp.model;

import com.ralbenor.module_content.entity.PublishAddSuccessBean;
import com.ralbenor.module_content.entity.PublishTagBean;
import com.ralbenor.module_content.entity.PublishTopicBean;
import com.ralbenor.module_content.mvp.contract.IPublishContract;
import com.ralbenor.module_content.mvp.entity.PublishContentBean;
import com.ralbenor.module_content.mvp.service.IPublishServices;
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 描述：文章的发布实现类
 */
public class PublishModelImpl implements IPublishContract.IPublishModel {
    @Override
    public Observable<PublishAddSuccessBean> submitPublish(PublishContentBean publishData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{publishData}, this, changeQuickRedirect, false,
                24318, new Class[]{PublishContentBean.class}, Observable.class);
        if (result.isSupported) {
            return (Observable<PublishAddSuccessBean>) result.result;
        }
        // The submit path gets its service with getServiceByClass, while the two lookups use
        // getService. The bean is handed to doPublishContent as a single object rather than
        // flattened into a map.
        return HttpServicesFactory.getInstance()
                .getServiceByClass(IPublishServices.class)
                .doPublishContent(publishData)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<PublishTopicBean> fetchPublishTopics(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false,
                24316, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable<PublishTopicBean>) result.result;
        }
        return HttpServicesFactory.getInstance()
                .getService(IPublishServices.class)
                .getPublishTopicList(params)
                .compose(RxObservableLoader.ioToMain());
    }

    @Override
    public Observable<PublishTagBean> fetchPublishTags(Map<String, String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false,
                24317, new Class[]{Map.class}, Observable.class);
        if (result.isSupported) {
            return (Observable<PublishTagBean>) result.result;
        }
        // Tags are served by the service's getPublishHotTipList call, with params forwarded
        // unchanged.
        return HttpServicesFactory.getInstance()
                .getService(IPublishServices.class)
                .getPublishHotTipList(params)
                .compose(RxObservableLoader.ioToMain());
    }

    /**
     * One static hook shared by all three methods and every instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
