/*
 * Presenter for the search result screen that issues three content requests and reports which list
 * items the user has seen. trackVisibleItems is called with the RecyclerView and moves
 * exposureLast to the furthest position that is more than half visible. reportExposure then
 * gathers article data for positions exposureFirst through exposureLast and sends it to
 * SensorDataTracker and ZPMTracker in batches of up to 100, moving exposureFirst past what it
 * reported. The two methods share the exposure range and three parallel buffer lists, and all
 * requests end at the activity's DESTROY event.
 */
package com.ralbenor.module_content.mvp.presenter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralbenor.module_content.mvp.contract.SearchContentResultContract;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.module_content.mvp.model.SearchContentResultModelImpl;
import com.ralbenor.module_content.mvp.view.search.view.SearchContentResultActivity;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.http.base.PresenterHelper;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class SearchContentResultPresenterImpl extends PresenterHelper<SearchContentResultContract.ISearchContentResultView, SearchContentResultContract.ISearchContentResultModel> implements SearchContentResultContract.ISearchContentResultPresenter {
    /**
     * operationIndexes, articleIds and articleTypes are filled together in reportExposure, so one
     * index refers to the same item in each list; that alignment lets them be cut into equal
     * sublists for each batch.
     */
    private List<String> operationIndexes = new ArrayList<>();
    private List<String> articleIds = new ArrayList<>();
    private List<String> pendingIds = new ArrayList<>();
    private List<String> articleTypes = new ArrayList<>();
    /**
     * Inclusive range of adapter positions waiting to be reported. Both ends start at -1, so
     * position 0 passes the i > exposureLast test in trackVisibleItems until the range is reset to
     * 0.
     */
    private int exposureFirst = -1;
    private int exposureLast = -1;

    public SearchContentResultPresenterImpl(Context mContext) {
        super(mContext);
    }

    @Override
    public void initialize() {
        // The three request methods use model without a null check.
        model = new SearchContentResultModelImpl();
    }

    /**
     * Each request method passes the action to getProgressObserver and returns the observer's
     * request id; this one calls the model's getAttentionList.
     */
    public int requestSearchResults(int action, Map<String, String> params) {
        ProgressObserver observer = getProgressObserver(action);
        observer.setShowProgress(false);
        model.getAttentionList(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * params is marked nullable and is passed to getContentStream unchanged.
     */
    public int requestContentList(int action, @Nullable Map<String, String> params) {
        ProgressObserver observer = getProgressObserver(action);
        observer.setShowProgress(false);
        model.getContentStream(params)
                .compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    public int requestMoreContent(int action, @Nullable Map<String, String> params) {
        ProgressObserver observer = getProgressObserver(action);
        observer.setShowProgress(false);
        model.getStarList(params).compose(activityProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(observer);
        return observer.getRequestId();
    }

    /**
     * Sets both ends to 0, the same state reportExposure leaves when clearExposureRange is true.
     */
    public void resetExposureRange() {
        exposureFirst = 0;
        exposureLast = 0;
    }

    /**
     * dataList must be indexed like the RecyclerView positions recorded by trackVisibleItems;
     * clearExposureRange resets the range to 0 after reporting.
     */
    public void reportExposure(List<ContentStremDataBean.DataBean.ListBean> dataList, boolean clearExposureRange) {
        try {
            // A range whose ends are equal is skipped, so a single pending position waits until
            // exposureLast moves beyond it.
            if (exposureLast > exposureFirst) {
                for (int i = exposureFirst; i <= exposureLast; i++) {
                    // Positions that fail BeanUtils.containIndex, and items without item data or
                    // an article id, are left out, so the buffers can hold fewer entries than the
                    // range has positions.
                    if (BeanUtils.containIndex(dataList, i)) {
                        ContentStremDataBean.DataBean.ListBean listBean = dataList.get(i);
                        if (listBean != null) {
                            if (listBean.getItem_data() != null) {
                                if (listBean.getItem_data().getArticle_id() != null) {
                                    articleIds.add(listBean.getItem_data().getArticle_id());
                                    // Indexes are reported 1-based: position 0 is sent as "1".
                                    operationIndexes.add(String.valueOf(i + 1));
                                    articleTypes.add(listBean.getItem_data().getType() + "");
                                }
                            }
                        }
                    }
                }
                // The next range starts just after the reported one; after a range of 0 to 5,
                // exposureFirst is 6 and exposureLast is 0 until trackVisibleItems moves it.
                exposureFirst = exposureLast + 1;
                exposureLast = 0;
            }
            if (!articleIds.isEmpty()) {
                int totalSize = articleIds.size();
                int start = 0;
                int count = totalSize;
                // Report in batches of 100 items
                while (count > 100) {
                    // Batches of exactly 100 are sent from the front only while items remain after
                    // them, and the leftover of 1 to 100 is sent below. With 250 buffered, this
                    // loop sends 0-100 and 100-200 and leaves start at 200; with 200 it sends only
                    // 0-100; with 100 it sends nothing.
                    if (start + 100 >= totalSize) {
                        break;
                    }
                    SensorDataTracker.getInstance().newSensorData("explosure_article_list")
                            .withPageInfoClass(SearchContentResultActivity.class)
                            .withList("article_id", articleIds.subList(start, start + 100))
                            .withList("article_type", articleTypes.subList(start, start + 100))
                            .withList("operation_indexes", operationIndexes.subList(start, start + 100))
                            .withString("operation_area", "")
                            .track();

                    // ZPMTracker gets the same article ids and indexes, each list turned into one
                    // string by its toString, but not the article types.
                    HashMap<String, String> params = new HashMap<>(4);
                    params.put(ZljLegoParamsKey.CONTENT.INSTANCE.getArticlesList(), String.valueOf(articleIds.subList(start, start + 100)));
                    params.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIndexList(), String.valueOf(operationIndexes.subList(start, start + 100)));
                    ZPMTracker.INSTANCE.trackArticleExposure("", "", 0, params);
                    count -= 100;
                    start += 100;
                }
                // With exactly one item buffered, start is 0 and that item is sent; the next
                // branch sends the same fields for any other leftover.
                if (totalSize == 1) {
                    SensorDataTracker.getInstance().newSensorData("explosure_article_list")
                            .withPageInfoClass(SearchContentResultActivity.class)
                            .withList("article_id", articleIds.subList(start, totalSize))
                            .withList("article_type", articleTypes.subList(start, totalSize))
                            .withList("operation_indexes", operationIndexes.subList(start, totalSize))
                            .withString("operation_area", "")
                            .track();

                    HashMap<String, String> params = new HashMap<>(4);
                    params.put(ZljLegoParamsKey.CONTENT.INSTANCE.getArticlesList(), String.valueOf(articleIds.subList(start, totalSize)));
                    params.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIndexList(), String.valueOf(operationIndexes.subList(start, totalSize)));
                    ZPMTracker.INSTANCE.trackArticleExposure("", "", 0, params);
                } else if (start < totalSize) {
                    SensorDataTracker.getInstance().newSensorData("explosure_article_list")
                            .withPageInfoClass(SearchContentResultActivity.class)
                            .withList("article_id", articleIds.subList(start, totalSize))
                            .withList("article_type", articleTypes.subList(start, totalSize))
                            .withList("operation_indexes", operationIndexes.subList(start, totalSize))
                            .withString("operation_area", "")
                            .track();

                    HashMap<String, String> params = new HashMap<>(4);
                    params.put(ZljLegoParamsKey.CONTENT.INSTANCE.getArticlesList(), String.valueOf(articleIds.subList(start, totalSize)));
                    params.put(ZljLegoParamsKey.PRODUCT.INSTANCE.getIndexList(), String.valueOf(operationIndexes.subList(start, totalSize)));
                    ZPMTracker.INSTANCE.trackArticleExposure("", "", 0, params);
                }
                // The buffers are cleared only after every batch is sent; an exception thrown
                // earlier leaves them filled, and their entries are included in the next call's
                // report.
                articleIds.clear();
                articleTypes.clear();
                operationIndexes.clear();
                pendingIds.clear();
            }
            if (clearExposureRange) {
                exposureFirst = 0;
                exposureLast = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    // Remembers the last item that is more than half visible
    public void trackVisibleItems(RecyclerView recyclerView) {
        // A null view leaves the exposure range unchanged.
        if (recyclerView == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            // lastCompletelyVisibleItemPosition holds the first visible position and
            // firstCompletelyVisibleItemPosition holds the last, so the loop below runs downward
            // from the bottom-most visible item.
            int lastCompletelyVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int firstCompletelyVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

            // Only positions past exposureLast can move it, and scanning from the bottom makes it
            // the highest such position. With positions 3 to 8 visible and exposureLast at 4, it
            // becomes 8 if item 8 is over half shown, otherwise 7, and so on down to 5.
            if (firstCompletelyVisibleItemPosition >= exposureLast) {
                for (int i = firstCompletelyVisibleItemPosition; i >= lastCompletelyVisibleItemPosition; i--) {
                    if (i > exposureLast) {
                        View view = layoutManager.findViewByPosition(i);
                        if (view != null) {
                            Rect rect = new Rect();

                            if (view.getGlobalVisibleRect(rect)) {
                                int rectHeight = rect.height();

                                // An item counts when its on-screen rectangle is taller than half
                                // its full height, with the halving done by a right shift; a
                                // 300-pixel item needs more than 150 pixels showing.
                                if (rectHeight > (view.getHeight() >> 1)) {
                                    Logger2.debug("trackExposure", i + "");
                                    exposureLast = i;
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // These arrays take one position per span, so this branch reads two spans. The first
            // visible position is the smaller of the two span starts, and the last is the larger
            // of the two span ends.
            int[] firstLocation = new int[2];
            int[] lastLocation = new int[2];
            Arrays.sort(firstLocation);
            Arrays.sort(lastLocation);
            staggeredGridLayoutManager.findFirstVisibleItemPositions(firstLocation);
            staggeredGridLayoutManager.findLastVisibleItemPositions(lastLocation);

            int firstVisibleItemPosition = Math.min(firstLocation[0], firstLocation[1]);
            int lastVisibleItemPosition = Math.max(lastLocation[0], lastLocation[1]);

            // Same rule as the linear case: the highest position above exposureLast that is more
            // than half visible becomes the new exposureLast.
            if (lastVisibleItemPosition >= exposureLast) {
                for (int i = lastVisibleItemPosition; i >= firstVisibleItemPosition; i--) {
                    if (i > exposureLast) {
                        View view = layoutManager.findViewByPosition(i);
                        if (view != null) {
                            Rect rect = new Rect();

                            if (view.getGlobalVisibleRect(rect)) {
                                int rectHeight = rect.height();

                                if (rectHeight > (view.getHeight() >> 1)) {
                                    exposureLast = i;
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
