/*
 * WebChromeClient for a Facebook40765 host that answers two browser prompts, database quota
 * requests and geolocation permission. The geolocation answer is decided by the host's
 * geolocationEnabled flag, read anew at each prompt.
 */
package com.mivorio.dev405395.app385628;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

/**
 * Chrome client for the Facebook40765 web view; it grants storage quota and, when geolocation is
 * enabled, location access (otherwise it denies it).
 */
final class FacebookChromeClient extends WebChromeClient
{
    final Facebook40765 host;

    FacebookChromeClient (Facebook40765 host)
    {
        super ();
        this.host = host;
    }

    @Override
    public final void onExceededDatabaseQuota (String url,
                                               String databaseIdentifier, 
                                               long currentQuota, 
                                               long estimatedSize, 
                                               long totalQuota,
                                               WebStorage.QuotaUpdater quotaUpdater)
    {
        // Grants twice the estimated size, so 5 MB estimated gives a 10 MB quota; currentQuota and
        // totalQuota are not consulted.
        quotaUpdater.updateQuota (2 * estimatedSize);
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt (String origin,
                                                          GeolocationPermissions.Callback callback) 
    {
        // The third argument false means the decision is not retained, so the flag is checked
        // again at the next prompt.
        if (host.geolocationEnabled)
        {
            callback.invoke (origin, true, false);
        }
        else
        {
            callback.invoke (origin, false, false);
        }
    }
}
