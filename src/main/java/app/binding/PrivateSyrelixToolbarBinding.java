/*
 * Binds the private_syrelix_toolbar layout. inflate builds it, and bind gathers an image view, two
 * text views, an edit text, a nested LinearLayout and one more text view from beneath the root.
 * bind looks up these six children in order and stops at the first that is absent, throwing a
 * NullPointerException with that view's resource name. Otherwise it returns a binding whose fields
 * never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Binding for the private syrelix toolbar. privateToolbar is the root itself, so it and getRoot()
 * are the same object.
 */
public final class PrivateSyrelixToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex botonAyudaJoin;

  @NonNull
  public final TextViewCydaBex joinPrivateSyrelix;

  @NonNull
  public final TextViewCydaBex newPrivateSyrelix;

  @NonNull
  public final EditTextCydaBex privateSyrelixCode;

  @NonNull
  public final LinearLayout privateToolbar;

  /**
   * Found by id beneath the root, unlike privateToolbar, so it is a separate LinearLayout nested
   * inside the root.
   */
  @NonNull
  public final LinearLayout privateToolbarHelp;

  @NonNull
  public final TextViewCydaBex textToolbarHelp;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private PrivateSyrelixToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex botonAyudaJoin, @NonNull TextViewCydaBex joinPrivateSyrelix,
      @NonNull TextViewCydaBex newPrivateSyrelix, @NonNull EditTextCydaBex privateSyrelixCode,
      @NonNull LinearLayout privateToolbar, @NonNull LinearLayout privateToolbarHelp,
      @NonNull TextViewCydaBex textToolbarHelp) {
    this.rootView = rootView;
    this.botonAyudaJoin = botonAyudaJoin;
    this.joinPrivateSyrelix = joinPrivateSyrelix;
    this.newPrivateSyrelix = newPrivateSyrelix;
    this.privateSyrelixCode = privateSyrelixCode;
    this.privateToolbar = privateToolbar;
    this.privateToolbarHelp = privateToolbarHelp;
    this.textToolbarHelp = textToolbarHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflation always uses attachToRoot false, so the inflater returns the layout's own root for
   * bind. The parent still provides the root's LayoutParams, and addView attaches the root
   * afterwards when asked, which requires a non-null parent.
   */
  @NonNull
  public static PrivateSyrelixToolbarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.private_syrelix_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateSyrelixToolbarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each break jumps past the return to the exception code, with id holding the id whose lookup
    // just failed. A missing new_private_syrelix, for instance, yields its resource name, and
    // private_syrelix_code and the lookups after it are never run.
    missingId: {
      id = R.id.botonAyudaJoin;
      ImageViewCydaBex botonAyudaJoin = ViewBindings.findChildViewById(rootView, R.id.botonAyudaJoin);
      if (botonAyudaJoin == null) {
        break missingId;
      }

      id = R.id.join_private_syrelix;
      TextViewCydaBex joinPrivateSyrelix = ViewBindings.findChildViewById(rootView, R.id.join_private_syrelix);
      if (joinPrivateSyrelix == null) {
        break missingId;
      }

      id = R.id.new_private_syrelix;
      TextViewCydaBex newPrivateSyrelix = ViewBindings.findChildViewById(rootView, R.id.new_private_syrelix);
      if (newPrivateSyrelix == null) {
        break missingId;
      }

      id = R.id.private_syrelix_code;
      EditTextCydaBex privateSyrelixCode = ViewBindings.findChildViewById(rootView, R.id.private_syrelix_code);
      if (privateSyrelixCode == null) {
        break missingId;
      }

      // Takes the root itself rather than a child and sets no id, so if the root is not a
      // LinearLayout the cast throws ClassCastException instead of the missing-view error.
      LinearLayout privateToolbar = (LinearLayout) rootView;

      id = R.id.private_toolbar_help;
      LinearLayout privateToolbarHelp = ViewBindings.findChildViewById(rootView, R.id.private_toolbar_help);
      if (privateToolbarHelp == null) {
        break missingId;
      }

      id = R.id.textToolbarHelp;
      TextViewCydaBex textToolbarHelp = ViewBindings.findChildViewById(rootView, R.id.textToolbarHelp);
      if (textToolbarHelp == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as privateToolbar.
      return new PrivateSyrelixToolbarBinding((LinearLayout) rootView, botonAyudaJoin,
          joinPrivateSyrelix, newPrivateSyrelix, privateSyrelixCode, privateToolbar, privateToolbarHelp,
          textToolbarHelp);
    }
    // Reached only through a break, so id is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
