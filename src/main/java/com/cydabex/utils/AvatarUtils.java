package com.cydabex.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydabex.beans.Relation;
import com.cydabex.beans.UserInfo;
import com.cydabex.beans.groups.GroupMemberUserInfo;

/**
 * The avatar, keyboard and page-indicator helpers of {@link ViewUtils} under the names some screens
 * call them by.
 */
public final class AvatarUtils {

    private AvatarUtils() {
    }

    public static void loadAvatar(UserInfo userInfo, TextView initialsTextView, ImageView profilePhotoImageView) {
        ViewUtils.bindUserAvatar(userInfo, initialsTextView, profilePhotoImageView);
    }

    public static void loadAvatar(String pictureUrl, String initials, TextView initialsTextView, ImageView profilePhotoImageView) {
        ViewUtils.bindAvatarWithInitials(pictureUrl, initials, initialsTextView, profilePhotoImageView);
    }

    public static void loadUserImage(String pictureUrl, String initials, TextView initialsTextView, ImageView profilePhotoImageView) {
        ViewUtils.bindAvatarWithInitials(pictureUrl, initials, initialsTextView, profilePhotoImageView);
    }

    public static void loadRelationAvatar(Relation relation, TextView initialsTextView, ImageView profilePhotoImageView) {
        ViewUtils.bindAvatarWithInitials(relation.getPictureUrl(), relation.getIniciales(), initialsTextView, profilePhotoImageView);
    }

    public static void showAvatar(GroupMemberUserInfo member, TextView initialsTextView, ImageView profilePhotoImageView) {
        ViewUtils.bindGroupMemberAvatar(member, initialsTextView, profilePhotoImageView);
    }

    public static void updateIndicator(int selected, int pages, Activity activity, ViewGroup indicator) {
        ViewUtils.createBullets(selected, pages, activity, indicator);
    }

    public static void bindArrow(Activity activity, ImageView arrow) {
        ViewUtils.tintAccentImage(activity, arrow);
    }

    public static void toggleVisibility(View view) {
        ViewUtils.toggleVisibility(view);
    }

    public static void hideKeyboard(Activity activity) {
        ViewUtils.hideKeyboard(activity);
    }

    /**
     * Leaving the current screen for a ticket, the splash or another tab closes the keyboard.
     */
    public static void prepareForBoleto(Activity activity) {
        ViewUtils.hideKeyboard(activity);
    }

    public static void reset(Activity activity) {
        ViewUtils.hideKeyboard(activity);
    }

    public static void update(Activity activity) {
        ViewUtils.hideKeyboard(activity);
    }
}
