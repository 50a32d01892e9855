package com.ralsavex.module.searchfilter.module.allfilter.holder

/**
 * ViewHolder payload 更新接口
 *
 * 需要在 onBindViewHolder 接收到 payloads 时更新 UI 的 ViewHolder 实现此接口。
 * 适用于点击后需要更新 UI 视觉状态但不需要完全重新绑定的场景。
 *
 * 使用方式：
 * 1. 在 Holder 类上添加：class XxxHolder(...) : BaseHolder(...), IPayloadUpdatable
 * 2. 实现 handlePayloadUpdate 方法：
 *    - 检查 payloads 中的 key 类型
 *    - 更新相应的 UI 组件
 *    - 返回 true 表示已处理，返回 false 表示需要 fallback 到 full rebind
 */
interface IPayloadUpdatable {
    /**
     * 处理部分更新（payload）
     * @param position 当前绑定的 position
     * @param payloads payload 列表
     * @return true 表示已成功处理 payload，false 表示需要 fallback 到 full rebind
     */
    fun handlePayloadUpdate(position: Int, payloads: List<Any>): Boolean
}
