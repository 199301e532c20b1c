/*
 * Waits for a single location fix. The first fix is logged, the listener unregisters itself from
 * the LocationManager, and the callback is posted to the main handler inside a TaskRunnable. A
 * provider being disabled or enabled, or a status change, also unregisters the listener, so no
 * later fixes arrive.
 */
package app.media2

import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import app.async.tasks.TaskRunnable
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog

class OneShotLocationListener(
  private val tag:Ref.ObjectRef<String>,
  private val locationManager:LocationManager,
  private val callback:(Location)->Unit
):LocationListener{

  override fun onLocationChanged(location:Location) {
    TZLog.i(tag.element,location.toString())
    locationManager.removeUpdates(this)
    MainHandlerHolder.mainHandler.post(
      TaskRunnable(
        callback,
        location,
        9
      )
    )
  }

  override fun onProviderDisabled(provider:String) {
    locationManager.removeUpdates(this)
  }

  override fun onProviderEnabled(provider:String) {
    locationManager.removeUpdates(this)
  }

  override fun onStatusChanged(provider:String, status:Int, extras:Bundle) {
    locationManager.removeUpdates(this)
  }
}
