/*
 * Puts a FontsUtils into the fontUtils field of a FullDialogReviewsFragment, overwriting any value
 * already there.
 */
package com.cydabex.utils.customViews.ratingsandreviews;

import com.cydabex.utils.FontsUtils;

import dagger.MembersInjector;

public abstract class FullDialogReviewsFragment_MembersInjector implements MembersInjector<FullDialogReviewsFragment> {
  public static void injectFontsUtils(FullDialogReviewsFragment instance, FontsUtils fontsUtils) {
    instance.fontUtils = fontsUtils;
  }
}
