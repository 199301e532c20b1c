package callmenu.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.r_2

open class CallMenuBaseViewModel: ViewModel() {

    val tag = "AutoAttendant"

    /**
     * Subclasses pass true before a call menu request and false after it.
     */
    val callMenuLiveData = r_2<Boolean>()
}
