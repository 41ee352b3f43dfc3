/*
 * Gives typed access to a layout whose ConstraintLayout root holds title and description texts, a
 * TableLayout, a row of titles, seven numbered TableRows and a nested ConstraintLayout. Only bind
 * is offered. It looks up twelve children in a fixed order and passes them positionally to the
 * private constructor. That constructor takes seven TableRow parameters in a row, so two swapped
 * rows would compile without any warning.
 */
package app.binding;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class TableRowsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewCydaBex description;

  /**
   * Filled from id row_contraint_1, spelled that way among the layout ids.
   */
  @NonNull
  public final ConstraintLayout rowConstraint;

  /**
   * rowLine1 through rowLine7 come from row_line_1 through row_line_7 in that order; rowTitles is
   * a separate row, taken from row_titles.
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

  /**
   * Called only from bind once every lookup has succeeded, which is what makes each non-null
   * annotation hold.
   */
  private TableRowsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewCydaBex description, @NonNull ConstraintLayout rowConstraint,
      @NonNull TableRow rowLine1, @NonNull TableRow rowLine2, @NonNull TableRow rowLine3,
      @NonNull TableRow rowLine4, @NonNull TableRow rowLine5, @NonNull TableRow rowLine6,
      @NonNull TableRow rowLine7, @NonNull TableRow rowTitles, @NonNull TableLayout table,
      @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.description = description;
    this.rowConstraint = rowConstraint;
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

  /**
   * Lookup order is description, row_contraint_1, row_line_1 to row_line_7, row_titles, table,
   * title, and the earliest missing id is the one named. The root is cast to ConstraintLayout only
   * after all twelve pass, so another root type throws ClassCastException.
   */
  @NonNull
  public static TableRowsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.description;
      TextViewCydaBex description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.row_contraint_1;
      ConstraintLayout rowContraint1 = ViewBindings.findChildViewById(rootView, id);
      if (rowContraint1 == null) {
        break missingId;
      }

      id = R.id.row_line_1;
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

      // The table is looked up after its rows. findChildViewById searches beneath rootView rather
      // than only its direct children, so the rows are found whether or not they sit inside the
      // table.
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

      // The second argument becomes rowConstraint and the last becomes title; all twelve values
      // must stay in constructor order.
      return new TableRowsBinding((ConstraintLayout) rootView, description, rowContraint1, rowLine1,
          rowLine2, rowLine3, rowLine4, rowLine5, rowLine6, rowLine7, rowTitles, table, title);
    }
    // getResourceName yields package:type/name, so a missing row_line_4 gives a message ending in
    // id/row_line_4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
