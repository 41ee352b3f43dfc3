/*
 * Binds the fragment_info_syrelix_created_buttons layout to typed fields. inflate builds the view
 * tree, optionally attaches it, and hands the root to bind. bind looks up the two children by id
 * and either builds the holder or throws naming the first id it could not find. Callers then reach
 * the views through the public fields and through the LinearLayout that getRoot returns.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Holds the views of fragment_info_syrelix_created_buttons. Every field is non-null because bind
 * builds an instance only after all lookups have succeeded.
 */
public final class FragmentInfoSyrelixCreatedButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex buttonNotShare;

  @NonNull
  public final LinearLayout buttonShare;

  private FragmentInfoSyrelixCreatedButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex buttonNotShare, @NonNull LinearLayout buttonShare) {
    this.rootView = rootView;
    this.buttonNotShare = buttonNotShare;
    this.buttonShare = buttonShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoSyrelixCreatedButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root itself rather than parent, which is what
    // bind needs, while parent still supplies the layout params; attaching is done by hand just
    // after.
    View root = inflater.inflate(R.layout.fragment_info_syrelix_created_buttons, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoSyrelixCreatedButtonsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.buttonNotShare;
      TextViewCydaBex buttonNotShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotShare == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      LinearLayout buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      return new FragmentInfoSyrelixCreatedButtonsBinding((LinearLayout) rootView, buttonNotShare,
          buttonShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
