/*
 * Static helpers that act on the support fragment manager of the AppCompatActivity passed in. They
 * pop the back stack down to a target count, add or replace a fragment in a container
 * (R.id.fragmentContainer by default), list the back stack entry names, find the fragment in the
 * default container, and style the status bar and toolbar. Every replaceFragment overload ends in
 * addOrReplaceFragment, and the two shorter overloads pass the back-stack flag as the animation
 * flag too. No state is kept between calls.
 */
package com.obrelia.util.utils;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cydabex.R;

@SuppressWarnings({"WeakerAccess", "unused"})
public class FragmentUtils {
    // This enum is package-private, so code outside this package cannot name ADD and reaches only
    // REPLACE through replaceFragment.
    enum FragmentTransactionType {
        ADD, REPLACE
    }

    // Uses asynchronous pops.
    public static void clearFragmentBackStack(AppCompatActivity activity, int numberOfCount) {
        clearFragmentBackStack(activity, numberOfCount, false);
    }

    public static void clearFragmentBackStack(AppCompatActivity activity, int numberOfCount, boolean isImmediately) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The loop counts down its own copy of the entry count and does not re-read it, because
        // popBackStack only queues the pop and the count would not drop yet. For example, 5
        // entries with numberOfCount 2 request three pops, and 0 clears the stack.
        for (int count = fragmentManager.getBackStackEntryCount(); count > numberOfCount; count--) {
            if (isImmediately) {
                fragmentManager.popBackStackImmediate();
            } else {
                fragmentManager.popBackStack();
            }
        }
    }

    public static void replaceFragment(AppCompatActivity activityParam, Fragment fragmentParam, boolean isAddToBackStack) {
        // Because isAddToBackStack is also passed as isAnimate, a fragment put on the back stack
        // here always animates and one left off never does.
        addOrReplaceFragment(activityParam, FragmentTransactionType.REPLACE, fragmentParam, null, R.id.fragmentContainer, isAddToBackStack, isAddToBackStack);
    }

    public static void replaceFragment(AppCompatActivity activityParam, Fragment fragmentParam, Bundle bundleParam, boolean isAddToBackStack) {
        addOrReplaceFragment(activityParam, FragmentTransactionType.REPLACE, fragmentParam, bundleParam, R.id.fragmentContainer, isAddToBackStack, isAddToBackStack);
    }

    // frameID lets the caller target a container other than the default one.
    public static void replaceFragment(AppCompatActivity activityParam, Fragment fragmentParam, Bundle bundleParam, int frameID, boolean isAddToBackStack, boolean isAnimate) {
        addOrReplaceFragment(activityParam, FragmentTransactionType.REPLACE, fragmentParam, bundleParam, frameID, isAddToBackStack, isAnimate);
    }

    public static void addOrReplaceFragment(AppCompatActivity activityParam, FragmentTransactionType type, Fragment fragmentParam, Bundle bundleParam, int frameID, boolean isAddToBackStack, boolean isAnimate) {
        // A null fragment is ignored without any error.
        if (fragmentParam == null) {
            return;
        }

        if (bundleParam != null) {
            fragmentParam.setArguments(bundleParam);
        }
        // The simple class name is both the fragment tag and the back stack entry name, so two
        // instances of one class share a tag, and getAllFragments prints these names.
        String tag = fragmentParam.getClass().getSimpleName();

        FragmentManager fragmentManager = activityParam.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // The enter animation slides from the right and the pop-exit slides to the left, while 0
        // gives no animation on exit and pop-enter.
        if (isAnimate)
            fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_right_enter, 0, 0, R.anim.fragment_slide_left_exit);

        // At most one of these two branches runs, and a null type adds no operation to the
        // transaction.
        if (type == FragmentTransactionType.ADD)
            fragmentTransaction.add(frameID, fragmentParam, tag);
        if (type == FragmentTransactionType.REPLACE)
            fragmentTransaction.replace(frameID, fragmentParam, tag);
        if (isAddToBackStack)
            fragmentTransaction.addToBackStack(tag);
        // If commit throws, for example after the activity has saved its state, a new transaction
        // is built with the same steps and committed with commitAllowingStateLoss, accepting that
        // the change may be lost if the activity is restored.
        try {
            fragmentTransaction.commit();
        } catch (Exception ex) {
            fragmentManager = activityParam.getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            if (isAnimate)
                fragmentTransaction.setCustomAnimations(R.anim.fragment_slide_right_enter, 0, 0, R.anim.fragment_slide_left_exit);

            if (type == FragmentTransactionType.ADD)
                fragmentTransaction.add(frameID, fragmentParam, tag);
            if (type == FragmentTransactionType.REPLACE)
                fragmentTransaction.replace(frameID, fragmentParam, tag);
            if (isAddToBackStack)
                fragmentTransaction.addToBackStack(tag);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    public static String getAllFragments(AppCompatActivity fragmentActivity) {
        // Entries are listed from index 0, the bottom of the stack, one per line; for example,
        // entries A then B give "BACKSTACK IS:\nA\nB\n".
        String msg = "BACKSTACK IS:" + "\n";
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            msg += fragmentManager.getBackStackEntryAt(i).getName() + "\n";
        }
        return msg;
    }

    public static Fragment getCurrentFragment(AppCompatActivity parentActivity) {
        // Returns null when the default container is empty, and fragments placed in another
        // frameID are never found here.
        return parentActivity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    public static void initStatusBarAndToolbar(final AppCompatActivity parentActivity, final Toolbar toolbar, final String loadingTitleParam, final boolean enableUpButton, final boolean setUpToolbar, final boolean setStatusBarTransparent) {

        try {
            Window window = parentActivity.getWindow();
            // The transparent branch clears the translucent flags, lets the layout extend behind
            // the status bar, and sets FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS so that the transparent
            // status bar colour takes effect.
            if (setStatusBarTransparent) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(parentActivity.getResources().getColor(R.color.colorPrimaryDark));
            }
        } catch (Exception ex) {
            // Status bar styling is optional; ignore failures.
        }

        // The toolbar step runs whether or not the styling above failed, and the action bar is
        // checked for null before it is used.
        if (setUpToolbar) {
            parentActivity.setSupportActionBar(toolbar);
            if (parentActivity.getSupportActionBar() != null) {
                parentActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(enableUpButton);
                parentActivity.getSupportActionBar().setTitle(loadingTitleParam);
            }
        }
    }
}
