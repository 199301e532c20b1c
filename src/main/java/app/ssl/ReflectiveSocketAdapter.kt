package app.ssl

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Extends OkHttp's Android socket adapter, passing only the SSLSocket class to it; construction is
 * declared to throw NoSuchMethodException.
 */
class ReflectiveSocketAdapter @Throws(NoSuchMethodException::class) constructor(
    sslSocketClass: Class<in SSLSocket>,
    sslSocketFactoryClass: Class<in SSLSocketFactory>,
    paramsClass: Class<*>
) : okhttp3.internal.platform.android.AndroidSocketAdapter(sslSocketClass)
