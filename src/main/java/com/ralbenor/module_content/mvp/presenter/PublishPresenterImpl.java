/*
 * Presenter for the publish screen that loads tags and topics, submits content, and filters picked
 * media by type. The loads subscribe observers bound to the fragment's DESTROY event. Submission
 * binds to the activity's DESTROY event, so it needs activityProvider set rather than
 * fragmentProvider. model comes from initialize, and each request returns the observer's request
 * id.
 */
package com.ralbenor.module_content.mvp.presenter;

import android.content.Context;

import com.ralbenor.module_content.mvp.contract.IPublishContract;
import com.ralbenor.module_content.mvp.entity.PublishContentBean;
import com.ralbenor.module_content.mvp.model.PublishModelImpl;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PublishPresenterImpl
        extends PresenterHelper<IPublishContract.IPublishView, IPublishContract.IPublishModel>
        implements IPublishContract.IPublishPresenter {

    public PublishPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void initialize() {
        // Must run before the load methods, which use model without a null check; publishContent
        // is the only method that guards against a null model.
        model = new PublishModelImpl();
    }

    @Override
    public int loadPublishTags(Map<String, String> params, int what) {
        ProgressObserver observer = getProgressObserver(what);
        observer.setShowProgress(false);
        model.fetchPublishTags(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int loadPublishTopics(Map<String, String> params, int what) {
        ProgressObserver observer = getProgressObserver(what);
        observer.setShowProgress(false);
        model.fetchPublishTopics(params)
                .compose(fragmentProvider.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    @Override
    public int publishContent(PublishContentBean contentBean, int what) {
        if (model != null) {
            ProgressObserver observer = getProgressObserver(what);
            observer.setShowProgress(false);
            model.submitPublish(contentBean)
                    .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(observer);
            return observer.getRequestId();
        } else {
            // Zero is returned when there is no model, and no request is sent.
            return 0;
        }
    }

    @Override
    public List<Item> filterSelectedItems(List<Item> selectedItems, int mediaType) {
        List<Item> data = new ArrayList<>();
        for (Item item : selectedItems) {
            if (mediaType == 1) {
                if (MimeType.isImage(item.mimeType)) {
                    data.add(item);
                }
            } else if (mediaType == 2) {
                if (MimeType.isVideo(item.mimeType)) {
                    data.add(item);
                }
            }
        }
        return data;
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
