/*
 * Nested namespaces for tracking page and action types; their companion objects declare no
 * constants.
 */
package com.ralsavex.lib.zzhotfix.common

interface Constants {
    interface BuryingPoint {
        interface PageType {
            companion object {
            }
        }

        interface ActionType {
            companion object {
            }
        }
    }
}
