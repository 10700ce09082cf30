// Stand-in for Chromium's WebView support-library boundary interface.
package org.chromium.support_lib_boundary;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/**
 * Declares getSupportedFeatures itself; Chromium's interface inherits it from
 * FeatureFlagHolderBoundaryInterface.
 */
public interface ServiceWorkerClientBoundaryInterface {
    WebResourceResponse shouldInterceptRequest(WebResourceRequest request);

    String[] getSupportedFeatures();
}
