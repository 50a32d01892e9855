/*
 * A view holder that binds no data to its row.
 */
package com.ralsavex.module.searchfilter.module.quickfilter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
