/*
 * A contact picker that takes its setup from companion fields set by callers, and loads contacts
 * into a ContactView from either the app's own store or the phone's address book. Each lazy field
 * is backed by a provider object that returns its pending value and nulls it, so every launch
 * consumes its setup once. init wires the buttons, sets the selection mode and starts loading for
 * the chosen source. The phone source goes through a runtime permission request, and a denial is
 * stored in RtProperties so that onResume can retry once both contact permissions are granted.
 */
package com.tz.android.businessline.contact

import account.signin.tasks.ActionClickListener
import account.signin.tasks.ClickActionListener
import account.signin.tasks.ClickDispatcher3
import android.os.Bundle
import android.view.View
import app.chat.ui2.BaseChatActivity
import com.tz.android.easycontact.module.ContactItem
import app.chat.ui.CommonUtils
import app.contact2.EasyContact
import app.contact2.QueryCallback
import app.dialog.BottomSheetDialog
import app.dialog.SheetItem
import app.hub.ContactBridge
import app.hub.ResultCallback
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.RtProperties
import permission.PermissionRequest
import app.async.tasks.ActionRunnable

class ContactListActivity:BaseChatActivity(){
    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_list)
        // These log calls are the first reads of the lazy fields, so they are what take the
        // pending values out of the companion.
        TZLog.i("ContactListActivity","dst:" + dst)
        TZLog.i("ContactListActivity","listener:" + listener)
        TZLog.i("ContactListActivity","autoAdd:" + autoAdd)
        TZLog.i("ContactListActivity","singleChose:" + singleChoice)
        init()
    }

    override fun onResume(){
        super.onResume()
        // Retries only when the stored flag shows an earlier denial, both READ_CONTACTS and
        // WRITE_CONTACTS are now held, and the source is Phone.
        if (RtProperties.get("contact_view.showNoPermissionStatus()") == "onDenied" && CommonUtils.hasPermissions(this,"android.permission.READ_CONTACTS","android.permission.WRITE_CONTACTS")){
            //有权限且上次是无权限
            if (dst == ContactBridge.ContactSource.Phone){
                //系统通讯录,请求权限
                requestContactPermission()
            }
        }
    }

    /**
     * Each provider is invoked at most once per activity instance, when its field is first read;
     * the value is then fixed for the life of the screen.
     */
    private val dst:ContactBridge.ContactSource? by lazy(DstProvider)
    val listener:ResultCallback<List<ContactItem>>? by lazy(ListenerProvider)
    val autoAdd:Boolean? by lazy(AutoAddProvider)
    private val singleChoice:Boolean? by lazy(SingleChoiceProvider)

    private val cancelButton:View by lazy { findViewById<View>(R.id.btn_cancel) }
    private val titleLookup:View by lazy { findViewById<View>(R.id.title_contact) }
    private val doneButton:View by lazy { findViewById<View>(R.id.btn_done) }
    private val selectResultLookup:View by lazy { findViewById<View>(R.id.select_result) }
    val contactView:ContactView by lazy { findViewById<ContactView>(R.id.contact_view) }


    fun init(){
        cancelButton.setOnClickListener(ClickDispatcher3(this, 12))
        doneButton.setOnClickListener(ClickActionListener(this, 12))


        // A null dst falls back to Inner here, but the when below matches the raw dst, so a null
        // dst reaches the empty else branch and starts no load.
        contactView.dst = dst ?: ContactBridge.ContactSource.Inner
        contactView.selectable = true
        // A null singleChoice gives false.
        contactView.multiSelect = singleChoice ?: false
        // The listener is installed unless singleChoice is exactly false, so null installs it too.
        // Each selection posts an ActionRunnable carrying the contact to the view's queue.
        contactView.onContactSelectedListener = if (singleChoice == false) null else {
            object : ContactView.OnContactSelectedListener {
                override fun onSelected(c: ContactItem) {
                    contactView.post(ActionRunnable(c,this@ContactListActivity,9))
                }

            }
        }
        contactView.refreshSelectMode()
        when(dst) {
            ContactBridge.ContactSource.Phone -> {
                //requestContactsPermission
                requestContactPermission()
            }
            ContactBridge.ContactSource.Inner -> {
                //内部通讯录
                contactView.setProgressVisible(true)
                EasyContact.getInstance().ecOperateHelper.addListener(object : QueryCallback{
                    // businessError is not examined; a null or empty list is treated as "no data"
                    // and shows the first-no-contacts state, with both add-now buttons sharing one
                    // AddNowClickListener.
                    override fun onResult(businessError:Throwable?, contacts:List<ContactItem>?) {
                        if (contacts != null && !contacts.isEmpty()){
                            contactView.showContacts(contacts)
                        }else{
                            //无数据
                            with(contactView) {
                                first_no_contacts_status!!.visibility = View.VISIBLE
                                result_area!!.visibility = View.GONE
                            }
                            val addNowClickListener = AddNowClickListener(this@ContactListActivity)
                            contactView?.first_no_contacts_status_add_now_btn?.setOnClickListener(addNowClickListener)
                            contactView?.contact_search_no_result_add_now_btn?.setOnClickListener(addNowClickListener)
                        }
                        // The progress indicator is hidden in both branches.
                        contactView.setProgressVisible(false)
                    }

                },true)
            }
            else -> {
            }
        }
        if (singleChoice == true){
            // INVISIBLE keeps the button's space in the layout.
            doneButton.visibility = View.INVISIBLE
        }
    }

    fun requestContactPermission(){
        // Hides the search no-result tip and its add-now button before asking for permission.
        contactView?.contact_search_no_result_tip_txt_2?.visibility = View.INVISIBLE
        contactView?.contact_search_no_result_add_now_btn?.visibility = View.INVISIBLE
        //requestPermission
        val permissionRequest = PermissionRequest(this)
        permissionRequest.addPermissions("android.permission.READ_CONTACTS","android.permission.WRITE_CONTACTS")
        permissionRequest.request(object : PermissionRequest.CustomPermissionCallback{
            override fun onGranted() {
                //权限获取成功
                contactView.setProgressVisible(true)
                EasyContact.getInstance().pcOperateHelper.queryContactsAsync(object:QueryCallback{
                    override fun onResult(businessError:Throwable?, contacts:List<ContactItem>?) {
                        // A null or empty list leaves the view unchanged; only the progress
                        // indicator is hidden.
                        contacts?.let {
                            if (!it.isEmpty()) {
                                contactView.showContacts(it)
                            }
                        }
                        contactView.setProgressVisible(false)
                    }
                })

            }

            // Shows the no-permission state, wires the third tip text to ActionClickListener with
            // code 14, and stores "onDenied" so onResume can retry.
            override fun onDenied() {
                //权限获取失败
                contactView.setProgressVisible(false)
                //显示无权限空状态页面
                val l = ActionClickListener(this@ContactListActivity,14)
                with(contactView) {
                    no_permission_status!!.visibility = View.VISIBLE
                    result_area!!.visibility = View.GONE
                    no_permission_tip_txt_3?.setOnClickListener(l)
                }

                RtProperties.put("contact_view.showNoPermissionStatus()","onDenied")
            }
        })
    }

    object DstProvider : () -> ContactBridge.ContactSource? {
        override fun invoke(): ContactBridge.ContactSource? {
            // also clears the field after its value is captured, so a second invocation returns
            // null.
            return pendingDst.also { pendingDst = null }
        }

    }

    object ListenerProvider : () -> ResultCallback<List<ContactItem>>? {
        override fun invoke(): ResultCallback<List<ContactItem>>? {
            return pendingListener.also { pendingListener = null }
        }

    }

    object AutoAddProvider : () -> Boolean? {
        override fun invoke(): Boolean? {
            return pendingAutoAdd.also { pendingAutoAdd = null }
        }

    }

    object SingleChoiceProvider : () -> Boolean? {
        override fun invoke(): Boolean? {
            return pendingSingleChoice.also { pendingSingleChoice = null }
        }

    }

    // Shows the "new contact" / "import contact" choices
    var addMenu = {
        val items = intArrayOf(R.string.add_contact_new,R.string.add_contact_import).map { SheetItem(it) }
        val onItemClick = AddContactMenuClickListener(this)
        val dialog = BottomSheetDialog(this)
        dialog.items = items
        dialog.title = null
        dialog.cancelText = null
        dialog.dismissOnSelect = true
        dialog.showCancel = true
        dialog.cancelClickListener = null
        dialog.itemListener = onItemClick
        dialog.show()
    }

    /**
     * Set by callers before launching; a value that is never read (for example, if the activity is
     * not created) stays here for the next launch.
     */
    companion object{
        var pendingDst:ContactBridge.ContactSource? = null
        var pendingListener:ResultCallback<List<ContactItem>>? = null
        var pendingAutoAdd:Boolean? = null
        var pendingSingleChoice:Boolean? = null
    }
}
