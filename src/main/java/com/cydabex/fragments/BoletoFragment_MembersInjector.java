/*
 * Static setters that give BoletoFragment its web, games, stored-info, boletos and user services.
 * Each one writes a single field directly. None depends on another, so they can run in any order.
 */
package com.cydabex.fragments;

import com.cydabex.services.AllInfoStore;
import com.cydabex.services.BoletosService;
import com.cydabex.services.JuegosService;
import com.cydabex.services.UserService;
import com.cydabex.services.WebService;

import dagger.MembersInjector;

public abstract class BoletoFragment_MembersInjector implements MembersInjector<BoletoFragment> {
  public static void injectWebService(BoletoFragment instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectJuegosService(BoletoFragment instance, JuegosService juegosService) {
    instance.juegosService = juegosService;
  }

  public static void injectAllInfoStore(BoletoFragment instance, AllInfoStore allInfoStore) {
    instance.allInfoStore = allInfoStore;
  }

  public static void injectBoletosService(BoletoFragment instance, BoletosService boletosService) {
    // BoletoFragment has its own boletosService field, filled here by its own setter.
    instance.boletosService = boletosService;
  }

  public static void injectUserService(BoletoFragment instance, UserService userService) {
    instance.userService = userService;
  }
}
