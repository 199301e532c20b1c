/*
 * Wraps native functions from the Jus3Util library that return a pool id, an auth region and a
 * read access id and key, and logs them when an instance is created.
 */
package me.elrania.s3library

// AWS参数的C实现封装
class Jus3UtilJni(val juAWSAppType: Int, val juAWSRegionType: Int) {
    companion object {
        private var TAG: String = "Jus3UtilJni"

        init {
            // Runs once, on first use of the class, so the external functions are bound before any
            // instance calls them.
            System.loadLibrary("Jus3Util")
        }
    }

    external fun poolId(): String
    external fun authRegion(): Int
    external fun accessIdOfReadS3(): String
    external fun accessKeyOfReadS3(): String

    /**
     * In S3Util.isInfoSafeMode the native getters are skipped and blanks are logged; otherwise the
     * key is still logged only as ***.
     */
    init {
        val userInfo = "appType:$juAWSAppType，juAWSRegionType：$juAWSRegionType" +
                ", poolId:" + if (!S3Util.isInfoSafeMode) {
            poolId()
        } else {
            ""
        } + " " +
                ", authRegion:" + if (!S3Util.isInfoSafeMode) {
            authRegion()
        } else {
            ""
        } +
                ", accessIdOfReadS3:" + if (!S3Util.isInfoSafeMode) {
            accessIdOfReadS3()
        } else {
            ""
        } +
                ", accessKeyOfReadS3:" + if (!S3Util.isInfoSafeMode) {
            "***"
        } else {
            ""
        }
        S3LibLogger.i(TAG, userInfo)
    }
}
