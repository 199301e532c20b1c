/*
 * Content types for POST; URL_ENCODE selects form posting instead of JSON.
 */
package me.syvovik.im.core.edgehttp

enum class MediaType(val type:String) {
    JSON("application/json"),
    URL_ENCODE("")
}
