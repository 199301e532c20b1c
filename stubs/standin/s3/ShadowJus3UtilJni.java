/*
 * Stand-in for the native part of the S3 helper, me.elrania.s3library.Jus3UtilJni (libJus3Util),
 * which cannot be had here. A Robolectric shadow: the identity pool, its auth region and the
 * read keys it hands out are the ones the stand-in server issues (GET /s3/keys on the server named
 * by the settings easyline.server.host / easyline.server.port), asked once per process.
 */
package standin.s3;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import me.elrania.s3library.JuAWSRegionType;
import me.elrania.s3library.Jus3UtilJni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@Implements(value = Jus3UtilJni.class, isInAndroidSdk = false)
public class ShadowJus3UtilJni {

    private static JsonObject keys;

    private static synchronized JsonObject keys() {
        if (keys == null) {
            try (java.io.InputStream in = new URL(ShadowAmazonWebServiceClient.endpoint() + "/s3/keys").openStream()) {
                keys = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return keys;
    }

    @Implementation
    protected String poolId() {
        return keys().get("poolId").getAsString();
    }

    @Implementation
    protected int authRegion() {
        String name = keys().get("authRegion").getAsString();
        for (JuAWSRegionType type : JuAWSRegionType.values()) {
            if (type.getAwsRegionsName().equals(name)) {
                return type.ordinal();
            }
        }
        return JuAWSRegionType.JuAWSRegionUnknown.ordinal();
    }

    @Implementation
    protected String accessIdOfReadS3() {
        return keys().get("accessIdOfReadS3").getAsString();
    }

    @Implementation
    protected String accessKeyOfReadS3() {
        return keys().get("accessKeyOfReadS3").getAsString();
    }
}
