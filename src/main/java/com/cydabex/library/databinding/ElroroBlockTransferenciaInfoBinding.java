/*
 * Wraps an already inflated layout whose root is a LinearLayout and gives typed access to its
 * single close image view. The static bind method looks up that child by id, casts the root, and
 * returns a binding holding both, or throws with the name of the absent id. There is no inflate
 * method here, so callers must inflate the layout themselves before binding it.
 */
package com.cydabex.library.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;

public final class ElroroBlockTransferenciaInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageViewCydaBex closeBannerElroroTransferencia;

  private ElroroBlockTransferenciaInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageViewCydaBex closeBannerElroroTransferencia) {
    this.rootView = rootView;
    this.closeBannerElroroTransferencia = closeBannerElroroTransferencia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElroroBlockTransferenciaInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.close_banner_elroro_transferencia;
      ImageViewCydaBex closeBannerElroroTransferencia = ViewBindings.findChildViewById(rootView, id);
      if (closeBannerElroroTransferencia == null) {
        break missingId;
      }

      // The cast runs only after the child is found, so a root of another type fails here with
      // ClassCastException rather than with the missing-view message.
      return new ElroroBlockTransferenciaInfoBinding((LinearLayout) rootView,
          closeBannerElroroTransferencia);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable; this path is reached only after a lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
