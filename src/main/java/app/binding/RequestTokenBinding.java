/*
 * Binds a view to six required children: three LinearLayout containers and three text views. bind
 * is the only factory; it resolves the ids in a fixed order and either returns the binding or
 * throws, naming the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class RequestTokenBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so bind stores the given view uncast and getRoot
   * returns it unchanged. Any view type is accepted as root, though one without children fails the
   * first lookup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout requestTokenAction;

  @NonNull
  public final TextViewCydaBex requestTokenDescription;

  @NonNull
  public final TextViewCydaBex requestTokenSchedule;

  @NonNull
  public final TextViewCydaBex requestTokenTitle;

  /**
   * Declared after the three text views and passed last to the constructor, matching its lookup,
   * which also runs last.
   */
  @NonNull
  public final LinearLayout buttonsContainer;

  private RequestTokenBinding(@NonNull View rootView, @NonNull LinearLayout content,
      @NonNull LinearLayout requestTokenAction,
      @NonNull TextViewCydaBex requestTokenDescription,
      @NonNull TextViewCydaBex requestTokenSchedule,
      @NonNull TextViewCydaBex requestTokenTitle,
      @NonNull LinearLayout buttonsContainer) {
    this.rootView = rootView;
    this.content = content;
    this.requestTokenAction = requestTokenAction;
    this.requestTokenDescription = requestTokenDescription;
    this.requestTokenSchedule = requestTokenSchedule;
    this.requestTokenTitle = requestTokenTitle;
    this.buttonsContainer = buttonsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestTokenBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run content, requestTokenAction, requestTokenDescription, requestTokenSchedule,
    // requestTokenTitle, buttonsContainer; with both content and buttonsContainer absent, the
    // message names content only.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.requestTokenAction;
      LinearLayout requestTokenAction = ViewBindings.findChildViewById(rootView, id);
      if (requestTokenAction == null) {
        break missingId;
      }

      id = R.id.requestTokenDescription;
      TextViewCydaBex requestTokenDescription = ViewBindings.findChildViewById(rootView, id);
      if (requestTokenDescription == null) {
        break missingId;
      }

      id = R.id.requestTokenSchedule;
      TextViewCydaBex requestTokenSchedule = ViewBindings.findChildViewById(rootView, id);
      if (requestTokenSchedule == null) {
        break missingId;
      }

      id = R.id.requestTokenTitle;
      TextViewCydaBex requestTokenTitle = ViewBindings.findChildViewById(rootView, id);
      if (requestTokenTitle == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      // No cast is needed because the root field is a plain View; the three text views share a
      // type, so their order here must match the constructor by hand.
      return new RequestTokenBinding(rootView, content, requestTokenAction,
          requestTokenDescription, requestTokenSchedule, requestTokenTitle, buttonsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
