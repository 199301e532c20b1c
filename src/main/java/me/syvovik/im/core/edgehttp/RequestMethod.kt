/*
 * HTTP verbs; type is the text placed in edge payloads.
 */
package me.syvovik.im.core.edgehttp

enum class RequestMethod(val type:String) {
    Get("GET"),
    Post("POST")
}
