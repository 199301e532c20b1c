package app.hub

import app.config2.ServerConfig2
import me.syvovik.app.im.tp.TpClientForJNI

/**
 * The billing order server's environment follows the native build type. Empty domains and keys
 * leave the billing client on its built-in ones.
 */
object BillingServerConfig : ServerConfig2 {
    override fun getEnv(): ServerConfig2.Environment2 =
        if (TpClientForJNI.INSTANCE.isPN1()) ServerConfig2.Environment2.PN else ServerConfig2.Environment2.DN

    override fun getSvrApiDomainByEnv(env: ServerConfig2.Environment2): String = ""

    override fun getSvrApiEncryptKeyByEnv(env: ServerConfig2.Environment2): String = ""
}
