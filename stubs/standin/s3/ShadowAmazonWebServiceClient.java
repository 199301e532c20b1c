/*
 * Stand-in for the AWS endpoints (Cognito identity, S3) that the real AWS clients of the S3
 * helper (me.elrania.s3library.S3Client) reach; they cannot be had here. A Robolectric shadow of
 * com.amazonaws.AmazonWebServiceClient: setRegion points the client at the stand-in server named
 * by the settings easyline.server.host / easyline.server.port, over plain HTTP, in place of the
 * region's AWS endpoint (the stand-in checks no signature, so the signer's region is not kept).
 */
package standin.s3;

import com.amazonaws.AmazonWebServiceClient;
import com.amazonaws.regions.Region;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(value = AmazonWebServiceClient.class, isInAndroidSdk = false)
public class ShadowAmazonWebServiceClient {

    @RealObject
    private AmazonWebServiceClient realClient;

    static String endpoint() {
        return "http://" + System.getProperty("easyline.server.host", "127.0.0.1") + ":" + System.getProperty("easyline.server.port");
    }

    @Implementation
    protected void setRegion(Region region) {
        realClient.setEndpoint(endpoint());
    }
}
