package upgrade

import me.syvovik.app.im.log.TZLog

/** Records a finished plan change, from the old purchase's SKU to the new one, in the log. */
object UpgradeReporter {

    fun reportUpgrade(fromSku: String, toSku: String) {
        TZLog.i("UpgradeReporter", "plan changed $fromSku -> $toSku")
    }
}
