/*
 * Binds view_tab_saldo_group, a ConstraintLayout root holding a checkable text view, a text view
 * and an image. bind exposes the root twice, as rootView and as container, and requires the other
 * three children, failing on the first one it cannot find. inflate never lets the inflater attach
 * and adds the root to the parent itself when asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cydabex.R;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SaldoTabBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Found under R.id.saldoTabText. The field name drops the Text suffix, so search for the ID
   * rather than the field name when tracing it in the layout.
   */
  @NonNull
  public final CheckedTextViewCydaBex saldoTab;

  @NonNull
  public final TextViewCydaBex saldoText;

  @NonNull
  public final ImageViewCydaBex transferPendingImg;

  private SaldoTabBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull CheckedTextViewCydaBex saldoTab, @NonNull TextViewCydaBex saldoText,
      @NonNull ImageViewCydaBex transferPendingImg) {
    this.rootView = rootView;
    this.container = container;
    this.saldoTab = saldoTab;
    this.saldoText = saldoText;
    this.transferPendingImg = transferPendingImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaldoTabBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that bind receives the layout root. attachToParent true then relies on a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.view_tab_saldo_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaldoTabBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup and serves as container, since findChildViewById never
      // returns rootView itself. A root of another type therefore throws ClassCastException before
      // any missing-view check runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.saldoTabText;
      CheckedTextViewCydaBex saldoTab = ViewBindings.findChildViewById(rootView, id);
      if (saldoTab == null) {
        break missingId;
      }

      id = R.id.saldoText;
      TextViewCydaBex saldoText = ViewBindings.findChildViewById(rootView, id);
      if (saldoText == null) {
        break missingId;
      }

      id = R.id.transfer_pending_img;
      ImageViewCydaBex transferPendingImg = ViewBindings.findChildViewById(rootView, id);
      if (transferPendingImg == null) {
        break missingId;
      }

      return new SaldoTabBinding2((ConstraintLayout) rootView, container, saldoTab, saldoText,
          transferPendingImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
