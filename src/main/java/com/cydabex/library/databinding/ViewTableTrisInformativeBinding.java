/*
 * Gives typed access to a ConstraintLayout root that holds a title, a description, a TableLayout,
 * a row of titles, seven TableRow lines and a ConstraintLayout named rowConstraint1. Instances
 * come only from bind, which takes a view tree that is already inflated. bind resolves twelve
 * children by id in a fixed order and either builds the binding or throws NullPointerException
 * naming the first id it could not find. Every row is stored as its own final field, so a layout
 * with more or fewer rows needs a matching change to the fields, the constructor and bind.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ViewTableTrisInformativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex description;

  /**
   * Looked up under R.id.row_contraint_1; the layout has to declare that exact id.
   */
  @NonNull
  public final ConstraintLayout rowConstraint1;

  /**
   * The seven row fields map one to one onto R.id.row_line_1 to R.id.row_line_7.
   */
  @NonNull
  public final TableRow rowLine1;

  @NonNull
  public final TableRow rowLine2;

  @NonNull
  public final TableRow rowLine3;

  @NonNull
  public final TableRow rowLine4;

  @NonNull
  public final TableRow rowLine5;

  @NonNull
  public final TableRow rowLine6;

  @NonNull
  public final TableRow rowLine7;

  @NonNull
  public final TableRow rowTitles;

  @NonNull
  public final TableLayout table;

  @NonNull
  public final TextViewCydaBex title;

  private ViewTableTrisInformativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex description, @NonNull ConstraintLayout rowConstraint1,
      @NonNull TableRow rowLine1, @NonNull TableRow rowLine2, @NonNull TableRow rowLine3,
      @NonNull TableRow rowLine4, @NonNull TableRow rowLine5, @NonNull TableRow rowLine6,
      @NonNull TableRow rowLine7, @NonNull TableRow rowTitles, @NonNull TableLayout table,
      @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.description = description;
    this.rowConstraint1 = rowConstraint1;
    this.rowLine1 = rowLine1;
    this.rowLine2 = rowLine2;
    this.rowLine3 = rowLine3;
    this.rowLine4 = rowLine4;
    this.rowLine5 = rowLine5;
    this.rowLine6 = rowLine6;
    this.rowLine7 = rowLine7;
    this.rowTitles = rowTitles;
    this.table = table;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTableTrisInformativeBinding bind(@NonNull View rootView) {
    // Breaking out of missingId reports the id of the first child view that was not found.
    int id;
    // Lookups run in the order description, rowConstraint1, rows 1 to 7, rowTitles, table, title.
    // For example, if both row_line_4 and title are absent, the error names row_line_4.
    missingId: {
      id = R.id.description;
      TextViewCydaBex description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.row_contraint_1;
      ConstraintLayout rowConstraint1 = ViewBindings.findChildViewById(rootView, id);
      if (rowConstraint1 == null) {
        break missingId;
      }

      id = R.id.row_line_1;
      // Each lookup starts from rootView, not from table, so rows are found wherever they sit
      // under the root. Two views sharing an id would resolve to whichever one the search reaches
      // first.
      TableRow rowLine1 = ViewBindings.findChildViewById(rootView, id);
      if (rowLine1 == null) {
        break missingId;
      }

      id = R.id.row_line_2;
      TableRow rowLine2 = ViewBindings.findChildViewById(rootView, id);
      if (rowLine2 == null) {
        break missingId;
      }

      id = R.id.row_line_3;
      TableRow rowLine3 = ViewBindings.findChildViewById(rootView, id);
      if (rowLine3 == null) {
        break missingId;
      }

      id = R.id.row_line_4;
      TableRow rowLine4 = ViewBindings.findChildViewById(rootView, id);
      if (rowLine4 == null) {
        break missingId;
      }

      id = R.id.row_line_5;
      TableRow rowLine5 = ViewBindings.findChildViewById(rootView, id);
      if (rowLine5 == null) {
        break missingId;
      }

      id = R.id.row_line_6;
      TableRow rowLine6 = ViewBindings.findChildViewById(rootView, id);
      if (rowLine6 == null) {
        break missingId;
      }

      id = R.id.row_line_7;
      TableRow rowLine7 = ViewBindings.findChildViewById(rootView, id);
      if (rowLine7 == null) {
        break missingId;
      }

      id = R.id.row_titles;
      TableRow rowTitles = ViewBindings.findChildViewById(rootView, id);
      if (rowTitles == null) {
        break missingId;
      }

      id = R.id.table;
      TableLayout table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups succeed. A root of another type that also
      // lacks a child reports the missing id instead of a ClassCastException.
      return new ViewTableTrisInformativeBinding((ConstraintLayout) rootView, description,
          rowConstraint1, rowLine1, rowLine2, rowLine3, rowLine4, rowLine5, rowLine6, rowLine7,
          rowTitles, table, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
