/*
 * Collects everything needed for one share action and converts it into platform-specific share
 * parameters. Callers fill the ShareInfo model through the setters, choose a target with
 * setPlatform, and optionally add a source tag to the link with addSourceTag. buildShareParams
 * then dispatches to one builder per platform, and each builder copies model fields into that
 * platform's ShareParams type. The WeChat builder can also attach mini-program or command-share
 * data. The nested beans carry poster and share payloads, and each one decides its own validity.
 */
package com.ralsavex.base.share.proxy;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.dortefen.lego.utils.StringUtils;
import com.dortefen.ralsavex.modulebasepageapi.vo.CommandShareVo;
import com.ralsavex.base.init.BasePageConfig;
import com.ralsavex.base.page.BaseActivity;
import com.ralsavex.base.share.framework.Platform;
import com.ralsavex.base.share.framework.ShareQQPlatForm;
import com.ralsavex.base.share.framework.ShareQZonePlatForm;
import com.ralsavex.base.share.framework.WeChatPlatform;
import com.ralsavex.base.share.framework.WeiboPlatform;
import com.ralsavex.base.share.framework.WeiboSgPlatForm;
import com.ralsavex.base.share.framework.vo.MiniAppShareVo;
import com.ralsavex.base.share.framework.vo.ShareParamEntity;
import com.ralsavex.base.share.framework.vo.ShareParamVo;
import com.ralsavex.base.share.model.ShareInfo;
import com.ralsavex.base.share.model.SharePlatform;
import com.ralsavex.base.share.vo.ShareInfoBean;
import com.ralsavex.base.util.ParamUtil;
import com.ralsavex.util.impl.UtilGetter;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class ShareInfoProxy {

    public GoodsShareBean goodsShare;//商品分享信息
    public UserShareBean userShare;//店铺分享信息
    public FriendSellShareBean friendSellShare;//好友卖分享信息
    public CoteriePosterShareBean coteriePosterShare;//圈子分享海报信息
    public DealSuccessPosterShareBean dealSuccessPosterShare;//交易成功海报信息
    public PersonalPosterShareBean personalPosterShare;//个人海报分享信息
    public int shareType;
    public boolean ready;
    /**
     * Channel type for WeChat params; buildWeChatParams sets it to "2" for a command share, and it
     * stays set for every later build on this instance.
     */
    private String wxCommandType;
    private CommandShareVo commandShare;
    private MiniAppShareVo wxMiniAppVo;

    private boolean autoFlagA = true;
    private boolean autoFlagB = true;
    @Keep
    private ShareInfoBean shareInfo;
    private String shareLink;
    private WeakReference<BaseActivity> activityRef;
    private String shareCode;
    private String shareChannel;
    private String shareSource;

    private MiniAppShareVo miniAppVo;
    private ShareParamVo shareParamVo;
    private ShareParamEntity paramEntity;
    private boolean posterEnabled = true;
    private boolean shareEnabled = true;
    private String commandTag;

    /**
     * Single source for every builder; setShareTitle, setShareUrl and setContent write into it.
     */
    public ShareInfo shareInfoModel;
    public Map<String, String> extraParams = new HashMap<>();
    private SharePlatform platform;

    /**
     * Starts the model with a fixed default title and type 1, so a share without setShareTitle
     * still has a title.
     */
    public ShareInfoProxy() {
        this.shareInfoModel = new ShareInfo();
        shareInfoModel.setTitle("转转");
        shareInfoModel.setType(1);
    }

    /**
     * A mini-program target needs both a non-empty app id and a non-empty path; the callers check
     * for null first.
     */
    private boolean isMiniAppValid(MiniAppShareVo shareVo) {
        return !StringUtils.isNullOrEmpty(shareVo.getAppId())
                && !StringUtils.isNullOrEmpty(shareVo.getPath());
    }

    /**
     * Sends the model title as the description and the description as the summary, the icon URL as
     * the local image, and the thumb URL as the music URL when it is present.
     */
    private Platform.ShareParams buildQQParams() {
        ShareQQPlatForm.ShareParams shareParams = new ShareQQPlatForm.ShareParams();
        shareParams.setDescription(shareInfoModel.getTitle());
        shareParams.setSummary(shareInfoModel.getDescription());
        shareParams.setTargetUrl(shareInfoModel.getEncodedLink());
        shareParams.setImageLocalUrl(shareInfoModel.getIconUrl());

        if (shareInfoModel.getWebUrl() != null) {
            shareParams.setImageUrl(shareInfoModel.getWebUrl());
        }
        if (shareInfoModel.getThumbUrl() != null) {
            shareParams.setMusicUrl(shareInfoModel.getThumbUrl());
        }
        shareParams.setAppName(UtilGetter.getAppUtil().getAppName());

        return shareParams;
    }

    private Platform.ShareParams buildQZoneParams() {
        ShareQZonePlatForm.ShareParams shareParams = new ShareQZonePlatForm.ShareParams();
        // fillCommonParams sets the description and title here, and the rest maps the links and
        // images for the zone target.
        fillCommonParams(shareParams);
        shareParams.setSummary(shareInfoModel.getDescription());
        shareParams.setTargetUrl(shareInfoModel.getEncodedLink());
        shareParams.setSiteUrl(shareInfoModel.getLink());
        shareParams.setImageUrl(shareInfoModel.getWebUrl());
        shareParams.setImageLocalUrl(shareInfoModel.getIconUrl());
        shareParams.setAppName(UtilGetter.getAppUtil().getAppName());
        return shareParams;
    }

    private WeiboPlatform.ShareParams buildWeiboParams() {
        WeiboPlatform.ShareParams shareParams = new WeiboPlatform.ShareParams();
        String shareText = "#买卖闲置，常来转转#" + shareInfoModel.getDescription()
                + " " + shareInfoModel.getEncodedLink();
        // A description over 120 characters keeps only its first 118, plus "... " before the link;
        // a 150-character description therefore loses 32 characters.
        if (shareInfoModel.getDescription().length() > 120) {
            shareText = "#买卖闲置，常来转转#"
                    + shareInfoModel.getDescription().substring(0, 118) + "... "
                    + shareInfoModel.getEncodedLink();
        }
        shareParams.setTitle(shareText);

        // Dimensions are passed only when both are known; -1 in either one means unknown.
        if (shareInfoModel.getImageWidth() != -1
                && shareInfoModel.getImageHeight() != -1) {
            shareParams.setImageWidth(shareInfoModel.getImageWidth());
            shareParams.setImageHeight(shareInfoModel.getImageHeight());
        }

        if (shareInfoModel.getWebUrl() != null) {
            String imagePath = shareInfoModel.getWebUrl();
            if (imagePath.startsWith("https://")) {
                imagePath = imagePath.replace("https://", "http://");
            }
            int index = imagePath.indexOf("?");
            if (index >= 0) {
                imagePath = imagePath.substring(0, index);
                shareParams.setImagePath(imagePath);
            } else {
                shareParams.setImagePath(imagePath);
            }
        }
        return shareParams;
    }

    /**
     * Builds the same text and image as the plain Weibo builder, plus the model's note as the
     * super-group extension when it is set.
     */
    private WeiboSgPlatForm.ShareParams buildWeiboSgParams() {
        WeiboSgPlatForm.ShareParams shareParams = new WeiboSgPlatForm.ShareParams();
        String shareText = "#买卖闲置，常来转转#" + shareInfoModel.getDescription()
                + " " + shareInfoModel.getEncodedLink();
        if (shareInfoModel.getDescription().length() > 120) {
            shareText = "#买卖闲置，常来转转#"
                    + shareInfoModel.getDescription().substring(0, 118) + "... "
                    + shareInfoModel.getEncodedLink();
        }
        shareParams.setTitle(shareText);

        if (shareInfoModel.getImageWidth() != -1
                && shareInfoModel.getImageHeight() != -1) {
            shareParams.setImageWidth(shareInfoModel.getImageWidth());
            shareParams.setImageHeight(shareInfoModel.getImageHeight());
        }

        if (shareInfoModel.getWebUrl() != null) {
            String imagePath = shareInfoModel.getWebUrl();
            if (imagePath.startsWith("https://")) {
                imagePath = imagePath.replace("https://", "http://");
            }
            int index = imagePath.indexOf("?");
            if (index >= 0) {
                imagePath = imagePath.substring(0, index);
                shareParams.setImagePath(imagePath);
            } else {
                shareParams.setImagePath(imagePath);
            }
        }

        if (shareInfoModel.getNote() != null) {
            shareParams.setSgExt(shareInfoModel.getNote());
        }
        return shareParams;
    }

    public void setPlatform(SharePlatform platform) {
        this.platform = platform;
    }

    /**
     * With addPrefix, a fixed prefix goes in front of the title, with no separator between them.
     */
    public void setShareTitle(String title, boolean addPrefix) {
        if (addPrefix) {
            title = "转转" + title;
        }
        shareInfoModel.setTitle(title);
    }

    public void setShareUrl(String url) {
        shareInfoModel.setEncodedLink(url);
    }

    /**
     * Appends a zzfrom parameter naming the target platform, unless the link is empty or already
     * carries one, so repeated calls never add it twice.
     */
    public void addSourceTag() {
        final String url = getUrl();
        if (TextUtils.isEmpty(url) || url.contains("zzfrom")) {
            return;
        }
        // Used for WEIXIN_ZONE and any other platform that has no case below; QQ, for example,
        // gets "zzfrom=QQ" instead.
        String source = "WXTimeline";
        switch (getPlatform()) {
            case WEIXIN:
                source = "WXSession";
                break;
            case QQ:
                source = "QQ";
                break;
            case Q_ZONE:
                source = "QQZone";
                break;
            case SINA_WEIBO:
                source = "Weibo";
                break;
            case WEIBO_SUPERGROUP:
                source = "WeiboSuperGroup";
                break;
            default:
                break;
        }
        setShareUrl(ParamUtil.appendParam(url, "zzfrom=" + source));
    }

    /**
     * Returns the model's description, while getContent returns its title.
     */
    public String getTitle() {
        return shareInfoModel.getDescription();
    }

    public MiniAppShareVo getMiniAppVo() {
        return miniAppVo;
    }

    public ShareParamVo getShareParamVo() {
        return shareParamVo;
    }

    public MiniAppShareVo getWxMiniAppVo() {
        return wxMiniAppVo;
    }

    public ShareInfoBean getShareInfoBean() {
        return this.shareInfo;
    }

    public String getShareLink() {
        return this.shareLink;
    }

    /**
     * Returns null for any platform without a case, so callers must handle a missing result.
     */
    public Platform.ShareParams buildShareParams() {
        Platform.ShareParams shareParams = null;
        switch (platform) {
            case WEIXIN_ZONE://微信朋友圈
                shareParams = buildWeChatParams(true);
                break;
            case WEIXIN://微信好友
                shareParams = buildWeChatParams(false);
                break;
            case SINA_WEIBO://微博
                shareParams = buildWeiboParams();
                break;
            case Q_ZONE://qq空间
                shareParams = buildQZoneParams();
                break;
            case QQ://qq好友
                shareParams = buildQQParams();
                break;
            case WEIBO_SUPERGROUP://微博超话
                shareParams = buildWeiboSgParams();
                break;
        }
        return shareParams;
    }

    public String getShareSource() {
        return this.shareSource;
    }

    public String getContent() {
        return shareInfoModel.getTitle();
    }

    public String getUrl() {
        return shareInfoModel.getEncodedLink();
    }

    public String getShareCode() {
        return this.shareCode;
    }

    /**
     * Builds the shared parameters first, so the image URL set here can be reused as the
     * mini-program picture in the shareParamVo branch.
     */
    public Platform.ShareParams buildWeChatParams(boolean isMoments) {
        WeChatPlatform.WeChatShareParams shareParams = new WeChatPlatform.WeChatShareParams();
        fillCommonParams(shareParams);
        if (!StringUtils.isEmpty(shareInfoModel.getWebUrl())) {
            shareParams.setImageUrl(shareInfoModel.getWebUrl());
        }

        // A valid wxMiniAppVo takes priority and forces WeChat mini-program mode; shareParamVo is
        // used only when wxMiniAppVo is absent or incomplete.
        if (wxMiniAppVo != null && isMiniAppValid(wxMiniAppVo)) {
            shareParams.setMiniProgramParams(true, false, wxMiniAppVo.getAppId(),
                    wxMiniAppVo.getPath(), wxMiniAppVo.getTitle(), wxMiniAppVo.getContent(),
                    wxMiniAppVo.getPic());
        } else if (shareParamVo != null) {
            shareParams.setMiniProgramParams(shareParamVo.isWxMiniApp(),
                    shareParamVo.isWzMiniApp(), shareParamVo.getMiniAppId(), shareParamVo.getMiniPath(),
                    shareParamVo.getMiniAppTitle(), shareParamVo.getMiniAppContent(), shareParams.getImageUrl());
        }

        // Command share is used only when the tag mentions WXCommand and a command payload exists;
        // either one alone changes nothing.
        if (commandTag != null && commandTag.contains("WXCommand")) {
            if (commandShare != null) {
                wxCommandType = "2";
                shareParams.setCommandShareVo(commandShare);
            }
        }

        if (wxCommandType != null) {
            shareParams.setChannelType(wxCommandType);
        }

        //设置微信朋友圈：1，微信好友：0
        if (isMoments) {
            shareParams.setSceneType(1);
        } else {
            shareParams.setSceneType(0);
        }
        if (!StringUtils.isEmpty(shareInfoModel.getEncodedLink())) {
            shareParams.setLink(shareInfoModel.getEncodedLink());
        }
        if (!StringUtils.isEmpty(shareInfoModel.getIconUrl())) {
            shareParams.setImagePath(shareInfoModel.getIconUrl());
        }

        // Raw image data, when present, travels alongside the image URL and path rather than
        // replacing them.
        if (shareInfoModel.getImageData() != null) {
            shareParams.setImageData(shareInfoModel.getImageData());
        }
        return shareParams;
    }

    public String getShareChannel() {
        return this.shareChannel;
    }

    public WeakReference<BaseActivity> getActivityRef() {
        return activityRef;
    }

    public SharePlatform getPlatform() {
        return platform;
    }

    public boolean isPosterEnabled() {
        return posterEnabled;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    /**
     * No parameter entity means sharing is allowed; otherwise that entity's enabled flag decides.
     */
    public boolean isParamValid() {
        if (paramEntity == null) {
            return true;
        }
        return paramEntity.isEnabled();
    }

    /**
     * The model title becomes the platform description and the model description becomes the
     * platform title.
     */
    public void fillCommonParams(Platform.ShareParams shareParams) {
        shareParams.setDescription(shareInfoModel.getTitle());
        shareParams.setTitle(shareInfoModel.getDescription());
    }

    /**
     * Stores the value as the model's icon URL, which the QQ, zone and WeChat builders send as a
     * local image path.
     */
    public void setContent(String content) {
        shareInfoModel.setIconUrl(content);
    }

    public interface PosterBitmapCallback {

    }

    //交易成功海报信息
    public static class DealSuccessPosterShareBean {
        public String userIcon;//头像
        public String userName;//昵称
        public String codeTip;
        public String codeIcon;//二维码的链接
        public String shareUrl;//分享链接
        public String shareContent;//分享文案
        public String shareContentBig;

        /**
         * All six fields must be non-null; shareContentBig is optional.
         */
        public boolean isValid() {
            return userIcon != null && userName != null && shareContent != null && codeIcon != null &&
                    codeTip != null && shareUrl != null;
        }
    }


    //圈子分享海报信息
    public static class CoteriePosterShareBean {
        public String coterieIcon;//圈子封面
        public String coterieName;//圈子名字
        public String coterieId;//圈子id
        public String coteriePopularity;//圈子人气
        public String coterieIncreased;//圈子人气增量值
        public String coterieGoodsSum;
        public String username;//用户昵称
        public String userIcon;//用户头像
        public String coterieMiniCode;//圈子小程序码

        /**
         * Only the icon, name and id are required; the counts and user fields may be null.
         */
        public boolean isValid() {
            return coterieIcon != null && coterieName != null && coterieId != null;
        }
    }

    //个人海报分享信息
    public static class PersonalPosterShareBean extends UserShareBean {
        public String userDesc;
        public String fansNum;
        public String goodsCount;
        public String sellTradeNum;
        public String seniorTitle;
        public String shareUrl;

        /**
         * Always valid, overriding the inherited check on images, url, days, uid and name.
         */
        @Override
        public boolean isValid() {
            return true;
        }
    }


    //好友卖分享信息
    public static class FriendSellShareBean {
        /**
         * 宝贝id
         */
        public String aid;
        public String c;
        /**
         * 分享背景图
         */
        public String posterBGUrl;
        public String url;
        public String w;
        public String x;
        public String y;

        //x、y、w 均不为空时使用新版分享
        public boolean isNewShare() {
            // The new layout needs x, y and w all non-empty; a single null or empty value selects
            // the old layout.
            if (x == null || x.length() == 0 || y == null || y.length() == 0 || w == null || w.length() == 0) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * A usable share needs both a link and a poster background, and neither may be empty.
         */
        public boolean isValid() {
            return url != null && !url.isEmpty() && posterBGUrl != null && !posterBGUrl.isEmpty();
        }
    }


    //商品分享信息
    public static class GoodsShareBean {

        public String gid;
        public String shareTip;
        public String title;
        public String content;//商品内容
        public List<String> images;//图片
        public String metric;
        public String nowPrice;//当前售价
        public String oriPrice;//原价
        public String name;
        public String url;

        public String titleLabel;
        public String bottomTitle;
        public String bottomDesc;
        public String qrCode;

        /**
         * Requires at least one image and a non-empty link, title and current price; the original
         * price and content may be missing.
         */
        public boolean isValid() {
            return images != null && !images.isEmpty()
                    && url != null && !url.isEmpty()
                    && title != null && !title.isEmpty()
                    && nowPrice != null && !nowPrice.isEmpty();
        }

        @Override
        public String toString() {
            // With BasePageConfig.enabled off, this returns an empty string, so nothing of the
            // bean shows in logs.
            if (BasePageConfig.enabled) {
                return "GoodsShareBean{" +
                        "gid='" + gid + '\'' +
                        ", shareTip='" + shareTip + '\'' +
                        ", title='" + title + '\'' +
                        ", content='" + content + '\'' +
                        ", images=" + images +
                        ", nowPrice='" + nowPrice + '\'' +
                        ", oriPrice='" + oriPrice + '\'' +
                        ", name='" + name + '\'' +
                        ", url='" + url + '\'' +
                        '}';
            } else {
                return "";
            }
        }
    }

    //店铺信息分享
    public static class UserShareBean {
        public String url;
        /**
         * 名称
         */
        public String name;
        /**
         * 地址
         */
        public String address;
        /**
         * 简介
         */
        public String userDesc;
        public String days;
        public List<String> images;
        public String count;
        public String allGoodsCount;
        public List<String> goodsTitles;//商品信息
        public List<String> goodsPrices;//商品信息
        public List<Integer> indexs;
        public String shareInfo;
        public List<Map<String, String>> goodInfos;

        public List<String> imageSelected;
        public List<String> titleSelected;
        public List<String> priceSelected;
        public String uid;//UserID

        public List<String> shareText;//分享的文案

        /**
         * Requires a non-empty image list plus non-empty url, days, uid and name.
         */
        public boolean isValid() {
            return images != null && !images.isEmpty()
                    && url != null && !url.isEmpty()
                    && days != null && !days.isEmpty()
                    && uid != null && !uid.isEmpty()
                    && name != null && !name.isEmpty();
        }
    }
}
