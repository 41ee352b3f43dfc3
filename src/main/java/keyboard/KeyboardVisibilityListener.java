package keyboard;

/**
 * Told when the soft keyboard of an activity opens or closes.
 */
public interface KeyboardVisibilityListener {
    void onVisibilityChanged(boolean isOpen);
}
