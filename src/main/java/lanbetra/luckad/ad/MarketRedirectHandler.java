/*
 * Decides, for each HTTP redirect the Apache client meets, whether to follow it, and keeps the
 * resolved Location URI so callers can read the latest one through getGplayUrl. A target with the
 * market scheme stops redirect handling by returning false, and any other resolved target returns
 * true. Any exception, such as a missing Location header or a URI without a scheme or host, also
 * yields false.
 */
package lanbetra.luckad.ad;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

public class MarketRedirectHandler extends DefaultRedirectHandler {

    private static final String TAG = "MarketRedirectHandler";
    /**
     * Overwritten on each redirect, so it holds only the most recently resolved location; null
     * until the first one.
     */
    private URI url;

    @Override
    public URI getLocationURI(HttpResponse response, HttpContext context) throws ProtocolException {
        return super.getLocationURI(response, context);
    }

    /**
     * Overrides the base handler's check; resolving the location through super keeps the base
     * rules for reading the Location header.
     */
    public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
        try {
            URI uri = super.getLocationURI(response, context);
            if (uri == null) {
                return false;
            }
            // A market URI is recorded but not followed, so the client stops here and hands back
            // the redirect response itself.
            if(uri.getScheme().equals("market")){
                processAppInfo(uri.toString());
                setGplayUrl(uri);
                return false;
            } else if (uri.getHost().equals(GOOGLE_PLAY_HOST)) {
                processAppInfo(uri.toString());
                setGplayUrl(uri);
            } else {
                processAppInfo(uri.toString());
                setGplayUrl(uri);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void processAppInfo(String urlString) {
        // Splits the whole string on '&' and each piece on '='; a piece without '=' yields one
        // element and is skipped.
        String[] params = urlString.split("&");
        for (int i = 0; i < params.length; i++) {
            String[] pairs = params[i].split("=");
            if (pairs.length > 1) {
                String key = pairs[0];
                if (key.equals("id")) {
                    String app = pairs[1];
                }
                if (key.equals("referrer")) {
                    String app = pairs[1];
                }
            }
        }

    }

    public URI getGplayUrl() {
        return this.url;
    }

    public void setGplayUrl(URI url) {
        this.url = url;
    }

    public static final String GOOGLE_PLAY_HOST = "play.google.com";

}
