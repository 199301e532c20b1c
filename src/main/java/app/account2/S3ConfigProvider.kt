/*
 * Supplies the S3 library's init settings: the application context, the EasyLine app type and an
 * environment taken from the TP client. Each getter reads live, so the environment follows isDN1
 * at the time of the call.
 */
package app.account2

import android.content.Context
import app.base.BaseApplication
import me.elrania.s3library.JuAWSAppType
import me.elrania.s3library.S3EnvType
import me.elrania.s3library.S3Util
import me.syvovik.app.im.tp.TpClientForJNI

class S3ConfigProvider : S3Util.Companion.BaseS3InitConfig() {
    override val appContext: Context get() {
        return BaseApplication.instance!!
    }

    override val appType: JuAWSAppType get() {
        return JuAWSAppType.JuAWSAppTypeEasyLine
    }

    override val evnType: S3EnvType get() {
       return if(TpClientForJNI.INSTANCE.isDN1())
           S3EnvType.DN1 else
           S3EnvType.PN1
    }
}
