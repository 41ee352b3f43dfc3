/*
 * Base for endpoint classes that talk to the server: it keeps the HttpClientService for subclasses
 * and passes preferences and location on to AbstractEndpoint.
 */
package com.cydabex.services.http;

import com.cydabex.services.LocationService;
import com.cydabex.services.preferences.PreferencesService;

public abstract class AbstractHttp extends AbstractEndpoint{

    protected HttpClientService httpClient;


    public AbstractHttp(HttpClientService httpClient, PreferencesService preferencesService, LocationService locationService ) {
        super(preferencesService, locationService);
        this.httpClient = httpClient;
    }

}
