/*
 * Holds three optional reflected Method handles for session-ticket and ALPN socket calls.
 */
package app.ssl

import java.lang.reflect.Method

class ReflectionMethods(
    val setUseSessionTickets: Method?,
    val getApplicationProtocol: Method?,
    val setApplicationProtocols: Method?
)
