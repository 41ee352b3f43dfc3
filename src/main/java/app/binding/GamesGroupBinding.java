/*
 * Holds typed references to the views of the fragment_games_group layout so callers need no
 * repeated id lookups. inflate builds the view tree and hands it to bind, which finds four
 * required children in a fixed order and either builds the binding or throws, naming the first
 * missing id. Every field is final and set once in the private constructor, and two public fields
 * are second names for views already held.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class GamesGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextViewCydaBex emptyLayoutHintBtn;

  @NonNull
  public final TextViewCydaBex emptyLayoutHintText;

  @NonNull
  public final ListView list;
  /** The same view as emptyLayoutHintBtn, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex emptyHintButton;

  /** The same view as emptyLayoutHintText, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex emptyHintText;


  private GamesGroupBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout emptyLayout,
      @NonNull TextViewCydaBex emptyLayoutHintBtn, @NonNull TextViewCydaBex emptyLayoutHintText,
      @NonNull ListView list) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyLayoutHintBtn = emptyLayoutHintBtn;
    this.emptyHintButton = this.emptyLayoutHintBtn;
    this.emptyLayoutHintText = emptyLayoutHintText;
    this.emptyHintText = this.emptyLayoutHintText;
    this.list = list;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamesGroupBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params and the
    // result is the inflated root rather than parent; addView then attaches it, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_games_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamesGroupBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // A failed lookup leaves the block with id still set to that view's id; if emptyLayout and
    // list are both missing, only emptyLayout is reported because it is checked first.
    missingId: {
      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.emptyLayout_hint_btn;
      TextViewCydaBex emptyLayoutHintBtn = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutHintBtn == null) {
        break missingId;
      }

      id = R.id.emptyLayout_hint_text;
      TextViewCydaBex emptyLayoutHintText = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutHintText == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout and runs only after all four
      // children were found.
      return new GamesGroupBinding((FrameLayout) rootView, emptyLayout, emptyLayoutHintBtn,
          emptyLayoutHintText, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
