/*
 * Binds the fragment_manual_loteria layout. It is a LinearLayout root holding a nested
 * DecimosListBinding selector, a count stepper with up and down arrows, a price shown as whole and
 * decimal parts, a clear action and three action buttons. bind resolves sixteen IDs in a fixed
 * order, wraps the nested selector in its own binding as soon as it is found, and throws with the
 * first missing ID. The constructor then fills eight alias fields with views it has already
 * stored, so the screen can use either name for the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;

public final class FragmentManualLoteriaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final DecimosListBinding fragmentSelectorDecimosAbstract;

  @NonNull
  public final FrameLayout limpiarApuesta;

  @NonNull
  public final FrameLayout numDecimos;

  @NonNull
  public final ImageViewCydaBex numDecimosArrowIconDown;

  @NonNull
  public final ImageViewCydaBex numDecimosArrowIconUp;

  @NonNull
  public final TextViewCydaBex numDecimosLabel;

  @NonNull
  public final TextViewCydaBex numDecimosText;

  @NonNull
  public final LinearLayout precioBoleto;

  @NonNull
  public final TextViewCydaBex precioDecimalText;

  @NonNull
  public final TextViewCydaBex precioEnteroText;

  @NonNull
  public final TextViewCydaBex textLimpiarApuestaLabel;

  @NonNull
  public final TextViewCydaBex textPrecioBoletoLabel;

  /** The same view as fragmentSelectorDecimosAbstract, under the name the screen reads. */
  @NonNull
  public final DecimosListBinding selector;

  /** The same view as numDecimosText, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex countText;

  /** The same view as numDecimosLabel, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex countLabel;

  /** The same view as precioEnteroText, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex priceText;

  /** The same view as precioDecimalText, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex priceDetail;

  /** The same view as textPrecioBoletoLabel, under the name the screen reads. */
  @NonNull
  public final TextViewCydaBex amountLabel;

  /** The same view as limpiarApuesta, under the name the screen reads. */
  @NonNull
  public final FrameLayout clearButton;

  /**
   * This constructor takes fourteen views, eight of them TextViewCydaBex or ImageViewCydaBex.
   * The compiler cannot catch two of the same type passed in swapped order.
   */

  /** The same view as textPrecioBoletoLabel, under the name the screen gives the play bar's amount text. */
  @NonNull
  public final TextViewCydaBex amountText;

  /**
   * These three buttons are each found by their own ID and stored without an alias. Their only
   * names are the ones declared here.
   */
  @NonNull
  public final TextViewCydaBex cartButton;

  @NonNull
  public final TextViewCydaBex confirmButton;

  @NonNull
  public final TextViewCydaBex nextButton;
  /**
   * The seventeen parameters arrive in the order bind passes them. Nine of them share the same
   * text view type, so a positional mix-up among those would compile and show up only as the wrong
   * text or click target on screen.
   */
  private FragmentManualLoteriaBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionsContainer,
      @NonNull DecimosListBinding fragmentSelectorDecimosAbstract,
      @NonNull FrameLayout limpiarApuesta, @NonNull FrameLayout numDecimos,
      @NonNull ImageViewCydaBex numDecimosArrowIconDown,
      @NonNull ImageViewCydaBex numDecimosArrowIconUp,
      @NonNull TextViewCydaBex numDecimosLabel, @NonNull TextViewCydaBex numDecimosText,
      @NonNull LinearLayout precioBoleto, @NonNull TextViewCydaBex precioDecimalText,
      @NonNull TextViewCydaBex precioEnteroText,
      @NonNull TextViewCydaBex textLimpiarApuestaLabel,
      @NonNull TextViewCydaBex textPrecioBoletoLabel,
      @NonNull TextViewCydaBex cartButton,
      @NonNull TextViewCydaBex confirmButton,
      @NonNull TextViewCydaBex nextButton) {
    this.root = rootView;
    this.actionsContainer = actionsContainer;
    this.fragmentSelectorDecimosAbstract = fragmentSelectorDecimosAbstract;
    // Each alias is assigned from the field set on the line before it. Both fields are final, so
    // the pair holds one reference and can never drift apart.
    this.selector = this.fragmentSelectorDecimosAbstract;
    this.limpiarApuesta = limpiarApuesta;
    this.clearButton = this.limpiarApuesta;
    this.numDecimos = numDecimos;
    this.numDecimosArrowIconDown = numDecimosArrowIconDown;
    this.numDecimosArrowIconUp = numDecimosArrowIconUp;
    this.numDecimosLabel = numDecimosLabel;
    // Because countLabel and numDecimosLabel are one object, a label set through either name is
    // what the stepper shows.
    this.countLabel = this.numDecimosLabel;
    this.numDecimosText = numDecimosText;
    this.countText = this.numDecimosText;
    this.precioBoleto = precioBoleto;
    this.precioDecimalText = precioDecimalText;
    this.priceDetail = this.precioDecimalText;
    this.precioEnteroText = precioEnteroText;
    this.priceText = this.precioEnteroText;
    this.textLimpiarApuestaLabel = textLimpiarApuestaLabel;
    this.textPrecioBoletoLabel = textPrecioBoletoLabel;
    // amountLabel and amountText both take textPrecioBoletoLabel, so three fields name this one
    // view. Text set through any of them changes the same label.
    this.amountLabel = this.textPrecioBoletoLabel;
    this.amountText = this.textPrecioBoletoLabel;
    this.cartButton = cartButton;
    this.confirmButton = confirmButton;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentManualLoteriaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding the root by hand keeps the layout root as the
    // view passed to bind. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_manual_loteria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualLoteriaBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break carries the failing ID to the throw. For example, if
    // numDecimosText is absent, the first seven lookups succeed, the selector binding is already
    // built, id becomes R.id.numDecimosText, and the break skips straight to the throw that names
    // that resource.
    missingId: {
      id = R.id.actions_container;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.fragment_selector_decimos_abstract;
      View fragmentSelectorDecimosAbstract = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSelectorDecimosAbstract == null) {
        break missingId;
      }
      // The included selector is wrapped at once, so its inner views are reached as fields of the
      // nested binding. It is built even if a later lookup fails, in which case it is dropped
      // along with the exception.
      DecimosListBinding binding_fragmentSelectorDecimosAbstract = DecimosListBinding.bind(fragmentSelectorDecimosAbstract);

      id = R.id.limpiarApuesta;
      FrameLayout limpiarApuesta = ViewBindings.findChildViewById(rootView, id);
      if (limpiarApuesta == null) {
        break missingId;
      }

      id = R.id.numDecimos;
      FrameLayout numDecimos = ViewBindings.findChildViewById(rootView, id);
      if (numDecimos == null) {
        break missingId;
      }

      id = R.id.numDecimosArrowIconDown;
      ImageViewCydaBex numDecimosArrowIconDown = ViewBindings.findChildViewById(rootView, id);
      if (numDecimosArrowIconDown == null) {
        break missingId;
      }

      id = R.id.numDecimosArrowIconUp;
      ImageViewCydaBex numDecimosArrowIconUp = ViewBindings.findChildViewById(rootView, id);
      if (numDecimosArrowIconUp == null) {
        break missingId;
      }

      id = R.id.numDecimosLabel;
      TextViewCydaBex numDecimosLabel = ViewBindings.findChildViewById(rootView, id);
      if (numDecimosLabel == null) {
        break missingId;
      }

      id = R.id.numDecimosText;
      TextViewCydaBex numDecimosText = ViewBindings.findChildViewById(rootView, id);
      if (numDecimosText == null) {
        break missingId;
      }

      id = R.id.precioBoleto;
      LinearLayout precioBoleto = ViewBindings.findChildViewById(rootView, id);
      if (precioBoleto == null) {
        break missingId;
      }

      id = R.id.precioDecimalText;
      TextViewCydaBex precioDecimalText = ViewBindings.findChildViewById(rootView, id);
      if (precioDecimalText == null) {
        break missingId;
      }

      id = R.id.precioEnteroText;
      TextViewCydaBex precioEnteroText = ViewBindings.findChildViewById(rootView, id);
      if (precioEnteroText == null) {
        break missingId;
      }

      id = R.id.textLimpiarApuestaLabel;
      TextViewCydaBex textLimpiarApuestaLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLimpiarApuestaLabel == null) {
        break missingId;
      }

      id = R.id.textPrecioBoletoLabel;
      TextViewCydaBex textPrecioBoletoLabel = ViewBindings.findChildViewById(rootView, id);
      if (textPrecioBoletoLabel == null) {
        break missingId;
      }

      id = R.id.cartButton;
      TextViewCydaBex cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextViewCydaBex confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      TextViewCydaBex nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly. It is the nested binding
      // that gets stored here, not its raw view, and the cast requires a LinearLayout root.
      return new FragmentManualLoteriaBinding((LinearLayout) rootView, actionsContainer,
          binding_fragmentSelectorDecimosAbstract, limpiarApuesta, numDecimos, numDecimosArrowIconDown,
          numDecimosArrowIconUp, numDecimosLabel, numDecimosText, precioBoleto, precioDecimalText,
          precioEnteroText, textLimpiarApuestaLabel, textPrecioBoletoLabel, cartButton, confirmButton, nextButton);
    }
    // getResourceName gives the readable package:type/name of the ID held when the block was left
    // by a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
