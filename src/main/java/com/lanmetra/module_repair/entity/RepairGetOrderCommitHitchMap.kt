/*
 * Holds one fault item for a repair order: its title, fault name, repair price in yuan and
 * warranty in months.
 */
package com.lanmetra.module_repair.entity

data class RepairGetOrderCommitHitchMap (
    var attr_id:String? =null, //属性ID(选填)0属于不选按项,直接以val_name的值来显示
    var attr_name:String? =null,//故障项标题
    var val_name:String? =null,//故障名称
    var price:String? =null,//维修价格(元)
    var warranty:String? =null,//维修质保(月)
){
}
