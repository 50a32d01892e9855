/*
 * Serializable carrier of share data for an item: a nested ShareInfoBean, mini-program fields,
 * poster texts and images, and title, content and picture fields. Nearly every member is a plain
 * accessor. A few boolean methods derive flags from string codes instead of returning stored
 * values. The isMiniApp code is read three ways: "1" counts as both a Wx and a Wz mini app, "2"
 * only as Wx, and "3" only as Wz.
 */
package com.ralsavex.base.share.framework.vo;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.ralsavex.base.share.vo.ShareInfoBean;

import java.io.Serializable;

/**
 * Description ：分享参数vo
 */
public class ShareParamVo implements Serializable {

    /**
     * A fixed serialVersionUID keeps objects serialized by one build readable by another as long
     * as this value stays the same.
     */
    private static final long serialVersionUID = -5181276338130644139L;



    /**
     * 小程序类型，见isMiniApp、isWxMiniApp、isWzMiniApp
     */
    private String isMiniApp;


    /**
     * 信息ID
     */
    private String infoId;

    private String metric;

    /**
     * 分享信息,
     */
    @Keep
    private ShareInfoBean shareInfo;

    /**
     * 小程序路径
     */
    private String miniPath;

    /**
     * 小程序头像
     */
    private String miniAppHeadPic;

    /**
     * 小程序ID
     */
    private String miniAppId;

    /**
     * 小程序昵称
     */
    private String miniAppNickName;

    /**
     * 小程序标题
     */
    private String miniAppTitle;

    /**
     * 小程序内容
     */
    private String miniAppContent;

    /**
     * 小程序码
     */
    private String miniQrCodePicUrl;

    /**
     * 是否隐藏，"1"为隐藏
     */
    private String hide;

    /**
     * 标题
     */
    private String title;

    /**
     * 简介
     */
    private String content;


    /**
     * 圈子分享标题
     */
    private String miniAppCircleTitle;

    /**
     * 主图
     */
    private String smallPicUrl;

    /**
     * 预览视频地址
     */
    private String playerTag;

    private String infoFirstPic;

    /**
     * 海报介绍部分下方文案
     */
    private String posterIntro;

    /**
     * 海报底部文案
     */
    private String posterScanQrCodePrompt;

    /**
     * 海报底部图片
     */
    private String posterBottomPic;

    /**
     * posterBottomPic 的图片比例
     */
    private float posterBottomPicRatio;

    /**
     * 朋友圈分享图片
     */
    private String wechatZonePic;

    /****
     * 是否需要组装图片
     */
    private boolean needCombine;

    /**
     * These three fields are public and have no accessors, unlike the other fields, and they are
     * separate from title, content and smallPicUrl.
     */
    public String sharePic;
    public String shareTitle;
    public String shareContent;

    /******
     * 二维码文本
     */
    private String shareQrTitle;

    /**
     * A nested value object for mini-program sharing, set and read only through its accessor pair.
     */
    private MiniAppShareVo miniAppShare;

    public ShareInfoBean getShareInfo() {
        return shareInfo;
    }

    public String getMiniPath() {
        return miniPath;
    }

    public String getMiniAppHeadPic() {
        return miniAppHeadPic;
    }

    public String getMiniAppId() {
        return miniAppId;
    }

    public String getMiniAppNickName() {
        return miniAppNickName;
    }

    public String getMiniAppTitle() {
        return miniAppTitle;
    }

    public String getMiniAppContent() {
        return miniAppContent;
    }

    public String getMiniQrCodePicUrl() {
        return miniQrCodePicUrl;
    }

    public String getHide() {
        return hide;
    }

    /**
     * Only the exact string "1" means hidden; null or any other value means shown.
     */
    public boolean isHide() {
        return "1".equals(hide);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    /**
     * True for a Wz mini app (code "1" or "3"), or when the small picture or title is null or
     * empty. For example, code "2" with both set gives false, while code "3" with both set gives
     * true.
     */
    public boolean isNeedCombine() {
        return isWzMiniApp() || TextUtils.isEmpty(getSmallPicUrl()) || TextUtils.isEmpty(getTitle());
    }

    public String getInfoId() {
        return infoId;
    }

    public String getPlayerTag() {
        return playerTag;
    }

    public String getIsMiniApp() {
        return isMiniApp;
    }

    /**
     * Only the exact code "1"; a null code gives false.
     */
    public boolean isMiniApp() {
        return "1".equals(isMiniApp);
    }

    /**
     * Code "1" or "3".
     */
    public boolean isWzMiniApp() {
        return isMiniApp() || "3".equals(isMiniApp);
    }

    /**
     * Code "1" or "2".
     */
    public boolean isWxMiniApp() {
        return isMiniApp() || "2".equals(isMiniApp);
    }

    public MiniAppShareVo getMiniAppShare() {
        return miniAppShare;
    }

    public String getInfoFirstPic() {
        return infoFirstPic;
    }

    public String getPosterIntro() {
        return posterIntro;
    }

    public String getPosterScanQrCodePrompt() {
        return posterScanQrCodePrompt;
    }

    public String getPosterBottomPic() {
        return posterBottomPic;
    }

    public void setPosterBottomPic(String posterBottomPic) {
        this.posterBottomPic = posterBottomPic;
    }

    /**
     * Stays 0 until setPosterBottomPicRatio is called, because a float field defaults to 0.
     */
    public float getPosterBottomPicRatio() {
        return posterBottomPicRatio;
    }

    public String getWechatZonePic() {
        return wechatZonePic;
    }

    public String getShareQrTitle() {
        return shareQrTitle;
    }

    public String getMetric() {
        return metric;
    }

    public String getMiniAppCircleTitle() {
        return miniAppCircleTitle;
    }

    public void setPlayerTag(String playerTag) {
        this.playerTag = playerTag;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShareInfo(ShareInfoBean shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setMiniPath(String miniPath) {
        this.miniPath = miniPath;
    }

    public void setMiniAppHeadPic(String miniAppHeadPic) {
        this.miniAppHeadPic = miniAppHeadPic;
    }

    public void setMiniAppId(String miniAppId) {
        this.miniAppId = miniAppId;
    }

    public void setMiniAppNickName(String miniAppNickName) {
        this.miniAppNickName = miniAppNickName;
    }

    public void setMiniAppTitle(String miniAppTitle) {
        this.miniAppTitle = miniAppTitle;
    }

    public void setMiniAppContent(String miniAppContent) {
        this.miniAppContent = miniAppContent;
    }

    public void setMiniQrCodePicUrl(String miniQrCodePicUrl) {
        this.miniQrCodePicUrl = miniQrCodePicUrl;
    }

    public void setHide(String hide) {
        this.hide = hide;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMiniAppCircleTitle(String miniAppCircleTitle) {
        this.miniAppCircleTitle = miniAppCircleTitle;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public void setNeedCombine(boolean needCombine) {
        this.needCombine = needCombine;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setIsMiniApp(String isMiniApp) {
        this.isMiniApp = isMiniApp;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    public void setMiniAppShare(MiniAppShareVo miniAppShare) {
        this.miniAppShare = miniAppShare;
    }

    public void setInfoFirstPic(String infoFirstPic) {
        this.infoFirstPic = infoFirstPic;
    }

    public void setPosterIntro(String posterIntro) {
        this.posterIntro = posterIntro;
    }

    public void setPosterScanQrCodePrompt(String posterScanQrCodePrompt) {
        this.posterScanQrCodePrompt = posterScanQrCodePrompt;
    }

    public void setPosterBottomPicRatio(float posterBottomPicRatio) {
        this.posterBottomPicRatio = posterBottomPicRatio;
    }

    public void setWechatZonePic(String wechatZonePic) {
        this.wechatZonePic = wechatZonePic;
    }

}
