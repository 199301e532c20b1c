/*
 * Holds one bucket's region, environment, key prefix and CDN host names, with lifeCircleTypes used
 * as a bit set of allowed object lifecycle types.
 */
package me.elrania.s3library

import com.amazonaws.regions.Regions

// S3参数类封装
class S3BucketConfig(
    var region: Regions,
    var lifeCircleTypes: Int,
    var envType: S3EnvType,
    var bucketName: String,
    var rootPrefix: String,
    var cdnHost: String,
    var cdnCNAME: String?,
    // every built-in entry passes null here; nothing reads it yet
    var cdnCNAME2: String?,
) {
    /**
     * True only when every bit of lct.type is set: with lifeCircleTypes 6, a type of 2 gives 2 and
     * 6 = 2, so true, while 1 gives 0, so false.
     */
    fun contains(lct: S3ObjLifeCircleType): Boolean {
        return (lct.type and lifeCircleTypes) == lct.type
    }

    /**
     * Leaves out cdnCNAME2.
     */
    override fun toString(): String {
        val sb = StringBuilder("S3Configuration{").apply {
            append(", region=").append(region)
            append(", lifeCircleTypes=").append(lifeCircleTypes.toString())
            append(", envType='").append(envType).append('\'')
            append(", bucketName='").append(bucketName).append('\'')
            append(", rootPrefix='").append(rootPrefix).append('\'')
            append(", cdnHost='").append(cdnHost).append('\'')
            append(", cdnCNAME='").append(cdnCNAME).append('\'')
            append('}')
        }
        return sb.toString()
    }
}
