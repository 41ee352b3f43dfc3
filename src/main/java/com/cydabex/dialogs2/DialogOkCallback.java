package com.cydabex.dialogs2;

import dialogs2.ConfirmCallback;

/**
 * Ok action of a {@link DialogConfig}: ok(dialog) runs on the ok button, after the button row
 * gives way to progress when showProgressOnClick() is true.
 */
public interface DialogOkCallback extends ConfirmCallback {
}
