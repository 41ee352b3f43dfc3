/*
 * Static setters that place a view model, a ViewModelProvider.Factory and FontsUtils into a
 * RequestCVVPCIDialogFragment by assigning its fields directly, so those fields must stay visible
 * from this package. Each setter works on its own, and none checks for null or depends on another
 * having run.
 */
package com.cydabex.fragments.requestcvv;

import androidx.lifecycle.ViewModelProvider;

import com.cydabex.utils.FontsUtils;

import dagger.MembersInjector;

public abstract class RequestCVVPCIDialogFragment_MembersInjector implements MembersInjector<RequestCVVPCIDialogFragment> {
  public static void injectViewModel(RequestCVVPCIDialogFragment instance,
      RequestCVVPCIViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectViewModelFactory(RequestCVVPCIDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFontsUtils(RequestCVVPCIDialogFragment instance, FontsUtils fontsUtils) {
    instance.fontsUtils = fontsUtils;
  }
}
