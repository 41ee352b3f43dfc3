/*
 * Binds an already inflated contact item whose root is a RelativeLayout. There is no inflate
 * method, so the caller must supply the view. bind checks seven children by id in a fixed order
 * and throws a NullPointerException for the first one absent. It reuses the root itself as
 * containerItem. The constructor stores every view and sets five alias fields that point at the
 * same objects as the ll and tv fields, so screen code may read either name.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonContact;

  @NonNull
  public final RelativeLayout containerItem;

  @NonNull
  public final ConstraintLayout containerTitle;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayoutCompat llContactMail;

  @NonNull
  public final LinearLayoutCompat llContactPhone;

  @NonNull
  public final LinearLayoutCompat llContainer;

  @NonNull
  public final AppCompatTextView tvMail;

  @NonNull
  public final AppCompatTextView tvPhone;
  /** The same view as llContainer, under the name the screen reads. */
  @NonNull
  public final LinearLayoutCompat container;

  /** The same view as llContactMail, under the name the screen reads. */
  @NonNull
  public final LinearLayoutCompat emailButton;

  /** The same view as tvMail, under the name the screen reads. */
  @NonNull
  public final AppCompatTextView emailText;

  /** The same view as llContactPhone, under the name the screen reads. */
  @NonNull
  public final LinearLayoutCompat phoneButton;

  /** The same view as tvPhone, under the name the screen reads. */
  @NonNull
  public final AppCompatTextView phoneText;


  private ContactBinding(@NonNull RelativeLayout rootView, @NonNull TextViewCydaBex buttonContact,
      @NonNull RelativeLayout containerItem, @NonNull ConstraintLayout containerTitle,
      @NonNull Guideline guideline, @NonNull LinearLayoutCompat llContactMail,
      @NonNull LinearLayoutCompat llContactPhone, @NonNull LinearLayoutCompat llContainer,
      @NonNull AppCompatTextView tvMail, @NonNull AppCompatTextView tvPhone) {
    this.rootView = rootView;
    this.buttonContact = buttonContact;
    this.containerItem = containerItem;
    this.containerTitle = containerTitle;
    this.guideline = guideline;
    this.llContactMail = llContactMail;
    // Each alias is assigned right after its source field from that field, so the pair always
    // refers to one view.
    this.emailButton = this.llContactMail;
    this.llContactPhone = llContactPhone;
    this.phoneButton = this.llContactPhone;
    this.llContainer = llContainer;
    this.container = this.llContainer;
    this.tvMail = tvMail;
    this.emailText = this.tvMail;
    this.tvPhone = tvPhone;
    this.phoneText = this.tvPhone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id the error names when several are missing. For example, a
      // layout lacking both buttonContact and tv_phone reports buttonContact, because it is
      // checked first.
      id = R.id.buttonContact;
      TextViewCydaBex buttonContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonContact == null) {
        break missingId;
      }

      // containerItem is the root itself, not a lookup result. findChildViewById searches only
      // inside the root's children, so the root's own id would never be found. This cast runs
      // before the remaining lookups, so a root of another type fails with ClassCastException even
      // when children are also missing.
      RelativeLayout containerItem = (RelativeLayout) rootView;

      id = R.id.container_title;
      ConstraintLayout containerTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTitle == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ll_contact_mail;
      LinearLayoutCompat llContactMail = ViewBindings.findChildViewById(rootView, id);
      if (llContactMail == null) {
        break missingId;
      }

      id = R.id.ll_contact_phone;
      LinearLayoutCompat llContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (llContactPhone == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayoutCompat llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_mail;
      AppCompatTextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // rootView and containerItem are passed as the same object, so getRoot and containerItem
      // return one view.
      return new ContactBinding((RelativeLayout) rootView, buttonContact, containerItem,
          containerTitle, guideline, llContactMail, llContactPhone, llContainer, tvMail, tvPhone);
    }
    // getResourceName gives the full name in package:id/entry form, which makes the message point
    // at the exact layout id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
