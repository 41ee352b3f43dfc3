/*
 * Binds the views of the activity_self_exclusion layout into typed fields. inflate builds the view
 * tree from that layout and hands its root to bind, which looks up each required child by id. The
 * result holds the root LinearLayout, the action bar, the fragment container and the step header.
 * If a required view is absent, bind throws a NullPointerException that names its resource, so a
 * half-filled binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.cydabex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ElroRoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarBinding actionBar;

  @NonNull
  public final FragmentContainerView fragmentContent;

  @NonNull
  public final StepHeaderBinding header;

  /**
   * Holds the same ActionBarBinding instance as actionBar, because bind passes that one object for
   * both fields; no separate toolbar lookup is made.
   */
  @NonNull
  public final ActionBarBinding toolbar;

  private ElroRoBinding(@NonNull LinearLayout rootView, @NonNull ActionBarBinding actionBar,
      @NonNull FragmentContainerView fragmentContent,
      @NonNull StepHeaderBinding header,
      @NonNull ActionBarBinding toolbar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.fragmentContent = fragmentContent;
    this.header = header;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElroRoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElroRoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout parameters from it, and
    // attachment is left to the next step; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_self_exclusion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElroRoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets every failed check leave through one break, so the exception code
    // after it is written once for all three lookups.
    missingId: {
      id = R.id.actionbar_customview;
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      ActionBarBinding actionBar = ActionBarBinding.bind(actionbarCustomview);

      id = R.id.fragmentContent;
      FragmentContainerView fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      StepHeaderBinding binding_header = StepHeaderBinding.bind(header);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ElroRoBinding((LinearLayout) rootView, actionBar, fragmentContent, binding_header, actionBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
