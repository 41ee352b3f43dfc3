/*
 * Inflates fragment_group_members and exposes twenty-six of its descendant views, plus the
 * LinearLayout root, as final typed fields. inflate always inflates without attaching, adds the
 * root to the parent only when asked, then hands the root to bind. bind looks each view up by id
 * in a fixed order and either builds the holder in one constructor call or throws naming the first
 * id it could not find. Since the constructor is private, every instance comes from inflate or
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Every field is non-null once built, because bind throws before construction if any lookup fails,
 * so callers can use any field without checks. A view that is only hidden is still found by id,
 * while a view removed from the layout makes bind throw.
 */
public final class FragmentGroupMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addMembersAction;

  @NonNull
  public final ImageViewCydaBex ayudaCodeGroup;

  @NonNull
  public final ImageViewCydaBex ayudaIconShare;

  @NonNull
  public final LinearLayout codeHelp;

  @NonNull
  public final LinearLayout codeSection;

  @NonNull
  public final TextViewCydaBex groupCode;

  @NonNull
  public final LinearLayout infoMaxLimitReached;

  @NonNull
  public final LinearLayout layoutAddMember;

  /**
   * This is the only FrameLayout field. bind assigns the generic lookup result to this type, so a
   * layout that uses another class for membersContainer fails with a ClassCastException there, not
   * with the missing-view message.
   */
  @NonNull
  public final FrameLayout membersContainer;

  @NonNull
  public final ImageViewCydaBex membersFacebook;

  @NonNull
  public final GridView membersGrid;

  @NonNull
  public final ProgressBar membersLoading;

  @NonNull
  public final ImageViewCydaBex membersMail;

  @NonNull
  public final LinearLayout membersNotActiveContainer;

  @NonNull
  public final GridView membersNotActiveGrid;

  @NonNull
  public final TextViewCydaBex membersNotActiveTitle;

  @NonNull
  public final LinearLayout membersNotRegisteredContainer;

  @NonNull
  public final GridView membersNotRegisteredGrid;

  @NonNull
  public final TextViewCydaBex membersNotRegisteredTitle;

  @NonNull
  public final ImageViewCydaBex membersSMS;

  @NonNull
  public final TextViewCydaBex membersTitle;

  @NonNull
  public final ImageViewCydaBex membersTwitter;

  @NonNull
  public final ImageViewCydaBex membersWhatsapp;

  @NonNull
  public final TextViewCydaBex plusButton;

  @NonNull
  public final LinearLayout shareCodeHelp;

  @NonNull
  public final LinearLayout shareCodeSection;

  /**
   * Parameter order must match the call in bind. Many neighbours share a type (nine LinearLayouts,
   * seven ImageViewCydaBex, five TextViewCydaBex, three GridView), so a swapped pair still
   * compiles and binds the wrong view.
   */
  private FragmentGroupMembersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addMembersAction, @NonNull ImageViewCydaBex ayudaCodeGroup,
      @NonNull ImageViewCydaBex ayudaIconShare, @NonNull LinearLayout codeHelp,
      @NonNull LinearLayout codeSection, @NonNull TextViewCydaBex groupCode,
      @NonNull LinearLayout infoMaxLimitReached, @NonNull LinearLayout layoutAddMember,
      @NonNull FrameLayout membersContainer, @NonNull ImageViewCydaBex membersFacebook,
      @NonNull GridView membersGrid, @NonNull ProgressBar membersLoading,
      @NonNull ImageViewCydaBex membersMail, @NonNull LinearLayout membersNotActiveContainer,
      @NonNull GridView membersNotActiveGrid, @NonNull TextViewCydaBex membersNotActiveTitle,
      @NonNull LinearLayout membersNotRegisteredContainer, @NonNull GridView membersNotRegisteredGrid,
      @NonNull TextViewCydaBex membersNotRegisteredTitle, @NonNull ImageViewCydaBex membersSMS,
      @NonNull TextViewCydaBex membersTitle, @NonNull ImageViewCydaBex membersTwitter,
      @NonNull ImageViewCydaBex membersWhatsapp, @NonNull TextViewCydaBex plusButton,
      @NonNull LinearLayout shareCodeHelp, @NonNull LinearLayout shareCodeSection) {
    this.rootView = rootView;
    this.addMembersAction = addMembersAction;
    this.ayudaCodeGroup = ayudaCodeGroup;
    this.ayudaIconShare = ayudaIconShare;
    this.codeHelp = codeHelp;
    this.codeSection = codeSection;
    this.groupCode = groupCode;
    this.infoMaxLimitReached = infoMaxLimitReached;
    this.layoutAddMember = layoutAddMember;
    this.membersContainer = membersContainer;
    this.membersFacebook = membersFacebook;
    this.membersGrid = membersGrid;
    this.membersLoading = membersLoading;
    this.membersMail = membersMail;
    this.membersNotActiveContainer = membersNotActiveContainer;
    this.membersNotActiveGrid = membersNotActiveGrid;
    this.membersNotActiveTitle = membersNotActiveTitle;
    this.membersNotRegisteredContainer = membersNotRegisteredContainer;
    this.membersNotRegisteredGrid = membersNotRegisteredGrid;
    this.membersNotRegisteredTitle = membersNotRegisteredTitle;
    this.membersSMS = membersSMS;
    this.membersTitle = membersTitle;
    this.membersTwitter = membersTwitter;
    this.membersWhatsapp = membersWhatsapp;
    this.plusButton = plusButton;
    this.shareCodeHelp = shareCodeHelp;
    this.shareCodeSection = shareCodeSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the call returns the new root rather than parent. Parent
    // is still supplied so the root's layout_ attributes become parent-type layout params.
    View root = inflater.inflate(R.layout.fragment_group_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a lookup fails the root can already be attached to parent
    // at the moment the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentGroupMembersBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.addMembersAction;
      LinearLayout addMembersAction = ViewBindings.findChildViewById(rootView, id);
      if (addMembersAction == null) {
        break missingId;
      }

      id = R.id.ayudaCodeGroup;
      ImageViewCydaBex ayudaCodeGroup = ViewBindings.findChildViewById(rootView, id);
      if (ayudaCodeGroup == null) {
        break missingId;
      }

      id = R.id.ayudaIconShare;
      ImageViewCydaBex ayudaIconShare = ViewBindings.findChildViewById(rootView, id);
      if (ayudaIconShare == null) {
        break missingId;
      }

      id = R.id.codeHelp;
      LinearLayout codeHelp = ViewBindings.findChildViewById(rootView, id);
      if (codeHelp == null) {
        break missingId;
      }

      id = R.id.codeSection;
      LinearLayout codeSection = ViewBindings.findChildViewById(rootView, id);
      if (codeSection == null) {
        break missingId;
      }

      id = R.id.groupCode;
      TextViewCydaBex groupCode = ViewBindings.findChildViewById(rootView, id);
      if (groupCode == null) {
        break missingId;
      }

      // Field names are camel-case forms of the ids, so info_maxLimitReached becomes
      // infoMaxLimitReached. The ids mix underscores and camel case, as in
      // members_not_registeredContainer, and must be written exactly as R declares them.
      id = R.id.info_maxLimitReached;
      LinearLayout infoMaxLimitReached = ViewBindings.findChildViewById(rootView, id);
      if (infoMaxLimitReached == null) {
        break missingId;
      }

      id = R.id.layout_add_member;
      LinearLayout layoutAddMember = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddMember == null) {
        break missingId;
      }

      // The generic lookup result is cast on assignment, so a view of another class under this id
      // throws ClassCastException instead of reaching the break.
      id = R.id.membersContainer;
      FrameLayout membersContainer = ViewBindings.findChildViewById(rootView, id);
      if (membersContainer == null) {
        break missingId;
      }

      id = R.id.membersFacebook;
      ImageViewCydaBex membersFacebook = ViewBindings.findChildViewById(rootView, id);
      if (membersFacebook == null) {
        break missingId;
      }

      id = R.id.membersGrid;
      GridView membersGrid = ViewBindings.findChildViewById(rootView, id);
      if (membersGrid == null) {
        break missingId;
      }

      id = R.id.membersLoading;
      ProgressBar membersLoading = ViewBindings.findChildViewById(rootView, id);
      if (membersLoading == null) {
        break missingId;
      }

      id = R.id.membersMail;
      ImageViewCydaBex membersMail = ViewBindings.findChildViewById(rootView, id);
      if (membersMail == null) {
        break missingId;
      }

      id = R.id.members_not_active_container;
      LinearLayout membersNotActiveContainer = ViewBindings.findChildViewById(rootView, id);
      if (membersNotActiveContainer == null) {
        break missingId;
      }

      id = R.id.members_not_active_grid;
      GridView membersNotActiveGrid = ViewBindings.findChildViewById(rootView, id);
      if (membersNotActiveGrid == null) {
        break missingId;
      }

      id = R.id.members_not_active_title;
      TextViewCydaBex membersNotActiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (membersNotActiveTitle == null) {
        break missingId;
      }

      id = R.id.members_not_registeredContainer;
      LinearLayout membersNotRegisteredContainer = ViewBindings.findChildViewById(rootView, id);
      if (membersNotRegisteredContainer == null) {
        break missingId;
      }

      id = R.id.members_not_registeredGrid;
      GridView membersNotRegisteredGrid = ViewBindings.findChildViewById(rootView, id);
      if (membersNotRegisteredGrid == null) {
        break missingId;
      }

      id = R.id.members_not_registered_title;
      TextViewCydaBex membersNotRegisteredTitle = ViewBindings.findChildViewById(rootView, id);
      if (membersNotRegisteredTitle == null) {
        break missingId;
      }

      id = R.id.membersSMS;
      ImageViewCydaBex membersSMS = ViewBindings.findChildViewById(rootView, id);
      if (membersSMS == null) {
        break missingId;
      }

      id = R.id.members_title;
      TextViewCydaBex membersTitle = ViewBindings.findChildViewById(rootView, id);
      if (membersTitle == null) {
        break missingId;
      }

      id = R.id.membersTwitter;
      ImageViewCydaBex membersTwitter = ViewBindings.findChildViewById(rootView, id);
      if (membersTwitter == null) {
        break missingId;
      }

      id = R.id.membersWhatsapp;
      ImageViewCydaBex membersWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (membersWhatsapp == null) {
        break missingId;
      }

      id = R.id.plus_button;
      TextViewCydaBex plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.shareCodeHelp;
      LinearLayout shareCodeHelp = ViewBindings.findChildViewById(rootView, id);
      if (shareCodeHelp == null) {
        break missingId;
      }

      id = R.id.shareCodeSection;
      LinearLayout shareCodeSection = ViewBindings.findChildViewById(rootView, id);
      if (shareCodeSection == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup has passed. Arguments must
      // stay in constructor order, which is the same field-name order used for the lookups,
      // because swapping two arguments of the same type would still compile.
      return new FragmentGroupMembersBinding((LinearLayout) rootView, addMembersAction,
          ayudaCodeGroup, ayudaIconShare, codeHelp, codeSection, groupCode, infoMaxLimitReached,
          layoutAddMember, membersContainer, membersFacebook, membersGrid, membersLoading,
          membersMail, membersNotActiveContainer, membersNotActiveGrid, membersNotActiveTitle,
          membersNotRegisteredContainer, membersNotRegisteredGrid, membersNotRegisteredTitle,
          membersSMS, membersTitle, membersTwitter, membersWhatsapp, plusButton, shareCodeHelp,
          shareCodeSection);
    }
    // id still holds the value set just before the failed check, so the message names the first
    // missing view by its full resource name, which ends in id/ followed by the layout's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
