/*
 * Plain data holder for a link-judging result: the page and result titles, a judgment type, an
 * icon URL, the body text, action buttons, a jump URL and the uid used when reporting. @Keep stops
 * code shrinking from removing or renaming the class, so its members keep their declared names.
 */
package com.ralsavex.uilib.zzcommand;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class JudgeContentVo {
	/**
	 * 页面标题
	 */
	private String title;
	/**
	 * 判别结果类型
	 */
	private String judgeType;

	/**
	 * 结果标题
	 */
	private String resultTitle;

	/**
	 * 结果图标
	 */
	private String iconUrl;

	/**
	 * 主要内容
	 */
	private String content;

	/**
	 * 按钮列表
	 */
	private List<ZZCmdButtonVo> buttons;

	/**
	 * Has a getter but no setter, unlike every other field here.
	 */
	private String jumpUrl;

	/**
	 * 举报时对应此值 touid
	 */
	private String touid;


	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getJudgeType() {
		return judgeType;
	}

	public void setJudgeType(String judgeType) {
		this.judgeType = judgeType;
	}

	public String getResultTitle() {
		return resultTitle;
	}

	public void setResultTitle(String resultTitle) {
		this.resultTitle = resultTitle;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * Returns the stored reference, which may be null; JudgeDialogModule checks it for emptiness
	 * before use.
	 */
	public List<ZZCmdButtonVo> getButtons() {
		return buttons;
	}

	public void setButtons(List<ZZCmdButtonVo> buttons) {
		this.buttons = buttons;
	}

	public String getJumpUrl() {
		return jumpUrl;
	}

	public String getTouid() {
		return touid;
	}

	public void setTouid(String touid) {
		this.touid = touid;
	}
}
