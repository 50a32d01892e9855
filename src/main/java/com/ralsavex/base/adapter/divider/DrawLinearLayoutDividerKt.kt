/*
 * Declares a class that has no members and holds no state.
 */
package com.ralsavex.base.adapter.divider

class DrawLinearLayoutDividerKt {
}
