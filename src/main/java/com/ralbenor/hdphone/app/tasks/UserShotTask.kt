/*
 * Configures ShotConfigHelp at startup with an anonymous ShotConfig that supplies the app source,
 * debug flag, device id and encoded user phone, then enables shaking only for a logged-in user. It
 * then copies the polling state from ShotPollingInfoHelp into GlobalConfigManager as a status plus
 * a user id and name. Every step is in one try block, so an exception at any point skips the
 * remaining steps and is only printed.
 */
package com.ralbenor.hdphone.app.tasks

import android.app.Application
import android.text.TextUtils
import android.util.Base64
import com.sylatec.debuglibrary.config.GlobalConfigManager
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper
import com.ralbenor.platformsdk.library.zljLaunch.StartTaskDep
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.BaseStartTask
import com.ralbenor.platformsdk.library.zljLaunch.start_task.library.ThreadDispatcher
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.ralbenor.platformsdk.util.DeviceUuidFactory
import com.ralbenor.platformsdk.util.Logger2
import com.welbelix.shot.global.ShotConfig
import com.welbelix.shot.util.ShotConfigHelp
import com.welbelix.shot.util.ShotPollingInfoHelp

@StartTaskDep(
    name = "user_shot_task",
    thread = ThreadDispatcher.MAIN,
    depdences = ["logger_task", "config_task", "all_services_task", "zz_retrofit_task"]
)
class UserShotTask: BaseStartTask() {
    override fun run() {
        try {
            // getContext() is cast to Application; if the task's context is not the application
            // object, the cast throws and the whole setup is skipped.
            ShotConfigHelp.getInstance().init(getContext() as Application, object : ShotConfig {
                override fun getAppSource(): String {
                    return("zlj")
                }

                override fun isDebug(): Boolean {
                    return(BaseApplication.isDebug())
                }

                override fun getDeviceId(): String {
                    return(DeviceUuidFactory.getInstance().deviceUuid)
                }

                // Base64-encoded phone number of the logged-in user, null when none is known
                override fun getServicePhone(): String? {
                    val userPhone = UserInfoHelper.getMobilePhone()
                    // A null or empty phone returns null; otherwise the string's bytes are
                    // Base64-encoded with the DEFAULT flags, which append a trailing newline to
                    // the result.
                    return(if (TextUtils.isEmpty(userPhone)) null else {
                        var encoded: String? = null
                        try {
                            encoded = Base64.encodeToString(userPhone.toByteArray(), Base64.DEFAULT)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        encoded!!
                    })
                }
            })
            // Shake is tied to the login state at this moment; nothing here re-evaluates it after
            // a later login or logout.
            ShotConfigHelp.getInstance().setShakeEnabled(UserInfoHelper.checkIsLogin())
            val manager = GlobalConfigManager.getInstance()
            val hasPollingInfo = ShotPollingInfoHelp.getInstance().hasPollingInfo()
            val userId = ShotPollingInfoHelp.getInstance().getPollingId()
            val userName = ShotPollingInfoHelp.getInstance().getPollingUserName()
            Logger2.log("StartTaskAnnotationMgr", "checkLogin: $hasPollingInfo")
            // Only the status depends on hasPollingInfo, giving "1" or "0"; the id and name are
            // stored exactly as returned, even when there is no polling info.
            manager.setShotStatus(if(hasPollingInfo) "1" else "0")
            manager.setShotUserId(userId)
            manager.setShotUserName(userName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
