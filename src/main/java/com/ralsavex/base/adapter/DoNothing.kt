/*
 * Handles every action by ignoring it, for callers that need a handler but no handling.
 */
package com.ralsavex.base.adapter

object DoNothing : ActionHandler {
    override fun handle(action: Action) {}
}
