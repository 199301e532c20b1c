/*
 * Gives the current server environment, and the API domain and encryption key for any environment.
 */
package app.config2

interface ServerConfig2 {

    /** 获取服务器环境 */
    fun getEnv() : Environment2

    fun getSvrApiDomainByEnv(env: Environment2) : String
    fun getSvrApiEncryptKeyByEnv(env: Environment2) : String

    /**
     * 环境
     */
    enum class Environment2 {
        DN,
        PN
    }
}
