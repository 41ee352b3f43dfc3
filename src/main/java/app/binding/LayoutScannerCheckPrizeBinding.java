/*
 * Gives typed, named access to twenty-five views inside a FrameLayout-rooted layout, including a
 * bottom sheet, a scroll area, several text views and eight sub-views that are each wrapped in
 * their own binding class. inflate builds the tree from layout_scanner_check_prize and hands it to
 * bind. bind looks up every required id in a fixed order and wraps the eight sub-views with their
 * classes' bind methods. It calls the private constructor only when every lookup succeeds. If any
 * lookup fails, no object is created and an exception names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.TextViewCydaBex;

public final class LayoutScannerCheckPrizeBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, which the ViewBinding interface requires;
   * every other field is public and final, assigned once in the constructor.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * dots and sliderHeightHelper are held as plain View, so bind applies no cast to them and a view
   * of any type carrying those ids is accepted.
   */
  @NonNull
  public final View dots;

  @NonNull
  public final TextViewCydaBex estadoBoletoFuturo;

  @NonNull
  public final TextViewCydaBex estadoBoletoNoPremiado;

  @NonNull
  public final TextViewCydaBex estadoBoletoNoPremiadoPendienteEscrutinio;

  @NonNull
  public final TextViewCydaBex estadoBoletoPremiado;

  @NonNull
  public final TextViewCydaBex estadoBoletoPremiadoPendienteEscrutinio;

  @NonNull
  public final TextViewCydaBex fechaSorteo;

  @NonNull
  public final FrameLayout header;

  /**
   * These eight fields hold binding objects, not views: bind finds each container view by id and
   * passes it to the matching class's bind, so callers reach the inner views through these
   * objects.
   */
  @NonNull
  public final RootFrameBinding layoutDragger;

  @NonNull
  public final ResultRowBinding contenidoBonoloto;

  @NonNull
  public final CombinationSerieBinding contenidoCruzRoja;

  @NonNull
  public final CombinationBinding contenidoEuromillones;

  @NonNull
  public final CombinacionBinding contenidoGordo;

  @NonNull
  public final FractionItemBinding contenidoLoteriaNacional;

  @NonNull
  public final ComboRowBinding contenidoPrimitiva;

  @NonNull
  public final CombinacionBinding2 contenidoSelvilix;

  @NonNull
  public final TextViewCydaBex nombreSorteo;

  @NonNull
  public final LinearLayout notificationContainer;

  @NonNull
  public final LinearLayout notificationContainerMaxWidth;

  @NonNull
  public final TextViewCydaBex precioSorteo;

  @NonNull
  public final ConstraintLayout scannerBottomSheet;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final View sliderHeightHelper;

  @NonNull
  public final Guideline topLimitGuideline;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument;
   * nothing here checks again.
   */
  private LayoutScannerCheckPrizeBinding(@NonNull FrameLayout root, @NonNull View dots,
      @NonNull TextViewCydaBex estadoBoletoFuturo,
      @NonNull TextViewCydaBex estadoBoletoNoPremiado,
      @NonNull TextViewCydaBex estadoBoletoNoPremiadoPendienteEscrutinio,
      @NonNull TextViewCydaBex estadoBoletoPremiado,
      @NonNull TextViewCydaBex estadoBoletoPremiadoPendienteEscrutinio,
      @NonNull TextViewCydaBex fechaSorteo, @NonNull FrameLayout header,
      @NonNull RootFrameBinding layoutDragger, @NonNull ResultRowBinding contenidoBonoloto,
      @NonNull CombinationSerieBinding contenidoCruzRoja,
      @NonNull CombinationBinding contenidoEuromillones, @NonNull CombinacionBinding contenidoGordo,
      @NonNull FractionItemBinding contenidoLoteriaNacional,
      @NonNull ComboRowBinding contenidoPrimitiva, @NonNull CombinacionBinding2 contenidoSelvilix,
      @NonNull TextViewCydaBex nombreSorteo, @NonNull LinearLayout notificationContainer,
      @NonNull LinearLayout notificationContainerMaxWidth,
      @NonNull TextViewCydaBex precioSorteo, @NonNull ConstraintLayout scannerBottomSheet,
      @NonNull ScrollView scroll, @NonNull LinearLayout scrollContent,
      @NonNull View sliderHeightHelper, @NonNull Guideline topLimitGuideline) {
    this.root = root;
    this.dots = dots;
    this.estadoBoletoFuturo = estadoBoletoFuturo;
    this.estadoBoletoNoPremiado = estadoBoletoNoPremiado;
    this.estadoBoletoNoPremiadoPendienteEscrutinio = estadoBoletoNoPremiadoPendienteEscrutinio;
    this.estadoBoletoPremiado = estadoBoletoPremiado;
    this.estadoBoletoPremiadoPendienteEscrutinio = estadoBoletoPremiadoPendienteEscrutinio;
    this.fechaSorteo = fechaSorteo;
    this.header = header;
    this.layoutDragger = layoutDragger;
    this.contenidoBonoloto = contenidoBonoloto;
    this.contenidoCruzRoja = contenidoCruzRoja;
    this.contenidoEuromillones = contenidoEuromillones;
    this.contenidoGordo = contenidoGordo;
    this.contenidoLoteriaNacional = contenidoLoteriaNacional;
    this.contenidoPrimitiva = contenidoPrimitiva;
    this.contenidoSelvilix = contenidoSelvilix;
    this.nombreSorteo = nombreSorteo;
    this.notificationContainer = notificationContainer;
    this.notificationContainerMaxWidth = notificationContainerMaxWidth;
    this.precioSorteo = precioSorteo;
    this.scannerBottomSheet = scannerBottomSheet;
    this.scroll = scroll;
    this.scrollContent = scrollContent;
    this.sliderHeightHelper = sliderHeightHelper;
    this.topLimitGuideline = topLimitGuideline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutScannerCheckPrizeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a break leaves it unchanged, which is how the code
    // after the labeled block knows which view was missing.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first failure: if dots and the next two views
      // exist but estado_boleto_no_premiado_pendiente_escrutinio does not, id still holds that id
      // at the break, later lookups never run, and the exception names it.
      id = R.id.dots;
      View dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.estado_boleto_futuro;
      // If the view with this id exists but is not a TextViewCydaBex, the cast throws
      // ClassCastException here instead of the missing-view exception; a null result casts without
      // error and is caught by the check below.
      TextViewCydaBex estadoBoletoFuturo = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (estadoBoletoFuturo == null) {
        break missingId;
      }

      id = R.id.estado_boleto_no_premiado;
      TextViewCydaBex estadoBoletoNoPremiado = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (estadoBoletoNoPremiado == null) {
        break missingId;
      }

      id = R.id.estado_boleto_no_premiado_pendiente_escrutinio;
      TextViewCydaBex estadoBoletoNoPremiadoPendienteEscrutinio = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (estadoBoletoNoPremiadoPendienteEscrutinio == null) {
        break missingId;
      }

      id = R.id.estado_boleto_premiado;
      TextViewCydaBex estadoBoletoPremiado = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (estadoBoletoPremiado == null) {
        break missingId;
      }

      id = R.id.estado_boleto_premiado_pendiente_escrutinio;
      TextViewCydaBex estadoBoletoPremiadoPendienteEscrutinio = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (estadoBoletoPremiadoPendienteEscrutinio == null) {
        break missingId;
      }

      id = R.id.fecha_sorteo;
      TextViewCydaBex fechaSorteo = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (fechaSorteo == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.layout_dragger;
      // Found as a plain View because only the binding built from it is stored; the null check
      // must come before the nested bind call, which receives this view as its root.
      View layoutDragger = ViewBindings.findChildViewById(rootView, id);
      if (layoutDragger == null) {
        break missingId;
      }
      // If the nested bind throws, the exception leaves this method unchanged, since nothing here
      // catches it.
      RootFrameBinding binding_layoutDragger = RootFrameBinding.bind(layoutDragger);

      // Each of the seven layout_scanner_check_prize_contenido ids follows the same steps: find
      // the container, break out if absent, then wrap it in its own binding. All seven are
      // required, so removing any of them from the layout makes every bind call fail.
      id = R.id.layout_scanner_check_prize_contenido_bonoloto;
      View contenidoBonoloto = ViewBindings.findChildViewById(rootView, id);
      if (contenidoBonoloto == null) {
        break missingId;
      }
      ResultRowBinding binding_contenidoBonoloto = ResultRowBinding.bind(contenidoBonoloto);

      id = R.id.layout_scanner_check_prize_contenido_cruz_roja;
      View contenidoCruzRoja = ViewBindings.findChildViewById(rootView, id);
      if (contenidoCruzRoja == null) {
        break missingId;
      }
      CombinationSerieBinding binding_contenidoCruzRoja = CombinationSerieBinding.bind(contenidoCruzRoja);

      id = R.id.layout_scanner_check_prize_contenido_euromillones;
      View contenidoEuromillones = ViewBindings.findChildViewById(rootView, id);
      if (contenidoEuromillones == null) {
        break missingId;
      }
      CombinationBinding binding_contenidoEuromillones = CombinationBinding.bind(contenidoEuromillones);

      id = R.id.layout_scanner_check_prize_contenido_gordo;
      View contenidoGordo = ViewBindings.findChildViewById(rootView, id);
      if (contenidoGordo == null) {
        break missingId;
      }
      CombinacionBinding binding_contenidoGordo = CombinacionBinding.bind(contenidoGordo);

      id = R.id.layout_scanner_check_prize_contenido_loteria_nacional;
      View contenidoLoteriaNacional = ViewBindings.findChildViewById(rootView, id);
      if (contenidoLoteriaNacional == null) {
        break missingId;
      }
      FractionItemBinding binding_contenidoLoteriaNacional = FractionItemBinding.bind(contenidoLoteriaNacional);

      id = R.id.layout_scanner_check_prize_contenido_primitiva;
      View contenidoPrimitiva = ViewBindings.findChildViewById(rootView, id);
      if (contenidoPrimitiva == null) {
        break missingId;
      }
      ComboRowBinding binding_contenidoPrimitiva = ComboRowBinding.bind(contenidoPrimitiva);

      id = R.id.layout_scanner_check_prize_contenido_selvilix;
      View contenidoSelvilix = ViewBindings.findChildViewById(rootView, id);
      if (contenidoSelvilix == null) {
        break missingId;
      }
      CombinacionBinding2 binding_contenidoSelvilix = CombinacionBinding2.bind(contenidoSelvilix);

      id = R.id.nombre_sorteo;
      TextViewCydaBex nombreSorteo = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (nombreSorteo == null) {
        break missingId;
      }

      // notificationContainer and notificationContainerMaxWidth are separate ids and both must
      // exist; one cannot stand in for the other.
      id = R.id.notificationContainer;
      LinearLayout notificationContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.notificationContainerMaxWidth;
      LinearLayout notificationContainerMaxWidth = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationContainerMaxWidth == null) {
        break missingId;
      }

      id = R.id.precio_sorteo;
      TextViewCydaBex precioSorteo = (TextViewCydaBex) ViewBindings.findChildViewById(rootView, id);
      if (precioSorteo == null) {
        break missingId;
      }

      id = R.id.scanner_bottom_sheet;
      ConstraintLayout scannerBottomSheet = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (scannerBottomSheet == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      LinearLayout scrollContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.slider_height_helper;
      View sliderHeightHelper = ViewBindings.findChildViewById(rootView, id);
      if (sliderHeightHelper == null) {
        break missingId;
      }

      id = R.id.top_limit_guideline;
      // Last lookup; reaching the return below means all twenty-five ids were found and none of
      // the values passed on is null.
      Guideline topLimitGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (topLimitGuideline == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a FrameLayout. Arguments are positional, and
      // many share the type TextViewCydaBex, so swapping two of them still compiles but wires the
      // wrong views. Keep this list in the constructor's order.
      return new LayoutScannerCheckPrizeBinding((FrameLayout) rootView, dots, estadoBoletoFuturo,
          estadoBoletoNoPremiado, estadoBoletoNoPremiadoPendienteEscrutinio, estadoBoletoPremiado,
          estadoBoletoPremiadoPendienteEscrutinio, fechaSorteo, header, binding_layoutDragger,
          binding_contenidoBonoloto, binding_contenidoCruzRoja, binding_contenidoEuromillones,
          binding_contenidoGordo, binding_contenidoLoteriaNacional, binding_contenidoPrimitiva,
          binding_contenidoSelvilix, nombreSorteo, notificationContainer,
          notificationContainerMaxWidth, precioSorteo, scannerBottomSheet, scroll, scrollContent,
          sliderHeightHelper, topLimitGuideline);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, ending in id/fecha_sorteo when that view is absent; it throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutScannerCheckPrizeBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params suited to it, while false keeps it
    // from attaching; the returned value is the inflated view itself, not parent.
    View root = inflater.inflate(R.layout.layout_scanner_check_prize, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it directly;
    // with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if an id is missing the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }
}
