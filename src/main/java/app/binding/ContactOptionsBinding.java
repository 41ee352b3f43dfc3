/*
 * Holds typed references to the four child views of a contact-options layout whose root is a
 * LinearLayout: an email button and label, and a phone button and label. bind is the only way to
 * build an instance. It looks up each child by resource id in a fixed order and either passes all
 * four to the private constructor or throws, naming the first id it could not find. Each alias
 * field points at the same view object as its primary field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ContactOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mailContactButton;

  @NonNull
  public final LinearLayout phoneContactButton;

  @NonNull
  public final TextViewCydaBex emailContactText;

  @NonNull
  public final TextViewCydaBex phoneContactText;
  /** The same view as mailContactButton, under the name the screen reads. */
  @NonNull
  public final LinearLayout emailButton;

  /** The same view as emailContactText, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex emailText;

  /** The same view as phoneContactButton, under the name the screen reads. */
  @NonNull
  public final LinearLayout phoneButton;

  /** The same view as phoneContactText, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex phoneNumberText;


  /**
   * Private, so bind is the only caller and every argument has already passed its null check. Each
   * alias is assigned from the field just set, which holds the same reference as the parameter.
   */
  private ContactOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mailContactButton, @NonNull LinearLayout phoneContactButton,
      @NonNull TextViewCydaBex emailContactText, @NonNull TextViewCydaBex phoneContactText) {
    this.rootView = rootView;
    this.mailContactButton = mailContactButton;
    this.emailButton = this.mailContactButton;
    this.phoneContactButton = phoneContactButton;
    this.phoneButton = this.phoneContactButton;
    this.emailContactText = emailContactText;
    this.emailText = this.emailContactText;
    this.phoneContactText = phoneContactText;
    this.phoneNumberText = this.phoneContactText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup jumps straight to the error path below. id is reassigned just before each
    // lookup, so after the break it still holds the id of the missing view, and no later lookups
    // run.
    missingId: {
      id = R.id.btn_mail_contact;
      LinearLayout mailContactButton = ViewBindings.findChildViewById(rootView, id);
      if (mailContactButton == null) {
        break missingId;
      }

      id = R.id.btn_phone_contact;
      LinearLayout phoneContactButton = ViewBindings.findChildViewById(rootView, id);
      if (phoneContactButton == null) {
        break missingId;
      }

      id = R.id.tv_email_contact;
      TextViewCydaBex emailContactText = ViewBindings.findChildViewById(rootView, id);
      if (emailContactText == null) {
        break missingId;
      }

      id = R.id.tv_phone_contact;
      TextViewCydaBex phoneContactText = ViewBindings.findChildViewById(rootView, id);
      if (phoneContactText == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      return new ContactOptionsBinding((LinearLayout) rootView, mailContactButton,
          phoneContactButton, emailContactText, phoneContactText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name. A missing
    // tv_email_contact therefore gives a message ending in id/tv_email_contact.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
