/*
 * Injects an IpCountryService into a NoticiaDetalleActivity by writing its ipCountryService field
 * directly through a single static helper.
 */
package com.cydabex.userContainerForm.noticias;

import com.cydabex.services.IpCountryService;

import dagger.MembersInjector;

public abstract class NoticiaDetalleActivity_MembersInjector implements MembersInjector<NoticiaDetalleActivity> {
  public static void injectIpCountryService(
      NoticiaDetalleActivity instance, IpCountryService ipCountryService) {
    instance.ipCountryService = ipCountryService;
  }
}
