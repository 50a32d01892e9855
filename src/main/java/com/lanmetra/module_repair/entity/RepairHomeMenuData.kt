/*
 * Wraps the home menu item list, which may be null.
 */
package com.lanmetra.module_repair.entity

data class RepairHomeMenuData(var data: List<RepairHomeMenuItem>? = null)
