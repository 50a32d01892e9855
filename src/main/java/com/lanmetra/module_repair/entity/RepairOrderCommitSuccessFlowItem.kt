/*
 * One entry of the commit-result flow list, with optional name and image.
 */
package com.lanmetra.module_repair.entity

data class RepairOrderCommitSuccessFlowItem constructor(
    var name: String? = null,
    var image: String? = null
)
