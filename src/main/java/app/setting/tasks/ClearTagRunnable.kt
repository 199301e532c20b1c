/*
 * Clears the tag of the fragment's subscribe item when run; a null item is skipped.
 */
package app.setting.tasks

internal class ClearTagRunnable(
    private val fragment: SettingFragment
) : Runnable {
    override fun run() {
        fragment.getSubscribeItem()?.tag = null
    }
}
