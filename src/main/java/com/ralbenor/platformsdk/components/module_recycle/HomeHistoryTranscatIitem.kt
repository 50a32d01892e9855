/*
 * Holds one history record as ten nullable strings, with money amounts and time kept as text
 * rather than numbers. hashCode, equals and toString each walk all ten fields in declaration
 * order, so two records are equal only when every field matches. Any field used in equals must
 * also feed hashCode, or equal records could hash differently.
 */
package com.ralbenor.platformsdk.components.module_recycle

data class HomeHistoryTranscatIitem(var model_id: String? = null,
                                    var model_name: String? = null,
                                    var check_money: String? = null,
                                    var get_money_type: String? = null,
                                    var model_info_str: String? = null,
                                    var money: String? = null,
                                    var time: String? = null,
                                    var user_name: String? = null,
                                    var user_img: String? = null,
                                    var jump_url: String? = null) {

    /**
     * Each field is folded in as result = 31 * result + hash, with null counting as 0. For
     * example, if only model_id = "a" is set, the result is 97 multiplied by 31 nine times,
     * wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = model_id?.hashCode() ?: 0
        result = 31 * result + (model_name?.hashCode() ?: 0)
        result = 31 * result + (check_money?.hashCode() ?: 0)
        result = 31 * result + (get_money_type?.hashCode() ?: 0)
        result = 31 * result + (model_info_str?.hashCode() ?: 0)
        result = 31 * result + (money?.hashCode() ?: 0)
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (user_name?.hashCode() ?: 0)
        result = 31 * result + (user_img?.hashCode() ?: 0)
        result = 31 * result + (jump_url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "HomeHistoryTranscatIitem(model_id=$model_id, model_name=$model_name, check_money=$check_money, get_money_type=$get_money_type, model_info_str=$model_info_str, money=$money, time=$time, user_name=$user_name, user_img=$user_img, jump_url=$jump_url)"
    }

    /**
     * Money and time are compared as plain strings, so "1.0" and "1" count as different records.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeHistoryTranscatIitem) return false

        if (model_id != other.model_id) return false
        if (model_name != other.model_name) return false
        if (check_money != other.check_money) return false
        if (get_money_type != other.get_money_type) return false
        if (model_info_str != other.model_info_str) return false
        if (money != other.money) return false
        if (time != other.time) return false
        if (user_name != other.user_name) return false
        if (user_img != other.user_img) return false
        if (jump_url != other.jump_url) return false

        return true
    }
}
