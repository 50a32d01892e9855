/*
 * Open base class of the adapter models; its only member is an empty companion object.
 */
package com.ralbenor.module_credit.mvp.view.model.adaptermodel

/**
 * 工作流模块适配器数据模型基类
 */
open class CreditProcedureAdapterModel {
    companion object
}
