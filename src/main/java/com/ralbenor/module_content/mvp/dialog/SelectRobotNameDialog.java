/*
 * Presents a bottom-anchored sheet in which the user picks one robot account from a two-column
 * grid and then commits the choice. The grid is filled by a presenter list request, unless the
 * item passed to setRobotData already carries a cached list. Committing sends the selected item's
 * phone in a second request. Its reply adds a token, caches the grid on the selected item,
 * dismisses the sheet and hands the item to the callback. A view model holds the selection and is
 * given this dialog as its change listener. The status view switches between loading, empty, error
 * and content around the list request only.
 */
package com.ralbenor.module_content.mvp.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.adapter.SelectRobotNameAdapter;
import com.ralbenor.module_content.mvp.contract.HomeContentContract;
import com.ralbenor.module_content.mvp.entity.AccountInfoBean;
import com.ralbenor.module_content.mvp.entity.AccountListBean;
import com.ralbenor.module_content.mvp.entity.SelectRobotNameAdapterModel;
import com.ralbenor.module_content.mvp.entity.SelectRobotNameViewModel;
import com.ralbenor.module_content.mvp.presenter.HomeContentPresentimpl;
import com.ralbenor.module_content.widght.SpaceItemDecoration;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zhihu.matisse.internal.utils.ScreenUtils;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class SelectRobotNameDialog extends BaseMvpDialogFragment<HomeContentContract.IHomeContentPresenter> implements
        HomeContentContract.IHomeContentView, View.OnClickListener, SelectRobotNameViewModel.OnViewChangeListener, SelectRobotNameAdapter.OnAdapterListener {

    private ImageView backgroundImage;
    private TitleBar titleBar;
    private ImageView selectImage;
    private TextView selectText;
    private TextView commitButton;
    private RecyclerView recyclerView;
    private StatusView statusView;

    private SelectRobotNameAdapter adapter;
    private SelectRobotNameViewModel viewModel;
    private OnCallBack callBack;

    /**
     * The view model exists from construction, so setRobotData can be called before the dialog is
     * shown.
     */
    public SelectRobotNameDialog() {
        this.viewModel = new SelectRobotNameViewModel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_dialog_select_robot_name;
    }

    @Override
    public void initView5(View view) {
    }

    @Override
    public void initData9() {
        // Both request methods skip the network while this presenter is still null.
        presenter = new HomeContentPresentimpl(getActivity());
    }

    @Override
    public boolean shouldSubscribeEvents() {
        return true;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void initView6() {

        backgroundImage = findView(R.id.iv_bg);
        titleBar = findView(R.id.titleBar);
        selectImage = findView(R.id.iv_select);
        selectText = findView(R.id.tv_select);
        commitButton = findView(R.id.tv_commit);

        recyclerView = findView(R.id.recyclerView);
        statusView = findView(R.id.status_view);

        backgroundImage.setBackground(DrawableTools.createTopCornersDrawable(context, Dimen2Utils.dpToPx(context ,4F), Color.WHITE));

        initStatusView();
        initTitleBar();

        Logger2.log("Kestrel", "初始化");

        // Renders whatever selection the view model already holds, such as one passed in through
        // setRobotData.
        notifyViewData();
    }

    private void initStatusView() {
        StatusViewHolder holder = new StatusViewHolder(context, recyclerView);
        statusView.setHolder(holder);
        holder.setEmptyImageResource(R.drawable.ic_robot);
        holder.setEmptyText("暂时没有可用的机器人~");
        holder.setEmptyTextColor(Color.parseColor("#999999"));
        holder.setEmptyIconTopMargin(Dimen2Utils.dipToPx(context, 56));
        holder.setEmptyGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
        // Retrying from the error state repeats the list request.
        holder.setRetryBtnListener(this::onStatusRetry);
    }

    private void initTitleBar(){
        titleBar.setCloseImageVisibility(View.GONE);
        titleBar.setBackVisibility(View.GONE);
        titleBar.setRightImageResource(R.drawable.icon_close_black);
        titleBar.setRightImageVisible(true);
        titleBar.hideExtraView();
        // Only the right-hand close image is shown, and a tap on it dismisses the dialog.
        titleBar.setOnTitleClickListener(this::onTitleClick);
    }

    private void onStatusRetry() {
        requestRobotList();
    }

    private void onTitleClick(TitleBar.ClickType clickType) {
        switch (clickType) {
            case RIGHT_IMG:
                dismiss();
                break;
            default:break;
        }
    }

    private void updateCommitButton(boolean isClick){
        // Both gradient stops use the same colour, so the fill is flat: red with white text when
        // enabled, light grey with grey text when disabled.
        GradientDrawable createHorizontalGradientDrawable = isClick ?
                DrawableTools.createHorizontalGradientDrawable(Color.parseColor("#FF1B1A"), Color.parseColor("#FF1B1A"), Dimen2Utils.dipToPx(context, 50)) :
                DrawableTools.createHorizontalGradientDrawable(Color.parseColor("#F0F0F0"), Color.parseColor("#F0F0F0"), Dimen2Utils.dipToPx(context, 50));
        String color = isClick ? "#FFFFFF" : "#B2B2B2";
        commitButton.setEnabled(isClick);
        commitButton.setTextColor(ColorTools.parseColor(color));
        commitButton.setBackground(createHorizontalGradientDrawable);
    }



    @Override
    public void initRequest() {
        commitButton.setOnClickListener(this);
        viewModel.setOnViewChangeListener(this);
        // The listeners are attached before initData, so a view-model update triggered by the
        // cached-list path reaches this dialog.
        initData();
    }

    public void initData() {
        // A selected item carrying a non-empty adapter list, cached by an earlier successful
        // commit, is redisplayed through the view model instead of being fetched again.
        if (viewModel.getSelectedItem() == null || BeanUtils.isEmpty(viewModel.getSelectedItem().getAdapterList())) {
            requestRobotList();
        } else {
            viewModel.disposeDataBeanAfterForShow(viewModel.getSelectedItem().getAdapterList());
        }
    }

    // Request code 38184 loads the robot account list, 38185 loads the account for the selected phone.
    private void requestRobotList() {
        if (presenter != null) {
            // The loading state is shown only when the request is actually sent.
            statusView.showLoading();
            presenter.loadContentStream(new ParamsMap().putParams("token", getUserToken()), 38184);
        }
    }

    private void verifyPhone(String telephone){
        if (presenter != null && !TextUtils.isEmpty(telephone)) {
            presenter.loadStars(new ParamsMap().putParams("mobile_phone", telephone), 38185);
        } else {
            // This branch covers both a missing presenter and an empty phone; no request is made
            // in either case.
            showToast("数据异常，请重新操作");
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestCode) {
        // Only the list request drives the status view; any other failing code shows a toast with
        // a default message.
        if (requestCode != 38184) {
            showResponseToast(respInfo,"数据提交异常");
        } else {
            notifyDsvErrorView();
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestCode) {
        switch (requestCode) {
            case 38184:
                AccountListBean listBean = (AccountListBean) parseResponseData(respInfo);
                // Passes the raw data to the view model, then updates the status view from
                // whatever the adapter now holds.
                viewModel.disposeDataBean(listBean.getData());
                notifyDsvErrorView();
                break;
            case 38185:
                AccountInfoBean infoBean = (AccountInfoBean) parseResponseData(respInfo);
                SelectRobotNameViewModel.SelectedItem selectedItem = viewModel.getSelectedItem();
                // Caches the displayed grid on the selected item, so passing this item back
                // through setRobotData later skips the list request.
                selectedItem.setAdapterList(adapter.getData());
                if (infoBean != null && infoBean.getData() != null) {
                    // The previous token is kept when the response or its data is missing.
                    selectedItem.setToken(infoBean.getData().getToken());
                }
                if(callBack != null){
                    // Without a callback, the dialog stays open after a successful check.
                    dismiss();
                    callBack.onSelected(selectedItem);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestCode) {
        // Same split as the error path: the list request refreshes the status view, while any
        // other code shows an HTTP error toast.
        if (requestCode != 38184) {
            showHttpErrorToast(respInfo);
        } else {
            notifyDsvErrorView();
        }
    }

    @Override
    public void onRequestStart(int requestCode) {
    }

    @Override
    public void onCancelled(int requestCode) {
        // A cancelled list request still brings the status view back in line with the adapter.
        if (requestCode == 38184) {
            notifyDsvErrorView();
        }
    }

    @Override
    public void cancelSelectedItem(int position) {
        // Out-of-range positions and items that are not ItemOneBean are ignored; otherwise the
        // item's isSelect flag flips and only that cell is redrawn.
        if(adapter != null && BeanUtils.containIndex(adapter.getData(), position)){
            SelectRobotNameAdapterModel.BaseItemBean baseItemBean = adapter.getData().get(position);
            if(baseItemBean instanceof SelectRobotNameAdapterModel.ItemOneBean){
                ((SelectRobotNameAdapterModel.ItemOneBean)baseItemBean).isSelect =  !((SelectRobotNameAdapterModel.ItemOneBean)baseItemBean).isSelect;
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onRequestEnd(int requestCode) {
        // Handles only the list request. An existing but empty adapter switches the view to its
        // error state; in every other case, including when there is no adapter yet, the
        // network-unreachable toast is shown.
        if (requestCode != 38184) {
            return;
        }
        if (adapter != null && BeanUtils.isEmpty(adapter.getData())) {
            statusView.showError();
        } else {
            showToastResource(R.string.network_unreachable);
        }
    }

    @Override
    public void notifyDsvErrorView() {
        // Empty means an adapter exists with no items. With no adapter yet, such as before the
        // first response, the content branch is taken and the list stays visible.
        boolean emptyListVisible = adapter != null && BeanUtils.isEmpty(adapter.getData());
        if(emptyListVisible){
            statusView.showEmpty();
        }else{
            statusView.showContent();
        }
        statusView.setVisibility(emptyListVisible ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(emptyListVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void notifyViewData() {
        // The title and icon are filled only for a real selection; otherwise the icon view is
        // hidden and the commit button disabled.
        if(viewModel.getSelectedItem().isSelected()){
            selectText.setText(viewModel.getSelectedItem().getTitle());
            ImageLoaderV4.getInstance().displayImage(context, viewModel.getSelectedItem().getIcon(), selectImage);
        }else{
            selectText.setText("");
        }
        selectImage.setVisibility(viewModel.getSelectedItem().isSelected() ? View.VISIBLE : View.GONE);
        updateCommitButton(viewModel.getSelectedItem().isSelected());
    }


    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the handler body, so both run for every
        // click, whichever view was tapped.
        NBSActionInstrumentation.onClickEventEnter(v);
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);

        if(v.getId() == R.id.tv_commit){
            SelectRobotNameViewModel.SelectedItem selectedItem = viewModel.getSelectedItem();
            if(selectedItem != null){
                // The commit only starts the phone check; the selection is finished in the handler
                // for the 38185 response.
                verifyPhone(selectedItem.getPhone());
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onReceivedEvent(RxBusEvent rxBusEvent) {
        super.onReceivedEvent(rxBusEvent);
        int code = rxBusEvent.code;
    }

    @Override
    public void eventBuriedPoint(String eventId, Object o) {

    }

    public void setRobotData(SelectRobotNameViewModel.SelectedItem selectedItem){
        Logger2.log("Kestrel", "setRobotData");
        if(selectedItem != null){
            // A null argument keeps the view model's current selected item.
            viewModel.setSelectedItem(selectedItem);
        }
    }

    @Override
    public void setAdapterData(SelectRobotNameAdapterModel model){
        if(model == null){
            return;
        }
        // Runs on every update, before the model's items reach the adapter.
        model.createRandomUserItem();
        // The layout manager and the 9 dp spacing decoration are set up once, together with the
        // first adapter. Later updates only swap the item list, so decorations do not pile up.
        if(adapter == null){
            adapter = new SelectRobotNameAdapter(model);
            adapter.setAdapterListener(this);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.addItemDecoration(new SpaceItemDecoration(Dimen2Utils.dipToPx(context, 9)));
            recyclerView.setAdapter(adapter);
        }else{
            adapter.setNewData(model.getItemBeanList());
        }
    }

    @Override
    public void onItemSelected(int position, View childView, SelectRobotNameAdapterModel.BaseItemBean baseItemBean, int type){
        // Only type 1001 items of class ItemOneBean change the selection; other types and classes
        // are ignored.
        if(type == 1001 && baseItemBean instanceof SelectRobotNameAdapterModel.ItemOneBean){
            SelectRobotNameAdapterModel.ItemOneBean oneBean = (SelectRobotNameAdapterModel.ItemOneBean) baseItemBean;
            viewModel.selectItem(oneBean, position);
        }
    }

    @Override
    public void onStart() {
        // Without a dialog there is no window to size, so only the base start runs.
        if (getDialog() == null) {
            super.onStart();
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ScreenUtils.getScreenWidth(context);
            // Height is the screen height minus the status bar and navigation bar, e.g. 2340 - 80
            // - 126 = 2134 px. The cast requires the context to be an Activity.
            params.height = ScreenUtils.getScreenHeight(context) - StatusBarUtils.getStatusBarHeight(context) - DisplayUtil.getNavigationBarHeight((Activity) context);
            getDialog().getWindow().setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if (layoutParams != null) {
                // The animation style is written into the window attributes before super.onStart
                // shows the dialog.
                layoutParams.windowAnimations = R.style.AnimBomToTop;
            }
        }
        super.onStart();
    }

    public void setOnCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnCallBack {
        public void onSelected(SelectRobotNameViewModel.SelectedItem selectedItem);

        public void onDismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // The callback's onDismiss is notified after the base dismissal on this path.
        super.dismissAllowingStateLoss();
        if(callBack != null){
            callBack.onDismiss();
        }
    }
}
