/*
 * Binds a scrolling information screen made of an action bar child and a subtitle text. The action
 * bar is not a single view: bind finds its container by id and wraps it in an ActionBarBinding,
 * which is then exposed under two field names. inflate can run with or without a parent, and bind
 * throws when a required id is not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Root ScrollView activity_ranking_info.xml
 */
public final class RankingInfoBinding implements ViewBinding {
  /**
   * The ScrollView root that getRoot returns.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A nested binding built by ActionBarBinding.bind over the child with id actionbar_customview,
   * not a view.
   */
  @NonNull
  public final ActionBarBinding actionbarCustomview;

  @NonNull
  public final TextViewCydaBex agendaUsersSubtitle;
  /** The same view as actionbarCustomview, under the name the screen reads. */
  @NonNull
  public final ActionBarBinding actionbarCustomView;


  private RankingInfoBinding(@NonNull ScrollView rootView, @NonNull ActionBarBinding actionbarCustomview,
      @NonNull TextViewCydaBex agendaUsersSubtitle) {
    this.rootView = rootView;
    this.actionbarCustomview = actionbarCustomview;
    this.actionbarCustomView = this.actionbarCustomview;
    this.agendaUsersSubtitle = agendaUsersSubtitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the result is never attached and the inflater has no parent to build the
   * root's layout params from; the caller adds getRoot() itself.
   */
  @NonNull
  public static RankingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingInfoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ranking_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankingInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionbar_customview;
      // Fetched as a plain View because only its presence is checked here; ActionBarBinding.bind
      // then resolves the views inside it.
      View actionbarCustomview = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCustomview == null) {
        break missingId;
      }
      // Runs before agenda_users_subtitle is looked up, so the nested binding is built even if the
      // subtitle later turns out to be absent.
      ActionBarBinding binding_actionbarCustomview = ActionBarBinding.bind(actionbarCustomview);

      id = R.id.agenda_users_subtitle;
      TextViewCydaBex agendaUsersSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (agendaUsersSubtitle == null) {
        break missingId;
      }

      // The root is cast to ScrollView; any other root type throws ClassCastException.
      return new RankingInfoBinding((ScrollView) rootView, binding_actionbarCustomview,
          agendaUsersSubtitle);
    }
    // Names the id that was last tried, for example ending in id/agenda_users_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
