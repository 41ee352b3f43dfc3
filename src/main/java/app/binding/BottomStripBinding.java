/*
 * Gives typed access to a strip with a LinearLayout root that holds a RecyclerView and a title
 * TextViewCydaBex. This class has no inflate method, so bind works on a view tree that already
 * exists. bind checks both children by id and builds the binding, or throws with the missing id's
 * name. recyclerView and title are second names for the same two objects, so code using either
 * name acts on one view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class BottomStripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * container is the root view itself, cast in bind, so it and getRoot return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView franjaInferiorRecyclerView;

  @NonNull
  public final TextViewCydaBex franjaInferiorTitle;
  /** The same view as franjaInferiorRecyclerView, under the name the screen reads. */
  @NonNull
  public final RecyclerView recyclerView;

  /** The same view as franjaInferiorTitle, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex title;


  private BottomStripBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull RecyclerView franjaInferiorRecyclerView,
      @NonNull TextViewCydaBex franjaInferiorTitle) {
    this.rootView = rootView;
    this.container = container;
    this.franjaInferiorRecyclerView = franjaInferiorRecyclerView;
    // Copied from the field assigned just above, so both names always refer to one RecyclerView.
    this.recyclerView = this.franjaInferiorRecyclerView;
    this.franjaInferiorTitle = franjaInferiorTitle;
    this.title = this.franjaInferiorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomStripBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // This is not a lookup: the root serves as container, so no id is checked, and a root that
      // is not a LinearLayout throws ClassCastException here before either child is searched.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.franjaInferiorRecyclerView;
      RecyclerView franjaInferiorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (franjaInferiorRecyclerView == null) {
        break missingId;
      }

      // Checked after the RecyclerView, so if both views are missing the exception names
      // franjaInferiorRecyclerView.
      id = R.id.franjaInferiorTitle;
      TextViewCydaBex franjaInferiorTitle = ViewBindings.findChildViewById(rootView, id);
      if (franjaInferiorTitle == null) {
        break missingId;
      }

      return new BottomStripBinding((LinearLayout) rootView, container, franjaInferiorRecyclerView,
          franjaInferiorTitle);
    }
    // id holds the id of whichever lookup failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
