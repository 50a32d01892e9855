/*
 * Preference key names; the calculator presenter reads contentKey for its error-state text.
 */
package com.welbelix.module_calculate.common

object Constants {
    val firstComeKey = "sp_calculate_first_comeing"
    val contentKey = "sp_calculate_content"
}
