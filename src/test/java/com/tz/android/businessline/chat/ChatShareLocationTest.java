package com.tz.android.businessline.chat;

import static org.junit.Assert.assertTrue;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.graphics.Bitmap;

import app.chat.ui.SharePlaceImageAction;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 24: a place chosen on the map screen comes back to the conversation screen with the map's
// snapshot (GoogleMapActivity.OnSnapshotListener -> SharePlaceImageAction); the snapshot and the
// place's MMS page are uploaded to S3 and the link reaches the other number.
// The map screen itself is not driven: it opens only when Google Play services answer SUCCESS, which
// needs the services app installed with Google's signature, and its map fragment loads the map engine
// from that app; neither is here, so the test starts where the map screen hands its snapshot over.
@RunWith(RobolectricTestRunner.class)
public class ChatShareLocationTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aSharedPlaceIsUploadedAndItsLinkReachesTheOtherNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser me = SignedInUser.create(true);
        SecondPhone other = SecondPhone.create(me.server);
        ChatActivity chat = ChatSendTextTest.openChat(other.businessNumber);

        Place place = Place.builder().setId("p1").setName("Ferry Building").setAddress("1 Ferry Building, San Francisco, CA")
                .setLatLng(new LatLng(37.7955, -122.3937)).build();
        File snapshot = new File(app.getFilesDir(), "map_clip_1.jpg");
        try (FileOutputStream out = new FileOutputStream(snapshot)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        chat.withConversation(new SharePlaceImageAction(place, chat, snapshot));

        pumpUntil(() -> me.server.logLines().stream().anyMatch(l -> l.startsWith("message ")
                && l.contains("from user " + me.userId + " to user " + other.userId)));
        String page = me.server.s3Keys().stream().filter(k -> k.endsWith(".html")).findFirst().get();
        String text = other.poll().get(0).getAsJsonObject("message").get("smsContent").getAsString();
        assertTrue(me.server.s3Keys().toString(), me.server.s3Keys().stream().anyMatch(k -> k.endsWith("_map_clip_1.jpg")));
        assertTrue(text, text.startsWith("You received a location: ") && text.contains(page.substring("/pro-app-bucket".length())));
        pumpUntil(() -> chat.getMessageAdapter().getItemCount() == 1);
    }
}
