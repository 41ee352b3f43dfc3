package keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's content for the soft keyboard: the keyboard counts as open while the
 * visible part of the window is shorter than the content by more than a sixth of its height.
 */
public final class KeyboardVisibility {

    private KeyboardVisibility() {
    }

    private static boolean isKeyboardVisible(Activity activity) {
        View root = activity.findViewById(android.R.id.content).getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getHeight();
        return height > 0 && height - visible.height() > height / 6;
    }

    /**
     * Calls the listener on every change of the keyboard's state for as long as the activity's
     * views live, starting from the state at the first layout.
     */
    public static void setListener(final Activity activity, final KeyboardVisibilityListener listener) {
        final View root = activity.findViewById(android.R.id.content).getRootView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private Boolean wasOpen;

            @Override
            public void onGlobalLayout() {
                boolean open = isKeyboardVisible(activity);
                if (wasOpen == null || open != wasOpen) {
                    wasOpen = open;
                    listener.onVisibilityChanged(open);
                }
            }
        });
    }
}
