/*
 * Writes a bitmap to the given path as a JPEG at quality 100 and returns compress's result. An
 * exception thrown by compress is logged and makes the result false. The stream is closed in
 * finally, and a failure to close is only printed.
 */
package app.media2

import android.graphics.Bitmap
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import me.syvovik.app.im.log.TZLog

fun SaveBitmapJob(path:String, bm:Bitmap):Boolean{
  var outstr:FileOutputStream?=null
  var bInsertPhoto=true
  outstr= FileOutputStream(File(path))
  try {
    bInsertPhoto=bm.compress(Bitmap.CompressFormat.JPEG,100,outstr)
  }catch (e:Exception){
    bInsertPhoto=false
    TZLog.e("SelectPhotoHelper", Log.getStackTraceString(e))
  }finally {
    try {
      outstr?.close()
    } catch (e:IOException){
      e.printStackTrace()
    }
  }
  return bInsertPhoto
}
