/*
 * Holds a region address as optional id and name pairs for province, city and county.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean

data class AddressJson(val provinceId: String?,
                       val province: String?,
                       val cityId: String?,
                       val city: String?,
                       val countyId: String?,
                       val county: String?)
