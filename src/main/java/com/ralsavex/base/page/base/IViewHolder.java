package com.ralsavex.base.page.base;

/**
 * A holder of a row's or a layout's views, found by id (ViewHolder, BaseRecyclerViewHolder).
 */
public interface IViewHolder {
}
