/*
 * Bottom dialog that searches publish topics by name as the user types, then passes the clicked
 * topic, or a request to clear the topic, to a callback. initData9 creates the presenter, and
 * initView5 inflates the header row holding the delete control and binds the views. initRequest
 * builds the list adapter with that header and runs the first search, and initView6 wires the
 * item, delete, text and close listeners. Each search cancels the still-pending previous one via
 * requestId, and only responses for id 458753 are handled. Error states appear only while topics
 * is empty, so earlier results stay on screen after a failed search.
 */
package com.ralbenor.module_content.mvp.view.publish.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.entity.PublishTopicBean;
import com.ralbenor.module_content.mvp.adapter.ChooseTopicAdapter;
import com.ralbenor.module_content.mvp.contract.IPublishContract;
import com.ralbenor.module_content.mvp.presenter.PublishPresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.AppConfigUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 作用：选择话题列表弹窗
 * </p>
 */
public class ChooseTopicDialog extends BaseMvpDialogFragment<IPublishContract.IPublishPresenter>
        implements IPublishContract.IPublishView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * onTopicSelected gets a clicked topic; onTopicCleared comes from the header's delete row.
     */
    public interface ICallback {
        void onTopicSelected(PublishTopicBean.Topic topic);

        void onTopicCleared();
    }

    private ICallback callback;

    private ImageView closeView;
    private RecyclerView topicList;
    private EditText searchInput;
    private View headerView;
    private RelativeLayout deleteLayout;

    private LinearLayout contentLayout;
    private StatusView statusView;
    private LinearLayout emptyLayout;

    /**
     * Results of the last successful search, refilled in place; onItemClick and the empty-list
     * checks read it.
     */
    private List<PublishTopicBean.Topic> topics = new ArrayList<>();
    private ChooseTopicAdapter adapter;
    /**
     * Id returned by the latest loadPublishTags call, kept so the next search can cancel it in
     * RequestMgr while it is still pending.
     */
    private int requestId;

    private void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26223, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Needs topicList and headerView from initView5; the header is added before the adapter is
        // set on the list.
        this.adapter = new ChooseTopicAdapter(topics);
        topicList.setLayoutManager(new LinearLayoutManager(context));
        adapter.addHeaderView(headerView);
        topicList.setAdapter(adapter);
    }

    private void initStatusView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26225, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The holder wraps contentLayout, so the status states cover the list area, and retry
        // reruns searchTopics with the current text.
        StatusViewHolder holder = new StatusViewHolder(context, contentLayout);
        statusView.setHolder(holder);
        holder.setRetryBtnListener(this :: searchTopics);
    }

    /**
     * A position outside topics, or a null topic, only dismisses the dialog.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position){ if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 26237, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        if (BeanUtils.containIndex(topics, position)) {
            PublishTopicBean.Topic topic = topics.get(position);
            if (topic != null) {
                if (callback != null) {
                    callback.onTopicSelected(topic);
                }
            }
        }
        dismiss();
    }

    /**
     * Sends onTopicCleared when a callback is set, then closes either way.
     */
    private void onDeleteClick(Object o) throws Exception{ if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 26236, new Class[]{Object.class}, Void.TYPE).isSupported) return;
        if (callback != null) {
            callback.onTopicCleared();
        }
        dismiss();
    }

    private void onCloseClick(Object o) throws Exception{ if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 26235, new Class[]{Object.class}, Void.TYPE).isSupported) return;
        dismiss();
    }

    private void searchTopics() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26227, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns quietly until initData9 has set the presenter.
        if (presenter == null) {
            return;
        }
        // 取消上一次未完成的搜索请求
        if (RequestMgr.getInstance().contains(requestId)) {
            RequestMgr.getInstance().cancel(requestId);
        }
        ParamsMap requestMap = new ParamsMap();
        // The name key is sent with the current text, which may be empty.
        if (this.searchInput.getText() != null) {
            requestMap.put("name", searchInput.getText().toString());
        }
        // Loading is shown only when there are no results yet and the query is empty. Example: on
        // opening, topics and the box are both empty, so loading shows. After typing "ab", no
        // loading shows and any earlier list stays until the response arrives.
        if (BeanUtils.isEmpty(topics) && TextUtils.isEmpty(requestMap.get("name"))) {
            statusView.showLoading();
        }
        // Stores the new id so the next keystroke can cancel this request.
        requestId = presenter.loadPublishTags(requestMap, 458753);
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_layout_choose_topic_dialog;
    }

    @Override
    public void initView6(){ if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26224, new Class[0], Void.TYPE).isSupported) return;
        this.adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        subscribeClick(deleteLayout, this :: onDeleteClick);
        // Every edit starts a search, and each one cancels the previous search if it is still
        // pending. Example: typing "a" then "b" sends a search for "a" and then one for "ab".
        searchInput.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s){ if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 26239, new Class[]{Editable.class}, Void.TYPE).isSupported) return;
                searchTopics();
            }
        });
        subscribeClick(closeView, this :: onCloseClick);
    }

    @Override
    public void onResponseError(RespInfo respInfo, int req_id){ if (PatchProxy.proxy(new Object[]{respInfo, new Integer(req_id)}, this, changeQuickRedirect, false, 26230, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        // Once results exist, a failed search leaves them shown without a toast.
        if (req_id == 458753 && BeanUtils.isEmpty(topics)) {
            statusView.showError();
            showResponseToast(respInfo, "");
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int req_id){ if (PatchProxy.proxy(new Object[]{respInfo, new Integer(req_id)}, this, changeQuickRedirect, false, 26229, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        if (req_id == 458753) {
            PublishTopicBean bean = (PublishTopicBean) parseResponseData(respInfo);
            if (bean != null&&bean.check()) {
                this.topics.clear();
                // An empty result clears topics, hides the list and shows the empty layout instead
                // of the rows.
                if (BeanUtils.isEmpty(bean.getData().getList())) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    topicList.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    topicList.setVisibility(View.VISIBLE);
                    // Refills topics from the response and refreshes the adapter.
                    topics.clear();
                    this.topics.addAll(bean.getData().getList());
                    adapter.notifyDataSetChanged();
                }
                statusView.showContent();
            } else {
                // A response that fails check shows the error state only when nothing is listed.
                if (BeanUtils.isEmpty(topics)) {
                    statusView.showError();
                }
            }
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int req_id){ if (PatchProxy.proxy(new Object[]{respInfo, new Integer(req_id)}, this, changeQuickRedirect, false, 26231, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        // Like onResponseError, it shows the error state and toast only while topics is empty.
        if (req_id == 458753 && BeanUtils.isEmpty(topics)) {
            statusView.showError();
            showHttpErrorToast(respInfo);
        }
    }

    @Override
    public void onRequestEnd(int req_id){ if (PatchProxy.proxy(new Object[]{new Integer(req_id)}, this, changeQuickRedirect, false, 26232, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) return;
        // The unreachable toast shows for any request id, while the error state again needs an
        // empty list.
        showNetworkUnreachableToast();
        if (BeanUtils.isEmpty(topics)) {
            statusView.showError();
        }
    }

    @Override
    public void onRequestStart(int i) {

    }

    @Override
    public void onCancelled(int i) {

    }

    @Override
    public void initData9() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26226, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.presenter = new PublishPresenterImpl(this.context);
    }

    @Override
    public void initView5(View view){ if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 26221, new Class[]{View.class}, Void.TYPE).isSupported) return;
        // Inflating with a null parent drops the root's XML layout params, so full width and a
        // 48dp height are set here; at density 3 that is 144 px.
        this.headerView = LayoutInflater.from(context).inflate(R.layout.content_layout_choose_topic_header, null);
        this.headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimen2Utils.dpToPx(context, 48.0F)));
        this.closeView = (ImageView) findView(R.id.iv_close);
        this.topicList = (RecyclerView) findView(R.id.rv_topic);
        this.searchInput = (EditText) findView(R.id.et_search);
        this.contentLayout = (LinearLayout) findView(R.id.ll_content);
        this.statusView = (StatusView) findView(R.id.statusView);
        this.emptyLayout = (LinearLayout) findView(R.id.ll_empty);
        // The delete row lives in the header, so it is looked up there and not in the dialog
        // layout.
        this.deleteLayout = headerView.findViewById(R.id.rl_delete_topic);
        initStatusView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog){ if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 26234, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) return;
        // Hides the keyboard the search box may have opened, before the base dismiss handling
        // runs.
        AppConfigUtils.hideKeyboardFromEditText(searchInput, context);
        super.onDismiss(dialog);
    }

    /**
     * Before super.onStart, the window gets a transparent background, full screen width, 95% of
     * the display height and bottom gravity. The bottom-to-top animation reaches it through
     * windowAnimations. Without a dialog, only super.onStart runs.
     */
    @Override
    public void onStart(){ if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26228, new Class[0], Void.TYPE).isSupported) return;
        Dialog dialog = getDialog();
        if (dialog == null) {
            super.onStart();
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Example: a 1600 px display height gives (int)(1600 * .95) = 1520 px.
            window.setLayout(getScreenWidth(), (int) (getDisplayHeight() * .95));
            window.setGravity(Gravity.BOTTOM);
            setStyle(STYLE_NORMAL, com.ralbenor.platformsdk.R.style.AnimBomToTop);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                layoutParams.windowAnimations = R.style.AnimBomToTop;
            }
        }
        super.onStart();
    }

    /**
     * The adapter must exist before the first search, because the response calls
     * notifyDataSetChanged on it.
     */
    @Override
    public void initRequest(){ if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26222, new Class[0], Void.TYPE).isSupported) return;
        initAdapter();
        searchTopics();
    }

    /**
     * Without a callback, item and delete clicks just close the dialog.
     */
    public void setCallback(ICallback listener) {
        this.callback = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag){ if (PatchProxy.proxy(new Object[]{manager, tag}, this, changeQuickRedirect, false, 26233, new Class[]{FragmentManager.class, String.class}, Void.TYPE).isSupported) return;
        // A null manager returns without showing the dialog.
        if (manager == null) {
            return;
        }
        super.show(manager, tag);
    }
}
