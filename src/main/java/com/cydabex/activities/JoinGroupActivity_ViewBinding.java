/*
 * Looks up thirty views of a JoinGroupActivity in a source view by id and writes them straight
 * into the activity's fields, then nulls all thirty on unbind. The target field is the only stored
 * reference to the activity, and it also serves as the flag for whether the bindings are active.
 * Each lookup names its field in a quoted description, so a missing or mistyped view can be traced
 * to the Java field that needed it.
 */
package com.cydabex.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class JoinGroupActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which clears it so that a repeated unbind can be
   * detected.
   */
  private JoinGroupActivity target;

  /**
   * All lookups run at once in the constructor; if one id is missing, binding stops there, so the
   * fields assigned before it stay set and the later ones are left untouched.
   */
  public JoinGroupActivity_ViewBinding(JoinGroupActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts to the given class, so if the layout puts an incompatible
    // widget under this id, binding fails here rather than when the view is first used.
    target.backGroundImage = Utils.findRequiredViewAsType(source, R.id.backGroundImage, "field 'backGroundImage'", ImageView.class);
    // Fields bound with findRequiredView keep the plain View type, so the activity can rely only
    // on View methods for them, such as changing visibility.
    target.managedFields = Utils.findRequiredView(source, R.id.managedFields, "field 'managedFields'");
    target.saldoTabText = Utils.findRequiredViewAsType(source, R.id.saldoTabText, "field 'saldoTabText'", TextView.class);
    target.tabbar = Utils.findRequiredView(source, R.id.tabbar, "field 'tabbar'");
    target.onlyJoin = Utils.findRequiredViewAsType(source, R.id.onlyJoin, "field 'onlyJoin'", TextView.class);
    target.help_layout = Utils.findRequiredView(source, R.id.help_layout, "field 'help_layout'");
    target.botonHelp = Utils.findRequiredView(source, R.id.botonHelp, "field 'botonHelp'");
    target.formula_bottom = Utils.findRequiredViewAsType(source, R.id.formula_bottom, "field 'formula_bottom'", TextView.class);
    target.formula_result = Utils.findRequiredViewAsType(source, R.id.formula_result, "field 'formula_result'", TextView.class);
    target.formula_top = Utils.findRequiredViewAsType(source, R.id.formula_top, "field 'formula_top'", TextView.class);
    // The field name differs from the id here, and the description quotes the field name so that
    // errors point to the Java field.
    target.cargarButton = Utils.findRequiredViewAsType(source, R.id.cargar_button, "field 'cargarButton'", TextView.class);
    // Likewise, progress is filled from the progressCargarLayout id.
    target.progress = Utils.findRequiredView(source, R.id.progressCargarLayout, "field 'progress'");
    target.saldoEnteroText = Utils.findRequiredViewAsType(source, R.id.saldoEnteroText, "field 'saldoEnteroText'", TextView.class);
    target.saldoDecimalText = Utils.findRequiredViewAsType(source, R.id.saldoDecimalText, "field 'saldoDecimalText'", TextView.class);
    target.precioTabText = Utils.findRequiredViewAsType(source, R.id.precioTabText, "field 'precioTabText'", TextView.class);
    target.saldoEnteroTextGroup = Utils.findRequiredViewAsType(source, R.id.saldoEnteroTextGroup, "field 'saldoEnteroTextGroup'", TextView.class);
    target.saldoDecimalTextGroup = Utils.findRequiredViewAsType(source, R.id.saldoDecimalTextGroup, "field 'saldoDecimalTextGroup'", TextView.class);
    target.amount_to_load = Utils.findRequiredViewAsType(source, R.id.amount_to_load, "field 'amount_to_load'", TextView.class);
    target.groupSaldoEnteroText = Utils.findRequiredViewAsType(source, R.id.groupSaldoEnteroText, "field 'groupSaldoEnteroText'", TextView.class);
    target.groupSaldoDecimalText = Utils.findRequiredViewAsType(source, R.id.groupSaldoDecimalText, "field 'groupSaldoDecimalText'", TextView.class);
    target.groupName = Utils.findRequiredViewAsType(source, R.id.groupName, "field 'groupName'", TextView.class);
    target.groupImage = Utils.findRequiredViewAsType(source, R.id.groupImage, "field 'groupImage'", ImageView.class);
    target.groupCode = Utils.findRequiredViewAsType(source, R.id.groupCode, "field 'groupCode'", TextView.class);
    target.creation_label = Utils.findRequiredViewAsType(source, R.id.creation_label, "field 'creation_label'", TextView.class);
    target.active_boletos = Utils.findRequiredViewAsType(source, R.id.active_boletos, "field 'active_boletos'", TextView.class);
    target.members_group = Utils.findRequiredViewAsType(source, R.id.members_group, "field 'members_group'", TextView.class);
    target.join_title = Utils.findRequiredViewAsType(source, R.id.join_title, "field 'join_title'", TextView.class);
    // Bound as a ScrollView, so the layout must use that class or a subclass under this id.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", ScrollView.class);
    target.join_description = Utils.findRequiredViewAsType(source, R.id.join_description, "field 'join_description'", TextView.class);
    // The last lookup; any view added to the activity needs a matching line here and another in
    // unbind.
    target.privateFields = Utils.findRequiredView(source, R.id.privateFields, "field 'privateFields'");
  }

  @Override
  public void unbind() {
    JoinGroupActivity target = this.target;
    // The check runs before any field is touched, so a second call throws and changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same thirty fields that the constructor set, which releases the activity's
    // references to the views.
    target.backGroundImage = null;
    target.managedFields = null;
    target.saldoTabText = null;
    target.tabbar = null;
    target.onlyJoin = null;
    target.help_layout = null;
    target.botonHelp = null;
    target.formula_bottom = null;
    target.formula_result = null;
    target.formula_top = null;
    target.cargarButton = null;
    target.progress = null;
    target.saldoEnteroText = null;
    target.saldoDecimalText = null;
    target.precioTabText = null;
    target.saldoEnteroTextGroup = null;
    target.saldoDecimalTextGroup = null;
    target.amount_to_load = null;
    target.groupSaldoEnteroText = null;
    target.groupSaldoDecimalText = null;
    target.groupName = null;
    target.groupImage = null;
    target.groupCode = null;
    target.creation_label = null;
    target.active_boletos = null;
    target.members_group = null;
    target.join_title = null;
    target.scroll = null;
    target.join_description = null;
    target.privateFields = null;
  }
}
