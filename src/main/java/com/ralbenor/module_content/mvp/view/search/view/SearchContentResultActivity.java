/*
 * Shows paged search results for a keyword taken from the launching intent, with an MVP presenter
 * fetching data and a stream adapter rendering it in a RecyclerView. initRequest needs
 * recyclerView from initData2 and presenter from initListener to already be set. The first list
 * request runs at the end of initRequest. Results come back through onResponseSuccess, keyed by
 * request id: list pages go to handleStreamResponse, which either replaces or appends rows, and
 * like and follow results update shared favour and focus state and send tracking events. Like and
 * follow changes received on the RxBus are applied to the matching rows in place, and a share
 * dialog passes the chosen item to the share library.
 */
package com.ralbenor.module_content.mvp.view.search.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sylatec.com.playerlibrary.common.AspectRatio;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.listener.OnContentStreamEventListener;
import com.ralbenor.module_content.listener.ContentStreamEventDispatcher;
import com.ralbenor.module_content.manager.content.ContentUserRelatedListManager;
import com.ralbenor.module_content.manager.content.OperationType;
import com.ralbenor.module_content.mvp.adapter.ContentStreamFragmentAdapter;
import com.ralbenor.module_content.mvp.contract.SearchContentResultContract;
import com.ralbenor.module_content.mvp.dialog.SearchContentDeleteDialog;
import com.ralbenor.module_content.mvp.entity.AttentionBean;
import com.ralbenor.module_content.mvp.entity.AttentionDataBean;
import com.ralbenor.module_content.mvp.entity.ContentStremDataBean;
import com.ralbenor.module_content.mvp.entity.ListTopicCardBean;
import com.ralbenor.module_content.mvp.entity.StarBean;
import com.ralbenor.module_content.mvp.entity.StarDataBean;
import com.ralbenor.module_content.mvp.presenter.SearchContentResultPresenterImpl;
import com.ralbenor.module_content.mvp.view.detail.dialog.ContentDetailShareDialog;
import com.ralbenor.module_content.mvp.view.home.fragment.loadmore.CommonLoadMoreView;
import com.ralbenor.module_content.mvp.view.minepage.MineContentPageActivity;
import com.ralbenor.module_content.mvp.view.search.SearchResultTrackHelper;
import com.ralbenor.module_content.utils.ContentItemRecylerDIvider;
import com.ralbenor.module_content.utils.ContentUtils;
import com.ralbenor.module_content.widght.view.status.pre.ContentHomeStatusViewHolder2;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.components.module_share.ZLJShareAction;
import com.ralbenor.platformsdk.components.module_share.ZLJShareListener;
import com.ralbenor.platformsdk.components.module_share.entry.ShareImage;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaObject;
import com.ralbenor.platformsdk.components.module_share.entry.ShareMediaType;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.trackhelper.ContentAdaptTrackHelper;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ToastHelperUtil;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.ralbenor.zljuicommentmodule.component.card.adapter.ContentAttentionAdapterModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tbruyelle.rxpermissions2.Permission;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.zpm.ZPMPage;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Registered under the router path "/content/searchresult". The page id 10268 is the same number
 * that the tracking calls below pass as their page, and "O7133" is the ZPM page id used by every
 * ZPMTracker call in this class.
 */
@PageInfo(id = 10268)
@NBSInstrumented
@ZPMPage(id = "O7133", level = 1)
@Route(path = "/content/searchresult")
public class SearchContentResultActivity extends BaseMvpActivity<SearchContentResultPresenterImpl> implements SearchContentResultContract.ISearchContentResultView {

    /**
     * Static hook that the Robust PatchProxy checks. Each method body starts by calling
     * PatchProxy.proxy with its arguments and a method-specific number. When the result reports
     * isSupported, the method returns at once without running the rest of its body. getDataList
     * returns the proxied result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tag passed to every Logger2 call in this activity, including the calls made from the
     * anonymous listeners.
     */
    private String logTag = "SearchContentResultActivityDebug";

    /**
     * The starting list handed to the adapter's constructor. Rows are later read through
     * getDataList(), which asks the adapter for its data rather than reading this field.
     */
    private List<ContentStremDataBean.DataBean.ListBean> dataList = new ArrayList<>();
    private ContentStreamFragmentAdapter streamAdapter;
    private RecyclerView recyclerView;
    /**
     * Kind of the most recent list request. onRequestStart and handleStreamResponse read it to
     * decide between replacing rows (INIT or REFRESH) and appending them (MORE). Each requestData
     * call overwrites it before its response arrives.
     */
    private GlobalEnum.DataReqType reqType;
    /**
     * Number of the next page to request. It is reset to 1 for INIT and REFRESH and incremented
     * once per list response. For example, INIT sends page=1 and its response sets 2, then
     * load-more sends page=2 and its response sets 3.
     */
    private int pageNum;
    /**
     * Set from the latest list response: true only when has_more_page equals "1". onRequestStart
     * uses it to turn load-more on or off.
     */
    private boolean hasMorePage;
    /**
     * True when the latest list response carried a non-empty list. onRequestStart uses it for a
     * MORE request to choose between finishing the load-more normally and ending it.
     */
    private boolean hasListData;

    /**
     * Sent as the "keyword" parameter of list requests when it is not empty. It comes from the
     * "extra_search_word" extra, and searchTitle comes from "extra_search_title" and is the text
     * shown in the search box.
     */
    private String searchWord;
    private String searchTitle;

    private TextView searchEditText;
    private ImageView clearView;
    private TextView cancelView;
    private StatusView statusView;
    /**
     * Adapter position of the last follow or unfollow click. The follow response reads it as the
     * index for the ZPM click report, because the response callback does not carry the position
     * itself.
     */
    private int clickPosition;
    /**
     * These five fields are filled by saveTrackParams when a like or follow request is sent. They
     * are read back when that request's response arrives, since the response bean does not carry
     * all of them.
     */
    private String articleId;
    private String articleType;
    private String articleTitle;
    private String authorId;
    private String authorName;

    /**
     * Item decoration that adds bottom spacing under rows whose item type is 19 or 18. It reads
     * the context from its activity field to convert dp to pixels.
     */
    public class SearchDivider extends RecyclerView.ItemDecoration {

        public static ChangeQuickRedirect changeQuickRedirect;

        SearchContentResultActivity activity;

        @Override
        public void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (PatchProxy.proxy(new Object[]{rect, view, parent, state}, this, changeQuickRedirect, false, 26376, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!BeanUtils.isEmpty(parent.getAdapter()) && parent.getAdapter() instanceof ContentStreamFragmentAdapter) {
                ContentStreamFragmentAdapter adapter = (ContentStreamFragmentAdapter) parent.getAdapter();
                // getChildAdapterPosition can report no position for a view that is being removed.
                // The item check that follows returns before any type is read when no item is
                // found for that position.
                int position = parent.getChildAdapterPosition(view);
                if (BeanUtils.isEmpty(adapter.getItem(position))) return;
                // bottom spacing below items of type 19 and 18
                if (adapter.getItem(position).getItemType() == 19 || adapter.getItem(position).getItemType() == 18) {
                    // 10 dp converted to pixels for the current screen density. For example, at
                    // density 3.0 this gives 30 px of bottom spacing.
                    rect.bottom = Dimen2Utils.dipToPx(activity.context, 10);
                }
            }
        }
    }


    /**
     * Sets a white status bar. No other view setup happens here; the views are looked up in
     * initData2.
     */
    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26294, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    /**
     * Reads the intent before setting the search box text, so the box shows the incoming
     * searchTitle rather than null. initStatusView runs after recyclerView and statusView are
     * found, because the status holder wraps the list and attaches to statusView.
     */
    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26296, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        parseIntent(getIntent());
        recyclerView = findViewById(R.id.recycle);
        searchEditText = findViewById(R.id.et_search);
        searchEditText.setText(searchTitle);
        clearView = findViewById(R.id.clean);
        cancelView = findViewById(R.id.cancel);
        statusView = findViewById(R.id.statusView);
        // Gives the search box a solid light-grey background with rounded corners of 8. The box is
        // a TextView, so the user cannot type here; tapping it opens the search page.
        searchEditText.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#EFF1F4"), 8.0F));
        initStatusView();

        // Reports the page-enter event once per call of initData2.
        SearchResultTrackHelper.trackPageEnter();
    }


    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The presenter is created here. requestData and the click handlers check it for null or
        // empty, so any request made before this point is dropped silently.
        this.presenter = new SearchContentResultPresenterImpl(this.context);
    }

    /**
     * A null intent leaves both fields unchanged. A missing extra sets the matching field to null,
     * which requestData treats as "no keyword" and does not send.
     */
    public void parseIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 26304, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(intent)) {
            searchWord = intent.getStringExtra("extra_search_word");
            searchTitle = intent.getStringExtra("extra_search_title");

            Logger2.log(logTag, "keyWord  " + searchWord + "title " + searchTitle);
        }

    }

    /**
     * Wraps the RecyclerView in a status holder so the same area can show loading, empty, error or
     * content. Retry shows the loading state and reissues an INIT request, which resets pageNum to
     * 1.
     */
    public void initStatusView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26297, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ContentHomeStatusViewHolder2 statusViewHolder = new ContentHomeStatusViewHolder2(context, recyclerView);
        statusView.attachHolder(statusViewHolder, false);
        // 0x00000000 is fully transparent in ARGB, so the error view shows whatever is behind it
        // instead of its own background.
        statusView.getHolder().errorView.setBackgroundColor(0x00000000);
        // onRetry runs only when the user presses the retry button on the error view that
        // onResponseError or onMergedSuccess shows for a failed list request.
        statusViewHolder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRetry() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26345, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                statusView.showLoading();
                requestData(GlobalEnum.DataReqType.INIT);
            }
        });

        statusViewHolder.setEmptyImageResource(R.drawable.content_empty_bg);
        statusViewHolder.setEmptyText("天啊噜~没有内容哦~");
    }


    @Override
    public int getLayoutId() {
        return R.layout.content_search_content_result;
    }

    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26301, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The adapter's listener is bound before the adapter is attached to the list, so no row
        // can be bound without its event callbacks.
        streamAdapter = new ContentStreamFragmentAdapter(dataList, true);
        bindStreamListener();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        streamAdapter.bindToRecyclerView(recyclerView);
        streamAdapter.setLoadMoreView(new CommonLoadMoreView());
        // When the user scrolls to the end, the adapter calls loadMore, which requests the current
        // pageNum with type MORE. pageNum was already advanced by the previous response.
        streamAdapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        recyclerView.addItemDecoration(new ContentItemRecylerDIvider());
        // Opaque light-grey background for the list, written as an ARGB hex string with a leading
        // ff alpha.
        recyclerView.setBackgroundColor(Color.parseColor("#fff5f7f8"));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 26346, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrollStateChanged(recyclerView, newState);
                if (null != recyclerView) {
                    // Posting to the view's queue runs the report after the current scroll-state
                    // callback finishes, so the visible range read by the presenter reflects the
                    // list's settled layout.
                    recyclerView.post(() -> reportVisibleItems(recyclerView));
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 26347, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            // Does nothing when the presenter is not created yet. Otherwise the presenter decides
            // which visible rows to report.
            private void reportVisibleItems(RecyclerView recyclerView) {
                if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 26348, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != recyclerView && !BeanUtils.isEmpty(presenter)) {
                    presenter.trackVisibleItems(recyclerView);
                }
            }
        });
        // The first page is requested only after the adapter is bound, so onRequestStart and
        // handleStreamResponse find a non-null streamAdapter.
        requestData(GlobalEnum.DataReqType.INIT);
        // Tapping the search box opens the search page, pre-filled with the current word and title
        // so the user can edit the query.
        ViewBindUtil.setNoFastClickListener(searchEditText, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 26349, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                Intent intent = new Intent(SearchContentResultActivity.this, SearchContentActivity.class);
                intent.putExtra("extra_search_word", searchWord);
                intent.putExtra("extra_search_title", searchTitle);

                startActivityIfResolvable(intent);

                SearchResultTrackHelper.trackSearchClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Clear opens the search page without extras, then blanks the word, title and box text
        // locally. Rows already shown stay in the list.
        ViewBindUtil.setNoFastClickListener(clearView, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 26350, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);

                Intent intent = new Intent(SearchContentResultActivity.this, SearchContentActivity.class);
                startActivityIfResolvable(intent);

                SearchResultTrackHelper.trackSearchClick();
                searchWord = "";
                searchTitle = "";
                searchEditText.setText(searchWord);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Cancel just closes this page. No result is returned to the page that opened it.
        ViewBindUtil.setNoFastClickListener(cancelView, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 26351, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Reloads only when the word or title differs from the current one. TextUtils.equals treats
     * two nulls as equal. If the new word is empty, the fields are still updated but the box text
     * and rows stay as they were. For example, current "a"/"A" and new "a"/"B" updates both
     * fields, shows "a" and sends an INIT request for page 1.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 26300, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        if (intent != null) {
            String newWord = intent.getStringExtra("extra_search_word");
            String newTitle = intent.getStringExtra("extra_search_title");
            if (!TextUtils.equals(searchWord, newWord) || !TextUtils.equals(searchTitle, newTitle)) {
                searchWord = newWord;
                searchTitle = newTitle;
                if (!TextUtils.isEmpty(newWord)) {
                    searchEditText.setText(searchWord);
                    requestData(GlobalEnum.DataReqType.INIT);
                }
            }
        }
    }

    /**
     * Only calls through to the base class. Exposure reporting on leaving the page is done in
     * onWindowFocusChanged instead.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26310, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
    }

    /**
     * Installs one listener for every row event the stream adapter raises. Click handlers open
     * pages and send tracking events, like and follow handlers send presenter requests, and the
     * remaining exposure and tracking callbacks are forwarded to ContentStreamEventDispatcher with
     * this listener as the source.
     */
    private void bindStreamListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26302, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        streamAdapter.setOnOnContentStreamEventListener(new OnContentStreamEventListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onViewItemEvent(View view, int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean model) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), model}, this, changeQuickRedirect, false, 26358, new Class[]{View.class, Integer.TYPE, ContentStremDataBean.DataBean.ListBean.ItemDataBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(logTag, "onClickItem:" + model + " position:" + position);
                onJumpUrl(model.getJump_url(), position);
                if (!BeanUtils.isEmpty(model.getTopic_id())) {
                    SearchResultTrackHelper.trackTopicClick(position, model.getTopic_id(), model.getTopic_name());
                } else {
                    SensorDataTracker.getInstance().newSensorData("click_enter_article_details")
                        .withPageInfoClass(SearchContentResultActivity.class)
                        .withString("operation_area", "10268.2")
                        .withInt("operation_index", position + 1)
                        .withString("article_id", model.getArticle_id())
                        .withString("article_title", model.getTitle())
                        .withString("article_type", model.getType())
                        .withString("author_id", model.getAuthor_id())
                        .withString("author_name", model.getUser_name())
                        .trackClick();

                    final HashMap<String, String> params = new HashMap<>(4);
                    params.put(ZljLegoParamsKey.CONTENT.INSTANCE.getArticleId(), model.getArticle_id());
                    params.put(ZljLegoParamsKey.CONTENT.INSTANCE.getArticleType(), model.getType());
                    params.put(ZljLegoParamsKey.INSTANCE.getOperateType(), "查看文章");
                    ZPMTracker.INSTANCE.trackClickWithSortName("O7133", "104", position, model.getTitle(), params);
                }
            }

            @Override
            public void onViewItemClickEvent(View view, int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean model) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), model}, this, changeQuickRedirect, false, 26362, new Class[]{View.class, Integer.TYPE, ContentStremDataBean.DataBean.ListBean.ItemDataBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(logTag, "onAttentionClickEvent:" + model + " position:" + position);
                if (!isLogin()) {
                    LoginManager.getInstance().loginDialog(context);
                } else {
                    if (model.isAttention()) {
                        SearchContentDeleteDialog searchContentDeleteDialog = new SearchContentDeleteDialog(context, "确认不再关注该用户?", "确认不再关注该用户?", "确认", "再想想");
                        searchContentDeleteDialog.show();
                        searchContentDeleteDialog.setOnSureClickListener(new SearchContentDeleteDialog.onSureClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onSure() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26368, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                {
                                    String focus_user_id = model.getAuthor_id();
                                    HashMap<String, String> map = new ParamsMap();
                                    map.put("focus_user_id", focus_user_id);
                                    map.put("user_id", getUserId2());
                                    map.put("status", "0");
                                    map.put("token", getUserToken());

                                    // Must be set before the request is sent, since the 458770
                                    // branch of onResponseSuccess reads clickPosition when the
                                    // reply arrives.
                                    clickPosition = position;
                                    saveTrackParams(model.getArticle_id(), model.getType(), model.getTitle(), model.getAuthor_id(), model.getUser_name());
                                    if (presenter != null) {
                                        // 458770 is the follow request id. Its reply is handled by
                                        // the 458770 branch of onResponseSuccess.
                                        presenter.requestSearchResults(458770, map);
                                    }
                                }
                            }

                            @Override
                            public void onThink() {
                            }
                        });
                    } else {
                        String focus_user_id = model.getAuthor_id();
                        HashMap<String, String> map = new ParamsMap();
                        map.put("focus_user_id", focus_user_id);
                        map.put("user_id", getUserId2());
                        map.put("status", "1");
                        map.put("token", getUserToken());

                        clickPosition = position;
                        saveTrackParams(model.getArticle_id(), model.getType(), model.getTitle(), model.getAuthor_id(), model.getUser_name());

                        if (presenter != null) {
                            presenter.requestSearchResults(458770, map);
                        }
                    }
                }
            }

            @Override
            public void onBannerClick(int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean.BannerList bean) {
                if (PatchProxy.proxy(new Object[]{new Integer(position), bean}, this, changeQuickRedirect, false, 26361, new Class[]{Integer.TYPE, ContentStremDataBean.DataBean.ListBean.ItemDataBean.BannerList.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (!BeanUtils.isEmpty(bean)) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(bean.getJump_url(), context);
                    SensorDataTracker.getInstance().newSensorData("click_banner").withPageInfoClass(SearchContentResultActivity.class)
                        .withString("operation_area", "10268.2")
                        .withString("banner_index", "" + (position + 1))
                        .withString("activity_url", bean.getJump_url())
                        .trackClick();
                }
            }

            @Override
            public void onAttentionClickEvent(View view, int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean model) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), model}, this, changeQuickRedirect, false, 26352, new Class[]{View.class, Integer.TYPE, ContentStremDataBean.DataBean.ListBean.ItemDataBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(logTag, "onAttentionClickEvent:" + model + " position:" + position);
                if (!isLogin()) {
                    LoginManager.getInstance().loginDialog(context);
                } else {
                    if (model.isAttention()) {
                        onJumpUrl(model.getJump_url(), position);
                    } else {
                        String focus_user_id = model.getAuthor_id();
                        HashMap<String, String> map = new ParamsMap();
                        map.put("focus_user_id", focus_user_id);
                        map.put("user_id", getUserId2());
                        map.put("status", "1");
                        map.put("token", getUserToken());

                        clickPosition = position;
                        saveTrackParams(model.getArticle_id(), model.getType(), model.getTitle(), model.getAuthor_id(), model.getUser_name());

                        if (presenter != null) {
                            presenter.requestSearchResults(458770, map);
                        }
                    }
                }
            }

            @Override
            public void onStarClickEvent(View view, int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean model) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), model}, this, changeQuickRedirect, false, 26353, new Class[]{View.class, Integer.TYPE, ContentStremDataBean.DataBean.ListBean.ItemDataBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(logTag, "onStarClickEvent:" + model + " position:" + position);
                if (!isLogin()) {
                    LoginManager.getInstance().loginDialog(context);
                } else {
                    String article_id = model.getArticle_id();
                    String user_id = model.getAuthor_id();
                    HashMap<String, String> map = new ParamsMap();
                    map.put("favour_user_id", user_id);
                    map.put("user_id", getUserId2());
                    map.put("action", "1");
                    map.put("type", model.getType());
                    map.put("article_id", article_id);
                    map.put("token", UserInfoHelper.getUserToken());
                    if (model.isStar()) {
                        map.put("status", "0");
                    } else {
                        map.put("status", "1");
                    }

                    saveTrackParams(model.getArticle_id(), model.getType(), model.getTitle(), model.getAuthor_id(), model.getUser_name());
                    if (presenter != null) {
                        presenter.requestMoreContent(458769, map);
                    }
                }
            }

            @Override
            public void onCommentClickEvent(View view, int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean model) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), model}, this, changeQuickRedirect, false, 26355, new Class[]{View.class, Integer.TYPE, ContentStremDataBean.DataBean.ListBean.ItemDataBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(logTag, "onCommentClickEvent:" + model + " position:" + position);
                onJumpUrl(model.getJump_url(), position);
            }

            @Override
            public void onUserIconClickEvent(View view, int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean model) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), model}, this, changeQuickRedirect, false, 26356, new Class[]{View.class, Integer.TYPE, ContentStremDataBean.DataBean.ListBean.ItemDataBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(logTag, "onUserIconClickEvent:" + model + " position:" + position);
                if (!isLogin()) {
                    LoginManager.getInstance().loginDialog(context);
                } else {
                    Bundle b = new Bundle();
                    b.putString("user_id", model.getAuthor_id());
                    startActivitySafely(MineContentPageActivity.class, b);
                }
            }

            // All in-list navigation goes through this method, which hands the URL to
            // ActivityUrlInterceptUtils with this page's context.
            public void onJumpUrl(String url, int position) {
                if (PatchProxy.proxy(new Object[]{url, new Integer(position)}, this, changeQuickRedirect, false, 26360, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(logTag, "onJumpUrl:" + url + " position:" + position);
                ActivityUrlInterceptUtils.interceptActivityUrl(url, context);
            }

            @Override
            public void onItemPositionEvent(int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean model) {
                if (PatchProxy.proxy(new Object[]{new Integer(position), model}, this, changeQuickRedirect, false, 26367, new Class[]{Integer.TYPE, ContentStremDataBean.DataBean.ListBean.ItemDataBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (model == null) return;
                if (model.getShare() != null) {
                    ContentAdaptTrackHelper.trackOperation("10000.8", "分享", 10268, model.getArticle_id(), model.getTitle(), model.getType());
                    //分享
                    ContentStremDataBean.DataBean.ListBean.ItemDataBean.ShareBean share = model.getShare();
                    shareBean = share;
                    OperationType operationType = OperationType.GRAPHIC;
                    if (!TextUtils.equals("1", model.getType())) {
                        if (TextUtils.equals("2", model.getType())) {
                            operationType = OperationType.SHORT_VIDEO;
                        } else if (TextUtils.equals("3", model.getType())) {
                            operationType = OperationType.HEADLINES;
                        }
                    }
                    // The dialog is told whether the current user wrote the article, and it
                    // receives the collect and more icon pairs declared with the share fields.
                    shareDialog = new ContentDetailShareDialog(context, model.getArticle_id(), ContentUtils.isCurrentUser(model.getAuthor_id()), operationType, collectIcons, moreIcons, Boolean.FALSE, R.layout.content_dialog_share_video);
                    shareDialog.show();
                    shareDialog.setOnShareClickListener(new ContentDetailShareDialog.OnShareClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onWeChatClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26371, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            //微信
                            if (ZLJShareAction.hasInstallWeiXin(context)) {
                                shareTo(ThirdShareEnum.WEIXIN, share);
                                ContentAdaptTrackHelper.trackShareChannel(10268, "2", model.getArticle_id(), model.getTitle(), model.getType());
                            } else {
                                showToast("请先下载微信~");
                            }
                        }

                        @Override
                        public void onWeChatFriendClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26370, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            //微信
                            if (ZLJShareAction.hasInstallWeiXin(context)) {
                                shareTo(ThirdShareEnum.WEIXIN_CIRCLE, share);
                                ContentAdaptTrackHelper.trackShareChannel(10268, "1", model.getArticle_id(), model.getTitle(), model.getType());
                            } else {
                                showToast("请先下载微信~");
                            }
                        }

                        @Override
                        public void onQqClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26369, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            //QQ
                            if (ZLJShareAction.hasInstallQQ(context)) {
                                shareTo(ThirdShareEnum.QQ, share);
                                ContentAdaptTrackHelper.trackShareChannel(10268, "3", model.getArticle_id(), model.getTitle(), model.getType());
                            } else {
                                showToast("请先下载QQ~");
                            }
                        }

                        @Override
                        public void onQqSpaceClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26372, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            //QQ
                            if (ZLJShareAction.hasInstallQQ(context)) {
                                shareTo(ThirdShareEnum.QZONE, share);
                                ContentAdaptTrackHelper.trackShareChannel(10268, "4", model.getArticle_id(), model.getTitle(), model.getType());
                            } else {
                                showToast("请先下载QQ~");
                            }
                        }

                        @Override
                        public void onDelete() {

                        }

                        @Override
                        public void onReportClick() {

                        }

                        @Override
                        public void onCollectClick() {

                        }
                    });
                }
            }

            @Override
            public void onItemPositionChanged(ContentStremDataBean.DataBean.ListBean.ItemDataBean itemData, int position) {
                ContentStreamEventDispatcher.onItemExposed(this, itemData, position);
            }

            @Override
            public void onItemTagClick(ContentStremDataBean.DataBean.ListBean.ItemDataBean model, String pageid, String jumppageid, String opertype) {
                if (PatchProxy.proxy(new Object[]{model, pageid, jumppageid, opertype}, this, changeQuickRedirect, false, 26365, new Class[]{ContentStremDataBean.DataBean.ListBean.ItemDataBean.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ContentAdaptTrackHelper.trackOperation("10000.9", opertype, 10268, model.getArticle_id(), model.getTitle(), model.getType());
                ZLJRouter.getInstance().build("/common/video/player")
                    .withString("extra_video_url", jumppageid)
                    .withString("extra_cover_url", pageid)
                    .withBoolean("extra_cover_full_screen", true)
                    .withSerializable("extra_aspectRatio", AspectRatio.ASPECT_RATIO_FILL_HEIGHT)
                    .navigate();
            }

            //图片的点击事件
            @Override
            public void onItemImagesClick(ContentStremDataBean.DataBean.ListBean.ItemDataBean itemData, ArrayList<String> images, int pos, String opertype) {
                // Builds the viewer map with keys img0 to img(n-1) in list order and opens the
                // viewer at pos. For example, three images give img0, img1 and img2, and pos 1
                // opens on img1. Nothing opens for a null or empty list, although the click is
                // still tracked.
                if (PatchProxy.proxy(new Object[]{itemData, images, new Integer(pos), opertype}, this, changeQuickRedirect, false, 26364, new Class[]{ContentStremDataBean.DataBean.ListBean.ItemDataBean.class, ArrayList.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                ContentAdaptTrackHelper.trackOperation("10000.9", opertype, 10268, itemData.getArticle_id(), itemData.getTitle(), itemData.getType());
                if (!BeanUtils.isEmpty(images)) {
                    HashMap<String, String> map = new HashMap<>(images.size());
                    for (int i = 0; i < images.size(); i++) {
                        map.put("img" + i, images.get(i));
                    }
                    ZLJRouter.getInstance()
                        .build("/common/image/view")
                        .withInt("index", pos)
                        .withSerializable("map", map)
                        .navigateFrom(context);


                }
            }

            //文本的点击事件
            @Override
            public void onItemTextEvent(ContentStremDataBean.DataBean.ListBean.ItemDataBean model, String opertype) {
                // Tracks the text tap only when the row has a hot comment. A null model returns
                // before any tracking.
                if (PatchProxy.proxy(new Object[]{model, opertype}, this, changeQuickRedirect, false, 26366, new Class[]{ContentStremDataBean.DataBean.ListBean.ItemDataBean.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (model == null) return;
                if (model.getHot_comment() != null) {
                    ContentAdaptTrackHelper.trackOperation("10000.9", opertype, 10268, model.getArticle_id(), model.getTitle(), model.getType());
                }
            }

            @Override
            public void onAttentionModelEvent(ContentAttentionAdapterModel content, int position) {
                ContentStreamEventDispatcher.onAttentionClick(this, content, position);
            }

            @Override
            public void onAttentionModelItemEvent(ContentAttentionAdapterModel content, int position) {
                ContentStreamEventDispatcher.onAttentionExposed(this, content, position);
            }

            @Override
            public void onStarClickEvent(View view, int position, ListTopicCardBean model) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), model}, this, changeQuickRedirect, false, 26354, new Class[]{View.class, Integer.TYPE, ListTopicCardBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(logTag, "onStarClickEvent:" + model + " position:" + position);
                if (!isLogin()) {
                    LoginManager.getInstance().loginDialog(context);
                } else {
                    String article_id = model.getArticle_id();
                    String user_id = model.getAuthor_id();
                    HashMap<String, String> map = new ParamsMap();
                    map.put("favour_user_id", user_id);
                    map.put("user_id", getUserId2());
                    map.put("action", "1");
                    map.put("type", model.getType());
                    map.put("article_id", article_id);
                    map.put("token", UserInfoHelper.getUserToken());
                    if (model.isStar()) {
                        map.put("status", "0");
                    } else {
                        map.put("status", "1");
                    }

                    saveTrackParams(model.getArticle_id(), model.getType(), model.getTitle(), model.getAuthor_id(), model.getUser_name());
                    if (presenter != null) {
                        presenter.requestMoreContent(458769, map);
                    }
                }
            }

            @Override
            public void onUserIconClickEvent(View view, int position, ListTopicCardBean model) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position), model}, this, changeQuickRedirect, false, 26357, new Class[]{View.class, Integer.TYPE, ListTopicCardBean.class}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.log(logTag, "onUserIconClickEvent:" + model + " position:" + position);
            }

            @Override
            public void onTopicCardEvent(ListTopicCardBean bean, int position, int type) {
                if (PatchProxy.proxy(new Object[]{bean, new Integer(position), new Integer(type)}, this, changeQuickRedirect, false, 26359, new Class[]{ListTopicCardBean.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                onJumpUrl(bean.getJump_url(), position);
                if (type == 12) {

                    SensorDataTracker.getInstance().newSensorData("click_enter_article_details")
                        .withPageInfoClass(SearchContentResultActivity.class)
                        .withString("operation_area", "10268.2")
                        .withInt("operation_index", position + 1)
                        .withString("article_id", bean.getArticle_id())
                        .withString("article_title", bean.getTitle())
                        .withString("article_type", bean.getType())
                        .withString("author_id", bean.getAuthor_id())
                        .withString("author_name", bean.getUser_name())
                        .trackClick();

                    final HashMap<String, String> params = new HashMap<>(4);
                    params.put(ZljLegoParamsKey.CONTENT.INSTANCE.getArticleId(), bean.getArticle_id());
                    params.put(ZljLegoParamsKey.CONTENT.INSTANCE.getArticleType(), bean.getType());
                    params.put(ZljLegoParamsKey.INSTANCE.getOperateType(), "查看文章");
                    ZPMTracker.INSTANCE.trackClickWithSortName("O7133", "104", position, bean.getTitle(), params);
                } else if (type == 11) {
                    SensorDataTracker.getInstance().newSensorData("click_app")
                        .withPageInfoClass(SearchContentResultActivity.class)
                        .withString("operation_area", "10268.2")
                        .withString("operation_module", "合集")
                        .withString("item_card_id", bean.getCard_id())
                        .withString("collection_id", bean.getCollection_id())
                        .withString("collection_name", bean.getCollection_name())
                        .trackClick();
                } else if (type == 2) {
                    SensorDataTracker.getInstance().newSensorData("click_app")
                        .withPageInfoClass(SearchContentResultActivity.class)
                        .withString("operation_area", "10268.2")
                        .withString("operation_module", "话题")
                        .withInt("operation_index", position + 1)
                        .withString("item_card_id", bean.getCard_id())
                        .withString("topic_id", bean.getTopic_id())
                        .withString("topic_name", bean.getName())
                        .trackClick();

                    final HashMap<String, String> params = new HashMap<>(4);
                    params.put(ZljLegoParamsKey.INSTANCE.getOperateType(), "查看话题");
                    params.put(ZljLegoParamsKey.CONTENT.INSTANCE.getTopicId(), bean.getTopic_id());
                    params.put(ZljLegoParamsKey.INSTANCE.getSortName(), bean.getName());
                    ZPMTracker.INSTANCE.trackZpmClick("O7133", "102", position, params);
                } else if (type == 6) {
                    SensorDataTracker.getInstance().newSensorData("click_app")
                        .withPageInfoClass(SearchContentResultActivity.class)
                        .withString("operation_area", "10268.2")
                        .withString("operation_module", "话题")
                        .withString("item_card_id", bean.getCard_id())
                        .withString("topic_id", bean.getTopic_id())
                        .withString("topic_name", bean.getName())
                        .trackClick();

                    final HashMap<String, String> params = new HashMap<>(4);
                    params.put(ZljLegoParamsKey.INSTANCE.getOperateType(), "查看话题");
                    params.put(ZljLegoParamsKey.CONTENT.INSTANCE.getTopicId(), bean.getTopic_id());
                    params.put(ZljLegoParamsKey.INSTANCE.getSortName(), bean.getName());
                    ZPMTracker.INSTANCE.trackZpmClick("O7133", "102", position, params);
                }
            }

            @Override
            public void onItemEvent(ContentStremDataBean.DataBean.ListBean.ItemDataBean data, int type) {
                ContentStreamEventDispatcher.onItemLike(this, data, type);
            }

            @Override
            public void onItemSelectChanged(ContentStremDataBean.DataBean.ListBean.ItemDataBean model, boolean isSelected, int position) {
                ContentStreamEventDispatcher.notifyItemFollowChanged(this, model, isSelected, position);
            }

            @Override
            public void onItemExposure(int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean model) {
            }

            @Override
            public void onPositionEvent(int position) {
                ContentStreamEventDispatcher.onTabChanged(this, position);
            }

            @Override
            public void onAttentionClickEvent(int position, ContentStremDataBean.DataBean.ListBean.ItemDataBean item, ParamsMap params) {
                ContentStreamEventDispatcher.onItemTrack(this, position, item, params);
            }

            @Override
            public void onTopicEvent(String type, String opt, String modulelet, int position) {
                ContentStreamEventDispatcher.onTopicExposed(this, type, opt, modulelet, position);
            }

            @Override
            public void onTextPositionEvent(String pos1, String pos2, String pos3, int position) {
                ContentStreamEventDispatcher.onTopicClicked(this, pos1, pos2, pos3, position);
            }

            @Override
            public void onPositionTextEvent(int position, String articleId, String type) {
                ContentStreamEventDispatcher.onCommentAction(this, position, articleId, type);
            }

            @Override
            public void onCustomEvent(String eventName, ParamsMap params) {
                ContentStreamEventDispatcher.onTrackEvent(this, eventName, params);
            }

            @Override
            public void onTrackSensorEvent(SensorDataTracker.SensorData data, String eventName) {
                ContentStreamEventDispatcher.onSensorEvent(this, data, eventName);
            }

            @Override
            public void onTrackSensorData(SensorDataTracker.SensorData data, String opt,
                                          String modulet, String url, String tempId) {
                ContentStreamEventDispatcher.onSensorEventDetailed(this, data, opt, modulet, url, tempId);
            }

            @Override
            public void onTrackSensorDataWithParams(SensorDataTracker.SensorData data, String opt,
                                                    String modulet, String url, String tempId, String exposurePos) {
                ContentStreamEventDispatcher.onSensorEventFull(this, data, opt, modulet, url, tempId, exposurePos);
            }

            @Override
            public void onParamsPositionEvent(ParamsMap params, int itemType, int iCaseId) {
                ContentStreamEventDispatcher.onPageTrack(this, params, itemType, iCaseId);
            }
        });

    }

    /**
     * Losing window focus, for example when a dialog or another page covers this one, reports
     * exposure for every row currently held by the adapter.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26299, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus) {
            if (presenter != null) {
                presenter.reportExposure(getDataList(), false);
            }
        }
    }


    /**
     * Clears the presenter's exposure range before tracking, so the visible rows of a freshly
     * replaced list are reported from a cleared range.
     */
    private void exposeVisibleItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26317, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SearchContentResultPresenterImpl presenter = this.presenter;
        if (presenter != null) {
            presenter.resetExposureRange();
            presenter.trackVisibleItems(recyclerView);
        }
    }

    /**
     * Load-more callback bound in initRequest. pageNum is not changed here; it was advanced by the
     * previous response.
     */
    private void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26318, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        requestData(GlobalEnum.DataReqType.MORE);
    }

    /**
     * INIT and REFRESH restart at page 1; MORE keeps the current pageNum. Nothing is sent if
     * request 458787 is reported as cancelled or the presenter is missing, but reqType and pageNum
     * have already been updated by then. The keyword is omitted when empty, while "page" is always
     * sent.
     */
    public void requestData(GlobalEnum.DataReqType type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 26295, new Class[]{GlobalEnum.DataReqType.class}, Void.TYPE).isSupported) {
            return;
        }
        reqType = type;
        switch (reqType) {
            case INIT:
            case REFRESH:
                pageNum = 1;
                break;
            default:
                break;
        }

        // 458787: content list request
        if (isRequestCancelled(458787)) {
            return;
        }
        HashMap<String, String> map = new ParamsMap();
        if (!BeanUtils.isEmpty(searchWord)) {
            map.put("keyword", searchWord);
        }
        map.put("page", String.valueOf(pageNum));
        if (BeanUtils.isEmpty(presenter)) {
            return;
        }
        presenter.requestContentList(458787, map);
    }

    /**
     * For the list request, configures load-more using the flags from the previous response. For
     * MORE with rows already shown, it completes loading when the last page had rows, or ends it
     * when the last page was empty. For INIT and REFRESH it only turns load-more on or off;
     * hasMorePage is false before the first response.
     */
    @Override
    public void onRequestStart(int requestId) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 26315, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (requestId == 458787) {
            if (streamAdapter == null) return;
            if (reqType == GlobalEnum.DataReqType.MORE) {
                if (!BeanUtils.isEmpty(getDataList())) {
                    if (hasListData) {
                        streamAdapter.setEnableLoadMore(hasMorePage);
                        streamAdapter.loadMoreComplete();
                    } else {
                        streamAdapter.loadMoreEnd();
                    }
                }
            } else {
                streamAdapter.setEnableLoadMore(hasMorePage);
            }
        }
    }

    /**
     * Never returns null. When the adapter or its data is missing it returns a new empty list, so
     * changes to that list do not reach the adapter.
     */
    public List<ContentStremDataBean.DataBean.ListBean> getDataList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26316, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (BeanUtils.isEmpty(streamAdapter) || BeanUtils.isEmpty(streamAdapter.getData())) {
            return new ArrayList<>();
        }
        return streamAdapter.getData();
    }


    @Override
    public void onRequestEnd(int requestId) {

    }

    /**
     * Each request id is handled separately. Failure replies arrive in onResponseError instead.
     */
    @Override
    public void onResponseSuccess(RespInfo data, int requestId) {
        if (PatchProxy.proxy(new Object[]{data, new Integer(requestId)}, this, changeQuickRedirect, false, 26307, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // 458787: content list, 458769: like, 458770: follow
        switch (requestId) {
            case 458787:
                handleStreamResponse(data);
                break;

            case 458769: {
                // The response body is cast to StarBean. A null bean or a bean without data skips
                // the toast, state updates and tracking.
                StarBean starBean = (StarBean) parseResponseData(data);
                if (starBean != null && starBean.getData() != null) {
                    ToastHelperUtil.showMessage("操作成功");
                    StarDataBean starDataBean = starBean.getData();
                    String articleId = starDataBean.getArticle_id();
                    String status = starDataBean.getStatus();
                    // Hands the result and this page's instanceId to ContentUtils.postStarEvent,
                    // then records the like in the shared list manager, where a status of "1"
                    // means liked.
                    ContentUtils.postStarEvent(starDataBean, instanceId);
                    ContentUserRelatedListManager.getInstance().setFavour(starDataBean.getType(), articleId, TextUtils.equals(status, "1"));
                    // Title and author come from saveTrackParams at click time, because the
                    // response only carries the article id, type and status.
                    SensorDataTracker.getInstance().newSensorData("like_article").withPageInfoClass(SearchContentResultActivity.class)
                        .withString("operation_area", "10268.2")
                        .withString("article_id", articleId)
                        .withString("article_type", starDataBean.getType())
                        .withString("article_title", articleTitle)
                        .withString("author_id", authorId)
                        .withString("author_name", authorName)
                        .withString("click_type", TextUtils.equals(status, "1") ? "点赞" : "取消点赞")
                        .trackClick();
                }
                break;
            }

            case 458770: {
                AttentionBean attentionBean = (AttentionBean) parseResponseData(data);
                if (attentionBean != null && attentionBean.getData() != null) {
                    ToastHelperUtil.showMessage("操作成功");
                    AttentionDataBean attentionDataBean = attentionBean.getData();
                    String attentionId = attentionDataBean.getFocus_user_id();
                    String status = attentionDataBean.getStatus();
                    ContentUtils.postAttentionEvent(attentionDataBean, instanceId);
                    // Stores the follow state in the shared list manager with a first argument of
                    // "1", where a status of "1" means followed.
                    ContentUserRelatedListManager.getInstance().setFocus("1", attentionId, TextUtils.equals(status, "1"));

                    SensorDataTracker.getInstance().newSensorData("favour_author").withPageInfoClass(SearchContentResultActivity.class)
                        .withString("operation_area", "10268.2")
                        .withString("author_id", attentionId)
                        .withString("author_name", authorName)
                        .withString("article_id", articleId)
                        .withString("article_type", articleType)
                        .withString("click_type", TextUtils.equals(status, "1") ? "关注" : "取消关注")
                        .trackClick();

                    final ParamsMap params = new ParamsMap(4);
                    params.put(ZljLegoParamsKey.INSTANCE.getSortName(), TextUtils.equals(status, "1") ? "关注" : "取消关注");
                    params.put(ZljLegoParamsKey.INSTANCE.getOperateType(), TextUtils.equals(status, "1") ? "关注作者" : "取消关注作者");
                    params.putParamsWithNotNull(ZljLegoParamsKey.CONTENT.INSTANCE.getArticleId(), articleId);
                    params.putParamsWithNotNull(ZljLegoParamsKey.CONTENT.INSTANCE.getArticleType(), articleType);
                    // Chooses the ZPM position: "103" when no article id was saved at click time,
                    // "104" otherwise. For example, a follow click on a row with an empty article
                    // id is reported under "103" at index clickPosition.
                    final String position = TextUtils.isEmpty(articleId) ? "103" : "104";
                    ZPMTracker.INSTANCE.trackZpmClick("O7133", position, clickPosition, params);
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * pageNum is advanced before the body is parsed, so empty or malformed responses still move to
     * the next page. A missing body or data shows the empty state for INIT and REFRESH, but leaves
     * hasListData and hasMorePage unchanged for MORE. An empty list clears both flags. A non-empty
     * list sets the flags, then replaces the rows for INIT and REFRESH or appends them for MORE.
     */
    private void handleStreamResponse(RespInfo data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 26308, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Switches from loading to content first; the empty branches below may then switch to the
        // empty state.
        statusView.showContent();
        pageNum++;
        ContentStremDataBean contentStremDataBean = (ContentStremDataBean) parseResponseData(data);
        if (BeanUtils.isEmpty(contentStremDataBean) || BeanUtils.isEmpty(contentStremDataBean.getData())) {
            switch (reqType) {
                case INIT:
                case REFRESH:
                    statusView.showEmpty();
                    break;
                default:
                    break;
            }
            return;
        }
        ContentStremDataBean.DataBean dataBean = contentStremDataBean.getData();
        if (BeanUtils.isEmpty(dataBean.getList())) {
            switch (reqType) {
                case INIT:
                case REFRESH:
                    statusView.showEmpty();
                    break;
                default:
                    break;
            }
            hasListData = false;
            hasMorePage = false;
        } else {
            List<ContentStremDataBean.DataBean.ListBean> list = dataBean.getList();

            hasListData = !BeanUtils.isEmpty(list);
            hasMorePage = TextUtils.equals(dataBean.getHas_more_page(), "1");
            switch (reqType) {
                case INIT:
                case REFRESH:
                    if (!BeanUtils.isEmpty(list)) {
                        if (!BeanUtils.isEmpty(streamAdapter)) {
                            streamAdapter.setNewData(list);
                            if (recyclerView != null) {
                                // Posted so exposure is measured after the new rows are laid out,
                                // not against the old child views.
                                recyclerView.post(() -> exposeVisibleItems());
                            }
                        }
                    } else {
                        statusView.showEmpty();
                    }
                    break;
                case MORE:
                    if (!BeanUtils.isEmpty(list)) {
                        // Appends without a null check on streamAdapter. For MORE requests the
                        // adapter already exists, because load-more is only bound after it is
                        // created.
                        streamAdapter.addData(list);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only the list request switches to the error view; failed like and follow requests show
     * nothing here. The error view's retry button sends INIT again.
     */
    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 26313, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (requestId) {
            case 458787:
                statusView.showError();
                break;
        }
    }

    /**
     * For the list request this also shows the error view, the same as onResponseError does.
     */
    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 26314, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (requestId) {
            case 458787:
                statusView.showError();
                break;
        }
    }

    @Override
    public void onCancelled(int requestId) {

    }


    /**
     * Returning true opts this page into the RxBus events handled by onReceivedEvent.
     */
    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    /**
     * The event data is cast to the bean for its code and applied only when every id and status
     * field is non-empty. Any other event code is ignored.
     */
    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 26309, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // 163841: like status changed, 163842: follow status changed
        switch (event.code) {
            case 163841:
                StarDataBean starDataBean = (StarDataBean) event.data;
                if (!TextUtils.isEmpty(starDataBean.getType()) && !TextUtils.isEmpty(starDataBean.getStatus()) &&
                    !TextUtils.isEmpty(starDataBean.getArticle_id())) {
                    //点赞
                    updateStarState(starDataBean.getType(), starDataBean.getStatus(), starDataBean.getArticle_id());
                }
                break;
            case 163842:
                AttentionDataBean attentionDataBean = (AttentionDataBean) event.data;
                if (!TextUtils.isEmpty(attentionDataBean.getStatus()) && !TextUtils.isEmpty(attentionDataBean.getFocus_user_id())) {
                    updateAttentionState(attentionDataBean.getStatus(), attentionDataBean.getFocus_user_id());
                }
                break;
            default:
                break;
        }
    }


    /**
     * Updates every row by the given author, so several rows by the same author all change
     * together. A row is rebound only when its follow flag actually changes, which avoids
     * redrawing rows that already match. getDataList() is called again on each pass and always
     * asks the adapter.
     */
    private void updateAttentionState(String status, String focus_user_id) {
        if (PatchProxy.proxy(new Object[]{status, focus_user_id}, this, changeQuickRedirect, false, 26312, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getDataList() == null || getDataList().size() <= 0) return;
        ContentStreamFragmentAdapter adapter = streamAdapter;
        for (int i = 0; i < getDataList().size(); i++) {
            // "1" means followed; any other status, including "0", means not followed.
            boolean isAttention = TextUtils.equals(status, "1");
            ContentStremDataBean.DataBean.ListBean o = getDataList().get(i);
            ContentStremDataBean.DataBean.ListBean.ItemDataBean itemDataBean = o.getItem_data();
            if (itemDataBean != null) {
                if (TextUtils.equals(focus_user_id, itemDataBean.getAuthor_id())) {
                    if (itemDataBean.isAttention() != isAttention) {
                        itemDataBean.setAttention(isAttention);
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Matches rows by both type and article id, adjusts like_num by one and rebinds the row only
     * when the star flag changes. like_num is parsed with a default of 0, so "7" becomes "8" on a
     * like and "6" on an unlike. For type-12 rows, matching cards inside the card list are also
     * updated, and the row itself is then checked against the same type and id.
     */
    private void updateStarState(String type, String status, String id) {
        if (PatchProxy.proxy(new Object[]{type, status, id}, this, changeQuickRedirect, false, 26311, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        int priseCount;
        if (getDataList() == null || getDataList().size() <= 0) return;
        for (int i = 0; i < getDataList().size(); i++) {
            ContentStremDataBean.DataBean.ListBean o = getDataList().get(i);
            ContentStremDataBean.DataBean.ListBean.ItemDataBean itemDataBean = o.getItem_data();
            if (itemDataBean == null) continue;
            // item type 12 holds a list of topic cards
            if (o.getItem_type() == 12) {
                if (itemDataBean.getCard_list() != null) {
                    List<ListTopicCardBean> cardList = itemDataBean.getCard_list();
                    if (cardList != null && cardList.size() > 0) {
                        for (int j = 0; j < cardList.size(); j++) {
                            ListTopicCardBean bean = cardList.get(j);
                            if (TextUtils.equals(type, bean.getType())) {
                                if (TextUtils.equals(id, bean.getArticle_id())) {
                                    boolean isStar = TextUtils.equals(status, "1");
                                    Logger2.log(logTag, "点赞：i：" + i + " j：" + j);
                                    if (bean.isStar() != isStar) {
                                        // For a matching card, the count that is changed is the
                                        // row's like_num, while the star flag that is set is the
                                        // card's.
                                        priseCount = StringUtils.toIntOrDefault(itemDataBean.getLike_num(), 0);
                                        if (isStar) {
                                            priseCount++;
                                        } else {
                                            priseCount--;
                                        }
                                        itemDataBean.setLike_num(String.valueOf(priseCount));
                                        bean.setStar(isStar);
                                        // 局部刷新
                                        for (int l = 0; l < recyclerView.getChildCount(); l++) {
                                            View view = recyclerView.getChildAt(l);
                                            if (view instanceof RecyclerView) {
                                                if (view.getId() == R.id.rvBaike) {
                                                    BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) view).getAdapter();
                                                    if (adapter != null) {
                                                        adapter.setData(j, bean);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs for every row, including type-12 rows whose cards were checked above, so a row
            // whose own type and id match is updated as well.
            if (TextUtils.equals(type, itemDataBean.getType())) {
                if (TextUtils.equals(id, itemDataBean.getArticle_id())) {
                    boolean isStar = TextUtils.equals(status, "1");
                    if (itemDataBean.isStar() != isStar) {
                        priseCount = StringUtils.toIntOrDefault(itemDataBean.getLike_num(), 0);
                        if (isStar) {
                            priseCount++;
                        } else {
                            priseCount--;
                        }
                        itemDataBean.setLike_num(String.valueOf(priseCount));
                        itemDataBean.setStar(TextUtils.equals(status, "1"));
                        Logger2.log(logTag, "点赞：i：" + i);
                        streamAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * The last share target and share data, kept so onPermissionResult can repeat the same share
     * after permissions are granted.
     */
    private ContentStremDataBean.DataBean.ListBean.ItemDataBean.ShareBean shareBean;
    private ThirdShareEnum shareTarget;

    private ContentDetailShareDialog shareDialog;
    /**
     * Request code compared in onPermissionResult; only results carrying this code start the share
     * again.
     */
    private final int shareRequestCode = 20201118;
    /**
     * Icon pairs passed to the share dialog for its collect and more actions, kept in a fixed
     * order.
     */
    private int[] collectIcons = {R.drawable.content_share_video_collect, R.drawable.content_share_video_uncollect};
    private int[] moreIcons = {R.drawable.content_share_video_delete, R.drawable.content_share_video_report};

    /**
     * Records the target, then builds the share object. For WeChat, both a mini-program id and
     * path give a mini-program share; otherwise it is a webpage. Other channels always share a
     * webpage. The thumbnail is the logo URL when one is set, or the app icon resource otherwise.
     */
    private void shareTo(ThirdShareEnum shareEnum, ContentStremDataBean.DataBean.ListBean.ItemDataBean.ShareBean intentBean) {
        if (PatchProxy.proxy(new Object[]{shareEnum, intentBean}, this, changeQuickRedirect, false, 26305, new Class[]{ThirdShareEnum.class, ContentStremDataBean.DataBean.ListBean.ItemDataBean.ShareBean.class}, Void.TYPE).isSupported) {
            return;
        }
        shareTarget = shareEnum;
        ShareMediaObject mediaObjectShare = null;
        if (shareTarget == ThirdShareEnum.WEIXIN) {
            mediaObjectShare = new ShareMediaObject(!BeanUtils.isEmpty(intentBean.getXcx_id()) && !BeanUtils.isEmpty(intentBean.getXcx_path()) ? ShareMediaType.WX_MINI : ShareMediaType.WEBPAGE);
            String fulljumpurl = intentBean.getUrl();
            mediaObjectShare.setUrl(fulljumpurl);
            mediaObjectShare.setMiniProgram_path(intentBean.getXcx_path());
            mediaObjectShare.setMiniProgram_username(intentBean.getXcx_id());
            mediaObjectShare.setTitle(intentBean.getTitle());
            mediaObjectShare.setDescription(intentBean.getContent());
            mediaObjectShare.setThumbImage(!TextUtils.isEmpty(intentBean.getLogo()) ? ShareImage.buildUrl(intentBean.getLogo()) : ShareImage.buildRes(R.mipmap.app_icon));
        } else {
            mediaObjectShare = new ShareMediaObject(ShareMediaType.WEBPAGE);
            mediaObjectShare.setUrl(intentBean.getUrl());
            mediaObjectShare.setTitle(intentBean.getTitle());
            mediaObjectShare.setDescription(intentBean.getContent());
            mediaObjectShare.setThumbImage(!TextUtils.isEmpty(intentBean.getLogo()) ? ShareImage.buildUrl(intentBean.getLogo()) : ShareImage.buildRes(R.mipmap.app_icon));
        }
        doShare(mediaObjectShare, shareEnum);
    }

    /**
     * Sends the object to the chosen platform and shows a toast for cancel, failure and success.
     */
    private void doShare(ShareMediaObject mediaObjectShare, ThirdShareEnum shareEnum) {
        if (PatchProxy.proxy(new Object[]{mediaObjectShare, shareEnum}, this, changeQuickRedirect, false, 26306, new Class[]{ShareMediaObject.class, ThirdShareEnum.class}, Void.TYPE).isSupported) {
            return;
        }
        new ZLJShareAction(this)
            .setMedia(mediaObjectShare)
            .setPlatform(shareEnum)
            .setCallback(new ZLJShareListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCancel(ThirdShareEnum platform) {
                    if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 26375, new Class[]{ThirdShareEnum.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    //显示分享取消
                    showToast("分享取消啦~");
                    showLoading();
                }

                @Override
                public void onError(ThirdShareEnum platform, @Nullable Throwable throwable) {
                    if (PatchProxy.proxy(new Object[]{platform, throwable}, this, changeQuickRedirect, false, 26374, new Class[]{ThirdShareEnum.class, Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    showToast("分享失败啦~");
                    // The loading call runs only when a Throwable was actually passed in, so a
                    // failure without a cause only shows the toast.
                    if (throwable != null) {
                        showLoading();
                    }
                }

                @Override
                public void onResult(ThirdShareEnum platform) {
                    if (PatchProxy.proxy(new Object[]{platform}, this, changeQuickRedirect, false, 26373, new Class[]{ThirdShareEnum.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    //显示成功
                    showToast("分享成功啦~");
                }
            })
            .share();
    }

    /**
     * Every like or follow click overwrites all five fields, so a response reports the fields of
     * the latest click. For example, liking row A and then following row B before A's reply
     * arrives makes A's like event carry B's title and author.
     */
    private void saveTrackParams(String articleId, String articleType, String articleTitle, String authorId, String authorName) {
        this.articleId = articleId;
        this.articleType = articleType;
        this.articleTitle = articleTitle;
        this.authorId = authorId;
        this.authorName = authorName;
    }

    /**
     * Passes each touch to the gesture instrumentation first, then lets the activity handle it
     * normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent m) {
        NBSGestureInstrument.dispatchTouchEvent(m);
        return super.dispatchTouchEvent(m);
    }

    /**
     * Repeats the stored share only when the result carries shareRequestCode and every permission
     * was granted. Any other result just goes to the base class.
     */
    @Override
    public void onPermissionResult(int requestCode, List<Permission> permissions, boolean areAllGranted) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, new Byte(areAllGranted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26303, new Class[]{Integer.TYPE, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onPermissionResult(requestCode, permissions, areAllGranted);
        if (requestCode == shareRequestCode && areAllGranted) {
            shareTo(shareTarget, shareBean);
        }
    }

    /**
     * This lifecycle method and the ones below wrap the super call with instrumentation begin and
     * end markers, or a single marker for onStop. They change no other behaviour.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Records the key code for instrumentation, then defers to the base class so back and other
     * keys behave as usual.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * The begin and end markers surround super.onResume(), so the time measured covers only the
     * base class's resume work.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
