package com.lanmetra.module_repair.entity

//获取提交意向单所需数据信息
data class RepairGetOrderCommitModelInfo(
    var model_id: String?=null, //机型ID
    var model_name: String?=null, //机型名称(用户预览)
    var image: String?=null, //机型图片
    var attribute_map: List<String>?=null,
) {
}
