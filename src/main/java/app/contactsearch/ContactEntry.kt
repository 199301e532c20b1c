/*
 * Holds one contact row's phone, name and photo plus a marked flag, and compares phones by their
 * digits only, ignoring every other character.
 */
package app.contactsearch

class ContactEntry (var phoneNumber: String?, var displayName: String?, var photoUri: String?){
	var tag: Any? = null
	@JvmField
	var marked: Boolean = false

	fun matchesPhone(entity: ContactEntry): Boolean {
		val key1=phoneNumber?.trim()?.replace("[^\\d]".toRegex(), "")
		val key2=entity?.phoneNumber?.trim()?.replace("[^\\d]".toRegex(), "")
		if(key1!=null && key2!=null && key1==key2)
			return true
		return false
	}
}
