/*
 * Copies the entries of the constructor's map into the map passed to invoke, replacing values
 * already stored under the same keys.
 */
package com.ralsavex.zpm.buz

class PutZPMParamsLambda(
    private val params: Map<String, String>
) : (
    MutableMap<String, String>
) -> Unit {
    override fun invoke(putZPMParams: MutableMap<String, String>) {
        params.forEach {
            it.value?.let { value ->
                putZPMParams[it.key] = value
            }
        }
    }
}
