package app.hub

import app.config2.ServerConfig2
import me.syvovik.app.im.tp.TpClientForJNI

/**
 * The billing order server's environment follows the native build type. Empty domains and keys
 * leave the billing client on its built-in ones; the settings easyline.server.host/port (and the
 * server's key, easyline.server.orderKey) point it at another order server.
 */
object BillingServerConfig : ServerConfig2 {
    override fun getEnv(): ServerConfig2.Environment2 =
        if (TpClientForJNI.INSTANCE.isPN1()) ServerConfig2.Environment2.PN else ServerConfig2.Environment2.DN

    override fun getSvrApiDomainByEnv(env: ServerConfig2.Environment2): String =
        System.getProperty("easyline.server.port")?.let { "http://" + System.getProperty("easyline.server.host", "127.0.0.1") + ":" + it } ?: ""

    override fun getSvrApiEncryptKeyByEnv(env: ServerConfig2.Environment2): String = System.getProperty("easyline.server.orderKey") ?: ""
}
