/*
 * Binds a location message to a chat item view. A GoogleMap stored as the map view's tag and a
 * Marker stored on the bottom background view act as the ready state. When the map tag is present,
 * the camera, marker and two text fields are updated at once. Otherwise the maps SDK is
 * initialised, the map view is created, and the map is requested asynchronously, with
 * LocationMapReadyCallback given this binder and the message.
 */
package app.chat

import app.base.BaseApplication
import ui.ChatMessageItemView as ChatMsgListItemView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.tz.android.easychat.module.ChatMessage

class LocationMessageBinder(val msgItemView: ChatMsgListItemView) {
    fun bindLocation(message: ChatMessage) {
        // Any tag that is not a GoogleMap, null included, takes the initialisation path below.
        if (msgItemView.MBA_TM_map_view.getTag() is GoogleMap) {
            val googleMap = msgItemView.MBA_TM_map_view.getTag() as GoogleMap

            if (message.msgContent is ChatMessage.Location) {
                // lat and lng are asserted non-null, so a location without coordinates throws
                // NullPointerException.
                val latLng = LatLng((message.msgContent as ChatMessage.Location).lat!!, (message.msgContent as ChatMessage.Location).lng!!)
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f))
                // Without a Marker tag the camera still moves, but no marker is repositioned.
                if (msgItemView.MBA_TM_bottom_bg.getTag() is Marker) {
                    val marker = msgItemView.MBA_TM_bottom_bg.getTag() as Marker
                    marker.position = latLng
                }
                msgItemView.MBA_TM_main_txt.text = (message.msgContent as ChatMessage.Location).name
                msgItemView.MBA_TM_sub_txt.text = (message.msgContent as ChatMessage.Location).addr
            }
        } else {
            try {
                // A failure here is only printed; the map view is still created and asked for its
                // map.
                MapsInitializer.initialize(BaseApplication.instance!!)
            } catch (t: Throwable) {
                t.printStackTrace()
            }

            // The map is not ready yet: create it and bind once it is available
            msgItemView.MBA_TM_map_view.onCreate(null)
            msgItemView.MBA_TM_map_view.getMapAsync(LocationMapReadyCallback(this, message))
        }
    }
}
