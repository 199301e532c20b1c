/*
 * Lists object lifetimes with integer codes, which S3KeyCreator writes into keys, and builds OR
 * masks over them for all, temporary and non-temporary types.
 */
package me.elrania.s3library

/**
 * Codes 32 and 64 are single bits, while 0 to 4 are small integers that share bits when ORed
 * together.
 */
enum class S3ObjLifeCircleType(val type:Int) {
    DelInOneDay(0),
    DelInOneWeek(1) ,
    DelInOneMonth(2),
    DelInOneYear(3),
    DelInTenYear(4),
    DelInThreeMonth(32),
    DelInNineteenYears(64);


    companion object {
        /**
         * ORs every code: 0|1|2|3|4|32|64 = 103. DelInOneDay's 0 adds nothing.
         */
        fun allTypes():Int {
            var allTypes = 0
            S3ObjLifeCircleType.values().forEach {
                allTypes = allTypes or it.type
            }
            return allTypes
        }

        /**
         * Only DelInOneDay and DelInOneWeek count as temporary, so the result is 0|1 = 1.
         */
        fun tempTypes():Int {
            var tempTypes = 0
            S3ObjLifeCircleType.values().forEach {
                tempTypes = if (it == S3ObjLifeCircleType.DelInOneDay
                    || it == S3ObjLifeCircleType.DelInOneWeek) {
                    tempTypes or it.type
                } else {
                    tempTypes
                }
            }
            return tempTypes
        }

        /**
         * ORs every code except DelInOneDay and DelInOneWeek: 2|3|4|32|64 = 103.
         */
        fun notTempTypes():Int {
            var notTempTypes = 0
            S3ObjLifeCircleType.values().forEach {
                notTempTypes = if (it == S3ObjLifeCircleType.DelInOneDay
                    || it == S3ObjLifeCircleType.DelInOneWeek) {
                    notTempTypes
                } else {
                    notTempTypes or it.type
                }
            }
            return notTempTypes
        }
    }
}
