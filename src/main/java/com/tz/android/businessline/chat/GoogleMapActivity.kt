/*
 * Lets the user pick a place on a map and hands the chosen place, with a JPEG picture of the map,
 * to a listener kept in the companion object. After location permission and a GPS check, init
 * fills the nearby list from a current-place request, sets up the map with a draggable centre
 * marker, and moves the camera to the last known or next location fix. Choosing a place in either
 * list moves the camera and marker and records selectedPlace; choosing from the search results
 * also schedules a nearby search around the marker. With a place selected, finish first waits for
 * the map's snapshot, then onDestroy draws the map view, writes the file and calls the listener
 * taken from pendingCallback.
 */
package com.tz.android.businessline.chat

import account.signin.tasks.ActionClickListener
import account.signin.tasks.ClickDispatcher2
import account.signin.tasks.TaskRunnable
import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.chat.PlacesSearcher
import app.chat.checkGpsEnabled
import app.chat.ui.PlaceResultAdapter
import app.chat.ui.PlaceSearchResultView
import app.chat.ui2.BaseChatActivity
import app.media2.MainHandlerHolder
import app.media2.OneShotLocationListener
import app.tasks.MapCameraListener
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import permission.PermissionRequest
import databinding.ActivityGoogleMapBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FindCurrentPlaceRequest
import com.google.android.libraries.places.api.net.FindCurrentPlaceResponse
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

class GoogleMapActivity : BaseChatActivity() {

    companion object {
        /**
         * Static slot shared by every instance; TakeCallbackAction reads and clears it, so a
         * listener stored here reaches at most one screen's onDestroy.
         */
        @JvmField var pendingCallback: OnSnapshotListener? = null
    }

    /**
     * Receives the selected place and the JPEG path. It is also called when drawing or writing
     * threw, or when the map fragment had no view, so the file may not exist.
     */
    interface OnSnapshotListener {
        fun onSnapshot(place: Place, file: File)
    }

    /**
     * Set in init; its view is what onDestroy draws into the saved picture.
     */
    private var mapFragment: SupportMapFragment? = null
    /**
     * Added at the camera target once the map is ready, moved to each selected place, and read by
     * NearbySearchTask when it runs.
     */
    @JvmField var centerMarker: Marker? = null
    /**
     * Null until onMapReady; every use in this class checks for null first.
     */
    @JvmField var googleMap: GoogleMap? = null
    /**
     * Backs searchPlaceList, filled both by the current-place response and by the nearby search
     * around the marker.
     */
    private var searchAdapter: PlaceResultAdapter? = null
    /**
     * Backs searchResultList; a selection here hides that list, clears the search text and
     * triggers a nearby search.
     */
    var resultAdapter: PlaceResultAdapter? = null
    /**
     * Lazy, so the shared callback is taken and cleared only on first access, which happens in
     * onDestroy when the screen finishes or a place is selected.
     */
    private val takenCallback by lazy(TakeCallbackAction)
    /**
     * Holds a fix that may arrive before the map is ready, so onMapReady can still move the camera
     * to it.
     */
    private var lastFix: LatLng? = null
    /**
     * Set only when no last known location existed and updates were requested; onDestroy removes
     * it from the LocationManager.
     */
    private var locationListener: OneShotLocationListener? = null
    lateinit var binding: ActivityGoogleMapBinding
    /**
     * Decides both whether finish waits for a map snapshot and whether onDestroy writes a file and
     * calls the listener.
     */
    var selectedPlace: Place? = null
    /** The map's own picture, taken in finish while a place is selected. */
    private var mapSnapshot: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoogleMapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // init runs only when both location permissions are granted and the GPS check passes; on
        // denial the screen stays on its bare layout with no map setup.
        val granter = PermissionRequest(this)
        granter.permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        granter.request(object : PermissionRequest.PermissionCallback {
            override fun onGranted() {
                if (!checkGpsEnabled(this@GoogleMapActivity)) {
                    return
                }
                init()
            }

            override fun onDenied() {

            }
        })
    }

    override fun onDestroy() {
        // On a destroy that is neither finishing nor holding a selection, such as a configuration
        // change, the lazy value is not touched, so pendingCallback stays for the next instance.
        val callback = if (isFinishing || selectedPlace != null) takenCallback else null
        locationListener?.let { (getSystemService("location") as LocationManager).removeUpdates(it) }
        val selectedPlace = selectedPlace
        if (selectedPlace != null) {
            // The millisecond timestamp gives each saved selection its own name in the app's
            // private files directory.
            val file = File(filesDir, "map_clip_${System.currentTimeMillis()}.jpg")
            (mapFragment?.view)?.also {
                try {
                    // A view larger than 600 in either dimension is measured and laid out at
                    // exactly 600 by 600, so a 1080 by 1500 view gives a 600 by 600 bitmap; a
                    // smaller view keeps its last measured size.
                    if (it.width > 600 || it.height > 600) {
                        it.measure(
                            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY)
                        )
                        it.layout(0, 0, 600, 600)
                    }
                    val bitmap = Bitmap.createBitmap(it.measuredWidth, it.measuredHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    it.draw(canvas)
                    // The map renders on its own surface, which the view's draw leaves blank, so
                    // the map's snapshot is drawn over it, centred. Without one the map stays blank.
                    mapSnapshot?.let { shot -> canvas.drawBitmap(shot, (bitmap.width - shot.width) / 2f, (bitmap.height - shot.height) / 2f, null) }
                    // use closes the stream even when compress throws; the JPEG is written at
                    // quality 90.
                    FileOutputStream(file).use { os ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // Runs after the try block whatever its outcome, and only if a listener was taken.
            callback?.onSnapshot(selectedPlace, file)
        }
        super.onDestroy()
    }

    /**
     * With a place selected, the map's snapshot is taken first and the screen closes once it is
     * ready (a null snapshot too), so onDestroy can save the map's picture.
     */
    override fun finish() {
        val map = googleMap
        if (selectedPlace != null && mapSnapshot == null && map != null) {
            // The lambda stores the snapshot before calling super.finish, so the second pass
            // through onDestroy finds it ready.
            map.snapshot { mapSnapshot = it; super.finish() }
        } else {
            super.finish()
        }
    }

    fun init() {
        // Logs each likely place's address, then replaces the nearby list with those places in the
        // order received.
        val placeHandler: (FindCurrentPlaceResponse) -> Unit = { places ->
            val likelihoods = places.placeLikelihoods
            if (likelihoods != null) {
                for (place in likelihoods) {
                    TZLog.i("GoogleMapActivity", place.place.address)
                }
                searchAdapter?.setPlaces(likelihoods.map { it.place })
            }
        }
        // true shows the progress dialog and false dismisses it; errors from either are printed
        // and ignored.
        val taskHandler: (Boolean) -> Unit = { run ->
            try {
                if (run) {
                    showDialogWithDefaults()
                } else {
                    dismissDialog()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        taskHandler(true)
        val client = PlacesSearcher.placesClient
        if (client != null) {
            // LAT_LNG is needed to move the camera when a place is chosen, and ADDRESS is what
            // gets logged.
            val fields = listOf(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.LAT_LNG,
                Place.Field.TYPES,
                Place.Field.ADDRESS
            )
            val request = FindCurrentPlaceRequest.newInstance(fields)
            // The complete listener fires after success and after failure alike, so the dialog
            // shown just before is dismissed either way.
            client.findCurrentPlace(request)
                .addOnSuccessListener(placeHandler)
                .addOnFailureListener { e -> TZLog.i("GoogleMapActivity", "onFailure: ${e.message}") }
                .addOnCompleteListener { taskHandler(false) }
        }

        // The cast throws if R.id.map does not host a SupportMapFragment.
        val fragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment = fragment
        fragment.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(map: GoogleMap) {
                googleMap = map
                lastFix?.let { map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 15f)) }
                // Needs location permission, which is already granted because init only runs from
                // onGranted.
                map.isMyLocationEnabled = true
                // The marker goes at the camera target, which is lastFix when the line above
                // applied one.
                centerMarker = googleMap?.addMarker(
                    MarkerOptions().apply {
                        val camera = googleMap?.cameraPosition
                        if (camera != null) {
                            icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_tag))
                            position(camera.target)
                            draggable(true)
                        }
                    }
                )
                googleMap?.setOnCameraMoveListener(MapCameraListener(this@GoogleMapActivity))
            }
        })

        // A null location is ignored; otherwise the fix is stored for onMapReady and the camera
        // moves to it at zoom 15.
        val onLocation: (Location?) -> Unit = {
            if (it != null) {
                val position = LatLng(it.latitude, it.longitude)
                lastFix = position
                googleMap?.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(position, 15f)
                )
            }
        }
        val tag = Ref.ObjectRef<String>()
        tag.element = "LocationHelper.getLocation"
        val locationManager = getSystemService("location") as LocationManager
        // Only enabled providers are listed.
        val providers = locationManager.getProviders(true)
        // The network provider is used whenever any location provider is enabled
        var provider: String? = "network"
        if (providers.contains("gps")) {
            TZLog.i(tag.element, "is GPS")
        } else if (providers.contains("network")) {
            TZLog.i(tag.element, "is network")
        } else {
            TZLog.i(tag.element, providers.toTypedArray().contentToString())
            provider = null
        }
        if (provider != null) {
            TZLog.i(tag.element, "provider:$provider  locationManager:$locationManager")
            var location: Location? = null
            try {
                // A SecurityException or other failure here is printed and treated as no last
                // known location.
                location = locationManager.getLastKnownLocation(provider)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (location != null) {
                TZLog.i(tag.element, location.toString())
                // Posted to the main thread. If the map is not ready yet, the fix is kept and
                // applied once the map is ready.
                MainHandlerHolder.mainHandler.post { onLocation(location) }
            } else {
                try {
                    // Asks for updates at least 10 seconds and 50 metres apart; the listener is
                    // stored so onDestroy can remove it.
                    locationManager.requestLocationUpdates(
                        provider,
                        10000L,
                        50f,
                        OneShotLocationListener(tag, locationManager, onLocation).also { locationListener = it }
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        binding.btnCancel.setOnClickListener(ClickDispatcher2(this, 7))
        binding.btnSend.setOnClickListener(ActionClickListener(this, 7))
        binding.elSearchBar.search_edit_text.addTextChangedListener(object : TextWatcher {
            // One instance, so removeCallbacks can cancel the run still waiting from an earlier
            // keystroke.
            val searchTask = TaskRunnable(this@GoogleMapActivity, 1)

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // no action
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // no action
            }

            override fun afterTextChanged(p0: Editable?) {
                // Each change cancels the pending run and posts it again, so typing four letters
                // quickly gives a single run 500 ms after the last one.
                binding.elSearchBar.removeCallbacks(searchTask)
                binding.elSearchBar.postDelayed(searchTask, 500)
            }
        })
        // Draws a divider along the bottom edge of each visible row, starting a margin in from the
        // left and running to the right edge.
        binding.searchPlaceList.addItemDecoration(
            object : RecyclerView.ItemDecoration() {

                private val rect = Rect()
                private val paint = Paint()
                // 12 dp rounded to pixels: at density 2.75, 12 × 2.75 + 0.5 = 33.5, which
                // truncates to 33.
                private var margin = (12 * resources.displayMetrics.density + 0.5f).toInt()

                init {
                    paint.isAntiAlias = true
                    paint.color = Color.parseColor("#eeeeee")
                    paint.style = Paint.Style.FILL
                }

                override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    super.onDrawOver(c, parent, state)
                    val count = parent.childCount
                    for (i in 0 until count) {
                        val child = parent.getChildAt(i)
                        child.getDrawingRect(rect)
                        // Turns the child's local drawing rect into RecyclerView coordinates so
                        // the line lands under that child.
                        parent.offsetDescendantRectToMyCoords(child, rect)
                        c.drawLine(
                            (rect.left + margin).toFloat(),
                            rect.bottom.toFloat(),
                            rect.right.toFloat(),
                            rect.bottom.toFloat(),
                            paint
                        )
                    }
                }
            }
        )
        binding.searchPlaceList.layoutManager = LinearLayoutManager(this)

        searchAdapter = PlaceResultAdapter(this)
        binding.searchPlaceList.adapter = searchAdapter
        // Selecting a place that has coordinates moves the camera and marker and records it;
        // deselecting clears selectedPlace, so finish then skips the snapshot.
        searchAdapter?.listener = object : PlaceSearchResultView.OnPlaceSelectListener {
            override fun onPlaceSelected(item: PlaceResultAdapter.PlaceItem<Place>, selected: Boolean) {
                if (selected) {
                    val place = item.place
                    if (place is Place) {
                        val latLng = place.latLng
                        if (latLng != null) {
                            googleMap?.moveCamera(
                                CameraUpdateFactory.newLatLngZoom(latLng, 15f)
                            )
                            centerMarker?.position = latLng
                            selectedPlace = place
                        }
                    }
                } else {
                    selectedPlace = null
                }
            }
        }
        binding.searchResultList.addItemDecoration(
            object : RecyclerView.ItemDecoration() {

                private val rect = Rect()
                private val paint = Paint()
                private var margin = (12 * resources.displayMetrics.density + 0.5f).toInt()

                init {
                    paint.isAntiAlias = true
                    paint.color = Color.parseColor("#eeeeee")
                    paint.style = Paint.Style.FILL
                }

                override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                    super.onDrawOver(c, parent, state)
                    val count = parent.childCount
                    for (i in 0 until count) {
                        val child = parent.getChildAt(i)
                        child.getDrawingRect(rect)
                        parent.offsetDescendantRectToMyCoords(child, rect)
                        c.drawLine(
                            (rect.left + margin).toFloat(),
                            rect.bottom.toFloat(),
                            rect.right.toFloat(),
                            rect.bottom.toFloat(),
                            paint
                        )
                    }
                }
            }
        )
        binding.searchResultList.layoutManager = LinearLayoutManager(this)

        resultAdapter = PlaceResultAdapter(this)
        binding.searchResultList.adapter = resultAdapter
        // Unlike the nearby list, this has no deselect branch, so selectedPlace is kept until
        // another selection replaces it.
        resultAdapter?.listener = object : PlaceSearchResultView.OnPlaceSelectListener {
            override fun onPlaceSelected(item: PlaceResultAdapter.PlaceItem<Place>, selected: Boolean) {
                if (selected) {
                    val place = item.place
                    if (place is Place) {
                        binding.searchResultList.visibility = View.GONE
                        // Clearing the text fires the TextWatcher, which reposts the search task.
                        binding.elSearchBar.search_edit_text.setText("")
                        val latLng = place.latLng
                        if (latLng != null) {
                            googleMap?.moveCamera(
                                CameraUpdateFactory.newLatLngZoom(latLng, 15f)
                            )
                            centerMarker?.position = latLng
                            selectedPlace = place
                            // Schedules a nearby search around the marker's new position 500 ms
                            // later.
                            markerPoller.run()
                        }
                    }
                }
            }
        }
    }

    /**
     * One shared instance, so repeated runs replace the search still pending rather than stacking
     * up.
     */
    @JvmField val markerPoller = MarkerPollTask()

    /**
     * Uses tvTitle's message queue as a debounce: only the last of several runs within 500 ms
     * reaches NearbySearchTask.
     */
    inner class MarkerPollTask : Runnable {

        private val searchTask = NearbySearchTask(this@GoogleMapActivity)

        override fun run() {
            binding.tvTitle.removeCallbacks(searchTask)
            binding.tvTitle.postDelayed(searchTask, 500)
        }

        inner class NearbySearchTask(private val activity: GoogleMapActivity) : Runnable {

            /**
             * The marker position is read when the task runs, not when it was scheduled; a null
             * marker means no search.
             */
            override fun run() {
                val position = activity.centerMarker?.position
                if (position != null) {
                    PlacesSearcher.searchPlaces(position, null, object : PlacesSearcher.PlacesResultListener {
                        override fun onPlacesFound(places: List<Place>?) {
                            if (places != null) {
                                for (p in places) {
                                    TZLog.i("GoogleMapActivity", p.address)
                                }
                            }

                            // The list is passed exactly as received, null included, replacing the
                            // nearby places.
                            activity.searchAdapter?.setPlaces(places)
                        }
                    }, { run ->
                        if (run) {
                            activity.showDialogWithDefaults()
                        } else {
                            activity.dismissDialog()
                        }
                    })
                }
            }
        }
    }

    /**
     * Returns the current listener and clears the slot; through the lazy delegate it runs at most
     * once per activity.
     */
    private object TakeCallbackAction : () -> OnSnapshotListener? {
        override fun invoke(): OnSnapshotListener? {
            val originValue = pendingCallback
            pendingCallback = null
            return originValue
        }
    }
}
