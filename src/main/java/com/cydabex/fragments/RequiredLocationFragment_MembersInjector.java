/*
 * Assigns the HttpClientService and BoletosService fields of a RequiredLocationFragment through
 * two static methods. Each is a plain field write, and neither keeps state or checks for null.
 */
package com.cydabex.fragments;

import com.cydabex.services.BoletosService;
import com.cydabex.services.http.HttpClientService;

import dagger.MembersInjector;

public abstract class RequiredLocationFragment_MembersInjector implements
    MembersInjector<RequiredLocationFragment> {
  public static void injectHttpClientService(RequiredLocationFragment instance,
      HttpClientService httpClientService) {
    instance.httpClientService = httpClientService;
  }

  public static void injectBoletosService(RequiredLocationFragment instance,
      BoletosService boletosService) {
    instance.boletosService = boletosService;
  }
}
