/*
 * Shows the outcome of a link check: an optional icon, a result title, scrollable body text and
 * one or two action buttons described by ZZCmdButtonVo. initView finds the views and caps the
 * height of the scroll area. initData then fills the views from the JudgeContentVo passed as
 * dialog data, so it depends on initView having run first. A click maps to an operation id that
 * opens a detail page, opens a web page, submits a report or does nothing; it then sends a numeric
 * result through callBack and logs the click with the source taken from the parameter summary.
 */
package com.ralsavex.uilib.zzcommand;

import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.netcontroller.entity.FormRequestEntity;
import com.ralsavex.uilib.common.ZZLinearLayout;
import com.ralsavex.uilib.common.ZZScrollView;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.crouton.Crouton;
import com.ralsavex.uilib.crouton.Style;
import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.framework.BaseDialog;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;
import com.ralsavex.util.impl.UtilGetter;
import com.ralsavex.zzrouter.core.ZZRouter;

import java.util.List;

@DialogDataType(name = "zzCommandControllerResultDialog")
@NBSInstrumented
public class JudgeDialogModule extends BaseDialog<JudgeContentVo> implements View.OnClickListener {
	private View rootView;
	private ZZSimpleDraweeView resultIcon;
	private ZZTextView resultTitleView;
	private ZZTextView contentView;
	private ZZScrollView contentScrollView;
	private ZZLinearLayout topButtonsLayout;
	private ZZTextView leftButton;
	private ZZTextView rightButton;
	private ZZTextView singleButton;

	private JudgeContentVo judgeData;
	private int dialogWidth;
	private int maxContentHeight;

	/**
	 * Parameter summary, logged as "from"; String.valueOf turns a missing value into the text
	 * "null".
	 */
	private String source;


	/**
	 * Operation id 0 gets black text and every other id gets link blue; a null view or null data
	 * leaves the button unchanged. The listener set here was already set in initView.
	 */
	private void bindButton(ZZTextView button, ZZCmdButtonVo cmdButtonVo) {
		if (null == button || null == cmdButtonVo) {
			return;
		}
		if (cmdButtonVo.getOperationId() == 0) {
			button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.zzBlackColorForText));
		} else {
			button.setTextColor(ContextCompat.getColor(button.getContext(), R.color.zzBlueColorForLink));
		}
		button.setText(cmdButtonVo.getBtnText());
		button.setOnClickListener(this);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_judge;
	}

	@Override
	protected void initData() {
		DialogParam<JudgeContentVo> param = getParams();
		if (null != param && null != param.getData()) {
			source = param.getSummary();
			judgeData = param.getData();
			resultTitleView.setText(judgeData.getResultTitle());
			contentView.setText(judgeData.getContent());
			if (!TextUtils.isEmpty(judgeData.getIconUrl())) {
				resultIcon.setVisibility(View.VISIBLE);
				resultIcon.setImageURI(Uri.parse(UIImageUtils.getMediumImageUrl(judgeData.getIconUrl())));
			} else {
				resultIcon.setVisibility(View.GONE);
			}
			List<ZZCmdButtonVo> buttons = judgeData.getButtons();
			if (!UtilGetter.getCollectionUtil().isEmpty(buttons)) {
				// Exactly one button uses the full-width single view and exactly two use the
				// left/right pair. Any other count leaves visibility and text as the layout
				// defines them; those listeners still fire, and performButtonAction checks the
				// bounds.
				if (buttons.size() == 1) {
					topButtonsLayout.setVisibility(View.GONE);
					singleButton.setVisibility(View.VISIBLE);
					bindButton(singleButton, buttons.get(0));
				} else if (buttons.size() == 2) {
					topButtonsLayout.setVisibility(View.VISIBLE);
					singleButton.setVisibility(View.GONE);
					bindButton(leftButton, buttons.get(0));
					bindButton(rightButton, buttons.get(1));
				}
			}

		}

	}

	@Override
	protected void initView(BaseDialog dialog, @NonNull View view) {


		DisplayMetrics displayMetrics = UtilGetter.getAppUtil().getApplicationContext().getResources().getDisplayMetrics();

		// For example, 1080 px wide gives 921 px. With a height of 2340 px and density 3, the cap
		// below is 2340 − 1050 = 1290 px.
		dialogWidth = displayMetrics.widthPixels * 64 / 75;
		// 内容滚动区的最大高度为屏幕高度减去 350dp，超出时限制滚动区高度
		maxContentHeight = (int) (displayMetrics.heightPixels - 350 * displayMetrics.density);

		rootView = view;
		rootView.setLayoutParams(new ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		resultIcon = rootView.findViewById(R.id.dialog_judge_result_ico);
		resultTitleView = rootView.findViewById(R.id.dialog_judge_result_title);
		contentScrollView = rootView.findViewById(R.id.dialog_judge_content_container);
		contentView = rootView.findViewById(R.id.dialog_judge_content);

		topButtonsLayout = rootView.findViewById(R.id.dialog_judge_top_buttons);
		leftButton = rootView.findViewById(R.id.dialog_judge_left_button);
		rightButton = rootView.findViewById(R.id.dialog_judge_right_button);
		singleButton = rootView.findViewById(R.id.dialog_judge_single_button);

		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		singleButton.setOnClickListener(this);

		// Runs after every layout pass and is never removed; once the measured scroll area exceeds
		// the cap, its height is pinned to the cap.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				int measuredHeight = contentScrollView.getMeasuredHeight();
				if (measuredHeight > maxContentHeight) {
					ViewGroup.LayoutParams layoutParams = contentScrollView.getLayoutParams();
					layoutParams.height = maxContentHeight;
					contentScrollView.setLayoutParams(layoutParams);
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v);
		AutoTrackClick.INSTANCE.autoTrackOnClick(v);
		int i = v.getId();
		// The left and single buttons both map to list index 0, and the right button to index 1.
		if (i == R.id.dialog_judge_left_button) {
			performButtonAction(0);
		} else if (i == R.id.dialog_judge_right_button) {
			performButtonAction(1);
		} else if (i == R.id.dialog_judge_single_button) {
			performButtonAction(0);
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	private void performButtonAction(int buttonIndex) {
		// Ignores the click when data is missing or the index is past the button list, for example
		// a right-button click with a one-item list.
		if (judgeData == null || UtilGetter.getCollectionUtil().isEmpty(judgeData.getButtons()) || judgeData.getButtons().size() <= buttonIndex) {
			return;
		}
		ZZCmdButtonVo button = judgeData.getButtons().get(buttonIndex);
		switch (button.getOperationId()) {
			// Operation 0 does nothing here but still sends -1 below and is logged; ids outside
			// 0–3 behave the same way.
			case 0:
				break;
			case 1:
				// 查看详情，打开详情页
				ZZRouter.createJumpBus().setTradeLine("core").setPageType("infoDetail").setAction("jump")
						.putParams("infoId", button.getInfoId())
						.putParams("FROM", "34")
						.putParams("metric", TextUtils.isEmpty(button.getMetric()) ? "" : button.getMetric())
						.navigation(getContext());
				break;
			case 2:
				// 打开网页
				ZZRouter.createJumpBus().setTradeLine("core").setPageType("web").setAction("jump")
						.putParams("url", button.getUrl())
						.navigation(getContext());
				break;
			case 3:
				// Sends 1 before the report starts. The report callbacks later send 2, and send -1
				// only on success.
				callBack(1);
				// 提交举报
				submitReport(button.getUrl(), judgeData.getTouid());
				break;
		}
		if (button.getOperationId() != 3) {
			//举报需要留在当前页等后续回调
			callBack(-1);
		}
		// Logged for every handled operation, including a report whose result has not arrived yet.
		ZZCommandController.logEvent("zzCmdResultDialogClick", "from", String.valueOf(source), "result", judgeData.getResultTitle(), "operation", String.valueOf(button.getOperationId()));
	}

	/**
	 * 提交举报
	 *
	 * @param url    链接地址
	 * @param touid  被举报人uid
	 */
	private void submitReport(String url, String touid) {
		// The request is typed as ReportUrlRequest. The report type is fixed to 3, and a null
		// touid is left out of the body.
		ReportUrlRequest request = FormRequestEntity.get().addReqParamInfo(ReportUrlRequest.class);
		request.setReportContent(url).setReportType("3").setTouid(touid).sendReport(cancellable, new IRequestCallback<Object>() {
			@Override
			public void onSuccess(Object result) {
				// Result 2 marks the end of the report on both paths; only success goes on to show
				// a confirmation on the top activity and send -1.
				callBack(2);
				Crouton.makeTextByRes(UtilGetter.getAppUtil().getTopActivity(), R.string.dialog_zzcommand_report_success, Style.SUCCESS).show();
				callBack(-1);

			}

			@Override
			public void onError(String message) {
				callBack(2);
				// Shows the server-side message as an alert, or a generic retry warning when it is
				// empty.
				if (!UtilGetter.getStringUtil().isNullOrEmpty(message, false)) {
					Crouton.makeText(UtilGetter.getAppUtil().getTopActivity(), message, Style.ALERT).show();
				} else {
					Crouton.makeTextByRes(UtilGetter.getAppUtil().getTopActivity(), R.string.network_error_please_retry, Style.WARNING).show();
				}
			}
		});
	}


}
