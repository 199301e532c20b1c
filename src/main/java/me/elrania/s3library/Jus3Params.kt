/*
 * Copies each AWS parameter out of the native wrapper once, at construction; later reads of these
 * properties never call native code again.
 */
package me.elrania.s3library

// AWS参数封装
class Jus3Params(private val jus3UtilJni: Jus3UtilJni) {
    val juAWSAppType: Int = jus3UtilJni.juAWSAppType
    val juAWSRegionType: Int = jus3UtilJni.juAWSRegionType

    val poolId: String = jus3UtilJni.poolId()
    val authRegion: Int = jus3UtilJni.authRegion()
    val accessIdOfReadS3: String = jus3UtilJni.accessIdOfReadS3()
    val accessKeyOfReadS3: String = jus3UtilJni.accessKeyOfReadS3()
}
