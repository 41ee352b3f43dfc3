/*
 * Extends the base binding: the superclass constructor binds the shared views first, then the two
 * SlideSelector sections of a JugarActivity are looked up by id and stored in its fields.
 */
package com.cydabex.activities;

import android.view.View;

import butterknife.internal.Utils;

import com.cydabex.R;
import com.cydabex.utils.SlideSelector;

public class JugarActivity_ViewBinding extends BaseJugarActivity_ViewBinding {
  private JugarActivity target;

  public JugarActivity_ViewBinding(JugarActivity target, View source) {
    super(target, source);

    // Kept in its own field, typed as the subclass, for this class's use.
    this.target = target;

    target.sectionJoker = Utils.findRequiredViewAsType(source, R.id.sectionJoker, "field 'sectionJoker'", SlideSelector.class);
    target.sectionAbono = Utils.findRequiredViewAsType(source, R.id.sectionAbono, "field 'sectionAbono'", SlideSelector.class);
  }
}
