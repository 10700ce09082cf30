/*
 * One hook per web request, which may supply a WebResourceResponse.
 */
package web;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * The app's service worker client, handed in.
 */
public interface InterceptingClient {
    WebResourceResponse shouldInterceptRequest(WebResourceRequest request);
}
