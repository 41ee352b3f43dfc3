/*
 * Gives typed access to the fragment_manual_generic_apuesta_descriptor layout, whose root is a
 * LinearLayout. inflate builds the tree and passes its root to bind. bind checks six child ids in
 * a fixed order and also exposes the root itself as mainLayout. The first id that is not found
 * leaves the labelled block, and its resource name is thrown in a NullPointerException. Otherwise
 * all views go to the private constructor as final fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class ManualBetDescriptorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex betIndicator;

  @NonNull
  public final LinearLayout notificationContainer;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final TextViewCydaBex textAyuda;

  @NonNull
  public final TextViewCydaBex textAyudaLifted;

  private ManualBetDescriptorBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex betIndicator, @NonNull LinearLayout notificationContainer,
      @NonNull LinearLayout mainLayout, @NonNull ScrollView scroll,
      @NonNull LinearLayout scrollContent, @NonNull TextViewCydaBex textAyuda,
      @NonNull TextViewCydaBex textAyudaLifted) {
    this.rootView = rootView;
    this.betIndicator = betIndicator;
    this.notificationContainer = notificationContainer;
    this.mainLayout = mainLayout;
    this.scroll = scroll;
    this.scrollContent = scrollContent;
    this.textAyuda = textAyuda;
    this.textAyudaLifted = textAyudaLifted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualBetDescriptorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, so bind receives it rather than the
    // parent. Any attaching happens in the next step.
    View root = inflater.inflate(R.layout.fragment_manual_generic_apuesta_descriptor, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualBetDescriptorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.betIndicator;
      TextViewCydaBex betIndicator = ViewBindings.findChildViewById(rootView, id);
      if (betIndicator == null) {
        break missingId;
      }

      id = R.id.notificationContainer;
      LinearLayout notificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      // mainLayout is the root, not a child, so it needs no lookup and can never take the
      // missing-id path. getRoot and mainLayout return the same object, and id keeps the
      // notificationContainer value across this step.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      // Like the others, this is searched from the root, not from scroll. A successful lookup
      // shows only that the view lies somewhere below the root.
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.textAyuda;
      TextViewCydaBex textAyuda = ViewBindings.findChildViewById(rootView, id);
      if (textAyuda == null) {
        break missingId;
      }

      id = R.id.textAyudaLifted;
      // Both help texts are required, so a layout that defines only textAyuda stops here, naming
      // textAyudaLifted.
      TextViewCydaBex textAyudaLifted = ViewBindings.findChildViewById(rootView, id);
      if (textAyudaLifted == null) {
        break missingId;
      }

      return new ManualBetDescriptorBinding((LinearLayout) rootView, betIndicator,
          notificationContainer, mainLayout, scroll, scrollContent, textAyuda, textAyudaLifted);
    }
    // id names the last lookup that returned null. For example, if scroll is missing, the message
    // carries the resource name of the scroll id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
