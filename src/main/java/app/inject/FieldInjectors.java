/*
 * Assigns injected values directly to a CvvDialog's fontsUtils, viewModel and viewModelFactory
 * fields; each call overwrites the field, and those fields must be visible from this package.
 */
package app.inject;

import androidx.lifecycle.ViewModelProvider;

import com.cydabex.utils.FontsUtils;

public final class FieldInjectors
  {
    public static void injectFontsUtils(CvvDialog injectionTarget, FontsUtils value)
    {
      injectionTarget.fontsUtils = value;
    }

    public static void injectViewModel(CvvDialog injectionTarget, CvvViewModel value)
    {
      injectionTarget.viewModel = value;
    }

    public static void injectViewModelFactory(CvvDialog injectionTarget, ViewModelProvider.Factory value)
    {
      injectionTarget.viewModelFactory = value;
    }
  }
