/*
 * Builds the app's permission catalogue from the privacy module's UsageScene and PermissionDetail
 * types. Scenes holds UsageScene constants for features that ask for permissions.
 * PermissionDetails holds PermissionDetail constants, each built around an Android manifest
 * permission string. Because all of these are interface fields, each is created once, when its
 * nested interface is initialised. The appPermissionDetails array then gathers nine of the details
 * into one list; the three phone-group details and the two deprecated aliases are not in it.
 */
package com.ralbenor.platformsdk.common;

import com.ralsavex.module.privacy.permission.PermissionDetail;
import com.ralsavex.module.privacy.permission.UsageScene;

/**
 * A final class with no declared constructor; it exposes only its nested constant groups and the
 * appPermissionDetails array, and holds no instance state.
 */
public final class ZLJPermissionConfig {

    /**
     * Declares nothing; the permission definitions live in PermissionDetails instead.
     */
    public interface Permissions {
    }

    /**
     * Each UsageScene takes a short ASCII key first and an escaped display string second; every
     * field here is implicitly public static final.
     */
    public interface Scenes {
        UsageScene albumScene = new UsageScene("album",
                "\u9009\u53d6\u6216\u62cd\u6444\u7167\u7247\u3001\u89c6\u9891");
        /**
         * Unlike its neighbours, this scene uses the key "app" and plain ASCII display text rather
         * than an escaped string.
         */
        UsageScene idfaScene = new UsageScene("app", "IDFA");
        UsageScene userAddressScene = new UsageScene("userAddress",
                "\u6dfb\u52a0\u6216\u4fee\u6539\u6536\u53d1\u8d27\u5730\u5740");
        UsageScene editUserProfileScene = new UsageScene("editUserProfile",
                "\u4e2a\u4eba\u4e2d\u5fc3");
        UsageScene browseImageScene = new UsageScene("browseImage",
                "\u4fdd\u5b58\u56fe\u7247\u3001\u89c6\u9891\u4ee5\u53ca\u6587\u4ef6\u5230\u672c\u5730");
        UsageScene activityRemindScene = new UsageScene("activityRemin",
                "\u6d3b\u52a8\u63d0\u9192");
        UsageScene evaluateScene = new UsageScene("evaluate",
                "\u53d1\u5e03\u8bc4\u8bba");
        UsageScene liveScene = new UsageScene("live",
                "\u76f4\u64ad");
        UsageScene shortVideoScene = new UsageScene("shortVideo",
                "\u62cd\u6444\u77ed\u89c6\u9891");
        UsageScene downloadVideoScene = new UsageScene("downloadVide",
                "\u4e0b\u8f7d\u89c6\u9891");
        UsageScene mobileRentalScene = new UsageScene("mobileRental",
                "\u624b\u673a\u79df\u8d41");
        /**
         * This scene and complainCameraScene pass the identical display string, so only their
         * keys, "imchat" and "complainCamera", tell them apart.
         */
        UsageScene imChatScene = new UsageScene("imchat",
                "\u5ba2\u670d");
        UsageScene qrCodeScanScene = new UsageScene("qrCodeScan",
                "\u4e8c\u7ef4\u7801");
        /**
         * Another scene whose display text is a plain ASCII literal rather than an escaped string.
         */
        UsageScene financeScene = new UsageScene("finance",
                "FE");
        UsageScene complainCameraScene = new UsageScene("complainCamera",
                "\u5ba2\u670d");
    }

    /**
     * Declares nothing; each scene's key and display text are passed straight into its constructor
     * in Scenes.
     */
    public interface ScenesDesc {

    }

    /**
     * Declares nothing; the scene keys appear only as the first constructor arguments in Scenes.
     */
    public interface SceneIds {
    }

    /**
     * Declares nothing; scene display strings are inlined in Scenes.
     */
    public interface SceneNames {
    }

    /**
     * Declares nothing; the permission explanations are inlined in the PermissionDetails
     * constructors.
     */
    public interface Descriptions {
    }

    /**
     * Every entry passes five arguments: a display string, then the Android manifest permission
     * name, two more display strings, and last either an Android permission-group name or null.
     */
    public interface PermissionDetails {
        /**
         * Uses the PHONE group and is not in appPermissionDetails, so code that needs it must
         * reference this field directly.
         */
        PermissionDetail callPhonePermission = new PermissionDetail(
                "\u62e8\u6253\u7535\u8bdd",
                "android.permission.CALL_PHONE",
                "\u5141\u8bb8\u4e50\u4eab\u8d2d\u4f7f\u7528\u7535\u8bdd\u6743\u9650",
                "\u4e50\u4eab\u8d2d\u9700\u8981\u7535\u8bdd\u6743\u9650\uff0c\u7528\u4e8e\u5e2e\u4f60\u5feb\u901f\u62e8\u6253\u5ba2\u670d\u7535\u8bdd",
                "android.permission-group.PHONE"
        );

        /**
         * Shares the PHONE group with callPhonePermission and is likewise left out of
         * appPermissionDetails.
         */
        PermissionDetail readPhoneStatePermission = new PermissionDetail(
                "\u8bbe\u5907\u4fe1\u606f",
                "android.permission.READ_PHONE_STATE",
                "\u5141\u8bb8\u4e50\u4eab\u8d2d\u8bbf\u95ee\u8bbe\u5907\u4fe1\u606f",
                "\u4e50\u4eab\u8d2d\u9700\u8981\u8c03\u7528\u60a8\u7684\u201c\u8bbe\u5907\u4fe1\u606f\u201d\u6743\u9650\u4ee5\u83b7\u53d6\u8bbe\u5907ID\u7528\u4e8e\u7f51\u7edc\u5b9a\u4f4d",
                "android.permission-group.PHONE"
        );

        /**
         * The third PHONE-group detail; it is also absent from appPermissionDetails.
         */
        PermissionDetail readCallLogPermission = new PermissionDetail(
                "\u901a\u8bdd\u8bb0\u5f55",
                "android.permission.READ_CALL_LOG",
                "\u5141\u8bb8\u4e50\u4eab\u8d2d\u8bbf\u95ee\u901a\u8bdd\u8bb0\u5f55",
                "\u4e50\u4eab\u8d2d\u9700\u8981\u8bbf\u95ee\u60a8\u7684\u624b\u673a\u901a\u8bdd\u8bb0\u5f55\uff0c\u4fbf\u4e8e\u60a8\u5feb\u6377\u7684\u83b7\u53d6\u79df\u8d41\u670d\u52a1\uff0c\u628a\u63a7\u98ce\u9669",
                "android.permission-group.PHONE"
        );

        /**
         * Passes null as the group. Its explanation is two literals joined with +, which the
         * compiler folds into one constant string, so it is still a single value.
         */
        PermissionDetail cameraPermission = new PermissionDetail(
                "\u76f8\u673a",
                "android.permission.CAMERA",
                "\u5141\u8bb8\u4e50\u4eab\u8d2d\u8bbf\u95ee\u76f8\u673a",
                "\u201c\u4e50\u4eab\u8d2d\u201d\u60f3\u8bbf\u95ee\u60a8\u7684\u76f8\u673a\uff0c\u5e2e\u52a9\u60a8\u5b8c\u6210\u62cd\u7167\u6652\u5355\uff0c" +
                        "\u4fee\u6539\u5934\u50cf\u3001\u53d1\u5e03\u5185\u5bb9\u3001\u5ba2\u670d\u804a\u5929\u7b49\u529f\u80fd\u7684\u4f7f\u7528",
                null
        );

        /**
         * Its three display strings match fineLocationPermission's argument for argument, and both
         * use the LOCATION group; only the manifest permission string differs.
         */
        PermissionDetail coarseLocationPermission = new PermissionDetail(
                "\u4f4d\u7f6e",
                "android.permission.ACCESS_COARSE_LOCATION",
                "\u5f00\u542f\u5730\u7406\u4f4d\u7f6e\u5b9a\u4f4d",
                "\u201c\u4e50\u4eab\u8d2d\u201d\u60f3\u8bbf\u95ee\u60a8\u7684\u5730\u7406\u4f4d\u7f6e\u4fe1\u606f\uff0c\u5e2e\u52a9\u60a8\u5feb\u901f\u586b\u5199\u6536\u8d27\u5730\u5740",
                "android.permission-group.LOCATION"
        );

        /**
         * Holds the same object as coarseLocationPermission, not a copy, so the two names compare
         * equal with ==.
         */
        @Deprecated
        PermissionDetail legacyCoarseLocationPermission = coarseLocationPermission;

        /**
         * Fine location detail; it sits second in appPermissionDetails, right after the coarse
         * one.
         */
        PermissionDetail fineLocationPermission = new PermissionDetail(
                "\u4f4d\u7f6e",
                "android.permission.ACCESS_FINE_LOCATION",
                "\u5f00\u542f\u5730\u7406\u4f4d\u7f6e\u5b9a\u4f4d",
                "\u201c\u4e50\u4eab\u8d2d\u201d\u60f3\u8bbf\u95ee\u60a8\u7684\u5730\u7406\u4f4d\u7f6e\u4fe1\u606f\uff0c\u5e2e\u52a9\u60a8\u5feb\u901f\u586b\u5199\u6536\u8d27\u5730\u5740",
                "android.permission-group.LOCATION"
        );

        /**
         * Another reference to fineLocationPermission's object; it is not listed in
         * appPermissionDetails, though its target is.
         */
        @Deprecated
        PermissionDetail legacyFineLocationPermission = fineLocationPermission;

        /**
         * Null group. The explanation is a compile-time concatenation of two escaped literals, as
         * in cameraPermission.
         */
        PermissionDetail writeStoragePermission = new PermissionDetail(
                "\u5b58\u50a8", "android.permission.WRITE_EXTERNAL_STORAGE",
                "\u5141\u8bb8\u4e50\u4eab\u8d2d\u4f7f\u7528\u5b58\u50a8\u6743\u9650",
                "\u5f00\u542f\u5b58\u50a8\u6743\u9650\uff0c\u4ee5\u4fbf\u60a8\u5728\u4e0a\u4f20/\u4fee\u6539\u5934\u50cf\u3001\u5b9e\u540d\u8ba4\u8bc1\u3001\u8bc4\u4ef7\u3001\u5ba2\u670d\u3001\u652f\u4ed8\u3001" +
                        "\u626b\u63cf\u4e8c\u7ef4\u7801\u3001\u4fdd\u5b58\u56fe\u7247\u573a\u666f\u4e0b\u4e0a\u4f20/\u4fdd\u5b58\u56fe\u7247\u6216\u89c6\u9891",
                null
        );

        /**
         * Null group; it appears fifth in appPermissionDetails.
         */
        PermissionDetail recordAudioPermission = new PermissionDetail(
                "\u9ea6\u514b\u98ce",
                "android.permission.RECORD_AUDIO",
                "\u5141\u8bb8\u4e50\u4eab\u8d2d\u8bbf\u95ee\u9ea6\u514b\u98ce",
                "\u201c\u4e50\u4eab\u8d2d\u201d\u60f3\u8bbf\u95ee\u60a8\u7684\u9ea6\u514b\u98ce\uff0c\u4e3a\u4e86\u5e2e\u52a9\u60a8\u5b8c\u6210\u89c6\u9891\u6652\u5355\u3001\u5ba2\u670d\u804a\u5929\u7b49\u529f\u80fd",
                null
        );

        /**
         * Its display strings and CALENDAR group are identical to writeCalendarPermission's, so
         * the two show the same text and differ only in the manifest permission.
         */
        PermissionDetail readCalendarPermission = new PermissionDetail(
                "\u65e5\u5386",
                "android.permission.READ_CALENDAR",
                "\u5141\u8bb8\u4e50\u4eab\u8d2d\u8bbf\u95ee\u65e5\u5386",
                "\u201c\u4e50\u4eab\u8d2d\u201d\u60f3\u8bbf\u95ee\u60a8\u7684\u65e5\u5386\uff0c\u5e2e\u52a9\u60a8\u5b8c\u6210\u7b7e\u5230\u63d0\u9192\u3001\u79d2\u6740\u7b49\u529f\u80fd\u7684\u4f7f\u7528",
                "android.permission-group.CALENDAR"
        );

        /**
         * It pairs with readCalendarPermission, and both are listed in appPermissionDetails.
         */
        PermissionDetail writeCalendarPermission = new PermissionDetail(
                "\u65e5\u5386",
                "android.permission.WRITE_CALENDAR",
                "\u5141\u8bb8\u4e50\u4eab\u8d2d\u8bbf\u95ee\u65e5\u5386",
                "\u201c\u4e50\u4eab\u8d2d\u201d\u60f3\u8bbf\u95ee\u60a8\u7684\u65e5\u5386\uff0c\u5e2e\u52a9\u60a8\u5b8c\u6210\u7b7e\u5230\u63d0\u9192\u3001\u79d2\u6740\u7b49\u529f\u80fd\u7684\u4f7f\u7528",
                "android.permission-group.CALENDAR"
        );

        /**
         * Null group, like the camera, storage and microphone entries.
         */
        PermissionDetail readContactsPermission = new PermissionDetail(
                "\u901a\u8baf\u5f55",
                "android.permission.READ_CONTACTS",
                "\u5141\u8bb8\u4e50\u4eab\u8d2d\u8bbf\u95ee\u901a\u8baf\u5f55",
                "\u201c\u4e50\u4eab\u8d2d\u201d\u60f3\u8bbf\u95ee\u60a8\u7684\u901a\u8baf\u5f55\uff0c\u5e2e\u52a9\u60a8\u5feb\u6377\u586b\u5199\u8054\u7cfb\u4eba\u548c\u8054\u7cfb\u7535\u8bdd\u52a1",
                null
        );

        /**
         * Its first and third display arguments are the same string, and its group is null. It is
         * the last element of appPermissionDetails.
         */
        PermissionDetail systemAlertWindowPermission = new PermissionDetail(
                "\u60ac\u6d6e\u7a97",
                "android.permission.SYSTEM_ALERT_WINDOW",
                "\u60ac\u6d6e\u7a97",
                "\u4e3a\u4e86\u63d0\u4f9b\u901a\u8fc7\u5c0f\u7a97\u89c2\u770b\u76f4\u64ad\u5185\u5bb9\u7684\u826f\u597d\u4f53\u9a8c",
                null
        );
    }

    // 权限详情列表
    public static final PermissionDetail[] appPermissionDetails = new PermissionDetail[]{
            PermissionDetails.coarseLocationPermission,
            PermissionDetails.fineLocationPermission,
            PermissionDetails.cameraPermission,
            PermissionDetails.writeStoragePermission,
            PermissionDetails.recordAudioPermission,
            PermissionDetails.readCalendarPermission,
            PermissionDetails.writeCalendarPermission,
            PermissionDetails.readContactsPermission,
            PermissionDetails.systemAlertWindowPermission,
    };

}
