/*
 * Stand-in for the scheme of the addresses that AWS S3 hands out for its objects (https), which the
 * stand-in server, reached over plain HTTP (ShadowAmazonWebServiceClient), cannot give. A Robolectric
 * shadow of com.amazonaws.services.s3.internal.ServiceUtils.convertRequestToUrl, which builds only
 * those addresses (an object's plain or presigned URL), not the requests the client sends: the
 * address keeps https as on AWS, so the app turns it into its CDN's plain-HTTP address as it expects
 * (InnerS3FileTransferListener); standin.im.GatewayProxy sends that CDN host to the stand-in server.
 */
package standin.s3;

import com.amazonaws.Request;
import com.amazonaws.services.s3.internal.ServiceUtils;

import java.net.MalformedURLException;
import java.net.URL;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(value = ServiceUtils.class, isInAndroidSdk = false)
public class ShadowS3ServiceUtils {

    @Implementation
    protected static URL convertRequestToUrl(Request<?> request, boolean removeLeadingSlashInResourcePath) throws MalformedURLException {
        URL url = Shadow.directlyOn(ServiceUtils.class, "convertRequestToUrl", ClassParameter.from(Request.class, request),
                ClassParameter.from(boolean.class, removeLeadingSlashInResourcePath));
        return new URL("https", url.getHost(), url.getPort(), url.getFile());
    }
}
