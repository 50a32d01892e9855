/*
 * Looks up and removes TemplateAndCount entries in a SynchronizedPool, always through the pool's
 * find with a predicate. Three helpers match entries by TemplateModel.isEqual, while
 * getMatchTemplate asks each template whether it matches a URL. The getters take the first entry
 * find returns.
 */
package com.ralsavex.module.webview.prerender

/**
 * 根据预加载模板定义获取预加载池子中对应预加载模板定义的计数Bean实例
 * @return 若没有默认返回null
 */
internal fun SynchronizedPool<TemplateAndCount>.getByTemplate(instance: TemplateModel): TemplateAndCount? {
    return this.find({
        TemplateModel.isEqual(instance, it.template)
    }).firstOrNull()
}

/**
 * 在预加载池子中匹配对应目标页面匹配正则的预加载模板定义
 * @param targetUrl 该参数请确保不为空
 * @return 若没有匹配到默认返回null
 */
internal fun SynchronizedPool<TemplateAndCount>.getMatchTemplate(targetUrl: String): TemplateModel? {
    return this.find({
        it.template.match(targetUrl)
    }).firstOrNull()?.template
}

/**
 * 判断预加载模板定义是否存在可预加载的队列中
 */
internal fun SynchronizedPool<TemplateAndCount>.isExistTemplate(instance: TemplateModel): Boolean {
    val target = this.find({
        TemplateModel.isEqual(instance, it.template)
    })
    // A null or empty find result both count as absent.
    return !target.isNullOrEmpty()
}

/**
 * 根据预加载模板定义删除对应预加载模板定义的计数Bean实例
 */
internal fun SynchronizedPool<TemplateAndCount>.removeFailCount(instance: TemplateModel) {
    val target = this.find({
        TemplateModel.isEqual(instance, it.template)
    })
    // Every matching entry is removed, so duplicates for one template all go.
    target.forEach {
        remove(it)
    }
}
