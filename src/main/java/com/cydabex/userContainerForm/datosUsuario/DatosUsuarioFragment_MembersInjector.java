/*
 * Static helpers that assign a UserService, BoletosService or AllInfoStore to the matching field
 * of a DatosUsuarioFragment. Each one sets a single field and checks nothing, so the caller picks
 * the order and which fields get set.
 */
package com.cydabex.userContainerForm.datosUsuario;

import com.cydabex.services.AllInfoStore;
import com.cydabex.services.BoletosService;
import com.cydabex.services.UserService;

import dagger.MembersInjector;

public abstract class DatosUsuarioFragment_MembersInjector implements MembersInjector<DatosUsuarioFragment> {
  public static void injectUserService(DatosUsuarioFragment instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectBoletosService(DatosUsuarioFragment instance,
      BoletosService boletosService) {
    instance.boletosService = boletosService;
  }

  public static void injectAllInfoStore(DatosUsuarioFragment instance, AllInfoStore allInfoStore) {
    instance.allInfoStore = allInfoStore;
  }
}
