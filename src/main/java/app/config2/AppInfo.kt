/*
 * Exposes an app's backend base URL, API key, domain and type.
 */
package app.config2

interface AppInfo {

    fun reset()

    /** 获取接口首位地址 */
    fun getBaseUrl():String

    /** 获取Api密钥 */
    fun getApiKey():String

    /** 获取当前域名 */
    fun getDomain():String

    fun getAppType():String

}
