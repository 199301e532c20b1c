package app.media;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import y3.f_2;

/**
 * Two methods split out of RecordingUtil, where they were orphans of a merged class: a copy of
 * Facebook Audience Network's internal AdActionFactory (y3.* actions, i4.c_2 request) and a
 * Firebase component factory body (z8.a_2). Those are library internals under obfuscated names
 * with no public counterpart in the served SDKs, and nothing calls either method.
 */
final class RecordingUtilOrphans {
    /**
     * A null uri returns null. A uri with no authority makes the switch on host throw
     * NullPointerException.
     */
    public static y3.a_2 createAdAction(Context context, i4.c_2 adRequest, String str, Uri uri, Map map) {
        if (uri == null) {
            return null;
        }
        String host = uri.getAuthority();
        String videoUrl = uri.getQueryParameter("video_url");
        // JSON in the "data" parameter is merged into map. On a parse error the keys copied before
        // the error stay in map, and the rest are dropped.
        if (!TextUtils.isEmpty(uri.getQueryParameter("data"))) {
            try {
                JSONObject data = new JSONObject(uri.getQueryParameter("data"));
                Iterator it = data.keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    map.put(key, data.getString(key));
                }
            } catch (JSONException jsone) {
                Log.w("a", "Unable to parse json data in AdActionFactory.", jsone);
            }
        }
        switch (host) {
            case "passthrough":
                return new y3.e_2(context, adRequest, str, uri, map);
            case "store":
                // A "store" link that carries a video_url gets no action.
                if (videoUrl != null) {
                    return null;
                }
                return new y3.b_2(context, adRequest, str, uri, map);
            case "open_link":
                return new y3.d_2(context, adRequest, str, uri, map);
            default:
                // The fallback action is built without map, so merged data does not reach it.
                return new f_2(context, adRequest, str, uri);
        }
    }

    public Object j(com.google.firebase.components.ComponentContainer componentLoader) {
        return new z8.a_2(componentLoader.get(Context.class));
    }
}
