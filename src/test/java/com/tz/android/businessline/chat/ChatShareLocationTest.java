package com.tz.android.businessline.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.ui.PlaceResultAdapter;
import com.tz.android.easychat.module.ChatMessage;
import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.host.Screen;
import standin.host.SignedInUser;
import standin.maps.ShadowPlacesHost;
import standin.server.StandInServer;

// The conversation screen's location button opens the map screen (GoogleMapActivity), which
// centres on the device's location; the user types a name in its search bar, picks the place from the
// results and taps Send. As the map screen closes, its snapshot goes back to the conversation
// (GoogleMapActivity.OnSnapshotListener -> SharePlaceImageAction); the snapshot and the place's MMS
// page are uploaded to S3 and the link reaches the other number. Play services and the map engine are
// the stand-ins in standin.maps; the place search is answered by the stand-in server.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"okhttp3.OkHttpClient"}, shadows = {ShadowPlacesHost.class})
public class ChatShareLocationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aPlacePickedOnTheMapIsUploadedAndItsLinkReachesTheOtherNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser me = SignedInUser.create(true);
        SecondPhone other = SecondPhone.create(me.server);
        me.server.putPlace("Ferry Building", "1 Ferry Building, San Francisco, CA", 37.7955, -122.3937);
        me.server.putPlace("Ferry Terminal", "Oakland, CA", 37.7955, -122.2794);   // 10 km off: outside the search circle
        ChatActivity chat = ChatSendTextTest.openChat(other.businessNumber);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(37.7946);
        here.setLongitude(-122.3950);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        Screen.tap(chat, R.id.btn_chat_more);
        Screen.tap(chat, R.id.func_c);   // the location button
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<GoogleMapActivity> screen = Robolectric.buildActivity(GoogleMapActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        GoogleMapActivity map = screen.get();
        RecyclerView nearby = map.getBinding().searchPlaceList, results = map.getBinding().searchResultList;
        pumpUntil(() -> nearby.getAdapter().getItemCount() == 1);   // the places around the device
        Object around = ((PlaceResultAdapter) nearby.getAdapter()).getItems().get(0);
        Screen.type(map.getBinding().elSearchBar.getSearch_edit_text(), "ferry");
        pumpUntil(() -> results.getChildCount() == 1);
        Screen.tap(results.getChildAt(0));
        assertEquals("Ferry Building", map.getSelectedPlace().getName());
        // the places around the picked one: the one tapped there carries the picked mark
        SignedInUser.pumpUntilLaidOut(nearby, () -> ((PlaceResultAdapter) nearby.getAdapter()).getItems().get(0) != around && nearby.getChildCount() == 1);
        Screen.tap(nearby.getChildAt(0));
        Screen.shown(nearby.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chose_flag));
        assertEquals("Ferry Building", map.getSelectedPlace().getName());
        Screen.tap(map, R.id.btn_send);
        pumpUntil(map::isFinishing);   // the screen closes once the map's snapshot is taken
        screen.pause().stop().destroy();

        pumpUntil(() -> me.server.logLines().stream().anyMatch(l -> l.startsWith("message ")
                && l.contains("from user " + me.userId + " to user " + other.userId)));
        String page = me.server.s3Keys().stream().filter(k -> k.endsWith(".html")).findFirst().get();
        String text = other.poll().get(0).getAsJsonObject("message").get("smsContent").getAsString();
        String clip = me.server.s3Keys().stream().filter(k -> k.matches(".*_map_clip_\\d+\\.jpg")).findFirst().get();
        assertTrue(clip, me.server.s3Object(clip).length > 0);   // the map view's snapshot
        // it shows the map (the stand-in engine's plain ground), not the blank its surface leaves in a view draw
        byte[] jpeg = me.server.s3Object(clip);
        Bitmap shot = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        int ground = shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2);
        assertTrue(Integer.toHexString(ground), Math.abs(Color.red(ground) - 0xE5) < 8 && Math.abs(Color.green(ground) - 0xE3) < 8 && Math.abs(Color.blue(ground) - 0xDF) < 8);
        assertTrue(text, text.startsWith("You received a location: ") && text.contains(page.substring("/pro-app-bucket".length())));
        pumpUntil(() -> chat.getMessageAdapter().getItemCount() == 1);
        // the chat's location bubble shows the place's name and address
        RecyclerView list = chat.binding.messagesList;
        pumpUntil(() -> {
            Screen.layOut(list.getRootView());
            return list.getChildCount() == 1 && ChatSendTextTest.row(list, 0).getMBA_TM_main_txt().length() > 0;
        });
        assertEquals("Ferry Building", Screen.text(ChatSendTextTest.row(list, 0).getMBA_TM_main_txt()));
        assertEquals("1 Ferry Building, San Francisco, CA", Screen.text(ChatSendTextTest.row(list, 0).getMBA_TM_sub_txt()));
        Screen.shown(ChatSendTextTest.row(list, 0).getMBA_TM_map_view());
        // a place stored without coordinates keeps its content when read back and saved again
        String saved = new ChatMessage.Location("Pier 39", "Beach St", null, null, null).toJSONString();
        assertTrue(saved, new ChatMessage.Location(saved).toJSONString().contains("Pier 39"));
    }
}
