/*
 * Fills a location message item once its map is ready. It stores the map and the marker as view
 * tags, centers the camera on the message's coordinates at zoom 15, and shows the place name and
 * address.
 */
package app.chat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatMessage.Location

class LocationMapReadyCallback(private val binding: LocationMessageBinder, private val data: ChatMessage) : OnMapReadyCallback {
    override fun onMapReady(googleMap: GoogleMap) {
        binding.msgItemView.MBA_TM_map_view.tag = googleMap;
        // For any other content type, only the map tag is set.
        if (data.msgContent is Location) {
            // Both coordinates must be non-null, since the !! assertions throw otherwise.
            val lat = (data.msgContent as Location).lat!!
            val lng = (data.msgContent as Location).lng!!
            val position = LatLng(lat, lng)
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15f))
            val marker = googleMap.addMarker(MarkerOptions().position(position))
            binding.msgItemView.MBA_TM_bottom_bg.tag = marker
            binding.msgItemView.MBA_TM_main_txt.text = (data.msgContent as Location).name
            binding.msgItemView.MBA_TM_sub_txt.text = (data.msgContent as Location).addr
        }
    }
}
