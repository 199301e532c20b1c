/*
 * Matches stored shortcuts to SMS templates by id in one sync call. Shortcuts with no matching
 * template have their files deleted. Templates with no matching shortcut get a new saved shortcut.
 * Both input lists are first copied and sorted by descending id, and the counts of deletions and
 * additions are logged at the end.
 */
package app.hub

import com.tz.android.businessline.core.model.response.SmsTemplateItem
import com.tz.android.businessline.core.module_defs.ModuleChat
import me.syvovik.app.im.log.TZLog

class ShortCutSyncTask(
    private val smsTemplates: List<SmsTemplateItem>,
    private val shortCuts: List<ModuleChat.ShortCutItem>,
) {
    // Sorts by id, highest first
    private class SmsTemplateComparator : Comparator<SmsTemplateItem> {
        override fun compare(o1: SmsTemplateItem, o2: SmsTemplateItem): Int {
            return compareValues(o2.id, o1.id)
        }
    }

    // Sorts by id, highest first
    private class ShortCutComparator : Comparator<ModuleChat.ShortCutItem> {
        override fun compare(o1: ModuleChat.ShortCutItem, o2: ModuleChat.ShortCutItem): Int {
            return compareValues(o2.id, o1.id)
        }
    }

    fun sync() {
        val sms = smsTemplates.sortedWith(SmsTemplateComparator()).toMutableList()

        val list = shortCuts.sortedWith(ShortCutComparator()).toMutableList()

        val delList = ArrayList<ModuleChat.ShortCutItem>()
        // A shortcut is kept only if some template with a non-null id has the same id. Deleted
        // items stay in list, which is harmless because their ids match no template.
        for (shortCutItem in list) {
            var found = false
            for (templateItem in sms) {
                val smsId = templateItem.id
                if (smsId != null && shortCutItem.id == smsId) {
                    found = true
                }
            }
            if (!found) {
                ModuleSetting.ShortCutManager.deleteShortCutFiles(shortCutItem)
                delList.add(shortCutItem)
            }
        }

        val newAddList = ArrayList<ModuleChat.ShortCutItem>()
        for (templateItem in sms) {
            var found = false
            for (shortCutItem in list) {
                val smsId = templateItem.id
                if (smsId != null && shortCutItem.id == smsId) {
                    found = true
                }
            }
            // A template with a null id never matches, so each such template saves its own new
            // shortcut with id 0. Example: templates 5 and 3 with shortcuts 3 and 7 delete 7, add
            // 5, and log 1 and 1.
            if (!found) {
                val shortCutItem = ModuleChat.ShortCutItem(
                    templateItem.id ?: 0L,
                    templateItem.templateTitle ?: "",
                    templateItem.templateContent ?: "",
                    templateItem.businessName ?: "",
                    2
                )
                ModuleSetting.ShortCutManager.saveShortCut(shortCutItem)
                list.add(shortCutItem)
                newAddList.add(shortCutItem)
            }
        }

        TZLog.i(
            "ShortCutManager",
            "syncTask done!! delList:" + delList.size + ", newAddList:" + newAddList.size
        )
    }
}
