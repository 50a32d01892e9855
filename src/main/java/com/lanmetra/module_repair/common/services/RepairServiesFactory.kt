/*
 * Routes a numeric request code to a Retrofit service method by reflection. The code's masked bits
 * pick the service interface, and the method whose RepairReqTag.req equals the code is invoked,
 * with the map, on the proxy from HttpServicesFactory. An unmatched code is logged and yields
 * null.
 */
package com.lanmetra.module_repair.common.services

import com.lanmetra.module_repair.common.reqtag.RepairReqTag
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.util.Logger2
import io.reactivex.Observable

object RepairServiesFactory {


    fun request(req: Int, params: Map<String, String>?): Observable<BaseResponse>? {
        return invokeServiceMethod(findServicesClass(req), req, params)
    }

    /**
     * 按照请求码分段 查找对应的类
     */

    private fun findServicesClass(req: Int): Class<*>? {
        // The mask keeps bits 12 to 19, so 589826 & 0xff000 gives 589824, which selects
        // RepairServices, and 593920 selects RepairOrderServices; any other result leaves null.
        val baseTag = (req) and 0xff000
        var servicesClass: Class<*>? = null
        when (baseTag) {
            589824 -> servicesClass = RepairServices::class.java
            593920 -> servicesClass = RepairOrderServices::class.java

        }


        Logger2.info("RepairServiesFactory", "current baseTag:${Integer.toHexString(baseTag)},and found services class:${if (servicesClass != null) servicesClass.simpleName else null}")
        return servicesClass
    }

    /**
     * 信任客户端传过来的参数 不在做参数检查,这里做了同步
     */
    @Synchronized
    private fun invokeServiceMethod(servicesClass: Class<*>?, req: Int, params: Map<String, String>?): Observable<BaseResponse>? {
        Logger2.info("RepairServiesFactory", "current request req :${Integer.toHexString(req)}")

        if (servicesClass != null) {
            //1 生成代理实例
            val services = HttpServicesFactory.getInstance().getServiceByClass(servicesClass)
            //2 判断这个请求码是否定义过
            val methods = servicesClass.declaredMethods
            for (m in methods) {
                val ignoreProguard = m.getAnnotation(RepairReqTag::class.java)
                if (ignoreProguard != null && ignoreProguard.req == req) {
                    Logger2.info("RepairServiesFactory", "auto call method:${m.name}")
                    // The cast is unchecked because of generic erasure, so the element type is not
                    // verified here.
                    return m.invoke(services, params) as Observable<BaseResponse>
                }
            }
        }


        Logger2.error("RepairServiesFactory", "找不到reqTag对应的方法，请检查你的Services接口是否配置相应的reqTag")

        return null

    }
}
