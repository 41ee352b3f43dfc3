/*
 * Binds a panel with a header row, a heading text and three numbered sets of option, title and
 * mostPopular views, all under a ConstraintLayout root. bind checks eleven children: header, the
 * three mostPopular texts, the three options, the three titles, then the heading. It throws a
 * NullPointerException naming the first one missing. Only when all eleven are found does it build
 * the holder, whose fields are all final.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ButtonsWithPredefinedQuantitiesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout header;

  public final TextViewCydaBex mostPopular1;

  public final TextViewCydaBex mostPopular2;

  public final TextViewCydaBex mostPopular3;

  public final LinearLayout option1;

  public final LinearLayout option2;

  public final LinearLayout option3;

  public final TextViewCydaBex title1;

  public final TextViewCydaBex title2;

  public final TextViewCydaBex title3;

  public final TextViewCydaBex titleCargarEligeMetodo;

  /**
   * Takes twelve views, including the root, in the same order as bind's lookups. Swapping two
   * arguments of the same type here would still compile but would wire the wrong view to a field.
   */
  private ButtonsWithPredefinedQuantitiesBinding(ConstraintLayout rootView,
      LinearLayout header, TextViewCydaBex mostPopular1,
      TextViewCydaBex mostPopular2, TextViewCydaBex mostPopular3,
      LinearLayout option1, LinearLayout option2, LinearLayout option3,
      TextViewCydaBex title1, TextViewCydaBex title2,
      TextViewCydaBex title3, TextViewCydaBex titleCargarEligeMetodo) {
    this.rootView = rootView;
    this.header = header;
    this.mostPopular1 = mostPopular1;
    this.mostPopular2 = mostPopular2;
    this.mostPopular3 = mostPopular3;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.titleCargarEligeMetodo = titleCargarEligeMetodo;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ButtonsWithPredefinedQuantitiesBinding bind(View rootView) {
    int id;
    // Because checks run by group rather than by option, a layout missing both option_2 and title1
    // reports option_2, which is looked up earlier.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.mostPopular1;
      TextViewCydaBex mostPopular1 = ViewBindings.findChildViewById(rootView, id);
      if (mostPopular1 == null) {
        break missingId;
      }

      id = R.id.mostPopular2;
      TextViewCydaBex mostPopular2 = ViewBindings.findChildViewById(rootView, id);
      if (mostPopular2 == null) {
        break missingId;
      }

      id = R.id.mostPopular3;
      TextViewCydaBex mostPopular3 = ViewBindings.findChildViewById(rootView, id);
      if (mostPopular3 == null) {
        break missingId;
      }

      id = R.id.option_1;
      LinearLayout option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option_2;
      LinearLayout option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = R.id.option_3;
      LinearLayout option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = R.id.title1;
      TextViewCydaBex title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextViewCydaBex title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextViewCydaBex title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      // The heading text is looked up last, so its absence is reported only when the other ten
      // children are all present.
      id = R.id.title_cargar_elige_metodo;
      TextViewCydaBex titleCargarEligeMetodo = ViewBindings.findChildViewById(rootView, id);
      if (titleCargarEligeMetodo == null) {
        break missingId;
      }

      return new ButtonsWithPredefinedQuantitiesBinding((ConstraintLayout) rootView, header,
          mostPopular1, mostPopular2, mostPopular3, option1, option2, option3, title1, title2,
          title3, titleCargarEligeMetodo);
    }
    // id holds the last value assigned before the break. For example, with title3 missing it is
    // R.id.title3, and the message ends in id/title3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
