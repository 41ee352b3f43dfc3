/*
 * Assigns the fragment's userService and sponsorService fields directly, through one static setter
 * each, from code in the same package.
 */
package com.cydabex.userContainerForm.embajador;

import com.cydabex.services.BoletoService;
import com.cydabex.services.UserService;

public final class AmbassadorFragmentInjector {

  public static void injectUserService(AmbassadorFragment target, BoletoService userService) {
    target.userService = userService;
  }

  public static void injectSponsorService(AmbassadorFragment target, UserService sponsorService) {
    target.sponsorService = sponsorService;
  }
}
