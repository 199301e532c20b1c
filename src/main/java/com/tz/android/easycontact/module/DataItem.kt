/*
 * Holds one data row of a contact's raw contact and pairs a stored TData record with a typed
 * StructuredData value (phone, email, name, organization, postal address or note). A DataItem is
 * built from either side, and init derives the other: from a TData it picks the subclass by
 * pc_mime_type and parses inner_data as JSON; from a StructuredData it builds a fresh TData whose
 * ids come from the parent raw contact and that raw contact's parent contact. Call sync() after
 * editing the structured value or after the parent ids change, so that the TData holds the current
 * ids, JSON and search keys.
 */
package com.tz.android.easycontact.module

import android.content.Context
import android.provider.ContactsContract
import com.tz.android.easycontact.db.TData
import org.json.JSONObject

/**
 * Pass one of tData or structuredData. Passing both throws in init. Passing neither leaves both
 * null, and a later sync() then fails on tData!!.
 */
class DataItem(
	val parent: RawContactItem
	, var tData: TData? = null
	, var structuredData: StructuredData? = null
) {

	val extProperties: MutableMap<Any, Any> = hashMapOf()

	init {
		// Both sides given would leave nothing to derive, so this is rejected outright.
		if (tData != null && structuredData != null) {
			throw Throwable("why ???")
		}
		if (tData != null) {
			tData?.let {
				// Only a non-empty mime type is dispatched. A null or "" pc_mime_type leaves
				// structuredData null without any error.
				if (it.pc_mime_type?.length ?: 0 > 0) {
					structuredData = run {
						// Any mime string outside the six DataItemMimeType values throws, so
						// loading a stored row of another kind fails at construction.
						when (it.pc_mime_type) {
							DataItemMimeType.Phone.type -> Phone(it.inner_data)
							DataItemMimeType.Email.type -> Email(it.inner_data)
							DataItemMimeType.StructuredName.type -> StructuredName(it.inner_data)
							DataItemMimeType.Organization.type -> Organization(it.inner_data)
							DataItemMimeType.StructuredPostal.type -> StructuredPostal(it.inner_data)
							DataItemMimeType.Note.type -> Note(it.inner_data)
							else -> {
								throw RuntimeException("unsupported MIME TYPE")
							}
						}
					}
				}
			}
		} else {
			structuredData?.let {
				if (tData == null) {
					// Builds a new row with literal zeros in the non-id positions. The ids come
					// from parent.tRawContact and parent.parent.tContact; if either is null, the
					// !! throws NullPointerException. The mime type, JSON and both search keys
					// come from the structured value.
					tData = TData(
						0
						, parent.parent.tContact!!.local_account
						, parent.tRawContact!!.rowid
						, parent.parent.tContact!!.rowid
						, 0
						, parent.tRawContact!!.pc_raw_contact_id
						, parent.parent.tContact!!.pc_contact_id
						, it.getMimeType()
						, 0, 0
						, it.toJSONString()
						, likely_search_key = it.getLikelySearchKey(),
						equally_search_key = it.getEquallySearchKey()
					)
				}
			}
		}
	}

	/**
	 * A null tData gives null here, and null is unequal to 0, so the result is then true.
	 */
	val isSuperPrimary get() = tData?.pc_is_primary != 0

	/**
	 * Recopies the ids from the parents and reserializes the structured value. tData, tContact and
	 * tRawContact must all be non-null. A null structuredData sets the mime type, data and both
	 * keys to null.
	 */
	fun sync() {
		tData!!.ec_contact_id = parent.parent.tContact!!.rowid
		tData!!.ec_raw_contact_id = parent.tRawContact!!.rowid
		tData!!.pc_contact_id = parent.parent.tContact!!.pc_contact_id
		tData!!.pc_raw_contact_id = parent.tRawContact!!.pc_raw_contact_id
		tData!!.pc_mime_type = structuredData?.getMimeType()
		tData!!.inner_data = structuredData?.toJSONString()
		tData!!.likely_search_key = structuredData?.getLikelySearchKey()
		tData!!.equally_search_key = structuredData?.getEquallySearchKey()
	}

	/**
	 * The base class never stores s. Each subclass has a constructor that parses s as JSON and a
	 * field constructor that passes null.
	 */
	abstract class StructuredData(s: String?) {
		abstract fun getMimeType(): String?
		abstract fun toJSONString(): String?
		abstract fun getLikelySearchKey(): String?
		abstract fun getEquallySearchKey(): String?
	}


	/**
	 * Both search keys are the raw number string.
	 */
	class Phone : StructuredData {
		var number: String? = null
		var type: Int = 0
		
		companion object {
			/**
			 * The platform label lookup gets "" as its custom-label argument. The returned
			 * CharSequence is converted to String.
			 */
			fun mkTypeLabelPair(context: Context, type: Int): Pair<Int, String> {
				return Pair(type, ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), type, "").toString())
			}

			fun getTypeLabel(context: Context, type: Int): String {
				return ContactsContract.CommonDataKinds.Phone.getTypeLabel(context.getResources(), type, "").toString()
			}

			/**
			 * Returns a fixed set of five type codes, each paired with its label, in the order
			 * they are added here.
			 */
			fun getTypeLabelPairs(context: Context): Array<Pair<Int, String>> {
				var arr = mutableListOf<Pair<Int, String>>()
				arr.add(mkTypeLabelPair(context, 0))
				arr.add(mkTypeLabelPair(context, 1))
				arr.add(mkTypeLabelPair(context, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE))
				arr.add(mkTypeLabelPair(context, 3))
				arr.add(mkTypeLabelPair(context, 7))
				return arr.toTypedArray()
			}
		}

		override fun toString(): String {
			return "Phone{" +
					"number='" + number + '\'' +
					", type=" + type +
					'}'
		}

		override fun getMimeType(): String? {
			return DataItemMimeType.Phone.type
		}

		override fun getLikelySearchKey() = number

		override fun getEquallySearchKey() = number

		/**
		 * optString gives "" for a missing key and optInt gives 0. A null or malformed s is caught
		 * and printed, which leaves number null and type 0.
		 */
		constructor(s: String?) : super(s) {
			try {
				var jsonObj = JSONObject(s)
				number = jsonObj.optString("number")
				type = jsonObj.optInt("type")
			} catch (e: Throwable) {
				e.printStackTrace()
			}
		}

		constructor(number: String?, type: Int) : super(null) {
			this.number = number
			this.type = type
		}

		/**
		 * Example: number "123" with type 2 gives {"number":"123","type":2}. A null number drops
		 * the key, so parsing it back yields "" rather than null.
		 */
		override fun toJSONString(): String? {
			var data: String? = null
			try {
				var jsonObj = JSONObject()
				jsonObj.put("number", number)
				jsonObj.put("type", type)
				data = jsonObj.toString()
			} catch (e: Throwable) {
				e.printStackTrace()
			}
			return data
		}
	}

	/**
	 * Mirrors Phone. Both search keys are the address, and the type codes offered are 0 through 3.
	 */
	class Email : StructuredData {
		var address: String? = null
		var type: Int = 0
		override fun toString(): String {
			return "Email{" +
					"address='" + address + '\'' +
					", type='" + type + '\'' +
					'}'
		}

		companion object {
			fun mkTypeLabelPair(context: Context, type: Int): Pair<Int, String> {
				return Pair(type, ContactsContract.CommonDataKinds.Email.getTypeLabel(context.getResources(), type, "").toString())
			}

			fun getTypeLabel(context: Context, type: Int): String {
				return ContactsContract.CommonDataKinds.Email.getTypeLabel(context.getResources(), type, "").toString()
			}

			fun getTypeLabelPairs(context: Context): Array<Pair<Int, String>> {
				var arr = mutableListOf<Pair<Int, String>>()
				arr.add(mkTypeLabelPair(context, 0))
				arr.add(mkTypeLabelPair(context, 1))
				arr.add(mkTypeLabelPair(context, 2))
				arr.add(mkTypeLabelPair(context, 3))
				return arr.toTypedArray()
			}
		}

		override fun getMimeType(): String? {
			return DataItemMimeType.Email.type
		}

		override fun getLikelySearchKey() = address

		override fun getEquallySearchKey() = address

		/**
		 * A missing key gives an address of "". An unparsable s leaves the address null and type
		 * 0.
		 */
		constructor(s: String?) : super(s) {
			try {
				var jsonObj = JSONObject(s)
				address = jsonObj.optString("address")
				type = jsonObj.optInt("type")
			} catch (e: Throwable) {
				e.printStackTrace()
			}
		}

		constructor(address: String?, type: Int) : super(null) {
			this.address = address
			this.type = type
		}

		override fun toJSONString(): String? {
			var data: String? = null
			try {
				var jsonObj = JSONObject()
				jsonObj.put("address", address)
				jsonObj.put("type", type)
				data = jsonObj.toString()
			} catch (e: Throwable) {
				e.printStackTrace()
			}
			return data
		}
	}

	/**
	 * Example: given "Ann" and family "Lee" give "Ann Lee". Given null and family "Lee" give
	 * "Lee". Given "Ann" and family null give "Ann " with a trailing space.
	 */
	class StructuredName : StructuredData {
		// Setting a name part rebuilds the display name from given and family name
		var familyName: String? = null
			set(value) {
				field = value
				displayName = "${givenName ?: ""}${if (givenName == null) "" else " "}${familyName ?: ""}"
			}
		/**
		 * A value set here directly is overwritten by the next assignment to either name part.
		 */
		var displayName: String? = null
		var givenName: String? = null
			set(value) {
				field = value
				displayName = "${givenName ?: ""}${if (givenName == null) "" else " "}${familyName ?: ""}"
			}

		override fun getMimeType(): String? {
			return DataItemMimeType.StructuredName.type
		}

		override fun toString(): String {
			return "StructuredName{" +
					"displayName='" + displayName + '\'' +
					", familyName='" + familyName + '\'' +
					", givenName='" + givenName + '\'' +
					'}'
		}

		/**
		 * Joins the three parts with commas, and a null part appears as "null". Example: "Ann
		 * Lee,Ann,Lee".
		 */
		override fun getLikelySearchKey() = "${displayName},${givenName},${familyName}"

		override fun getEquallySearchKey() = displayName

		/**
		 * displayName is read first and then overwritten by the two setters that follow. Example:
		 * {"familyName":"Lee"} yields "Lee" after familyName is set. Then givenName becomes ""
		 * (not null), so displayName ends as " Lee".
		 */
		constructor(s: String?) : super(s) {
			try {
				var jsonObj = JSONObject(s)
				displayName = jsonObj.optString("displayName")
				familyName = jsonObj.optString("familyName")
				givenName = jsonObj.optString("givenName")
			} catch (e: Throwable) {
				e.printStackTrace()
			}
		}

		/**
		 * The displayName argument does not survive, because the setters run afterwards. Example:
		 * ("Dr X", "Lee", "Ann") ends with displayName "Ann Lee".
		 */
		constructor(displayName: String?, familyName: String?, givenName: String?) : super(null) {
			this.displayName = displayName
			this.familyName = familyName
			this.givenName = givenName
		}

		override fun toJSONString(): String? {
			var data: String? = null
			try {
				var jsonObj = JSONObject()
				// The stored displayName is recomputed from the name parts, not taken from the
				// field.
				jsonObj.put("displayName", "${givenName ?: ""}${if (givenName == null) "" else " "}${familyName ?: ""}")
				jsonObj.put("familyName", familyName)
				jsonObj.put("givenName", givenName)
				data = jsonObj.toString()
			} catch (e: Throwable) {
				e.printStackTrace()
			}
			return data
		}
	}

	class StructuredPostal : StructuredData {
		var formatted_address: String? = null//格式化后的地址
		var street: String? = null//街道
		var pobox: String? = null//邮政信箱
		var neighborhood: String? = null//临近地区
		var city: String? = null//城市
		var region: String? = null//地区
		var postcode: String? = null//编码
		var country: String? = null//国家
		var type: Int = 0
		/**
		 * Joins all eight address parts with commas, and null parts appear as "null".
		 */
		override fun getLikelySearchKey() =
				"${formatted_address},${street},${pobox},${neighborhood},${city},${region},${postcode},${country}"

		/**
		 * toString() on a null formatted_address gives the string "null", not null.
		 */
		override fun getEquallySearchKey() = formatted_address.toString()
		companion object {
			fun mkTypeLabelPair(context: Context, type: Int): Pair<Int, String> {
				return Pair(
						type,
						ContactsContract.CommonDataKinds.StructuredPostal.getTypeLabel(context.getResources(), type, "").toString()
				)
			}

			fun getTypeLabel(context: Context, type: Int): String {
				return ContactsContract.CommonDataKinds.StructuredPostal.getTypeLabel(context.getResources(), type, "").toString()
			}

			fun getTypeLabelPairs(context: Context): Array<Pair<Int, String>> {
				var arr = mutableListOf<Pair<Int, String>>()
				arr.add(mkTypeLabelPair(context, 0))
				arr.add(mkTypeLabelPair(context, 1))
				arr.add(mkTypeLabelPair(context, 2))
				arr.add(mkTypeLabelPair(context, 3))
				return arr.toTypedArray()
			}
		}

		override fun getMimeType(): String? {
			return DataItemMimeType.StructuredPostal.type
		}

		/**
		 * Every missing string key becomes "". A parse failure leaves all fields null and type 0.
		 */
		constructor(s: String?) : super(s) {
			try {
				var jsonObj = JSONObject(s)

				formatted_address = jsonObj.optString("formatted_address")
				street = jsonObj.optString("street")
				pobox = jsonObj.optString("pobox")
				neighborhood = jsonObj.optString("neighborhood")
				city = jsonObj.optString("city")
				region = jsonObj.optString("region")
				postcode = jsonObj.optString("postcode")
				country = jsonObj.optString("country")
				type = jsonObj.optInt("type")
			} catch (e: Throwable) {
				e.printStackTrace()
			}
		}

		constructor(
				formatted_address: String?,
				street: String?,
				pobox: String?,
				neighborhood: String?,
				city: String?,
				region: String?,
				postcode: String?,
				country: String?,
				type: Int
		) : super(null) {
			this.formatted_address = formatted_address
			this.street = street
			this.pobox = pobox
			this.neighborhood = neighborhood
			this.city = city
			this.region = region
			this.postcode = postcode
			this.country = country
			this.type = type
		}

		/**
		 * Null fields are left out of the JSON, so they come back as "" when reparsed.
		 */
		override fun toJSONString(): String? {
			var data: String? = null
			try {
				var jsonObj = JSONObject()
				jsonObj.put("formatted_address", formatted_address)
				jsonObj.put("street", street)
				jsonObj.put("pobox", pobox)
				jsonObj.put("neighborhood", neighborhood)
				jsonObj.put("city", city)
				jsonObj.put("region", region)
				jsonObj.put("postcode", postcode)
				jsonObj.put("country", country)
				jsonObj.put("type", type)
				data = jsonObj.toString()
			} catch (e: Throwable) {
				e.printStackTrace()
			}
			return data
		}

		override fun toString(): String {
			return "StructuredPostal{" +
					"formatted_address='" + formatted_address + '\'' +
					", street='" + street + '\'' +
					", pobox='" + pobox + '\'' +
					", neighborhood='" + neighborhood + '\'' +
					", city='" + city + '\'' +
					", region='" + region + '\'' +
					", postcode='" + postcode + '\'' +
					", country='" + country + '\'' +
					", type=" + type +
					'}'
		}
	}

	/**
	 * Serializes in the same way as StructuredPostal. The equality key is company.toString(),
	 * which is "null" when company is null.
	 */
	class Organization : StructuredData {
		var company: String? = null//公司
		var title: String? = null//职位
		var department: String? = null//部门
		var job_description: String? = null//职务
		var office_location: String? = null//工作地点
		var type: Int = 0

		override fun getLikelySearchKey(): String? {
			return "${company},${title},${department},${job_description},${office_location}"
		}

		override fun getEquallySearchKey() = company.toString()

		override fun getMimeType(): String? {
			return DataItemMimeType.Organization.type
		}

		constructor(s: String?) : super(s) {
			try {
				var jsonObj = JSONObject(s)

				company = jsonObj.optString("company")
				title = jsonObj.optString("title")
				department = jsonObj.optString("department")
				job_description = jsonObj.optString("job_description")
				office_location = jsonObj.optString("office_location")
				type = jsonObj.optInt("type")
			} catch (e: Throwable) {
				e.printStackTrace()
			}
		}

		constructor(
				company: String?,
				title: String?,
				department: String?,
				job_description: String?,
				office_location: String?,
				type: Int
		) : super(null) {
			this.company = company
			this.title = title
			this.department = department
			this.job_description = job_description
			this.office_location = office_location
			this.type = type
		}

		override fun toString(): String {
			return "Organization{" +
					"company='" + company + '\'' +
					", title='" + title + '\'' +
					", department='" + department + '\'' +
					", job_description='" + job_description + '\'' +
					", office_location='" + office_location + '\'' +
					", type=" + type +
					'}'
		}

		override fun toJSONString(): String? {
			var data: String? = null
			try {
				var jsonObj = JSONObject()
				jsonObj.put("company", company)
				jsonObj.put("title", title)
				jsonObj.put("department", department)
				jsonObj.put("job_description", job_description)
				jsonObj.put("office_location", office_location)
				jsonObj.put("type", type)
				data = jsonObj.toString()
			} catch (e: Throwable) {
				e.printStackTrace()
			}
			return data
		}

		companion object {
			fun mkTypeLabelPair(context: Context, type: Int): Pair<Int, String> {
				return Pair(
						type,
						ContactsContract.CommonDataKinds.Organization.getTypeLabel(context.getResources(), type, "").toString()
				)
			}

			fun getTypeLabel(context: Context, type: Int): String {
				return ContactsContract.CommonDataKinds.Organization.getTypeLabel(context.getResources(), type, "").toString()
			}

			/**
			 * Only type codes 1 and 2 are offered for this kind.
			 */
			fun getTypeLabelPairs(context: Context): Array<Pair<Int, String>> {
				var arr = mutableListOf<Pair<Int, String>>()
				arr.add(mkTypeLabelPair(context, 1))
				arr.add(mkTypeLabelPair(context, 2))
				return arr.toTypedArray()
			}
		}
	}

	/**
	 * Unlike the other kinds, type here is a String. It is read with optString, so a missing key
	 * gives "".
	 */
	class Note : StructuredData {
		var note: String? = null
		var type: String? = null

		/**
		 * Both keys use note.toString(), so a null note gives "null".
		 */
		override fun getLikelySearchKey() = note.toString()

		override fun getEquallySearchKey() = note.toString()

		override fun toString(): String {
			return "Note{" +
					"note='" + note + '\'' +
					'}'
		}

		override fun getMimeType(): String? {
			return DataItemMimeType.Note.type
		}

		constructor(s: String?) : super(s) {
			try {
				var jsonObj = JSONObject(s)

				note = jsonObj.optString("note")
				type = jsonObj.optString("type")
			} catch (e: Throwable) {
				e.printStackTrace()
			}
		}

		constructor(note: String?, type: String?) : super(null) {
			this.note = note
			this.type = type
		}

		override fun toJSONString(): String? {
			var data: String? = null
			try {
				var jsonObj = JSONObject()
				jsonObj.put("note", note)
				jsonObj.put("type", type)
				data = jsonObj.toString()
			} catch (e: Throwable) {
				e.printStackTrace()
			}
			return data
		}
	}
}
