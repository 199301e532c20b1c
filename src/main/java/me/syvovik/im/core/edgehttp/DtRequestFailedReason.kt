/*
 * Describes a failed request by a message, an exception, or neither; reason defaults to empty.
 */
package me.syvovik.im.core.edgehttp

class DtRequestFailedReason {

    constructor(){}

    constructor(message: String){
        this.reason = message
    }

    /**
     * This form leaves reason empty, so callers must read errorException for the cause.
     */
    constructor(errorException: Exception?){
        this.reason = ""
        this.errorException = errorException
    }

    var reason: String = ""

    var errorException:Exception? = null

    override fun toString(): String {
        return "DtRequestFailedReason(reason='$reason', errorException=$errorException)"
    }

}
