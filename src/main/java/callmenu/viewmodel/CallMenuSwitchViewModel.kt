/*
 * Sets the call menu switch in the manager and the live data at once, then, if a device id exists,
 * applies the menu in the view model scope and uploads a record on the IO dispatcher when the
 * switch is on afterwards.
 */
package callmenu.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import callmenu.CallMenuManager
import app.hub.AccountHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CallMenuSwitchViewModel : CallMenuBaseViewModel() {

    fun updateSwitch(switchBoolean:Boolean){

        CallMenuManager.callMenusJson?.switchFlag = switchBoolean
        callMenuLiveData.value = switchBoolean

        if (AccountHolder.api?.deviceId == null) return

        viewModelScope.launch {

            runCatching {
                CallMenuManager.applyCallMenuInfo()
            }.onSuccess {
                Log.i(tag, "setMenuCall: $it")
                // Success and failure both republish the manager's switch, replacing the value set
                // before the request.
                callMenuLiveData.value = CallMenuManager.isCallMenuSwitchOn()
            }.onFailure {
                Log.e(tag, "setMenuCall: $it")
                callMenuLiveData.value = CallMenuManager.isCallMenuSwitchOn()
            }
            withContext(Dispatchers.IO){
                if (CallMenuManager.isCallMenuSwitchOn()){
                    AccountHolder.api!!.uploadRecord(0,0,"","",7)
                }
            }

        }

    }

}
