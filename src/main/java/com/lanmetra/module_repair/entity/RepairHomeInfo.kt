package com.lanmetra.module_repair.entity

/**
 * 数据模型
 */
data class RepairHomeInfo(
        var loc_city: String? = null,
        // 顶部背景图片
        val top_bg: String? = null,
        // 保修中心 LOGO 图片
        val title_logo: String? = null,
        //搜索框文字
        val search_tip: String? = null,
        var top_endorsement: String? = null,
        //客服热线地址
        val customer_service_url: String? = null,
        // 轮播广告
        val banner_list: List<BannerItemInfo>? = null,
        // 保修项目的数据
        val repair_project: List<RepairItemInfo>? = null,
        // 最后一次预约的手机
        val last_my_model: RepairMyModelInfo? = null,
        // 服务优势
        val service_advantage: RepairServiceAdvanceInfo? = null,
        // 保修流程
        val repair_process: RepairProcessInfo? = null,
        // 保修流程点击跳转链接
        val repair_process_link:String? = null,
        // 维修评论
        val comment_info: RepairCommentInfo? = null,
        // 其他常见故障
        val model_recommend_hitch: List<RepairHomeHitchItemInfo>? = null,
        // --- 以下是顶部搜索布局显示使用的字段----
        val city_name: String? = null
)
