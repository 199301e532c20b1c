/*
 * Collects the per-upload settings that S3Util reads to pick a bucket, build the key, choose
 * credentials and set the URL expiry. The chinaRegion and easyLine builders overwrite several
 * fields at once and return this for chaining, so they can replace fields that were set by hand
 * before them.
 */
package me.elrania.s3library

import com.amazonaws.regions.Regions
import kotlin.math.min

class UploadConfig {
    var fileName: String? = null
    //兼容底层中国区上传
    internal var isChinaRegionUploadCfg: Boolean = false
    internal var isEasylineUploadCfg: Boolean = false
    val isChinaRegionCfg:Boolean
        get() = isChinaRegionUploadCfg

    /**
     * Copied from the shared S3Util setting when the config is created, so later changes to
     * S3Util.regionType do not reach existing configs.
     */
    var regionType: Regions = S3Util.regionType

    /**
     * 对象的生命周期
     */
    var lifeCircleType: S3ObjLifeCircleType = S3ObjLifeCircleType.DelInOneDay

    /**
     * 上传对象的访问类型
     */
    var accessType: S3ObjAccessType = S3ObjAccessType.LIMIT

    /**
     * url的地址过期类型
     */
    var urlExpireType: S3ObjUrlExpireType = S3ObjUrlExpireType.CUSTOM

    /**
     * 文件url过期时间（仅在 urlExpireType 为 S3ObjUrlExpireType.CUSTOM时有用）
     */
    var customUrlExpireTime: Long = 0

    /**
     * 上传文件的用户id
     */
    var userId: String? = null

    /**
     * url是否用https
     */
    var useHttps: Boolean = false

    /**
     * 是否异步回调
     */
    var isAsyncMode: Boolean = true

    /**
     * 是否使用短域名
     */
    var useShortDomain = true

    /**
     * 指定上传的bucket仓库，如果是null，由内部自动查找
     */
    var specifiedBucketConfig: S3BucketConfig? = null

    /**
     * 由内部根据信息自动挂载的配置
     */
    internal var attachedBucketConfig: S3BucketConfig? = null

    /**
     * 是否开启亚马逊的网络加速
     * 规则：
     * 1.如果是国外区域，默认开启网络加速，否则关闭
     * 2.宿网上传时关闭网络加速
     */
    var enableAccelerate = true

    /**
     * For CUSTOM the raw customUrlExpireTime is used, so the default of 0 gives an expiry equal to
     * the current time in genUrlExpireDate.
     */
    fun computeUrlExpireTypeInMills(): Long {
        return when (urlExpireType) {
            S3ObjUrlExpireType.CUSTOM -> customUrlExpireTime
            else -> urlExpireType.inTimeMills()
        }
    }

    /**
     * Passing false restores the default values (LIMIT, accelerate on, short domain on), not
     * whatever was set before the call.
     */
    fun chinaRegion(whetherChinaRegion: Boolean = true): UploadConfig {
        isChinaRegionUploadCfg = whetherChinaRegion
        if (whetherChinaRegion) {
            accessType = S3ObjAccessType.PUBLIC
            enableAccelerate = false
            useShortDomain = false

        } else {
            accessType = S3ObjAccessType.LIMIT
            enableAccelerate = true
            useShortDomain = true
        }

        return this
    }

    //宿网云接口
    fun easyLine(bool: Boolean = true): UploadConfig {
        // Only enableAccelerate changes, and the last builder called wins:
        // chinaRegion(true).easyLine(false) ends with accelerate turned back on.
        isEasylineUploadCfg = bool
        when (bool) {
            true -> {
                enableAccelerate = false
            }
            false -> {
                enableAccelerate = true
            }
        }
        return this
    }

    fun genUrlExpireDate(): Long {
        val curTimeInMills = System.currentTimeMillis()
        val exTimeInMills = computeUrlExpireTypeInMills()
        val needTimeInMills = curTimeInMills + exTimeInMills
        // The result is capped at Int.MAX_VALUE seconds expressed in milliseconds, which is
        // 2,147,483,647,000. Any sum beyond that returns exactly this cap.
        return min(needTimeInMills,
            Int.MAX_VALUE.toLong() * 1000L)
    }

    fun isPublicS3Obj(): Boolean {
        return accessType == S3ObjAccessType.PUBLIC
    }

    fun isTempS3Obj(): Boolean {
        // Compares as unsigned integers, so a negative type converts to a very large value instead
        // of counting as smaller.
        return lifeCircleType.type.toUInt() <= (S3ObjLifeCircleType.DelInOneWeek.type).toUInt()
    }

    override fun toString(): String {
        return StringBuilder().append("UploadConfig(")
            .append("regionType=$regionType, ")
            .append("accessType=$accessType, ")
            .append("urlExpireType=$urlExpireType, ")
            .append("customUrlExpireTime=$customUrlExpireTime, ")
            .append("fileName=$fileName, ")
            .append("userId=$userId, ")
            .append("useHttps=$useHttps, ")
            .append("isAsyncMode=$isAsyncMode, ")
            .append("useShortDomain=$useShortDomain, ")
            .append("specifiedBucketConfig=$specifiedBucketConfig, ")
            .append("attachedBucketConfig=$attachedBucketConfig)")
            .toString()
    }
}
