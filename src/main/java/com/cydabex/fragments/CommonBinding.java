package com.cydabex.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.cydabex.library.databinding.ResultadosBoletoBinding;
import com.cydabex.library.databinding.ResultadosBoletoNoScrollBinding;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.customViews.tableResultados.InfoEscrutinioView;
import com.cydabex.utils.customViews.tableResultados.TableResultadosView;

// Shared view accessors for the scrolling and non-scrolling result layouts.
class CommonBinding implements ViewBinding {

  /**
   * Kept only so getRoot returns the root of whichever of the two layouts was wrapped.
   */
  protected final ViewBinding binding;

  /**
   * Each field holds the view the constructors assign, not what its name suggests: contentRow is
   * bessocerButton, separatorTop is previousButton and prizeText is apuestasRecibidasText.
   */
  public final ImageView imageView;
  public final TextViewCydaBex primaryText;
  public final TextViewCydaBex secondaryText;
  public final ViewGroup container;
  public final TableResultadosView resultsTable;
  public final InfoEscrutinioView scrutinyInfo;
  public final View contentRow;
  public final View detailsRow;
  public final View summaryRow;
  public final View bottomRow;
  public final FrameLayout frame;
  public final ViewGroup layoutMain;
  public final View separatorTop;
  public final View separatorBottom;

  public final ViewGroup panelExtra;
  public final TextViewCydaBex labelExtra;

  public final ViewGroup panelRight;

  public final TextViewCydaBex prizeText;
  public final TextViewCydaBex amountText;
  public final TextViewCydaBex dateText;
  public final TextViewCydaBex stateText;
  public final TextViewCydaBex numberText;
  public final TextViewCydaBex drawText;
  public final TextViewCydaBex reasonText;
  public final TextViewCydaBex totalText;
  public final View footerView;

  /**
   * Every field is final, so both constructors must assign all of them. A field added to one
   * constructor and not the other does not compile.
   */
  CommonBinding(ResultadosBoletoBinding binding) {
    this.binding = binding;
    this.imageView = binding.gameImage;
    this.primaryText = binding.juegoText;
    this.secondaryText = binding.fechaSorteoText;
    this.container = binding.content;
    this.resultsTable = binding.resultadosView;
    this.scrutinyInfo = binding.infoEscrutinioView;
    this.contentRow = binding.bessocerButton;
    this.detailsRow = binding.resultadosButton;
    this.summaryRow = binding.comprobarButton;
    this.bottomRow = binding.extraContentContainer;
    this.frame = binding.contentExtra;
    this.layoutMain = binding.actionsContainer;
    this.separatorTop = binding.previousButton;
    this.separatorBottom = binding.nextButton;
    this.panelExtra = binding.resultInfoLinesOld;
    this.labelExtra = binding.titleContentExtra;
    this.panelRight = binding.resultInfoLinesContainer;
    this.prizeText = binding.apuestasRecibidasText;
    this.amountText = binding.apuestasRecibidasLabel;
    this.dateText = binding.recaudacionText;
    this.stateText = binding.recaudacionLabel;
    this.numberText = binding.totalPremiosText;
    this.drawText = binding.totalPremiosLabel;
    this.reasonText = binding.fondoBoteText;
    this.totalText = binding.fondoBoteLabel;
    this.footerView = binding.closeButton;
  }

  /**
   * Mirrors the scrolling constructor. Both layouts must keep the same view ids with compatible
   * types for these assignments to compile.
   */
  CommonBinding(ResultadosBoletoNoScrollBinding binding) {
    this.binding = binding;
    this.imageView = binding.gameImage;
    this.primaryText = binding.juegoText;
    this.secondaryText = binding.fechaSorteoText;
    this.container = binding.content;
    this.resultsTable = binding.resultadosView;
    this.scrutinyInfo = binding.infoEscrutinioView;
    this.contentRow = binding.bessocerButton;
    this.detailsRow = binding.resultadosButton;
    this.summaryRow = binding.comprobarButton;
    this.bottomRow = binding.extraContentContainer;
    this.frame = binding.contentExtra;
    this.layoutMain = binding.actionsContainer;
    this.separatorTop = binding.previousButton;
    this.separatorBottom = binding.nextButton;
    this.panelExtra = binding.resultInfoLinesOld;
    this.labelExtra = binding.titleContentExtra;
    this.panelRight = binding.resultInfoLinesContainer;
    this.prizeText = binding.apuestasRecibidasText;
    this.amountText = binding.apuestasRecibidasLabel;
    this.dateText = binding.recaudacionText;
    this.stateText = binding.recaudacionLabel;
    this.numberText = binding.totalPremiosText;
    this.drawText = binding.totalPremiosLabel;
    this.reasonText = binding.fondoBoteText;
    this.totalText = binding.fondoBoteLabel;
    this.footerView = binding.closeButton;
  }

  /**
   * Delegates to the wrapped binding, so the root is the view tree inflated for that layout.
   */
  @Override
  public View getRoot() {
    return binding.getRoot();
  }
}
