package callmenu.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

open class CallMenuBaseViewModel: ViewModel() {

    val tag = "AutoAttendant"

    /**
     * The attendant switch's state: subclasses pass it before a call menu request and as loaded after it.
     */
    val callMenuLiveData = MutableLiveData<Boolean>()
}
