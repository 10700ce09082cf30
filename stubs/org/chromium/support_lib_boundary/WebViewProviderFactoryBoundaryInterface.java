// Stand-in for Chromium's WebView support-library boundary interface; the WebView provider that implements it is the host's.
package org.chromium.support_lib_boundary;

import android.webkit.WebView;

import java.lang.reflect.InvocationHandler;

public interface WebViewProviderFactoryBoundaryInterface {
    InvocationHandler createWebView(WebView webView);

    InvocationHandler getProxyController();

    InvocationHandler getServiceWorkerController();

    InvocationHandler getStatics();

    InvocationHandler getTracingController();

    InvocationHandler getWebkitToCompatConverter();

    String[] getSupportedFeatures();
}
