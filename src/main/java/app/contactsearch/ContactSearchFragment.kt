/*
 * Shows a searchable contact list with an initial-letter catalog inside a SearchAndListLayout, and
 * marks entries whose numbers appear in phoneNumbers. Mode 2 asks for READ_CONTACTS and loads
 * device contacts from pcOperateHelper, while mode 1 loads from ecOperateHelper through a
 * listener. Query results pass through matchContacts, which builds ContactEntry objects keyed by
 * digit-only phone and sets their marked flag. showResults then picks the data list (code 1) or
 * the search list (code 2), and populateCatalog groups and binds them. A shared
 * ContactStateObservable carries ContactEntry changes: the observer added in onViewCreated copies
 * marked onto matching rows of both lists, and onDestroyView removes it, so mode and state must be
 * set before the view is created.
 */
package app.contactsearch

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.chat.ui.CommonUtils
import app.contact2.EasyContact
import app.contact2.QueryCallback
import permission.PermissionRequest
import app.util4.AppUtils
import app.chat.ui2.BaseChatActivity
import com.tz.android.businessline.widget.ELSearchBar
import com.tz.android.businessline.widget.EasyLineContactNoDataLayout
import com.tz.android.businessline.widget.PhoneContactNoPermissionLayout
import com.tz.android.businessline.widget.SearchAndListCatalogView
import com.tz.android.businessline.widget.SearchAndListHelper
import com.tz.android.businessline.widget.SearchAndListHelper.Companion.SampleAdapter
import com.tz.android.businessline.widget.SearchAndListLayout
import com.tz.android.easycontact.module.ContactItem
import com.tz.android.easycontact.module.DataItem
import kotlin.jvm.internal.Ref
import java.util.LinkedList
import java.util.Observable
import java.util.Observer
import java.util.TreeMap

class ContactSearchFragment : Fragment {

	companion object {

		/**
		 * Builds one entry per non-blank phone number, keyed by the number with every non-digit
		 * removed. A repeated key replaces the value but keeps its first position in the
		 * LinkedHashMap. For example, "(555) 123-4567" followed by "555.123.4567" both give
		 * "5551234567", and only the second entry remains, in the first one's place.
		 */
		fun matchContacts(contactSearchFragment: ContactSearchFragment, all_contacts: List<ContactItem>): List<ContactEntry> {
			val tmp = LinkedHashMap<String, ContactEntry>()
			all_contacts.forEach { item ->
				item.phoneList.forEach {
					val x = it.structuredData
					if (x is DataItem.Phone && x.number != null && x.number!!.trim().isNotEmpty()) {
						val key = x.number!!.trim().replace("[^\\d]".toRegex(), "")
						// The entry keeps the raw number for display; only the map key is reduced
						// to digits.
						tmp[key] = ContactEntry(x.number, item.name, item.tContact!!.ec_photo_uri)
					}
				}
			}
			// Each number in phoneNumbers marks the entry whose key equals its AppUtils.digitsOnly
			// form or one of the variants computed below.
			if (contactSearchFragment != null && contactSearchFragment.phoneNumbers != null) {
				contactSearchFragment.phoneNumbers!!.forEach {
					val plain_phone_number = AppUtils.digitsOnly(it)

					var withoutLeadingOne: String? = null
					var withLeadingOne: String? = null

					// also try the number with and without the leading "1"
					if (AppUtils.isACNumber(plain_phone_number)) {
						// Only applies when AppUtils.isACNumber accepts the value: "15551234567"
						// (11 digits, leading 1) also tries "5551234567", and "5551234567" (10
						// digits) also tries "15551234567".
						if (plain_phone_number!!.length == 11 && plain_phone_number.startsWith("1"))
							withoutLeadingOne = plain_phone_number.substring(1)
						if (plain_phone_number.length == 10)
							withLeadingOne = "1$plain_phone_number"
					}
					// A null withoutLeadingOne or withLeadingOne finds nothing, because every key in tmp is a non-null
					// string.
					tmp[plain_phone_number]?.marked = true
					tmp[withoutLeadingOne]?.marked = true
					tmp[withLeadingOne]?.marked = true
				}
			}

			// The post defers the collection until the view's message queue runs it, after the
			// current call has returned; with no view, nothing is posted.
			contactSearchFragment?.view?.post {
				contactSearchFragment.collectMarkedEntries()
			}

			// Values come back in input order, and populateCatalog groups them by initial.
			return tmp.values.toList()
		}

		/**
		 * Code 1 shows and fills the data list, and code 2 shows and fills the search list. Any
		 * other code, or a view that is not yet or no longer a SearchAndListLayout, does nothing.
		 */
		fun showResults(contactSearchFragment: ContactSearchFragment, functionCode: Int, it: List<ContactEntry>) {
			when (functionCode) {
				1 -> {
					val searchAndListLayout = contactSearchFragment.view as? SearchAndListLayout
					if (searchAndListLayout != null) {
						searchAndListLayout.showDataList()
						contactSearchFragment.populateCatalog(searchAndListLayout.dataList, searchAndListLayout.dataListRecyclerView, it);
					}
				}
				2 -> {
					val searchAndListLayout = contactSearchFragment.view as? SearchAndListLayout
					if (searchAndListLayout != null) {
						searchAndListLayout.showSearchList()
						contactSearchFragment.populateCatalog(searchAndListLayout.searchList, searchAndListLayout.searchListRecyclerView, it);
					}
				}
			}
		}
	}

	/**
	 * Gathers the marked entries of both adapters, de-duplicated by digit-only phone. An entry
	 * present in both lists is returned once, and the search-list copy wins because it is put
	 * second. Entries with a null phone share the "??" key, which cannot clash with a digit
	 * string, and that key is dropped at the end.
	 */
	fun collectMarkedEntries(): List<ContactEntry> {
		val tmp = HashMap<String, ContactEntry>()

		val searchAndListLayout = this.view as? SearchAndListLayout
		if (searchAndListLayout != null) {
			if (searchAndListLayout.dataListRecyclerView.adapter is SampleAdapter) {
				(searchAndListLayout.dataListRecyclerView.adapter as SampleAdapter).list?.forEach {
					val entry = it as? ContactEntry
					if (entry != null && entry.marked) {
						val key = (entry.phoneNumber?.trim()?.replace("[^\\d]".toRegex(), "")) ?: "??"
						tmp.put(key, entry)
					}
				}
			}
			if (searchAndListLayout.searchListRecyclerView.adapter is SampleAdapter) {
				(searchAndListLayout.searchListRecyclerView.adapter as SampleAdapter).list?.forEach {
					val entry = it as? ContactEntry
					if (entry != null && entry.marked) {
						val key = (entry.phoneNumber?.trim()?.replace("[^\\d]".toRegex(), "")) ?: "??"
						tmp.put(key, entry)
					}
				}
			}
		}
		tmp.remove("??")

		return tmp.values.toList()

	}

	/**
	 * Groups entries by AppUtils.getContactInitial, using "#" when it returns null, in TreeMap key
	 * order with "#" always last. It records each group's start index for the side catalog.
	 * Example: two "A" entries, one "B" and three "#" give a six-entry list and the catalog
	 * [(A,0),(B,2),(#,3)].
	 */
	fun populateCatalog(parent: ConstraintLayout, recyclerView: RecyclerView, all_contacts_show: List<ContactEntry>) {
		// This one holder is handed to both CatalogScrollListener and BindItemLambda, so both read
		// the same list and index pairs.
		var catalog = Ref.ObjectRef<Pair<List<ContactEntry>, MutableList<Pair<String, Int>?>>>()

		var initialContactsMap = TreeMap<String, LinkedList<ContactEntry>>()
		for (index in all_contacts_show.indices) {
			var contact = all_contacts_show[index]
			var initial = AppUtils.getContactInitial(contact.displayName) ?: "#"
			if (!initialContactsMap.containsKey(initial)) {
				initialContactsMap.put(initial, LinkedList<ContactEntry>())
			}
			initialContactsMap[initial]!!.add(contact)
		}
		// Taking "#" out before the loop is what puts that group after every other initial,
		// wherever it would sort.
		val others = initialContactsMap.remove("#")

		//这里traverse一下创建all_contacts和initialsList（转sideBar的依据）。 都放到了lambda外面的Obj里。
		val all_contacts = LinkedList<ContactEntry>()
		val initialsList = LinkedList<Pair<String, Int>?>()

		for (lType: MutableMap.MutableEntry<String, LinkedList<ContactEntry>> in initialContactsMap.entries) {
			// The index is the size before the group's entries are added, which is the position of
			// that group's first entry.
			initialsList.add(Pair<String, Int>(lType.key, all_contacts.size))
			all_contacts.addAll(lType.value)
		}

		if (others != null) {
			initialsList.add(Pair<String, Int>("#", all_contacts.size))
			all_contacts.addAll(others)
		}
		catalog.element = Pair<List<ContactEntry>, MutableList<Pair<String, Int>?>>(all_contacts, initialsList)
		// The catalog view is found again by its tag on later calls, so repeated population reuses
		// one view. It is created only once, anchored to the parent's top, bottom and end.
		var searchAndListCatalogView = parent.findViewWithTag<View>("SearchAndListCatalogView") as? SearchAndListCatalogView
		if (searchAndListCatalogView == null) {
			searchAndListCatalogView = SearchAndListCatalogView(requireContext())
			searchAndListCatalogView!!.tag = "SearchAndListCatalogView"
			val lp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
			lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
			lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
			lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
			parent.addView(searchAndListCatalogView, lp)
		}

		// Only the initials go to the catalog view, in the same order as their groups in the list.
		searchAndListCatalogView!!.inflate(catalog.element.second.map { it!!.first }, CatalogScrollListener(recyclerView, catalog))

		//inflate list
		SearchAndListHelper.inflateRecyclerView(recyclerView, catalog.element.first, ItemViewFactory(this), BindItemLambda(catalog, this))
	}


	/**
	 * Needs the view to be a SearchAndListLayout, otherwise it does nothing. On denial it shows a
	 * cover whose permission text calls this method again. On grant it hides the cover, loads
	 * every device contact into the data list, and attaches the search and keyboard-action
	 * listeners to the search field.
	 */
	fun requestContactPermission() {
		val searchAndListLayout = this.view as? SearchAndListLayout
		if (searchAndListLayout != null) {
			val permissionRequest = PermissionRequest(context!! as Activity)
			permissionRequest.addPermission(Manifest.permission.READ_CONTACTS)
			permissionRequest.request(object : PermissionRequest.PermissionCallback {
				override fun onDenied() {
					//permission denied.
					try {
						if (getContext() is BaseChatActivity) {
							(getContext() as BaseChatActivity).dismissDialog()
						}
						val pcNoDataLayout = PhoneContactNoPermissionLayout(context!!)
						pcNoDataLayout.setPermissionTxtClickListener({
							requestContactPermission()
						})

						searchAndListLayout.showCover(pcNoDataLayout)
					} catch (t: Throwable) {
						t.printStackTrace()
					}
				}

				override fun onGranted() {
					if (getContext() is BaseChatActivity) {
						(getContext() as BaseChatActivity).showDialogWithDefaults()
					}
					searchAndListLayout?.hideCover()
					val pcOperateHelper = EasyContact.getInstance().pcOperateHelper
					pcOperateHelper.queryContactsAsync(object : QueryCallback {
						override fun onResult(error: Throwable?, all_contacts: List<ContactItem>?) {
							try {
								// A null or empty result shows a no-data cover over the data list
								// instead of an empty list; the error argument is not examined.
								if (all_contacts == null || all_contacts.isEmpty()) {
									var pcNoDataLayout = EasyLineContactNoDataLayout(context!!).hideAddNowBtn()
									searchAndListLayout?.showDataListCover(pcNoDataLayout)
								} else {
									var tmpResult = matchContacts(this@ContactSearchFragment, all_contacts)
									showResults(this@ContactSearchFragment, 1, tmpResult)

								}
								if (getContext() is BaseChatActivity) {
									(getContext() as BaseChatActivity).dismissDialog()
								}
							} catch (t: Throwable) {
								t.printStackTrace()
							}
						}
					})

					searchAndListLayout?.searchBar?.search_edit_text?.addTextChangedListener(object : ELSearchBar.SampleTextWatcher() {
						override fun afterTextChanged(s: Editable?) {
							val search_entry = s?.toString()?.trim()
							// A blank or whitespace-only query switches back to the data list
							// without querying.
							if (search_entry == null || search_entry.isEmpty()) {
								searchAndListLayout.showDataList()
								return
							}

							EasyContact.getInstance().pcOperateHelper.queryByNameAndNumber(s.toString(), object : QueryCallback {
								override fun onResult(error: Throwable?, all_contacts: List<ContactItem>?) {
									try {
										if (all_contacts == null || all_contacts.isEmpty()) {
											// An empty result still switches to the search list,
											// which is then filled with nothing.
											showResults(this@ContactSearchFragment, 2, emptyList<ContactEntry>())
										} else {
											val tmpResult = matchContacts(this@ContactSearchFragment, all_contacts)
											showResults(this@ContactSearchFragment, 2, tmpResult)
										}
									} catch (t: Throwable) {
										t.printStackTrace()
									}
								}
							})

						}
					})
					searchAndListLayout?.searchBar?.search_edit_text?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
						override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
							//When user clicks action key of keyboard.
							var ret = false
							// Only IME_ACTION_SEARCH is consumed. Any other action returns false,
							// so default handling continues. A failure of the Activity cast or of
							// the keyboard hide is caught and printed.
							if (actionId == EditorInfo.IME_ACTION_SEARCH) {
								val ctx = context
								//hide keyboard
								if (ctx != null) {
									try {
										val v: View = (ctx as Activity).getWindow().peekDecorView()
										if (null != v && v.windowToken != null) {
											val inputMethodManager: InputMethodManager = (ctx as Activity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
											inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
										}
									} catch (t: Throwable) {
										t.printStackTrace()
									}
								}

								ret = true
							}
							return ret
						}
					})
				}
			})
		}
	}

	/**
	 * Shared with whoever posts ContactEntry changes. A null value means no observer is registered
	 * and no updates arrive.
	 */
	@JvmField
	var state: ContactStateObservable? = null

	/**
	 * The numbers whose matching contacts matchContacts marks.
	 */
	var phoneNumbers: List<String>? = null
	/**
	 * 1 loads from ecOperateHelper and 2 goes through the permission request in onViewCreated; any
	 * other value loads nothing.
	 */
	var mode: Int = 0

	private var stateObserver: Observer? = null

	/**
	 * With this constructor mode stays 0 and state null, so onViewCreated loads no contacts and
	 * registers no observer.
	 */
	constructor() : super()

	constructor(mode: Int, phoneNumbers: List<String>?, state: ContactStateObservable) {
		this.mode = mode
		this.phoneNumbers = phoneNumbers
		this.state = state
	}

	/**
	 * Every `view as? SearchAndListLayout` check in this class relies on the view created here.
	 */
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return SearchAndListLayout(context!!)
	}


	/**
	 * Unregistering before the view goes away stops later notifications from reaching the adapters
	 * of a destroyed layout.
	 */
	override fun onDestroyView() {
		state?.deleteObserver(stateObserver)
		stateObserver = null
		super.onDestroyView()
	}


	override fun onPause() {
		super.onPause()
	}

	/**
	 * Runs only while a cover is shown. If both READ_CONTACTS and WRITE_CONTACTS are now granted,
	 * it hides the cover and reruns requestContactPermission, which loads the contacts.
	 */
	override fun onResume() {
		super.onResume()
		val searchAndListLayout = this.view as? SearchAndListLayout
		if (searchAndListLayout != null) {
			//check permission only when cover isShown()
			if (searchAndListLayout!!.isCoverShow()) {
				val ctx = context
				val permissionValid = ctx != null && CommonUtils.hasPermissions(
						ctx, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS
				)
				if (permissionValid) {
					searchAndListLayout?.hideCover()
					requestContactPermission()
				}
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val searchAndListLayout = this.view as? SearchAndListLayout
		if (searchAndListLayout != null) {


			// For a ContactEntry argument, every row in both lists whose phone digits match takes
			// the argument's marked value and is redrawn. Other argument types are ignored, and
			// any exception is printed rather than thrown.
			stateObserver = object : Observer {
				override fun update(mo: Observable?, arg: Any?) {
					try {
						if (arg is ContactEntry) {

							// update dataList state
							val adapter = (searchAndListLayout!!.dataListRecyclerView.adapter as? SampleAdapter)
							if (adapter != null) {
								val list = adapter!!.list
								if (list != null) {
									for (index in 0 until list!!.size) {
										val entry = list!![index] as? ContactEntry
										// matchesPhone is false when either phone is null, so such
										// rows never change.
										if (entry != null && entry.matchesPhone(arg)) {
											entry.marked = arg.marked
											searchAndListLayout!!.dataListRecyclerView.adapter!!.notifyItemChanged(index)
										}
									}
								}
							}


							// update searchList state
							val adapter2 = (searchAndListLayout!!.searchListRecyclerView.adapter as? SampleAdapter)
							if (adapter2 != null) {
								val list = adapter2!!.list
								if (list != null) {
									for (index in 0 until list!!.size) {
										val entry = list!![index] as? ContactEntry
										if (entry != null && entry.matchesPhone(arg)) {
											entry.marked = arg.marked
											searchAndListLayout!!.searchListRecyclerView.adapter!!.notifyItemChanged(index)
										}
									}
								}
							}
						}
					} catch (t: Throwable) {
						t.printStackTrace()
					}
				}
			}
			state?.addObserver(stateObserver)

			if (mode === 2) {
				requestContactPermission()
			} else if (mode === 1) {
				val searchAndListLayout = this.view as? SearchAndListLayout
				if (searchAndListLayout != null) {
					if (getContext() is BaseChatActivity) {
						(getContext() as BaseChatActivity).showDialogWithDefaults()
					}
					// Each item becomes an entry directly, without matchContacts, so these
					// data-list rows are neither de-duplicated nor pre-marked from phoneNumbers.
					// An empty result with no error leaves the list as it was, and the dialog is
					// dismissed in every case.
					EasyContact.getInstance().ecOperateHelper.addListener(object : QueryCallback {
						override fun onResult(error: Throwable?, cis: List<ContactItem>?) {
							if (!cis.isNullOrEmpty()) {
								val tmpResult = cis.map {
									ContactEntry(it.number, it.name, it.tContact!!.ec_photo_uri)
								}
								showResults(this@ContactSearchFragment, 1, tmpResult.toMutableList())
							} else if (error != null) {
								//show no data layout.
								var noDataLayout = EasyLineContactNoDataLayout(requireContext()).hideAddNowBtn()
								searchAndListLayout?.showDataListCover(noDataLayout)
							}
							if (getContext() is BaseChatActivity) {
								(getContext() as BaseChatActivity).dismissDialog()
							}
						}

					}, true)
					searchAndListLayout?.searchBar?.search_edit_text?.addTextChangedListener(object : ELSearchBar.SampleTextWatcher() {

						override fun afterTextChanged(s: Editable?) {
							val search_entry = s?.toString()?.trim()
							if (search_entry == null || search_entry.isEmpty()) {
								searchAndListLayout.showDataList()
								return
							}
							// The trimmed text is queried by name, and the results go through
							// matchContacts, so search rows are de-duplicated and pre-marked.
							EasyContact.getInstance().ecOperateHelper.queryByName(search_entry, object : QueryCallback {
								override fun onResult(error: Throwable?, objects: List<ContactItem>?) {
									try {
										if (objects == null || objects.isEmpty()) {
											showResults(this@ContactSearchFragment, 2, emptyList<ContactEntry>())
										} else {
											val tmpResult = matchContacts(this@ContactSearchFragment, objects!!)
											showResults(this@ContactSearchFragment, 2, tmpResult)
										}
									} catch (t: Throwable) {
										t.printStackTrace()
									}
								}
							})

						}
					})
					searchAndListLayout?.searchBar?.search_edit_text?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
						override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
							//When user clicks action key of keyboard.
							var ret = false
							if (actionId == EditorInfo.IME_ACTION_SEARCH) {
								val ctx = context
								//hide keyboard
								if (ctx != null) {
									try {
										val v: View = (ctx as Activity).getWindow().peekDecorView()
										if (null != v && v.windowToken != null) {
											val inputMethodManager: InputMethodManager = (ctx as Activity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
											inputMethodManager.hideSoftInputFromWindow(v.windowToken, 0)
										}
									} catch (t: Throwable) {
										t.printStackTrace()
									}
								}

								ret = true
							}
							return ret
						}
					})
				}
			}
		}
	}
}
