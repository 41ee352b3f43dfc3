/*
 * Collects the views of a ConstraintLayout screen: a header with a close image, five description
 * blocks, a table block, a trailing text and an OK button. bind finds each child, wraps the
 * container views in their nested bindings, and passes all ten results to the constructor, while
 * inflate only creates the tree and delegates to bind. Each nested binding is built as soon as its
 * view is found, so its own lookups run between this method's lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Binds activity_multiplicador_tris_informative. container1 to container6 and containerTable are
 * nested bindings, while container7 is a plain TextViewCydaBex.
 */
public final class MultiplicadorTrisInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the ConstraintLayout type rather than
   * a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DescriptionTitleBinding container1;

  @NonNull
  public final DescriptionTitleBinding container2;

  @NonNull
  public final DescriptionTitleBinding container3;

  @NonNull
  public final DescriptionTitleBinding container4;

  @NonNull
  public final DescriptionTitleBinding container6;

  @NonNull
  public final TextViewCydaBex container7;

  @NonNull
  public final TableRowsBinding containerTable;

  @NonNull
  public final ImageViewCydaBex imClose;

  @NonNull
  public final LinearLayoutCompat llHeader;

  @NonNull
  public final TextViewCydaBex okButton;

  private MultiplicadorTrisInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull DescriptionTitleBinding container1, @NonNull DescriptionTitleBinding container2,
      @NonNull DescriptionTitleBinding container3, @NonNull DescriptionTitleBinding container4,
      @NonNull DescriptionTitleBinding container6, @NonNull TextViewCydaBex container7,
      @NonNull TableRowsBinding containerTable, @NonNull ImageViewCydaBex imClose,
      @NonNull LinearLayoutCompat llHeader, @NonNull TextViewCydaBex okButton) {
    this.rootView = rootView;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.container4 = container4;
    this.container6 = container6;
    this.container7 = container7;
    this.containerTable = containerTable;
    this.imClose = imClose;
    this.llHeader = llHeader;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiplicadorTrisInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiplicadorTrisInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root rather than the parent, which bind and
    // its ConstraintLayout cast rely on.
    View root = inflater.inflate(R.layout.activity_multiplicador_tris_informative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiplicadorTrisInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.container_1;
      View container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }
      // Each container view is wrapped right away, and the field holds the returned
      // DescriptionTitleBinding, not the raw view.
      DescriptionTitleBinding binding_container1 = DescriptionTitleBinding.bind(container1);

      id = R.id.container_2;
      View container2 = ViewBindings.findChildViewById(rootView, id);
      if (container2 == null) {
        break missingId;
      }
      DescriptionTitleBinding binding_container2 = DescriptionTitleBinding.bind(container2);

      id = R.id.container_3;
      View container3 = ViewBindings.findChildViewById(rootView, id);
      if (container3 == null) {
        break missingId;
      }
      DescriptionTitleBinding binding_container3 = DescriptionTitleBinding.bind(container3);

      id = R.id.container_4;
      View container4 = ViewBindings.findChildViewById(rootView, id);
      if (container4 == null) {
        break missingId;
      }
      DescriptionTitleBinding binding_container4 = DescriptionTitleBinding.bind(container4);

      id = R.id.container_6;
      View container6 = ViewBindings.findChildViewById(rootView, id);
      if (container6 == null) {
        break missingId;
      }
      DescriptionTitleBinding binding_container6 = DescriptionTitleBinding.bind(container6);

      id = R.id.container_7;
      // container_7 is looked up with its widget type directly, so it needs no nested bind call.
      TextViewCydaBex container7 = ViewBindings.findChildViewById(rootView, id);
      if (container7 == null) {
        break missingId;
      }

      id = R.id.container_table;
      View containerTable = ViewBindings.findChildViewById(rootView, id);
      if (containerTable == null) {
        break missingId;
      }
      // The table container is bound with TableRowsBinding, a different nested type from the
      // description blocks.
      TableRowsBinding binding_containerTable = TableRowsBinding.bind(containerTable);

      id = R.id.im_close;
      ImageViewCydaBex imClose = ViewBindings.findChildViewById(rootView, id);
      if (imClose == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayoutCompat llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextViewCydaBex okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // Ten values go in constructor order. The five DescriptionTitleBinding arguments share a
      // type, so only matching names guard their order, for example binding_container6 to
      // container6.
      return new MultiplicadorTrisInfoBinding((ConstraintLayout) rootView, binding_container1,
          binding_container2, binding_container3, binding_container4, binding_container6,
          container7, binding_containerTable, imClose, llHeader, okButton);
    }
    // Example: if im_close is absent, the seven container lookups and their nested binds have
    // already run, id holds R.id.im_close, and the header and OK button are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
