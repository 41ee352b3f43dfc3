/*
 * Base for bottom-sheet dialogs that leaves view and dialog creation to the material superclass.
 * Once the view exists, it asks the subclass for a content view and passes that same view to the
 * subclass's bind step. This class does nothing else with the view beyond that hand-off.
 */
package app.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import logging.Logger;

public abstract class BaseBottomSheetFragment extends BottomSheetDialogFragment {

  private final String tag = "AbstractBottomSheetDialogFragment";

  @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
    Logger.log(tag, "onCreateView");
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after super.onViewCreated, once for each time the view is created, and always calls
    // createContentView before bindContent.
    View contentView = createContentView();
    bindContent(contentView);
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    return super.onCreateDialog(savedInstanceState);
  }

  protected abstract View createContentView();

  protected abstract void bindContent(View contentView);

}
