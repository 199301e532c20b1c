package com.tz.android.businessline.chat

import app.chat.PlacesSearcher
import com.google.android.libraries.places.api.model.Place

/** Places found for the typed search fill the result list; a failed search (null) clears it. */
class PlaceSearchCallback(private val activity: GoogleMapActivity) : PlacesSearcher.PlacesResultListener {
    override fun onPlacesFound(places: List<Place>?) {
        activity.resultAdapter?.setPlaces(places)
    }
}
