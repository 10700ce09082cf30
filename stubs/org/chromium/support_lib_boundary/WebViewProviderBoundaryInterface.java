// Stand-in for Chromium's WebView support-library boundary interface.
package org.chromium.support_lib_boundary;

/**
 * Declares no methods, unlike Chromium's interface.
 */
public interface WebViewProviderBoundaryInterface {
}
