/*
 * Runs doInBackground on an AsyncTask worker thread. It reads the OkHttp body, checks the
 * top-level status, builds one Place per candidate, and posts the outcome through
 * PlacesSearcher.mainHandler so resultCallback runs on the main thread. An empty body, a non-OK
 * status and a thrown exception all end in the same null post, and listener receives false on
 * every exit, from the worker thread.
 */
package app.chat

import android.os.AsyncTask
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import okhttp3.Response
import kotlin.jvm.internal.Ref.ObjectRef
import org.json.JSONObject

/**
 * Parses a place-search JSON response off the main thread. It posts the place list, or null on a
 * failure, to resultCallback on the main handler.
 */
class PlaceSearchTask(private val request: Response?, private val listener: Function1<Boolean, Unit>?, private val resultCallback: PlacesSearcher.PlacesResultListener?) :
    AsyncTask<Void, Void, Void>() {
    override fun doInBackground(vararg params: Void?): Void? {
        val response = if (request != null) request.body else null
        // string() reads the whole body at once, and an OkHttp body can be consumed only once, so
        // resp is the only copy used below.
        val resp = if (request != null && response != null) response.string() else null
        // With no response at all, the failure is posted.
        if (resp.isNullOrEmpty()) {
            listener?.invoke(false)
            PlacesSearcher.mainHandler.post { resultCallback?.onPlacesFound(null) }
            return null
        }

        try {
            val root = JSONObject(resp)
            // opt returns the raw value, so a missing status gives null, which also fails the "OK"
            // check below.
            val status = root.opt("status")
            // Any status other than "OK" posts the failure. Parse errors reach the same post after the
            // catch.
            if ("OK" != status) {
                listener?.invoke(false)
                PlacesSearcher.mainHandler.post { resultCallback?.onPlacesFound(null) }
                return null
            }

            val candidates = root.optJSONArray("candidates")
            val placeList = ObjectRef<ArrayList<Place>>()
            placeList.element = ArrayList()
            if (candidates != null) {
                for (i in 0..<candidates.length()) {
                    val candidate = candidates.getJSONObject(i)
                    if (null == candidate) {
                        continue
                    }

                    // Absent keys fall back to the opt defaults instead of throwing, so a partial
                    // candidate still becomes a Place.
                    val builder = Place.builder()
                    builder.setAddress(candidate.optString("formatted_address"))
                    val geoMe = candidate.optJSONObject("geometry")
                    if (geoMe != null) {
                        val geoLoc = geoMe.optJSONObject("location")
                        if (geoLoc != null) {
                            // optDouble yields NaN for a missing coordinate, and that NaN still
                            // goes into the LatLng.
                            val lat = geoLoc.optDouble("lat")
                            val lng = geoLoc.optDouble("lng")
                            builder.setLatLng(LatLng(lat, lng))
                        }
                    }

                    builder.setName(candidate.optString("name"))
                    builder.setId(candidate.optString("place_id"))
                    val place = builder.build()

                    placeList.element.add(place)
                }
            }

            // listener gets false here on success too, the same as on every failure path.
            listener?.invoke(false)
            PlacesSearcher.mainHandler.post { resultCallback?.onPlacesFound(placeList.element) }
            return null
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // This is reached only after an exception was caught above, so any partially built list is
        // discarded.
        listener?.invoke(false)
        PlacesSearcher.mainHandler.post { resultCallback?.onPlacesFound(null) }
        return null
    }

    companion object {
        const val NONE: Int = 0
    }
}
