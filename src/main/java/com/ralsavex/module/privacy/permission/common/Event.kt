/*
 * Defines events tagged by an action string, with an optional typed payload. Each subclass lists
 * the action constants it is used with. The internal constructors mean the payload-carrying events
 * can only be created inside this module.
 */
package com.ralsavex.module.privacy.permission.common

import com.ralsavex.module.privacy.permission.PermissionBasic
import com.ralsavex.module.privacy.permission.PermissionDetail
import com.ralsavex.module.privacy.permission.UsageScene

sealed class Event<out T>(
    val action: String,
    val payload: T? = null,
) {

    /**
     * Carries no payload, so payload stays null.
     */
    class Launch(action: String) : Event<Any>(action) {
        companion object {
            const val ACTION_SCENE_PERMISSION_PAGE_LAUNCH = "scene_permission_page_launch"
            const val ACTION_SYSTEM_PERMISSION_PAGE_LAUNCH = "system_permission_page_launch"
        }
    }

    /**
     * The payload holds the usage scene, the permissions shown for it, and a Boolean that is
     * reported with the switch-changed action.
     */
    class ClickWithSceneState internal constructor(
        action: String,
        payload: Triple<UsageScene, List<PermissionBasic>, Boolean>,
    ) : Event<Triple<UsageScene, List<PermissionBasic>, Boolean>>(action, payload) {
        companion object {
            const val ACTION_SCENE_PERMISSION_PAGE_SWITCH_CHANGED = "scene_permission_page_switch_changed"
        }
    }

    /**
     * The payload is the list of permission details involved in a settings click or a system-page
     * item click.
     */
    class ClickWithMultiPermission internal constructor(
        action: String,
        payload: List<PermissionDetail>
    ) : Event<List<PermissionDetail>>(action, payload) {
        companion object {
            const val ACTION_SCENE_PERMISSION_PAGE_CLICK_SETTINGS = "scene_permission_page_click_settings"
            const val ACTION_SYSTEM_PERMISSION_PAGE_CLICK_ITEM = "system_permission_page_click_item"
        }
    }

}
