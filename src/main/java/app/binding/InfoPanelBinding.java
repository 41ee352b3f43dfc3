/*
 * Binds an already inflated panel view to typed references for its title row and two text views,
 * and exposes the body and footer again under second names. bind looks up each child by id in a
 * fixed order, stops at the first one absent and throws with that id's resource name. Only when
 * all three are found does it cast the root to LinearLayout and wrap it in a new instance. There
 * is no inflate method, so callers pass a view they have already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class InfoPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llInfoTitle;

  @NonNull
  public final TextViewCydaBex tvInfoBody;

  @NonNull
  public final TextViewCydaBex tvInfoFooter;
  /** The same view as tvInfoBody, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex infoText;

  /** The same view as tvInfoFooter, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex termsText;

  /** The same view as tvInfoFooter, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex termsLink;


  private InfoPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llInfoTitle,
      @NonNull TextViewCydaBex tvInfoBody, @NonNull TextViewCydaBex tvInfoFooter) {
    this.rootView = rootView;
    this.llInfoTitle = llInfoTitle;
    this.tvInfoBody = tvInfoBody;
    // infoText is assigned right after tvInfoBody, so both always hold the same object, and
    // setting text through either changes the one view.
    this.infoText = this.tvInfoBody;
    this.tvInfoFooter = tvInfoFooter;
    // termsLink and termsText both point at the footer view, so three fields here share one
    // widget.
    this.termsLink = this.tvInfoFooter;
    this.termsText = this.tvInfoFooter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_info_title;
      LinearLayout llInfoTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInfoTitle == null) {
        break missingId;
      }

      id = R.id.tv_info_body;
      TextViewCydaBex tvInfoBody = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoBody == null) {
        break missingId;
      }

      id = R.id.tv_info_footer;
      TextViewCydaBex tvInfoFooter = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (tvInfoFooter == null) {
        break missingId;
      }

      return new InfoPanelBinding((LinearLayout) rootView, llInfoTitle, tvInfoBody, tvInfoFooter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
