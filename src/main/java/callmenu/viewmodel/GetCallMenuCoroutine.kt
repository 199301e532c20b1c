package callmenu.viewmodel

import android.util.Log
import callmenu.CallMenuManager
import kotlinx.coroutines.CoroutineScope

suspend fun GetCallMenuCoroutine(scope: CoroutineScope, viewModel: CallMenuSwitchViewModel) {
    // Errors are caught and logged, not thrown; both outcomes pass the switch as last loaded.
    val result = runCatching {
        CallMenuManager.getCallMenuInfo()
    }
    val tag = viewModel.tag
    result.onSuccess {
        Log.i(tag, "getCallMenu: $it")
        viewModel.callMenuLiveData.value = CallMenuManager.isCallMenuSwitchOn()

    }.onFailure {
        Log.e(tag, "getCallMenu: $it")
        viewModel.callMenuLiveData.value = CallMenuManager.isCallMenuSwitchOn()
    }
}
