/*
 * Gives typed access to the admin options bottom sheet: three clickable rows, a title and a
 * favourite label. Both inflate methods inflate the sheet's layout and hand its root to bind. bind
 * looks up six required descendants in a fixed order and throws on the first one it cannot find.
 * The two map-related fields come from separate ids, buttonGooogleMaps typed as LinearLayout and
 * buttonGoogleMaps kept as a plain View, so the layout must contain both.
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
import com.cydabex.utils.TextViewCydaBex;

public final class BottomSheetAdminOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonGooogleMaps;

  @NonNull
  public final LinearLayout buttonMakeOrRemoveFavorite;

  @NonNull
  public final LinearLayout buttonPhoneCall;

  @NonNull
  public final TextViewCydaBex favoriteTextView;

  @NonNull
  public final TextViewCydaBex textTitle;

  /**
   * This field is held as a plain View, so callers get only View methods on it unless they cast.
   * Its id is distinct from the one behind buttonGooogleMaps, and each lookup can fail on its own.
   */
  @NonNull
  public final View buttonGoogleMaps;

  private BottomSheetAdminOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonGooogleMaps, @NonNull LinearLayout buttonMakeOrRemoveFavorite,
      @NonNull LinearLayout buttonPhoneCall, @NonNull TextViewCydaBex favoriteTextView,
      @NonNull TextViewCydaBex textTitle,
      @NonNull View buttonGoogleMaps) {
    this.rootView = rootView;
    this.buttonGooogleMaps = buttonGooogleMaps;
    this.buttonMakeOrRemoveFavorite = buttonMakeOrRemoveFavorite;
    this.buttonPhoneCall = buttonPhoneCall;
    this.favoriteTextView = favoriteTextView;
    this.textTitle = textTitle;
    this.buttonGoogleMaps = buttonGoogleMaps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAdminOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAdminOptionsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params here, because attaching happens by hand on the next
    // lines. When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.bottom_sheet_admin_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAdminOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that fails breaks to the throw after this block, with id left on the identifier
    // that failed.
    missingId: {
      id = R.id.buttonGooogleMaps;
      LinearLayout buttonGooogleMaps = ViewBindings.findChildViewById(rootView, id);
      if (buttonGooogleMaps == null) {
        break missingId;
      }

      id = R.id.buttonMakeOrRemoveFavorite;
      LinearLayout buttonMakeOrRemoveFavorite = ViewBindings.findChildViewById(rootView, id);
      if (buttonMakeOrRemoveFavorite == null) {
        break missingId;
      }

      id = R.id.buttonPhoneCall;
      LinearLayout buttonPhoneCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonPhoneCall == null) {
        break missingId;
      }

      id = R.id.favoriteTextView;
      TextViewCydaBex favoriteTextView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTextView == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextViewCydaBex textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // This lookup comes last, so reaching its break means the five earlier lookups all succeeded
      // and the message names this id.
      id = R.id.buttonGoogleMaps;
      View buttonGoogleMaps = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoogleMaps == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other root type throws
      // ClassCastException even when all six children were found.
      return new BottomSheetAdminOptionsBinding((LinearLayout) rootView, buttonGooogleMaps,
          buttonMakeOrRemoveFavorite, buttonPhoneCall, favoriteTextView, textTitle, buttonGoogleMaps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
