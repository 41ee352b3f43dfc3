/*
 * Binds the fragment_group_members layout, whose root must be a LinearLayout, to 31 typed child
 * views: nine LinearLayouts, eight ImageViewCydaBex, six TextViewCydaBex, three GridViews, two
 * FrameLayouts, and one each of ProgressBar, ConstraintLayout and CheckedTextViewCydaBex. inflate
 * builds the tree from the layout and hands its root to bind, which looks up every view by id in a
 * fixed order below the root. Only when all 31 are found does bind call the private constructor,
 * which stores them with the root in final fields. The first id not found ends the search and is
 * reported by resource name in a NullPointerException.
 */
package com.cydabex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.CheckedTextViewCydaBex;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

/**
 * Instances come only from bind through the private constructor, so every instance has passed all
 * 31 lookups and holds no null field.
 */
@SuppressWarnings({"NullableProblems", "ClassCanBeRecord", "unused"})
public final class FragmentGroupMembersBinding implements ViewBinding {
    // Exposed through getRoot, which narrows the ViewBinding return type to LinearLayout.
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout addMembersAction;

    @NonNull
    public final ImageViewCydaBex ayudaCodeGroup;

    @NonNull
    public final ImageViewCydaBex ayudaIconShare;

    // The only field of the checked text type; its lookup carries the note about type mismatches
    // that applies to all lookups here.
    @NonNull
    public final CheckedTextViewCydaBex balanceRequestButton;

    @NonNull
    public final LinearLayout codeHelp;

    @NonNull
    public final LinearLayout codeSection;

    @NonNull
    public final FrameLayout containerRequestAll;

    // The only ConstraintLayout in this binding, and the only view type here from the androidx
    // constraintlayout package rather than android.widget.
    @NonNull
    public final ConstraintLayout contenedorSolicitudRealizada;

    @NonNull
    public final TextViewCydaBex groupCode;

    @NonNull
    public final ImageViewCydaBex iconTick;

    @NonNull
    public final LinearLayout infoMaxLimitReached;

    @NonNull
    public final LinearLayout layoutAddMember;

    @NonNull
    public final FrameLayout membersContainer;

    @NonNull
    public final ImageViewCydaBex membersFacebook;

    // One of three GridView fields; membersGrid, membersNotActiveGrid and membersNotRegisteredGrid
    // each come from their own id, so each refers to a separate view.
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
    public final ImageViewCydaBex membersSms;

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

    @NonNull
    public final TextViewCydaBex textRequestAll;

    // Parameter order must match the argument order in bind. Many parameters share a type, nine
    // LinearLayouts and eight ImageViewCydaBex among them, so swapping two of the same type still
    // compiles but wires a field to the wrong view.
    private FragmentGroupMembersBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout addMembersAction, @NonNull ImageViewCydaBex ayudaCodeGroup,
            @NonNull ImageViewCydaBex ayudaIconShare,
            @NonNull CheckedTextViewCydaBex balanceRequestButton, @NonNull LinearLayout codeHelp,
            @NonNull LinearLayout codeSection, @NonNull FrameLayout containerRequestAll,
            @NonNull ConstraintLayout contenedorSolicitudRealizada,
            @NonNull TextViewCydaBex groupCode, @NonNull ImageViewCydaBex iconTick,
            @NonNull LinearLayout infoMaxLimitReached, @NonNull LinearLayout layoutAddMember,
            @NonNull FrameLayout membersContainer, @NonNull ImageViewCydaBex membersFacebook,
            @NonNull GridView membersGrid, @NonNull ProgressBar membersLoading,
            @NonNull ImageViewCydaBex membersMail,
            @NonNull LinearLayout membersNotActiveContainer, @NonNull GridView membersNotActiveGrid,
            @NonNull TextViewCydaBex membersNotActiveTitle,
            @NonNull LinearLayout membersNotRegisteredContainer,
            @NonNull GridView membersNotRegisteredGrid,
            @NonNull TextViewCydaBex membersNotRegisteredTitle,
            @NonNull ImageViewCydaBex membersSms, @NonNull TextViewCydaBex membersTitle,
            @NonNull ImageViewCydaBex membersTwitter, @NonNull ImageViewCydaBex membersWhatsapp,
            @NonNull TextViewCydaBex plusButton, @NonNull LinearLayout shareCodeHelp,
            @NonNull LinearLayout shareCodeSection, @NonNull TextViewCydaBex textRequestAll) {
        // Each assignment copies the reference unchanged; the instance never replaces these views
        // later.
        this.rootView = rootView;
        this.addMembersAction = addMembersAction;
        this.ayudaCodeGroup = ayudaCodeGroup;
        this.ayudaIconShare = ayudaIconShare;
        this.balanceRequestButton = balanceRequestButton;
        this.codeHelp = codeHelp;
        this.codeSection = codeSection;
        this.containerRequestAll = containerRequestAll;
        this.contenedorSolicitudRealizada = contenedorSolicitudRealizada;
        this.groupCode = groupCode;
        this.iconTick = iconTick;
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
        this.membersSms = membersSms;
        this.membersTitle = membersTitle;
        this.membersTwitter = membersTwitter;
        this.membersWhatsapp = membersWhatsapp;
        this.plusButton = plusButton;
        this.shareCodeHelp = shareCodeHelp;
        this.shareCodeSection = shareCodeSection;
        this.textRequestAll = textRequestAll;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGroupMembersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the call return the layout's own root instead of parent, while
        // parent, when given, still supplies layout params for that root.
        View root = inflater.inflate(R.layout.fragment_group_members, parent, false);
        // addView is called on parent here, so attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both the attached and the unattached root go through the same bind, so the result does
        // not depend on attachToParent.
        return bind(root);
    }

    @NonNull
    public static FragmentGroupMembersBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // id is assigned just before each lookup, so a break leaves it naming the view that was
        // not found. For example, if balanceRequestButton is found but codeHelp is not, id ends as
        // R.id.codeHelp, and the 26 lookups after it are skipped. Reordering these steps changes
        // which id is reported when several are missing.
        missingId: {
            id = R.id.addMembersAction;
            // findChildViewById searches the views below rootView, not rootView itself, so the
            // root can never satisfy any of these lookups.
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

            id = R.id.balanceRequestButton;
            // The lookup is generic, so if the layout declares this id with a class other than
            // CheckedTextViewCydaBex, this assignment throws ClassCastException instead of
            // reporting a missing view. The same holds for every typed lookup here.
            CheckedTextViewCydaBex balanceRequestButton = ViewBindings.findChildViewById(rootView, id);
            if (balanceRequestButton == null) {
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

            id = R.id.container_request_all;
            FrameLayout containerRequestAll = ViewBindings.findChildViewById(rootView, id);
            if (containerRequestAll == null) {
                break missingId;
            }

            // Field and id follow different naming styles, here contenedorSolicitudRealizada
            // against contenedor_solicitud_realizada, so match fields to the layout through the id
            // shown in each step.
            id = R.id.contenedor_solicitud_realizada;
            ConstraintLayout contenedorSolicitudRealizada = ViewBindings.findChildViewById(rootView, id);
            if (contenedorSolicitudRealizada == null) {
                break missingId;
            }

            id = R.id.groupCode;
            TextViewCydaBex groupCode = ViewBindings.findChildViewById(rootView, id);
            if (groupCode == null) {
                break missingId;
            }

            id = R.id.icon_tick;
            ImageViewCydaBex iconTick = ViewBindings.findChildViewById(rootView, id);
            if (iconTick == null) {
                break missingId;
            }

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

            // This id mixes separators, as members_not_registeredContainer; a layout entry spelled
            // any other way is not found, and this id is then reported as missing.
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

            // The id spells membersSMS while the field is membersSms; only the id has to match the
            // layout.
            id = R.id.membersSMS;
            ImageViewCydaBex membersSms = ViewBindings.findChildViewById(rootView, id);
            if (membersSms == null) {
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

            // Last of the 31 lookups; getting past this check means every required view exists
            // below the root.
            id = R.id.text_request_all;
            TextViewCydaBex textRequestAll = ViewBindings.findChildViewById(rootView, id);
            if (textRequestAll == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here, after all lookups have succeeded.
            return new FragmentGroupMembersBinding((LinearLayout) rootView, addMembersAction,
                    ayudaCodeGroup, ayudaIconShare, balanceRequestButton, codeHelp, codeSection,
                    containerRequestAll, contenedorSolicitudRealizada, groupCode, iconTick,
                    infoMaxLimitReached, layoutAddMember, membersContainer, membersFacebook,
                    membersGrid, membersLoading, membersMail, membersNotActiveContainer,
                    membersNotActiveGrid, membersNotActiveTitle, membersNotRegisteredContainer,
                    membersNotRegisteredGrid, membersNotRegisteredTitle, membersSms, membersTitle,
                    membersTwitter, membersWhatsapp, plusButton, shareCodeHelp, shareCodeSection,
                    textRequestAll);
        }
        // Reached only through a break, so id holds one of the looked-up ids. getResourceName
        // turns it into the full resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Any of the 31 missing views ends here as a NullPointerException with the fixed prefix
        // followed by that view's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
