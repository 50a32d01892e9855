/*
 * Constant registry for runtime permission prompts. It maps Android manifest permission strings to
 * user-facing Chinese labels, prompts and explanations, and it names the feature scenes in which
 * permissions are asked for. The two public arrays gather the PermissionDetail and
 * RequestSystemPermissionData objects built in the nested interfaces, so they hold the very
 * instances those interfaces expose. Scenes pairs each SceneIds value with the SceneNames text
 * under the same key to build a UsageScene. There are no methods, and every field is a static
 * final reference set during class initialization.
 */
package com.ralsavex.module.privacy.permission.conf;

import android.Manifest;

import com.ralsavex.module.privacy.permission.PermissionDetail;
import com.ralsavex.module.privacy.permission.UsageScene;
import com.ralsavex.module.privacy.permission.ZZPrivacySystemPermission.RequestSystemPermissionData;

public class ZZPermissions {
    /**
     * Nine entries, one for each PermissionDetails constant that is not a deprecated alias. Coarse
     * and fine location appear as two separate entries. The order differs from systemPermissions,
     * so a position in one array does not correspond to the same position in the other.
     */
    public static final PermissionDetail[] permissions = new PermissionDetail[]{
            PermissionDetails.LOCATION,
            PermissionDetails.FINE_LOCATION,
            PermissionDetails.CAMERA,
            PermissionDetails.STORAGE,
            PermissionDetails.RECORD_AUDIO,
            PermissionDetails.READ_CALENDAR,
            PermissionDetails.WRITE_CALENDAR,
            PermissionDetails.READ_CONTACTS,
            PermissionDetails.SYSTEM_ALERT_WINDOW
    };

    /**
     * Eight entries. Location appears only through the fine-location entry, because
     * SystemPermissions has no coarse one. The calendar write entry comes before the read entry.
     * Each element is the same instance that SystemPermissions holds.
     */
    public static final RequestSystemPermissionData[] systemPermissions = new RequestSystemPermissionData[]{
            SystemPermissions.STORAGE,
            SystemPermissions.LOCATION,
            SystemPermissions.CAMERA,
            SystemPermissions.RECORD_AUDIO,
            SystemPermissions.WRITE_CALENDAR,
            SystemPermissions.READ_CALENDAR,
            SystemPermissions.CONTACTS,
            SystemPermissions.SYSTEM_ALERT_WINDOW
    };

    /**
     * Interface fields are implicitly public static final, and these are compile-time String
     * constants. Callers therefore inline the values, and any code that reads them must be
     * recompiled after a change.
     */
    public interface Permissions {
        /**
         * LOCATION holds the coarse permission. The fine-grained permission is the separate
         * FINE_LOCATION value.
         */
        @Deprecated
        String LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
        String FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
        String CAMERA = Manifest.permission.CAMERA;
        String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
        String READ_CALENDAR = Manifest.permission.READ_CALENDAR;
        String WRITE_CALENDAR = Manifest.permission.WRITE_CALENDAR;
        String READ_CONTACTS = Manifest.permission.READ_CONTACTS;
        String SYSTEM_ALERT_WINDOW = Manifest.permission.SYSTEM_ALERT_WINDOW;

        /**
         * These literals hold the same strings as the Manifest constants above:
         * WRITE_EXTERNAL_STORAGE equals STORAGE, ACCESS_FINE_LOCATION equals FINE_LOCATION, and
         * ACCESS_COARSE_LOCATION equals LOCATION. A comparison against either name therefore
         * matches.
         */
        @Deprecated
        String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
        @Deprecated
        String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
        @Deprecated
        String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    }

    // 权限描述
    public interface Descriptions {
        /**
         * Both location PermissionDetails and the deprecated ACCESS_* aliases below share this
         * text. Editing it changes every one of them.
         */
        String LOCATION = "为您精准推荐附近门店、商品和服务，方便您快捷添加地址信息";
        String CAMERA = "方便您在上传头像或证件照片、人脸识别、信息发布、语音通话、扫描二维码、AR识别、拍图搜索场景下完成照片或视频的拍摄和/或上传";
        String STORAGE = "方便您在上传头像或证件照片、扫描二维码、信息发布、拍图搜索、与客服沟通的场景下上传、保存图片或视频";
        String RECORD_AUDIO = "方便您在信息发布、语音聊天、资料编辑场景下正常使用语音通话及视频拍摄功能";
        /**
         * One CALENDAR text serves both the read-calendar and write-calendar details. This
         * interface has no separate READ_CALENDAR key.
         */
        String CALENDAR = "方便在商品抢购、商品预约以及同类重要事项临近前向您提供日程提醒";
        String CONTACTS = "为您在贷款、消费分期、手机租赁场景下填写联系人信息提供便捷";
        /**
         * This is the same String instance as CONTACTS, exposed under the manifest-style name.
         */
        String READ_CONTACTS = CONTACTS;
        String SYSTEM_ALERT_WINDOW = "为您提供通过小窗观看直播画面的功能";
        String CALL_PHONE = "转转需要电话权限，用于确认本机设备信息以保证账号登录的安全性";

        /**
         * The deprecated aliases reference the shared constants rather than copying the text. They
         * follow any change to LOCATION, STORAGE or CALENDAR.
         */
        @Deprecated
        String ACCESS_FINE_LOCATION = LOCATION;
        @Deprecated
        String ACCESS_COARSE_LOCATION = LOCATION;
        @Deprecated
        String WRITE_EXTERNAL_STORAGE = STORAGE;
        @Deprecated
        String WRITE_CALENDAR = CALENDAR;

        String READ_PHONE_STATE = "转转需要调用您的“设备信息”权限以获取设备ID用于网络定位";
        String READ_CALL_LOG = "转转需要访问您的手机通话记录，便于您快捷的获取租赁服务，把控风险";
    }

    public interface PermissionDetails {
        /**
         * The constructor arguments are, in order: display label, manifest permission, a short
         * prompt phrase, the Descriptions text, and a permission-group name. Storage passes null
         * for the group.
         */
        PermissionDetail STORAGE = new PermissionDetail("存储", Manifest.permission.WRITE_EXTERNAL_STORAGE, "允许转转使用存储权限", Descriptions.STORAGE, null);

        /**
         * This alias is the same object as STORAGE, so both reference and equals comparisons
         * match.
         */
        @Deprecated
        PermissionDetail WRITE_EXTERNAL_STORAGE = STORAGE;

        /**
         * Coarse and fine location share the label, prompt, description and location
         * permission-group name, and differ only in the manifest permission. The two calendar
         * entries below follow the same pattern under the calendar group.
         */
        PermissionDetail LOCATION = new PermissionDetail("位置", Manifest.permission.ACCESS_COARSE_LOCATION, "开启地理位置定位", Descriptions.LOCATION, "android.permission-group.LOCATION");
        PermissionDetail FINE_LOCATION = new PermissionDetail("位置", Manifest.permission.ACCESS_FINE_LOCATION, "开启地理位置定位", Descriptions.LOCATION, "android.permission-group.LOCATION");

        @Deprecated
        PermissionDetail ACCESS_COARSE_LOCATION = LOCATION;
        @Deprecated
        PermissionDetail ACCESS_FINE_LOCATION = FINE_LOCATION;

        /**
         * Camera, microphone, contacts and the overlay entry all pass null for the group. Only
         * location and calendar carry a group name.
         */
        PermissionDetail CAMERA = new PermissionDetail("相机", Manifest.permission.CAMERA, "允许转转访问相机", Descriptions.CAMERA, null);
        PermissionDetail RECORD_AUDIO = new PermissionDetail("麦克风", Manifest.permission.RECORD_AUDIO, "允许转转访问麦克风", Descriptions.RECORD_AUDIO, null);
        PermissionDetail READ_CALENDAR = new PermissionDetail("日历", Manifest.permission.READ_CALENDAR, "允许转转访问日历", Descriptions.CALENDAR, "android.permission-group.CALENDAR");
        PermissionDetail WRITE_CALENDAR = new PermissionDetail("日历", Manifest.permission.WRITE_CALENDAR, "允许转转访问日历", Descriptions.CALENDAR, "android.permission-group.CALENDAR");
        /**
         * This uses Descriptions.CONTACTS, which is the same string as Descriptions.READ_CONTACTS.
         */
        PermissionDetail READ_CONTACTS = new PermissionDetail("通讯录", Manifest.permission.READ_CONTACTS, "允许转转访问通讯录", Descriptions.CONTACTS, null);
        PermissionDetail SYSTEM_ALERT_WINDOW = new PermissionDetail("悬浮窗", Manifest.permission.SYSTEM_ALERT_WINDOW, "悬浮窗", Descriptions.SYSTEM_ALERT_WINDOW, null);
    }

    /**
     * These are deprecated scene texts. Several keys overlap SceneNames but carry different text,
     * for example baomai, citySelection, searchFilter and editUserProfile. Keys such as
     * setWallpaper, voiceCall and imageCapture have no SceneIds counterpart, so Scenes never
     * reaches these strings.
     */
    @Deprecated
    public interface ScenesDesc {
        String publish = "发布";

        String imchat = "聊天";

        String album = "选取或拍摄照片、视频";

        String visitNearby = "查看附近的商品或门店";

        String live = "直播或鉴定";

        String userAddress = "添加或修改收发货地址";

        String searchFilter = "筛选";

        String share = "分享图片";

        String editUserProfile = "资料编辑";

        /**
         * baomai and offlineStore carry identical text in this interface.
         */
        String baomai = "查找附近线下门店";

        String offlineStore = "查找附近线下门店";

        String wechatIdleGroup = "查看附近微信群";

        String citySelection = "选择城市";

        String chooseMapLocation = "选择地图位置";

        String qrCodeScan = "扫描二维码";

        String browseImages = "浏览图片";

        String activityRemind = "需要活动及事项提醒";

        String c2cMainPage = "浏览附近商品";

        String setWallpaper = "设置壁纸";

        String voiceCall = "语音通话";

        String imageCapture = "拍照";

        String videoCapture = "拍摄视频";

        String realPersonAuth = "实人认证";

        String saveImageOrVideo = "保存图片或视频";

        String downloadImage = "下载图片";

        String downloadVideo = "下载视频";

        String selectImageOrVideo = "选取照片、视频";

        String audioRecord = "音频录制";
    }

    /**
     * 权限的描述，主要告知用户权限的用途
     */
    public interface PermissionUsage {
        /**
         * Each key joins a permission name to a usage. For example, STORAGE_save_photos describes
         * saving captured photos under the storage permission.
         */
        String STORAGE_save_photos = "保存已拍摄的照片";
        String STORAGE_save_videos = "保存已拍摄的视频";
        String STORAGE_load_photos_and_videos = "查看设备中的照片、视频";
        String LOCATION_cityDelivery = "开启定位，以为您精准推荐附近门店、商品和服务，并为您添加地址信息提供便捷";
        String LOCATION_current_location = "获取当前位置";
        String CAMERA_take_photos = "拍摄照片";
        String CAMERA_take_videos = "拍摄视频";
        String CAMERA_take_photos_and_videos = "拍摄照片、视频";
        String RECORD_AUDIO_video_audio = "拍摄视频时录制声音";
        String STORAGE_share = "保存分享图片";
    }

    /**
     * 使用场景的名称
     */
    public interface SceneNames {
        /**
         * Each key matches a SceneIds key of the same name, and Scenes joins the two into one
         * UsageScene. The texts differ from the deprecated ScenesDesc for several shared keys.
         */
        String activityRemind = "活动提醒";
        String audioRecord = "音频录制";
        String baomai = "手机保卖";
        String browseImages = "浏览图片或视频";
        String c2cMainPage = "浏览附近商品";
        String chooseMapLocation = "选择地图位置";
        String citySelection = "城市选择";
        String editUserProfile = "个人中心";
        String finance = "分期授信";
        String imchat = "聊天";
        String live = "直播或鉴定";
        String mobileRental = "手机租赁";
        String offlineStore = "查找附近线下门店";
        String onlineOfflineIntegration = "转转小时达配送";
        String publish = "发布";
        String qrCodeScan = "扫描二维码";
        String realPersonAuth = "实人认证";
        String searchFilter = "搜索筛选";
        String share = "分享图片";
        String shortVideo = "短视频";
        String userAddress = "添加或修改收发货地址";
        String visitNearby = "查看附近的商品或门店";
        String wechatIdleGroup = "查看附近微信群";

        /**
         * album is deprecated, yet Scenes.album still reads it. Removing it would break Scenes.
         */
        @Deprecated
        String album = "选取或拍摄照片、视频";

    }

    /**
     * 使用场景的ID
     */
    public interface SceneIds {
        /**
         * Each value spells its own field name exactly, for example finance = "finance". This
         * keeps IDs and keys interchangeable, and new entries need the same form.
         */
        String activityRemind = "activityRemind";
        String album = "album";
        String audioRecord = "audioRecord";
        String baomai = "baomai";
        String browseImages = "browseImages";
        String c2cMainPage = "c2cMainPage";
        String chooseMapLocation = "chooseMapLocation";
        String citySelection = "citySelection";
        String editUserProfile = "editUserProfile";
        String finance = "finance";
        String imchat = "imchat";
        String live = "live";
        String mobileRental = "mobileRental";
        String offlineStore = "offlineStore";
        String onlineOfflineIntegration = "onlineOfflineIntegration";
        String publish = "publish";
        String qrCodeScan = "qrCodeScan";
        String realPersonAuth = "realPersonAuth";
        String searchFilter = "searchFilter";
        String share = "share";
        String shortVideo = "shortVideo";
        String userAddress = "userAddress";
        String visitNearby = "visitNearby";
        String wechatIdleGroup = "wechatIdleGroup";
    }

    /**
     * 权限的使用场景
     */
    public interface Scenes {
        /**
         * Each UsageScene takes the SceneIds and SceneNames values under the same key. All 24
         * SceneIds keys have exactly one scene here, declared in a different order from SceneIds.
         */
        UsageScene album = new UsageScene(SceneIds.album, SceneNames.album);
        UsageScene publish = new UsageScene(SceneIds.publish, SceneNames.publish);
        UsageScene imchat = new UsageScene(SceneIds.imchat, SceneNames.imchat);
        UsageScene live = new UsageScene(SceneIds.live, SceneNames.live);
        UsageScene userAddress = new UsageScene(SceneIds.userAddress, SceneNames.userAddress);
        UsageScene searchFilter = new UsageScene(SceneIds.searchFilter, SceneNames.searchFilter);
        UsageScene share = new UsageScene(SceneIds.share, SceneNames.share);
        UsageScene editUserProfile = new UsageScene(SceneIds.editUserProfile, SceneNames.editUserProfile);
        UsageScene baomai = new UsageScene(SceneIds.baomai, SceneNames.baomai);
        UsageScene offlineStore = new UsageScene(SceneIds.offlineStore, SceneNames.offlineStore);
        UsageScene browseImages = new UsageScene(SceneIds.browseImages, SceneNames.browseImages);
        UsageScene visitNearby = new UsageScene(SceneIds.visitNearby, SceneNames.visitNearby);
        UsageScene wechatIdleGroup = new UsageScene(SceneIds.wechatIdleGroup, SceneNames.wechatIdleGroup);
        UsageScene finance = new UsageScene(SceneIds.finance, SceneNames.finance);
        UsageScene mobileRental = new UsageScene(SceneIds.mobileRental, SceneNames.mobileRental);
        UsageScene citySelection = new UsageScene(SceneIds.citySelection, SceneNames.citySelection);
        UsageScene chooseMapLocation = new UsageScene(SceneIds.chooseMapLocation, SceneNames.chooseMapLocation);
        UsageScene qrCodeScan = new UsageScene(SceneIds.qrCodeScan, SceneNames.qrCodeScan);
        UsageScene activityRemind = new UsageScene(SceneIds.activityRemind, SceneNames.activityRemind);
        UsageScene shortVideo = new UsageScene(SceneIds.shortVideo, SceneNames.shortVideo);
        UsageScene realPersonAuth = new UsageScene(SceneIds.realPersonAuth, SceneNames.realPersonAuth);
        UsageScene audioRecord = new UsageScene(SceneIds.audioRecord, SceneNames.audioRecord);
        UsageScene c2cMainPage = new UsageScene(SceneIds.c2cMainPage, SceneNames.c2cMainPage);
        UsageScene onlineOfflineIntegration = new UsageScene(SceneIds.onlineOfflineIntegration, SceneNames.onlineOfflineIntegration);
    }

    /**
     * The constructor arguments are the manifest permission, the label and the full prompt text.
     * These prompts restate the matching Descriptions text in longer form but are separate
     * literals, so editing Descriptions does not update them.
     */
    public interface SystemPermissions {
        RequestSystemPermissionData STORAGE = new RequestSystemPermissionData(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储", "开启存储权限，以便您在上传头像或证件照片、扫描二维码、信息发布、拍图搜索、与客服沟通的场景下上传、保存图片或视频");
        /**
         * This entry requests the fine permission, unlike Permissions.LOCATION and
         * PermissionDetails.LOCATION, which use the coarse one.
         */
        RequestSystemPermissionData LOCATION = new RequestSystemPermissionData(Manifest.permission.ACCESS_FINE_LOCATION, "位置", "开启定位，为您精准推荐附近门店、商品和服务，方便您快捷添加地址信息");
        RequestSystemPermissionData CAMERA = new RequestSystemPermissionData(Manifest.permission.CAMERA, "相机", "开启摄像头（相机）权限，以便您在上传头像或证件照片、人脸识别、信息发布、语音通话、扫描二维码、AR识别、拍图搜索场景下完成照片或视频的拍摄和/或上传");
        RequestSystemPermissionData RECORD_AUDIO = new RequestSystemPermissionData(Manifest.permission.RECORD_AUDIO, "麦克风", "开启麦克风权限，以便您在信息发布、语音聊天、资料编辑场景下正常使用语音通话及视频拍摄功能");
        /**
         * Read and write calendar are separate entries with identical label and prompt text. Only
         * the manifest permission differs.
         */
        RequestSystemPermissionData WRITE_CALENDAR = new RequestSystemPermissionData(Manifest.permission.WRITE_CALENDAR, "日历", "开启日历权限，以便在商品抢购、商品预约以及同类重要事项临近前向您提供日程提醒");
        RequestSystemPermissionData READ_CALENDAR = new RequestSystemPermissionData(Manifest.permission.READ_CALENDAR, "日历", "开启日历权限，以便在商品抢购、商品预约以及同类重要事项临近前向您提供日程提醒");
        RequestSystemPermissionData CONTACTS = new RequestSystemPermissionData(Manifest.permission.READ_CONTACTS, "通讯录", "开启通讯录权限，为您在贷款、消费分期、手机租赁场景下快速填写联系人信息提供便捷");
        RequestSystemPermissionData SYSTEM_ALERT_WINDOW = new RequestSystemPermissionData(Manifest.permission.SYSTEM_ALERT_WINDOW, "悬浮窗", "开启悬浮窗权限，为您提供通过小窗观看直播画面的功能");
    }
}
