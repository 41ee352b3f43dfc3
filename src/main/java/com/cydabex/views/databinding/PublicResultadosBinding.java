package com.cydabex.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.library.databinding.ActionbarCustomviewCompartirBinding;

/**
 * View binding of R.layout.public_resultados: the toolbar, the draw's row, the detail fragment's
 * container and the row of actions (previous, check, results, football, next).
 */
public final class PublicResultadosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionbarCustomviewCompartirBinding actionBar;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final LinearLayout bessocerButton;

  @NonNull
  public final LinearLayout comprobarButton;

  @NonNull
  public final FrameLayout fragmentContent;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView previousButton;

  @NonNull
  public final LinearLayout resultadoContent;

  @NonNull
  public final LinearLayout resultadosButton;

  private PublicResultadosBinding(@NonNull LinearLayout rootView,
      @NonNull ActionbarCustomviewCompartirBinding actionBar, @NonNull LinearLayout actionsContainer,
      @NonNull LinearLayout bessocerButton, @NonNull LinearLayout comprobarButton,
      @NonNull FrameLayout fragmentContent, @NonNull ImageView nextButton,
      @NonNull ImageView previousButton, @NonNull LinearLayout resultadoContent,
      @NonNull LinearLayout resultadosButton) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionsContainer = actionsContainer;
    this.bessocerButton = bessocerButton;
    this.comprobarButton = comprobarButton;
    this.fragmentContent = fragmentContent;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.resultadoContent = resultadoContent;
    this.resultadosButton = resultadosButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicResultadosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicResultadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_resultados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicResultadosBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_bar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      ActionbarCustomviewCompartirBinding binding_actionBar = ActionbarCustomviewCompartirBinding.bind(actionBar);

      id = R.id.actions_container;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.bessocer_button;
      LinearLayout bessocerButton = ViewBindings.findChildViewById(rootView, id);
      if (bessocerButton == null) {
        break missingId;
      }

      id = R.id.comprobar_button;
      LinearLayout comprobarButton = ViewBindings.findChildViewById(rootView, id);
      if (comprobarButton == null) {
        break missingId;
      }

      id = R.id.fragmentContent;
      FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previous_button;
      ImageView previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.resultado_content;
      LinearLayout resultadoContent = ViewBindings.findChildViewById(rootView, id);
      if (resultadoContent == null) {
        break missingId;
      }

      id = R.id.resultados_button;
      LinearLayout resultadosButton = ViewBindings.findChildViewById(rootView, id);
      if (resultadosButton == null) {
        break missingId;
      }

      return new PublicResultadosBinding((LinearLayout) rootView, binding_actionBar,
          actionsContainer, bessocerButton, comprobarButton, fragmentContent, nextButton,
          previousButton, resultadoContent, resultadosButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
