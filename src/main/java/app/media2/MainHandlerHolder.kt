package app.media2

import android.os.Handler
import android.os.Looper

// Handler bound to the main looper.
object MainHandlerHolder{
  /**
   * Declared var, so posts made through it use whichever handler is currently assigned.
   */
  var mainHandler:Handler=Handler(Looper.getMainLooper())
}
