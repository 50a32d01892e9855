package com.lanmetra.module_repair.entity

/**
 * 维修订单物流轨迹
 * */
data class RepairOrderTrackInfo(val track_id: String? = null,
                                val track_status: String? = null, //物流状态 0.暂无物流 1.物流中 2.已签收
                                val created_at: String? = null,
                                val track_status_txt: String? = null,
                                val track_info: String? = null)
