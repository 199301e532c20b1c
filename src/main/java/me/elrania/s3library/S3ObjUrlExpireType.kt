package me.elrania.s3library

/**
 * How long a returned object URL stays valid. CUSTOM takes UploadConfig.customUrlExpireTime.
 */
enum class S3ObjUrlExpireType(private val mills: Long) {
    CUSTOM(0L),
    NINETEEN_YEARS(19L * 365 * 24 * 60 * 60 * 1000);

    fun inTimeMills(): Long = mills
}
