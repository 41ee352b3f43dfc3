/*
 * Assigns the WebService, IpCountryService, BoletosService and UserService fields of a
 * CreditCardFragment, with one static method per field. The methods are independent: none checks
 * for null or depends on another having run, so a field that is never injected keeps its prior
 * value.
 */
package com.cydabex.fragments;

import com.cydabex.services.BoletosService;
import com.cydabex.services.IpCountryService;
import com.cydabex.services.UserService;
import com.cydabex.services.WebService;

import dagger.MembersInjector;

public abstract class CreditCardFragment_MembersInjector implements
    MembersInjector<CreditCardFragment> {
  public static void injectWebService(CreditCardFragment instance, WebService webService) {
    instance.webService = webService;
  }

  public static void injectIpCountryService(CreditCardFragment instance,
      IpCountryService ipCountryService) {
    instance.ipCountryService = ipCountryService;
  }

  public static void injectBoletosService(CreditCardFragment instance,
      BoletosService boletosService) {
    instance.boletosService = boletosService;
  }

  public static void injectUserService(CreditCardFragment instance, UserService userService) {
    instance.userService = userService;
  }
}
