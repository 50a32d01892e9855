/*
 * Binds search results with DebugKitAdapter's row logic but resets indentation to zero for every
 * row type. Switch and more rows also show the kit's path as group text, so a flat result still
 * shows where the kit sits in its group tree.
 */
package com.ralsavex.zzkit.core.ui

import android.content.Context
import com.ralsavex.zzkit.core.kit.AbsDebugKit

internal class DebugKitSearchAdapter(context: Context) : DebugKitAdapter(context) {
    override fun bindGroup(holder: GroupViewHolder, kit: AbsDebugKit) {
        super.bindGroup(holder, kit)
        holder.setIndent(0)
    }

    override fun bindText(
        holder: BaseViewHolder,
        item: AbsDebugKit
    ) {
        super.bindText(holder, item)
        holder.setIndent(0)
    }

    override fun bindSwitch(
        holder: SwitchViewHolder,
        item: AbsDebugKit
    ) {
        super.bindSwitch(holder, item)
        holder.setIndent(0)
        holder.setGroupText(item.path)
    }

    override fun bindMore(
        holder: MoreViewHolder,
        item: AbsDebugKit
    ) {
        super.bindMore(holder, item)
        holder.setIndent(0)
        holder.setGroupText(item.path)
    }

}
