/*
 * Interface whose only member is an empty companion object.
 */
package com.ralbenor.module_credit.mvp.view.model.adaptermodel

/**
 * 院校查询适配器条目ID
 */
interface QueryCollegesAdapterItemId {
    companion object
}
