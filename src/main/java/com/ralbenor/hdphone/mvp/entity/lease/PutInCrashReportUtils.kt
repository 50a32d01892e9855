package com.ralbenor.hdphone.mvp.entity.lease

class PutInCrashReportUtils {
    companion object {
        /**
         * JvmStatic lets Java call pushForBugly directly on the class rather than through
         * Companion.
         */
        @JvmStatic
        fun pushForBugly(phoneNumber: String, userId: String, msg: String = "") {
            // Intentionally left empty: nothing is reported.
        }
    }
}
