package com.cydabex.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.cydabex.R;
import com.cydabex.beans.UserInfo;
import com.cydabex.beans.events.EventGoToNext;
import com.cydabex.beans.events.EventGoToPrev;
import com.cydabex.beans.groups.GroupMemberUserInfo;
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper;

import de.greenrobot.event.EventBus;

/**
 * Static helpers for common view tasks. They cover swapping a background without losing padding,
 * page arrows and bullet indicators for paged screens, keyboard handling, theme attribute lookup,
 * avatar binding and drawable tinting. The page arrows never change a page themselves; they post
 * EventGoToPrev or EventGoToNext on the default EventBus for whatever subscriber does the paging.
 * The theme lookups and accent tinting both rely on resolveAttributeResourceId.
 */
public abstract class ViewUtils {

    /**
     * Setting a background can replace the view's padding with the drawable's own padding, so the
     * old values are read first and restored afterwards.
     */
    public static void setBackgroundResourceKeepPadding(View view, int idRes){
        int left = view.getPaddingLeft();
        int right = view.getPaddingRight();
        int top = view.getPaddingTop();
        int bottom = view.getPaddingBottom();

        view.setBackgroundResource(idRes);
        view.setPadding(left, top, right, bottom);
    }

    /**
     * index is zero-based: the left arrow hides on the first page and the right arrow on the last.
     * With 3 pages, both arrows show only at index 1, and with 1 page both hide. Visibility
     * reflects only the index passed in, so call again after each page change.
     */
    public static void bindPageArrows(final int index, final int pages, View arrowLeft, View arrowRight) {
        arrowLeft.setVisibility(index == 0?View.INVISIBLE:View.VISIBLE);
        arrowRight.setVisibility(index+1 == pages?View.INVISIBLE:View.VISIBLE);
        arrowLeft.setOnClickListener(v -> navigatePrev(v));
        arrowRight.setOnClickListener(v -> navigateNext(v));
    }

    public static void createBullets(int selected, int pages, Activity activity, ViewGroup indicator) {
        createBulletsStyled(selected, pages, activity, indicator, false);
    }

    /**
     * Rebuilds the indicator from scratch on each call, with one bullet per page. The selected
     * bullet is green, or blue when isBlue, and the rest are grey. A selected value outside 0 to
     * pages-1 leaves every bullet grey.
     */
    public static void createBulletsStyled(int selected, int pages, Activity activity, ViewGroup indicator, boolean isBlue) {

        indicator.removeAllViews();
        for (int i=0;i<pages;i++) {
            View indicatorRootView;
            int background = i == selected ? isBlue ? R.drawable.bullet_blue : R.drawable.bullet_green : R.drawable.bullet_grey;

            try {
                indicatorRootView = activity.getLayoutInflater().inflate(R.layout.fragment_manual_numapuesta_indicator, indicator, false);
            }catch (InflateException error) { // fall back to the failsafe layout
                indicatorRootView = activity.getLayoutInflater().inflate(R.layout.fragment_manual_numapuesta_indicator_failsafe, indicator, false);
            }

            ImageView indicatorBullet = (ImageView) indicatorRootView.findViewById(R.id.indicatorBullet);
            indicatorBullet.setImageDrawable(ContextCompat.getDrawable(activity, background));
            indicator.addView(indicatorBullet);
        }
    }

    /**
     * Clears focus and hides the soft keyboard for the focused view's window. It does nothing for
     * a null activity or when no view has focus.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                view.clearFocus();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Anything not VISIBLE, whether INVISIBLE or GONE, becomes VISIBLE, and VISIBLE becomes GONE.
     */
    public static void toggleVisibility(View view) {
        view.setVisibility(view.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);
    }

    public static boolean isKeyboardShown(Activity activity) {
        // Up to API 27 it asks the InputMethodManager whether input is active and accepting text.
        // On newer versions it treats any focused view in the activity as the keyboard being
        // shown.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            InputMethodManager im = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            return im != null && im.isActive() && im.isAcceptingText();
        } else {
            return activity != null && activity.getCurrentFocus() != null;
        }
    }

    private static void navigatePrev(View v) {
        EventBus.getDefault().post(new EventGoToPrev());
    }

    private static void navigateNext(View v) {
        EventBus.getDefault().post(new EventGoToNext());
    }

    /**
     * The resource id a theme attribute points at, under the name most screens call.
     */
    public static int resolveThemeAttribute(Context context, int attr){
        return resolveAttributeResourceId(context, attr);
    }

    /**
     * Resolves references through to the final resource. The result is 0 when the theme lacks the
     * attribute or the attribute holds a plain value rather than a resource.
     */
    public static int resolveAttributeResourceId(Context context, int id){
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(id, typedValue, true);
        return typedValue.resourceId;
    }

    /**
     * A null user leaves both views untouched.
     */
    public static void bindUserAvatar(UserInfo userInfo, TextView initialsTextView, ImageView profilePhotoImageView) {
        if (userInfo != null) {
            bindAvatarWithInitials(userInfo.getPictureUrl(), userInfo.getIniciales(), initialsTextView, profilePhotoImageView);
        }
    }

    /**
     * Uses bindAvatarOrHide, so a member with neither picture nor initials shows the bare photo
     * view rather than a placeholder character.
     */
    public static void bindGroupMemberAvatar(GroupMemberUserInfo user, TextView initialsTextView, ImageView profilePhotoImageView) {
        if (user != null) {
            bindAvatarOrHide(user.getPictureUrl(), user.getInitials(), initialsTextView, profilePhotoImageView);
        }
    }

    /**
     * With a picture URL, it shows the photo, loaded as a 150 by 150 circle with a placeholder
     * drawable, and hides the initials. Otherwise it shows the initials, or "#" when they are null
     * or empty.
     */
    public static void bindAvatarWithInitials(String pictureUrl, String initials, TextView initialsTextView, ImageView profilePhotoImageView) {
        if (pictureUrl != null) {
            profilePhotoImageView.setVisibility(View.VISIBLE);
            initialsTextView.setVisibility(View.GONE);
            UrlImageViewHelper.loadCircularUrl(profilePhotoImageView, pictureUrl, R.drawable.img_no_user_menu, 150, 150);
        } else {
            if (initials != null && !initials.isEmpty()) {
                initialsTextView.setText(initials);
                initialsTextView.setVisibility(View.VISIBLE);
                profilePhotoImageView.setVisibility(View.GONE);
            } else {
                initialsTextView.setText("#");
                initialsTextView.setVisibility(View.VISIBLE);
                profilePhotoImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same as bindAvatarWithInitials except when there is neither URL nor initials. Then it hides
     * the initials and makes the photo view visible without loading anything into it, so it keeps
     * whatever image it already had.
     */
    public static void bindAvatarOrHide(String pictureUrl, String initials, TextView initialsTextView, ImageView profilePhotoImageView) {
        if (pictureUrl != null) {
            profilePhotoImageView.setVisibility(View.VISIBLE);
            initialsTextView.setVisibility(View.GONE);
            UrlImageViewHelper.loadCircularUrl(profilePhotoImageView, pictureUrl, R.drawable.img_no_user_menu, 150, 150);
        } else if (initials != null && !initials.isEmpty()) {
            initialsTextView.setText(initials);
            initialsTextView.setVisibility(View.VISIBLE);
            profilePhotoImageView.setVisibility(View.GONE);
        } else {
            initialsTextView.setVisibility(View.GONE);
            profilePhotoImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * mutate() before wrapping keeps the tint from spreading to other drawables that share the
     * same constant state. SRC_IN keeps the drawable's alpha shape and fills it with the colour
     * that the theme's accentColorDark attribute points at.
     */
    public static Drawable tintAccentDrawable(Context context, Drawable source) {
        Drawable drawable = DrawableCompat.wrap(source.mutate());
        DrawableCompat.setTint(drawable, context.getResources().getColor(resolveAttributeResourceId(context, R.attr.accentColorDark)));
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    /**
     * Replaces the image view's current drawable with a tinted wrapper of it.
     */
    public static void tintAccentImage(Context context, ImageView imageView) {
        imageView.setImageDrawable(tintAccentDrawable(context, imageView.getDrawable()));
    }

    /**
     * colorId is a colour resource id; the tint is applied the same way as in tintAccentDrawable,
     * but with this colour instead of the theme accent.
     */
    public static void tintImageWithColor(Context context, ImageView imageView, int colorId) {
        Drawable drawable = DrawableCompat.wrap(imageView.getDrawable().mutate());
        DrawableCompat.setTint(drawable, context.getResources().getColor(colorId));
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        imageView.setImageDrawable(drawable);
    }

}
