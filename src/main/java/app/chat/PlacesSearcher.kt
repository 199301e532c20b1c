/*
 * Searches for places near a location through the Places find-from-text web endpoint, using
 * OkHttp, and also holds a lazily built Places SDK client. searchPlaces reports that loading has
 * started, builds the request URL and hands the response to RequestResultCallback. That callback
 * gets both the loading callback and the listener.
 */
package app.chat

import android.os.Handler
import android.os.Looper
import app.base.BaseApplication
import app.chat.ui.CommonUtils
import app.chat.ui2.CallbackAdapter
import app.chat.ui2.FileDownloader
import okhttp3.Request
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import me.easyline.call.text.R
import java.net.URLEncoder

object PlacesSearcher {

    val appContext = BaseApplication.instance!!
    val mainHandler = Handler(Looper.getMainLooper())
    val placesClient by CommonUtils.synchronizedLazy {
        // The SDK is initialized with the app key only if it is not set up yet, so the first
        // access to the client may also initialize it.
        if (!Places.isInitialized()) {
            Places.initialize(appContext, appContext.getString(R.string.gcc_easy_line_api_key))
        }
        Places.createClient(appContext)
    }

    @JvmStatic
    fun searchPlaces(location: LatLng, keyword: String?, listener: PlacesResultListener?, loadingCallback: ((Boolean) -> Unit)?) {
        var searchKeyword = keyword
        // A missing keyword becomes a wildcard, so the input parameter is never empty.
        if (searchKeyword.isNullOrEmpty()) {
            searchKeyword = "*"
        }
        loadingCallback?.invoke(true)
        val latitude = location.latitude
        val longitude = location.longitude
        val key = appContext.getString(R.string.gcc_easy_line_api_key)
        val url =
            "https://maps.googleapis.com/maps/api/place/findplacefromtext/json?input=${URLEncoder.encode(searchKeyword, "UTF-8")}&inputtype=textquery" +
                    "&fields=place_id,name,type,formatted_address,geometry/location&locationbias=circle:1000@$latitude,$longitude&key=$key"
        val request = Request.Builder().url(url).build()
        // The call is asynchronous: this method returns before any result, with loading still
        // reported as true.
        FileDownloader.httpClient.newCall(request).enqueue(CallbackAdapter(RequestResultCallback(loadingCallback, listener)))
    }

    interface PlacesResultListener {
        fun onPlacesFound(places: List<Place>?)
    }
}
