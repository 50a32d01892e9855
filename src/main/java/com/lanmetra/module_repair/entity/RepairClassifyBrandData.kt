/*
 * Holds a nullable, mutable list of brand items that defaults to null.
 */
package com.lanmetra.module_repair.entity

data class RepairClassifyBrandData(var data: List<RepairClassifyBrandItem>? = null)
