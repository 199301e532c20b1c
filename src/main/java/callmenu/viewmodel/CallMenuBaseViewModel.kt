package callmenu.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData

open class CallMenuBaseViewModel: ViewModel() {

    val tag = "AutoAttendant"

    /**
     * Subclasses pass true before a call menu request and false after it.
     */
    val callMenuLiveData = MutableLiveData<Boolean>()
}
