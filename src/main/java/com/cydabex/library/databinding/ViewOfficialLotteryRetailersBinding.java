/*
 * Binds the view_official_lottery_retailers layout, a CardView root with an icon, a title row, a
 * title, an address and a content text, to typed fields. inflate creates the root detached,
 * attaches it by hand when asked and passes it to bind. bind resolves each child by ID in order
 * and either returns a complete binding or throws naming the first missing one.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class ViewOfficialLotteryRetailersBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A plain TextView, unlike title and content, which use TextViewCydaBex.
   */
  @NonNull
  public final TextView address;

  @NonNull
  public final TextViewCydaBex content;

  @NonNull
  public final ImageViewCydaBex icon;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextViewCydaBex title;

  private ViewOfficialLotteryRetailersBinding(@NonNull CardView rootView,
      @NonNull TextView address, @NonNull TextViewCydaBex content, @NonNull ImageViewCydaBex icon,
      @NonNull LinearLayout layoutTitle, @NonNull TextViewCydaBex title) {
    this.rootView = rootView;
    this.address = address;
    this.content = content;
    this.icon = icon;
    this.layoutTitle = layoutTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfficialLotteryRetailersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent fails at addView, since attaching is not left to the
    // inflater.
    View root = inflater.inflate(R.layout.view_official_lottery_retailers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOfficialLotteryRetailersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, and the break path then reads id to build the exception message.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.content;
      TextViewCydaBex content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageViewCydaBex icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewCydaBex title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root of the bound view to be a CardView, the type getRoot returns.
      return new ViewOfficialLotteryRetailersBinding((CardView) rootView, address, content, icon,
          layoutTitle, title);
    }
    // getResourceName gives the full name in package:type/entry form, which the message then
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
