/*
 * Binds eight views of the user container screen to the activity fields marked with @BindView and
 * clears them on unbind, which can succeed only once. Every lookup is required, and the typed ones
 * check the class. A missing id, or a viewPager that is not a ViewPager, therefore throws at bind
 * time.
 */
package com.cydabex.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;

public class UserContainerActivity_ViewBinding implements Unbinder {
  private UserContainerActivity target;

  public UserContainerActivity_ViewBinding(UserContainerActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.noticiasTab = Utils.findRequiredView(source, R.id.noticiasTab, "field 'noticiasTab'");
    target.embajadorTab = Utils.findRequiredView(source, R.id.embajadorTab, "field 'embajadorTab'");
    target.usuarioTab = Utils.findRequiredView(source, R.id.usuarioTab, "field 'usuarioTab'");
    target.rightImagen = Utils.findRequiredViewAsType(source, R.id.rightImagen, "field 'rightImagen'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.sponsorCountTextView = Utils.findRequiredViewAsType(source, R.id.sponsorCountTextView, "field 'sponsorCountTextView'", TextView.class);
    // The field newsCountTextView is found through the id newsCountTextViewTab, which matches its
    // @BindView annotation.
    target.newsCountTextView = Utils.findRequiredViewAsType(source, R.id.newsCountTextViewTab, "field 'newsCountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    UserContainerActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.noticiasTab = null;
    target.embajadorTab = null;
    target.usuarioTab = null;
    target.rightImagen = null;
    target.rightText = null;
    target.sponsorCountTextView = null;
    target.newsCountTextView = null;
  }
}
