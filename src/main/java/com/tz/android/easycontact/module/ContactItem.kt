/*
 * Models one contact as a TContact record plus an ordered list of raw contacts, each holding
 * DataItem entries, and derives display values from them. All getters scan rawContactItemList in
 * order and then each raw contact's dataItemList in order, so every read rebuilds its result.
 * Name, number and company take the first matching entry and let any later super-primary entry
 * replace it; email and address take each raw contact's first match, so the last raw contact that
 * has one wins. businessCard packs those five values into JSON. Edits change the first raw contact
 * or a data item's parent list in place.
 */
package com.tz.android.easycontact.module

import app.contact2.CommonHelper
import app.contact2.EasyContact
import com.tz.android.easycontact.db.TContact
import com.tz.android.easycontact.db.TRawContact
import org.json.JSONObject

/**
 * When no TContact is passed, init builds a default one, so tContact is non-null after
 * construction unless it is later set to null.
 */
class ContactItem(var tContact: TContact? = null){


    /**
     * Index 0 is the main raw contact: mainRawContactItem returns it and modifyName edits only it.
     */
    public var rawContactItemList: MutableList<RawContactItem> = mutableListOf()

    /**
     * Free-form key/value store; within this class it is read only by toString.
     */
    public val extProperties: MutableMap<Any, Any> = HashMap()


    init {
        // The expiry value is 0 when no expiry provider is set or it returns null.
        if (tContact == null){
            this.tContact = TContact(0L,
                EasyContact.getInstance().expiryProvider?.getExpiryMillis() ?: 0L,
                0,
                null,
                CommonHelper.getTzGroupLibName(),
                CommonHelper.getEasyContactLibName()
            )
        }
    }

    /**
     * 获取主原始联系人，没有则新建一个
     */
    public val mainRawContactItem: RawContactItem get() {
        val rawContactItem: RawContactItem
        // Reading this getter has a side effect: on an empty list it creates a RawContactItem with
        // a fresh TRawContact and appends it, so the list size goes from 0 to 1.
        if (rawContactItemList.isEmpty()){
            rawContactItem = RawContactItem(this, TRawContact(0L, 0L, 0, 0))
            rawContactItemList.add(rawContactItem)
        } else {
            rawContactItem = rawContactItemList[0]
        }
        return rawContactItem
    }

    /**
     * 获取名字
     */
    public val name: String get() {
        var result: String? = null
        val nameList = structuredNameList
        nameList?.let {
            // Example: entries [A, B(super), C(super)] give C, and [A(super), B] give A. The cast
            // holds because structuredNameList only collects StructuredName entries. A null
            // displayName leaves result null, so the next entry takes over even when it is not
            // super-primary.
            for (index in it.indices){
                (it[index].structuredData as DataItem.StructuredName).let {dataItemExt ->
                    if (result == null){
                        result = dataItemExt.displayName
                    } else if (nameList[index].isSuperPrimary){
                        result = dataItemExt.displayName
                    }
                }
            }

        }
        // Empty string when there are no name entries or every chosen displayName was null.
        return result ?: ""
    }

    /**
     * 获取电话号码
     */
    public val number: String get() {
        var result: String? = null
        val phoneList = this.phoneList
        phoneList?.let {
            // Same rule as name, applied to phoneList: first number, replaced by any later
            // super-primary one.
            for (i in it.indices){
                (it[i].structuredData as DataItem.Phone).let {dataItemExt ->
                    if (result == null){
                        result = dataItemExt.number
                    } else if (phoneList[i].isSuperPrimary){
                        result = dataItemExt.number
                    }
                }
            }
        }
        return result ?: ""
    }

    /**
     * 获取邮箱
     */
    public val email: String get() {
        var result: String = ""
        //每个原始联系人取第一个邮箱，后面的覆盖前面的
        for (i_rawContactItem in 0 until rawContactItemList.size){
            val rawContactItem = rawContactItemList[i_rawContactItem]
            // The break exits only the inner loop, so each raw contact's first email overwrites
            // the last. Example: raw0 has a, raw1 has b, giving b; if raw1 has none, a. A null
            // address overwrites with an empty string.
            for (i_dataItem in 0 until rawContactItem.dataItemList.size){
                val dataItem = rawContactItem.dataItemList[i_dataItem]
                if(dataItem?.structuredData is DataItem.Email){
                    result = (dataItem.structuredData as DataItem.Email).address ?: ""
                    break
                }
            }
        }
        return result
    }
    /**
     * 获取公司
     */
    public val company: String get() {
        var result: String? = null
        val organizationList = this.organizationList

        //无主要信息，拿第一条,有主要的以主要的为主
        organizationList?.let {
            // Example: [X, Y(super)] gives Y. An empty company in the first entry is non-null, so
            // only a later super-primary entry can replace it.
            for (index in it.indices){
                (it[index].structuredData as DataItem.Organization).let {dataItemExt ->
                    if (result == null){
                        result = dataItemExt.company
                    } else if (organizationList[index].isSuperPrimary){
                        result = dataItemExt.company
                    }
                }
            }
        }
        // Null and empty company both map to an empty string.
        return if (null == result || result!!.isEmpty()) {
            ""
        } else {
            result!!
        }
    }
    /**
     * 获取地址
     */
    public val address: String get() {
        var result: String = ""
        //每个原始联系人取第一个地址，后面的覆盖前面的
        for (i_rawContactItem in 0 until rawContactItemList.size){
            val rawContactItem = rawContactItemList[i_rawContactItem]
            for (i_dataItem in 0 until rawContactItem.dataItemList.size){
                // Same per-raw-contact rule as email, using formatted_address; a null value
                // overwrites with an empty string.
                val dataItem = rawContactItem.dataItemList[i_dataItem]
                if (dataItem != null && (dataItem.structuredData is DataItem.StructuredPostal)){
                    result = (dataItem.structuredData as DataItem.StructuredPostal).formatted_address ?: ""
                    break
                }
            }
        }
        return result
    }
    /**
     * 获取名片
     */
    public val businessCard: String get() {
        // Each put re-runs a full scan through its getter; all five keys are always present with
        // string values, empty when nothing matches.
        val jsonObject = JSONObject()
        jsonObject.put("name", name)
        jsonObject.put("number", number)
        jsonObject.put("company", company)
        jsonObject.put("email", email)
        jsonObject.put("address", address)

        return jsonObject.toString()
    }

    /**
     * 获取主名字集合
     */
    public val structuredNameList: MutableList<DataItem> get() {
        // Null entries are skipped because the is-check fails on null; the list keeps raw contact
        // order, then data item order.
        val list = mutableListOf<DataItem>()
        for (i_rawContactItem in 0 until rawContactItemList.size){
            val rawContactItem = rawContactItemList[i_rawContactItem]
            for (i_dataItem in 0 until rawContactItem.dataItemList.size){
                val dataItem = rawContactItem.dataItemList[i_dataItem]
                if(dataItem?.structuredData is DataItem.StructuredName){
                    list.add(dataItem)
                }
            }
        }
        return list
    }
    /**
     * 获取公司集合
     *
     */
    public val organizationList: MutableList<DataItem>? get() {
        val list: MutableList<DataItem>? = if (rawContactItemList == null){
            null
        }else{
            mutableListOf<DataItem>()
        }
        // Collects Organization entries in the same scan order used by the other list getters.
        for (i_rawContactItem in 0 until rawContactItemList.size){
            val rawContactItem = rawContactItemList[i_rawContactItem]
            for (i_dataItem in 0 until rawContactItem.dataItemList.size){
                val dataItem = rawContactItem.dataItemList[i_dataItem]
                if(dataItem?.structuredData is DataItem.Organization){
                    list?.add(dataItem)
                }
            }
        }
        return list
    }

    /**
     * 获取电话号码集合
     *
     */
    public val phoneList: MutableList<DataItem> get() {
        // Returns a new list each call; the DataItem objects in it are the same ones held by the
        // raw contacts, so editing them edits the contact.
        val list = mutableListOf<DataItem>()
        for (i_rawContactItem in 0 until rawContactItemList.size){
            val rawContactItem = rawContactItemList[i_rawContactItem]
            for (i_dataItem in 0 until rawContactItem.dataItemList.size){
                val dataItem = rawContactItem.dataItemList[i_dataItem]
                if(dataItem?.structuredData is DataItem.Phone){
                    list.add(dataItem)
                }
            }
        }
        return list
    }
    /**
     * 获取邮箱集合
     */
    public val emailList: List<DataItem> get() {
        //获取邮箱集合
        val list = mutableListOf<DataItem>()
        // Same scan as phoneList, collecting Email entries.
        for (i_rawContactItem in 0 until rawContactItemList.size){
            val rawContactItem = rawContactItemList[i_rawContactItem]
            for (i_dataItem in 0 until rawContactItem.dataItemList.size){
                val dataItem = rawContactItem.dataItemList[i_dataItem]
                if(dataItem?.structuredData is DataItem.Email){
                    list.add(dataItem)
                }
            }
        }
        return list
    }
    /**
     * 获取地址集合
     */
    public val addressList: List<DataItem> get() {
        //获取地址集合
        val list = mutableListOf<DataItem>()
        // Same scan, collecting StructuredPostal entries; address reads only the first per raw
        // contact, but this list holds all of them.
        for (i_rawContactItem in 0 until rawContactItemList.size){
            val rawContactItem = rawContactItemList[i_rawContactItem]
            for (i_dataItem in 0 until rawContactItem.dataItemList.size){
                val dataItem = rawContactItem.dataItemList[i_dataItem]
                if (dataItem?.structuredData is DataItem.StructuredPostal){
                    list.add(dataItem)
                }
            }
        }
        return list
    }
    /**
     * 获取备注
     */
    public val noteList: List<DataItem> get() {
        //获取备注集合
        val list = mutableListOf<DataItem>()
        // Same scan, collecting Note entries; no single-value getter exists for notes.
        for (i_rawContactItem in 0 until rawContactItemList.size){
            val rawContactItem = rawContactItemList[i_rawContactItem]
            for (i_dataItem in 0 until rawContactItem.dataItemList.size){
                val dataItem = rawContactItem.dataItemList[i_dataItem]
                if (dataItem?.structuredData is DataItem.Note){
                    list.add(dataItem)
                }
            }
        }
        return list
    }

    /**
     * 修改名字
     */
    public fun modifyName(
        givenName: String,
        familyName: String? = null
    ): DataItem? {
        //允许添加空字符串
        //获取名字集合
        val structuredName: DataItem? = null
        // Only the first raw contact is searched, and only its first StructuredName entry is
        // changed and returned; with no raw contacts or no name entry the result is null.
        rawContactItemList.takeIf { it.isNotEmpty() }?.let {
            it[0]?.dataItemList?.takeIf { it.isNotEmpty() }?.let {
                it.forEach {
                    if(it.structuredData is DataItem.StructuredName){
                        // A null familyName keeps the existing family name, while any non-null
                        // value, even an empty one, replaces it.
                        if (familyName == null){
                            (it.structuredData as DataItem.StructuredName).givenName = givenName
                        } else{
                            (it.structuredData as DataItem.StructuredName).givenName = givenName
                            (it.structuredData as DataItem.StructuredName).familyName = familyName
                        }
                        return it
                    }
                }
            }
        }
        return structuredName
    }

    /**
     * 删除联系人子项
     * @param dataItem
     */
    fun removeDataItem(dataItem: DataItem){
        // Removes the first entry equal to dataItem from the list of its own parent raw contact,
        // which need not be the main one; if it is absent, nothing changes.
        dataItem.parent.dataItemList.remove(dataItem)
    }

    /**
     * 删除内部信息
     * @param dateItem
     */
    fun removeInnerData(dateItem: DataItem) {
        // Does the same removal as removeDataItem.
        dateItem.parent.dataItemList.remove(dateItem)
    }

    override fun toString(): String {
        // Includes the nested raw contact list and extProperties, so the output grows with the
        // contact's data.
        return "ContactItem(tContact=$tContact, rawContactItemList=$rawContactItemList, extProperties=$extProperties)"
    }
}
