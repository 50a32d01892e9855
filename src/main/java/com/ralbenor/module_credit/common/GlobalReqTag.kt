/*
 * Holds the credit module's request tags in the companion of a nested interface, each a fixed
 * offset from one base, so distinct offsets give distinct tags. Public tags are read directly,
 * while several private ones are reached only through getter functions named for their request.
 */
package com.ralbenor.module_credit.common

/**
 * 用于区分各个业务的 ReqTag 以及提供全局唯一的ReqTag
 */
class GlobalReqTag {
    interface CreditReqTag {
        companion object {
            /**
             * Offsets are added to this base, for example reqTagPlus5 is 466944 + 5 = 466949.
             */
            private val reqTagBase: Int = 466944

            val reqTagPlus1: Int = reqTagBase+1
            /**
             * Private setters let callers read these tags but not reassign them.
             */
            var reqTagPlus2: Int = reqTagBase+2
                private set
            private var reqTagPlus3: Int = reqTagBase+3
            private var reqTagPlus4: Int = reqTagBase+4
            private var reqTagPlus5: Int = reqTagBase+5
            private var reqTagPlus6: Int = reqTagBase+6
            private var reqTagPlus7: Int = reqTagBase+7
            var reqTagPlus8: Int = reqTagBase+8
                private set
            var reqTagPlus9: Int = reqTagBase+9
                private set
            var reqTagPlus10: Int = reqTagBase+10
                private set
            var reqTagPlus11: Int = reqTagBase+11
                private set
            var reqTagPlus12: Int = reqTagBase+12
                private set
            var reqTagPlus13: Int = reqTagBase+13
                private set
            var reqTagPlus14: Int = reqTagBase+14
                private set
            private var reqTagPlus15: Int = reqTagBase+15;
            private var reqTagPlus16: Int = reqTagBase+16
            var reqTagPlus17: Int = reqTagBase+17
                private set

            /**
             * Offsets 101 and 102 give 467045 and 467046, apart from the 1 to 17 range.
             */
            val reqTagPlus101: Int = reqTagBase + 101

            val reqTagPlus102: Int = reqTagBase+102

            /**
             * The college name search (the college page and the presenter's progress rule).
             */
            fun getQueryCollegesReqTag(): Int = reqTagPlus3

            /**
             * The face check's requests (the face page): its parameters, the face picture's
             * upload, the identification, its confirmation and the report of a failed check.
             */
            fun getFaceInfoTag(): Int = reqTagPlus4

            fun getUploadFaceImageTag(): Int = reqTagPlus5

            fun getSubmitIdentificationTag(): Int = reqTagPlus6

            fun getConfirmFaceTag(): Int = reqTagPlus7

            /**
             * Offset 15 gives 466959, distinct from the other face tags at offsets 4 to 7.
             */
            fun getFaceVerifyFailTag(): Int = reqTagPlus15

        }
    }
}
