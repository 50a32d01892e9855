/*
 * Maps integer route IDs to handler classes and runs the matching handler for a URL-style payload,
 * which in most cases is a JSON string parsed into a bean. dispatch fills the routeCases table on
 * its first call, looks up the handler class for the ID, makes a new instance and calls its
 * routeByUrl. Each handler parses its payload and then opens a screen, dialog, update prompt, mini
 * program or permission manager, or finishes the activity. Every method first offers the call to
 * PatchProxy; when a loaded patch reports isSupported, the patch's result is returned and the code
 * after it never runs.
 */
package com.ralbenor.hdphone.mvp.utils.zljgo

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.TextView
import com.ralbenor.hdphone.bean.jsonbean.UpDataApkBean
import com.ralbenor.hdphone.mvp.model.home.BrowseModeLogHttp
import com.ralbenor.hdphone.mvp.presenter.home.HomePrivacyPresenter
import com.ralbenor.hdphone.mvp.utils.DialogUtils
import com.ralbenor.hdphone.mvp.utils.GetRedPacketHandle
import com.ralbenor.hdphone.mvp.view.home.dialog.BaseAbstractPrivacyDialog
import com.ralbenor.hdphone.mvp.view.home.factory.EnumPrivacyDialog
import com.ralbenor.hdphone.mvp.view.home.factory.PrivacyDialogFactory
import com.ralbenor.platformsdk.library.wechat.WechatOperateHelper
import com.ralbenor.platformsdk.logic.core.browser.bean.JsCustomMessage
import com.ralbenor.platformsdk.logic.core.browser.bean.JsMachineContrastBean
import com.ralbenor.platformsdk.logic.core.browser.bean.JsMainInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsShareInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.JsUpdateInfo
import com.ralbenor.platformsdk.logic.core.browser.bean.ZZAuthorizeParam
import com.ralbenor.platformsdk.logic.core.browser.bean.ZljPrivacyDialogParam
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.util.JsonUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.MMKVUtil
import com.ralbenor.platformsdk.util.MainPageUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.UrlJumpUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.ralsavex.module.privacy.ZZPrivacy

class ZLJGoCommonGroup : IZLJGoGroup {

    /**
     * Lookup table from route ID to handler class, filled once by registerRouteCases; it stores
     * classes rather than instances, so dispatch builds a fresh handler per call and no handler
     * state lives between dispatches.
     */
    private val routeCases = SparseArray<Class<out IRouteCase>>()

    companion object {
        // Robust hotfix hook; set when a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // The ten IDs this group answers for; they are the same ten keys registered in
        // registerRouteCases, so adding or removing a handler means editing both places or callers
        // using getRouteIds will disagree with what dispatch can route.
        private val routeIds: IntArray = intArrayOf(
                140,
                19,
                133,
                131,
                132,
                41,
                43,
                44,
                175,
                176)

        // Returns the route IDs this group handles, unless a loaded patch supplies a different
        // array through the proxy result.
        fun getRouteIds(): IntArray {
            val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 8871, arrayOfNulls<Class<*>>(0), IntArray::class.java)
            return if (result.isSupported) result.result as IntArray else routeIds
        }
    }

    /**
     * Fills routeCases with one class per ID; it is only called from dispatch when the table is
     * empty, which keeps a second call from appending duplicate keys.
     */
    private fun registerRouteCases() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 8869, arrayOfNulls<Class<*>>(0), Void.TYPE).isSupported) {
            return
        }
        // SparseArray.append accepts keys in any order; when a key is smaller than the last one it
        // falls back to a normal sorted insert, so the order of these lines does not change
        // lookups.
        this.routeCases.append(140, RouteCaseCommonMsgCenterDetail::class.java)
        this.routeCases.append(19, RouteCaseCommonMachineConstrast::class.java)
        this.routeCases.append(133, RouteCaseCommonAuthorZZ::class.java)
        this.routeCases.append(131, RouteCaseCommonHomeRedPack::class.java)
        this.routeCases.append(132, RouteCaseCommonMainPageAuth::class.java)
        this.routeCases.append(41, RouteCaseCommonFinish::class.java)
        this.routeCases.append(43, RouteCaseCommonOpenWxMiniProgram::class.java)
        this.routeCases.append(44, RouteCaseCommonAppUpgrade::class.java)
        this.routeCases.append(175, RouteCaseCommonPermissionManage::class.java)
        this.routeCases.append(176, RouteShowBrowseModeDialog::class.java)
    }

    /**
     * Routes one request: returns the patch's result if present, else true or false from the
     * handler's routeByUrl, or false when no handler is registered for routeId (for example an ID
     * of 7 gives a null class and short-circuits to false).
     */
    override fun dispatch(url: String?, routeId: Int, context: Context, extraInfo: Map<*, *>?): Boolean {
        // The proxy is handed the four arguments boxed into an array together with their declared
        // types and the Boolean return type; only when it reports isSupported is its result cast
        // and returned.
        val requiredPermissions = PatchProxy.proxy(arrayOf<Any?>(url, java.lang.Integer.valueOf(routeId), context, extraInfo), this, changeQuickRedirect, false, 8868, arrayOf<Class<*>>(String::class.java, Integer.TYPE, Context::class.java, Map::class.java), java.lang.Boolean.TYPE)
        return if (requiredPermissions.isSupported) {
            (requiredPermissions.result) as Boolean
        } else if (this.routeCases.size() == 0) {
            // Lazy registration on the first dispatch; after that routeCases is non-empty and the
            // else branch below skips straight to the lookup.
            this.registerRouteCases()
            Logger2.debug("ZLJGoUserGroup", "handle：$routeId,params:$url")
            // SparseArray.get returns null for an unregistered key rather than throwing, which the
            // null check on the next line relies on.
            val routeCaseClass = this.routeCases[routeId]
            // newInstance uses reflection and needs each handler class to have a public
            // no-argument constructor; it is created anew for every dispatch.
            routeCaseClass != null && routeCaseClass.newInstance().routeByUrl(context, url)
        } else {
            Logger2.debug("ZLJGoUserGroup", "handle：$routeId,params:$url")
            val routeCaseClass = this.routeCases[routeId]
            routeCaseClass != null && routeCaseClass.newInstance().routeByUrl(context, url)
        }
    }

    /**
     * Handler for an app update request carried as JSON; it builds the nested update bean that the
     * update dialog expects.
     */
    class RouteCaseCommonAppUpgrade : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Returns false only when the payload does not parse into JsUpdateInfo, which makes this
         * the one handler here that reports failure for bad input.
         */
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, url), this, changeQuickRedirect, false, 8872, arrayOf<Class<*>>(Context::class.java, String::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                // The url argument is the JSON body itself, not a link; a null or malformed string
                // is expected to yield null from fromJson.
                val jsUpdateInfo: JsUpdateInfo? = JsonUtils.fromJson(url, JsUpdateInfo::class.java)
                if (jsUpdateInfo != null) {
                    // The bean is assembled bottom-up as bean.data.info, and only the download
                    // address and file MD5 are filled; all other fields keep their defaults.
                    val bean = UpDataApkBean()
                    val dataBean = UpDataApkBean.DataBean()
                    bean.data = dataBean
                    val infoBean = UpDataApkBean.DataBean.InfoBean()
                    dataBean.info = infoBean
                    infoBean.url = jsUpdateInfo.android
                    infoBean.fileMd5 = jsUpdateInfo.md5
                    DialogUtils.showUpdateDialog(bean, context)
                    true
                } else {
                    false
                }
            }
        }

        /**
         * Path-based and map-based routing are not handled here and go straight to the IRouteCase
         * default implementations.
         */
        override fun routeByPath(context: Context, jumpPath: String?, api: String?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, jumpPath, api), this, changeQuickRedirect, false, 8873, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                super.routeByPath(context, jumpPath, api)
            }
        }

        override fun routeWithParams(context: Context, jumpPath: String?, params: Map<*, *>?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, jumpPath, params), this, changeQuickRedirect, false, 8874, arrayOf<Class<*>>(Context::class.java, String::class.java, Map::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                super.routeWithParams(context, jumpPath, params)
            }
        }
    }

    /**
     * Handler that opens the "/author/zz" screen with the authorization texts, logos and protocol
     * link taken from the payload.
     */
    class RouteCaseCommonAuthorZZ : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Every field of ZZAuthorizeParam is copied as a string extra under a fixed key; fields
         * that are null are passed on as null.
         */
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, url), this, changeQuickRedirect, false, 8875, arrayOf<Class<*>>(Context::class.java, String::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                val zzAuthorizeParam: ZZAuthorizeParam? = JsonUtils.fromJson(url, ZZAuthorizeParam::class.java)
                if (zzAuthorizeParam != null) {
                    // Uses navigate() with no context, unlike the other handlers here that call
                    // navigateFrom(context).
                    ZLJRouter.getInstance().build("/author/zz").withString("zlj_logo", zzAuthorizeParam.zlj_logo).withString("zz_logo", zzAuthorizeParam.zz_logo).withString("accept_tip", zzAuthorizeParam.accept_tip).withString("mobile", zzAuthorizeParam.mobile).withString("config_tip", zzAuthorizeParam.config_tip).withString("protocol_name", zzAuthorizeParam.protocol_name).withString("protocol_url", zzAuthorizeParam.protocol_url).withString("type", zzAuthorizeParam.type).withString("financeChannel", zzAuthorizeParam.financeChannel).navigate()
                }

                // Returns true even when the payload fails to parse and nothing is opened.
                true
            }
        }

        override fun routeByPath(context: Context, jumpPath: String?, api: String?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, jumpPath, api), this, changeQuickRedirect, false, 8876, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                super.routeByPath(context, jumpPath, api)
            }
        }

        override fun routeWithParams(context: Context, jumpPath: String?, params: Map<*, *>?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, jumpPath, params), this, changeQuickRedirect, false, 8877, arrayOf<Class<*>>(Context::class.java, String::class.java, Map::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                super.routeWithParams(context, jumpPath, params)
            }
        }
    }

    /**
     * Handler that closes the calling screen; the payload is ignored.
     */
    class RouteCaseCommonFinish : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun routeByUrl(context: Context, url: String?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, url), this, changeQuickRedirect, false, 8878, arrayOf<Class<*>>(Context::class.java, String::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                // Only an Activity can be finished, so an application or service context is
                // silently left alone while the route still counts as handled.
                if (context is Activity) {
                    context.finish()
                }

                true
            }
        }

        override fun routeByPath(context: Context, jumpPath: String?, api: String?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, jumpPath, api), this, changeQuickRedirect, false, 8879, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                super.routeByPath(context, jumpPath, api)
            }
        }

        override fun routeWithParams(context: Context, jumpPath: String?, params: Map<*, *>?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, jumpPath, params), this, changeQuickRedirect, false, 8880, arrayOf<Class<*>>(Context::class.java, String::class.java, Map::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                super.routeWithParams(context, jumpPath, params)
            }
        }
    }

    /**
     * Handler that passes the raw payload string straight to the red packet flow without parsing
     * it here.
     */
    class RouteCaseCommonHomeRedPack : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Always returns true on the unpatched path; whether the red packet request succeeds is
         * decided inside GetRedPacketHandle.
         */
        override fun routeByUrl(context: Context, params: String?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, params), this, changeQuickRedirect, false, 8881, arrayOf<Class<*>>(Context::class.java, String::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                GetRedPacketHandle.receiveRedPacket(context, params)
                true
            }
        }

        override fun routeByPath(context: Context, jumpPath: String?, api: String?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, jumpPath, api), this, changeQuickRedirect, false, 8882, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                super.routeByPath(context, jumpPath, api)
            }
        }

        override fun routeWithParams(context: Context, jumpPath: String?, params: Map<*, *>?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, jumpPath, params), this, changeQuickRedirect, false, 8883, arrayOf<Class<*>>(Context::class.java, String::class.java, Map::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                super.routeWithParams(context, jumpPath, params)
            }
        }
    }

    /**
     * Handler that opens the "/main/machine_constrast" screen, optionally preselecting a product.
     */
    class RouteCaseCommonMachineConstrast : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun routeByUrl(context: Context, url: String?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, url), this, changeQuickRedirect, false, 8884, arrayOf<Class<*>>(Context::class.java, String::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                // The bean variable is named jsMainInfo but holds a JsMachineContrastBean.
                val jsMainInfo: JsMachineContrastBean? = JsonUtils.fromJson(url, JsMachineContrastBean::class.java)
                if (jsMainInfo != null) {
                    val navigation = ZLJRouter.getInstance().build("/main/machine_constrast")
                    // The product extra is only added when productId is non-empty, so the target
                    // screen sees no key at all rather than an empty string.
                    if (!TextUtils.isEmpty(jsMainInfo.productId)) {
                        navigation.withString("extra_check_product_id", jsMainInfo.productId)
                    }

                    navigation.navigateFrom(context)
                }

                // Returns true even when parsing fails and no navigation happens.
                true
            }
        }

        override fun routeByPath(context: Context, jumpPath: String?, api: String?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, jumpPath, api), this, changeQuickRedirect, false, 8885, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                super.routeByPath(context, jumpPath, api)
            }
        }

        override fun routeWithParams(context: Context, jumpPath: String?, params: Map<*, *>?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, jumpPath, params), this, changeQuickRedirect, false, 8886, arrayOf<Class<*>>(Context::class.java, String::class.java, Map::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                super.routeWithParams(context, jumpPath, params)
            }
        }
    }

    /**
     * Handler that starts the main page, optionally on a given tab and with a scroll flag.
     */
    class RouteCaseCommonMainPageAuth : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun routeByUrl(context: Context, url: String?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, url), this, changeQuickRedirect, false, 8887, arrayOf<Class<*>>(Context::class.java, String::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                // A null parse result still leads to startMainPage, just with an empty Bundle, so
                // the main page opens with its own defaults.
                val jsMainInfo: JsMainInfo? = JsonUtils.fromJson(url, JsMainInfo::class.java)
                val info = Bundle()
                if (jsMainInfo != null) {
                    // The tab index arrives as a string and is converted with 0 given as the
                    // default, so a payload of "2" puts 2 under "extra_tab_index" and a missing
                    // value is passed as 0.
                    info.putInt("extra_tab_index", StringUtils.toIntOrDefault(jsMainInfo.getExtra_tab_index(), 0))
                    info.putString("scroll_to_top", jsMainInfo.scroll_to_top)
                }

                MainPageUtils.startMainPage(context, info)
                true
            }
        }

        override fun routeByPath(context: Context, jumpPath: String?, api: String?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, jumpPath, api), this, changeQuickRedirect, false, 8888, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                super.routeByPath(context, jumpPath, api)
            }
        }

        override fun routeWithParams(context: Context, jumpPath: String?, params: Map<*, *>?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, jumpPath, params), this, changeQuickRedirect, false, 8889, arrayOf<Class<*>>(Context::class.java, String::class.java, Map::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                super.routeWithParams(context, jumpPath, params)
            }
        }
    }

    /**
     * Handler that opens the "/main/messagecenter" screen for one message.
     */
    class RouteCaseCommonMsgCenterDetail : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun routeByUrl(context: Context, url: String?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, url), this, changeQuickRedirect, false, 8890, arrayOf<Class<*>>(Context::class.java, String::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                val messageBean: JsCustomMessage? = JsonUtils.fromJson(url, JsCustomMessage::class.java)
                // Null message or null fields are replaced by empty strings, so navigation always
                // happens, even for a payload that does not parse.
                ZLJRouter.getInstance().build("/main/messagecenter").withString("item_id", messageBean?.item_id ?: "").withString("title", messageBean?.title ?: "").navigateFrom(context)
                true
            }
        }

        override fun routeByPath(context: Context, jumpPath: String?, api: String?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, jumpPath, api), this, changeQuickRedirect, false, 8891, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                super.routeByPath(context, jumpPath, api)
            }
        }

        override fun routeWithParams(context: Context, jumpPath: String?, params: Map<*, *>?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, jumpPath, params), this, changeQuickRedirect, false, 8892, arrayOf<Class<*>>(Context::class.java, String::class.java, Map::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                super.routeWithParams(context, jumpPath, params)
            }
        }
    }

    /**
     * Handler that launches a WeChat mini program named by the payload through the WeChat Open
     * SDK.
     */
    class RouteCaseCommonOpenWxMiniProgram : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun routeByUrl(context: Context, url: String?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, url), this, changeQuickRedirect, false, 8893, arrayOf<Class<*>>(Context::class.java, String::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                val shareInfo: JsShareInfo? = JsonUtils.fromJson(url, JsShareInfo::class.java)
                // Nothing is sent unless the payload parses and has a non-empty userName, which is
                // the mini program's identifier the SDK request needs; the method returns true
                // either way.
                if (shareInfo != null && !TextUtils.isEmpty(shareInfo.userName)) {
                    // The helper is given the same app ID string that the API object is created
                    // with below; the two must match.
                    WechatOperateHelper.getInstance().setWechatInfo("YOUR_WECHAT_APP_ID")
                    val wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = shareInfo.userName
                    // Leaving req.path unset when the payload has none lets the mini program open
                    // at its default page.
                    if (!TextUtils.isEmpty(shareInfo.path)) {
                        req.path = shareInfo.path
                    }

                    // In the WeChat SDK, type 0 is the release build, 1 the test build and 2 the
                    // preview build; any value other than "1" or "2", including null, falls back
                    // to 0.
                    val mnpType = shareInfo.miniProgramType
                    if (mnpType == "1") {
                        req.miniprogramType = 1
                    } else if (mnpType == "2") {
                        req.miniprogramType = 2
                    } else {
                        req.miniprogramType = 0
                    }

                    // sendReq hands the request to the WeChat app; this method does not check its
                    // return value.
                    wxApi.sendReq(req)
                }

                true
            }
        }

        override fun routeByPath(context: Context, jumpPath: String?, api: String?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, jumpPath, api), this, changeQuickRedirect, false, 8894, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                super.routeByPath(context, jumpPath, api)
            }
        }

        override fun routeWithParams(context: Context, jumpPath: String?, params: Map<*, *>?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, jumpPath, params), this, changeQuickRedirect, false, 8895, arrayOf<Class<*>>(Context::class.java, String::class.java, Map::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                super.routeWithParams(context, jumpPath, params)
            }
        }
    }

    /**
     * Handler that opens the privacy module's permission manager screen.
     */
    class RouteCaseCommonPermissionManage : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun routeByUrl(context: Context, url: String?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, url), this, changeQuickRedirect, false, 8896, arrayOf<Class<*>>(Context::class.java, String::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                // launchPermissionManager is only called with an Activity; other contexts skip it
                // while the route still returns true.
                if (context is Activity) {
                    ZZPrivacy.permission().launchPermissionManager(context)
                }

                true
            }
        }

        override fun routeByPath(context: Context, jumpPath: String?, api: String?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, jumpPath, api), this, changeQuickRedirect, false, 8897, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                super.routeByPath(context, jumpPath, api)
            }
        }

        override fun routeWithParams(context: Context, jumpPath: String?, params: Map<*, *>?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, jumpPath, params), this, changeQuickRedirect, false, 8898, arrayOf<Class<*>>(Context::class.java, String::class.java, Map::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                super.routeWithParams(context, jumpPath, params)
            }
        }
    }

    /**
     * Handler that shows one of the privacy dialog variants and reports its display and button
     * clicks.
     */
    class RouteShowBrowseModeDialog : IRouteCase {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Unlike the other handlers, this one uses early returns, but the result is the same: the
         * patch result if supported, otherwise true after the dialog is shown.
         */
        override fun routeByUrl(context: Context, url: String?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, url), this, changeQuickRedirect, false, 8899, arrayOf<Class<*>>(Context::class.java, String::class.java), java.lang.Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as Boolean
            }
            val zljPrivacyDialogParam: ZljPrivacyDialogParam? = JsonUtils.fromJson(url, ZljPrivacyDialogParam::class.java)
            // DIALOG_0 is the default, so a null payload, a null type, "0" and any value other
            // than "1", "2" or "3" all show the DIALOG_0 variant; for example "3" selects
            // DIALOG_3.
            var type: EnumPrivacyDialog = EnumPrivacyDialog.DIALOG_0
            val paramType: String? = zljPrivacyDialogParam?.type
            if (!TextUtils.equals(paramType, "0")) {
                if (TextUtils.equals(paramType, "1")) {
                    type = EnumPrivacyDialog.DIALOG_1
                } else if (TextUtils.equals(paramType, "2")) {
                    type = EnumPrivacyDialog.DIALOG_2
                } else if (TextUtils.equals(paramType, "3")) {
                    type = EnumPrivacyDialog.DIALOG_3
                }
            }
            // The factory builds the dialog for the chosen variant; the listener has to be
            // attached before show2 so that clicks made on the dialog reach it.
            val iPrivacyDialogFactory = PrivacyDialogFactory.getInstance().createDialog(type, context)
            iPrivacyDialogFactory.setOnPrivacyListener(getBrowseHintDialogListener(context, type))
            iPrivacyDialogFactory.show2()
            // The popup display is reported after show2 with the same type that picked the dialog,
            // so logs and the shown variant match.
            BrowseModeLogHttp.reportPopupShow(type)
            return true
        }

        /**
         * Builds the listener for the dialog; it captures context for opening protocol links and
         * type for tagging click reports.
         */
        private fun getBrowseHintDialogListener(context: Context, type: EnumPrivacyDialog): BaseAbstractPrivacyDialog.OnPrivacyListener? {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, type), this, changeQuickRedirect, false, 8900, arrayOf<Class<*>>(Context::class.java, EnumPrivacyDialog::class.java), BaseAbstractPrivacyDialog.OnPrivacyListener::class.java)
            if (result.isSupported) {
                return result.result as BaseAbstractPrivacyDialog.OnPrivacyListener?
            }
            // Inside this anonymous object, this is the listener, while changeQuickRedirect
            // resolves to the enclosing RouteShowBrowseModeDialog companion field.
            return object : BaseAbstractPrivacyDialog.OnPrivacyListener {
                override fun onCancel(view: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 8903, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    // Click reports carry the button's visible text, so they are only sent when
                    // the clicked view is a TextView; other views produce no report.
                    if (view is TextView) {
                        val buttonText = view.text.toString()
                        BrowseModeLogHttp.reportClick(type, buttonText)
                    }
                }

                override fun onConfirm(view: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 8906, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    // The stored privacy version is written first, then the agreement log is
                    // uploaded, then the click is reported; the RxBus event with code 20503 is
                    // posted last, after the stored value has already been updated.
                    MMKVUtil.putString("key_app_last_privacy_version", "ZLJSZ20260820")
                    HomePrivacyPresenter.uploadProtocolLog("agree")
                    if (view is TextView) {
                        val buttonText = view.text.toString()
                        BrowseModeLogHttp.reportClick(type, buttonText)
                    }
                    val zljEvent = RxBusEvent()
                    zljEvent.code = 20503
                    RxBus.post(zljEvent)
                }

                /**
                 * Both protocol link callbacks open the URL supplied by the dialog with the
                 * captured context.
                 */
                override fun onUserProtocolClick(view: View?, url: String?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view, url), this, changeQuickRedirect, false, 8905, arrayOf<Class<*>>(View::class.java, String::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    UrlJumpUtils.openUrl(context, url)
                }

                override fun onPrivacyProtocolClick(view: View?, url: String?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(view, url), this, changeQuickRedirect, false, 8904, arrayOf<Class<*>>(View::class.java, String::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    UrlJumpUtils.openUrl(context, url)
                }
            }
        }

        /**
         * Path-based and map-based routing for this handler fall back to the IRouteCase defaults
         * unless patched.
         */
        override fun routeByPath(context: Context, jumpPath: String?, api: String?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, jumpPath, api), this, changeQuickRedirect, false, 8901, arrayOf<Class<*>>(Context::class.java, String::class.java, String::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                super.routeByPath(context, jumpPath, api)
            }
        }

        override fun routeWithParams(context: Context, jumpPath: String?, params: Map<*, *>?): Boolean {
            val result = PatchProxy.proxy(arrayOf<Any?>(context, jumpPath, params), this, changeQuickRedirect, false, 8902, arrayOf<Class<*>>(Context::class.java, String::class.java, Map::class.java), java.lang.Boolean::class.javaPrimitiveType)
            return if (result.isSupported) {
                (result.result) as Boolean
            } else {
                super.routeWithParams(context, jumpPath, params)
            }
        }
    }
}
