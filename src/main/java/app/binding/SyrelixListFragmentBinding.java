/*
 * Binds syrelix_list_fragment to eleven typed child views plus the bindings of three included
 * sub-layouts. inflate creates the layout and delegates to bind. For each included layout, bind
 * first finds the include's root view and then hands it to that layout's own bind, so each nested
 * binding is built before the later lookups run. bind returns a result only when every lookup
 * succeeds; otherwise it reports the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydabex.R;
import com.cydabex.utils.ImageViewCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.ToolbarPrivateGroups;

/**
 * Binding for syrelix_list_fragment, whose root must be a LinearLayout. Three fields are nested
 * bindings for included layouts rather than plain views.
 */
public final class SyrelixListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewCydaBex alreadyHaveCode;

  @NonNull
  public final TextViewCydaBex buttonContact;

  @NonNull
  public final TextViewCydaBex buttonFirstReserva;

  /**
   * contactBottom and contactScroll are two separate ContactBinding objects. They are built from
   * the views with ids contact_bottom and contact_scroll, so each refers to its own included view
   * tree.
   */
  @NonNull
  public final ContactBinding contactBottom;

  @NonNull
  public final ContactBinding contactScroll;

  @NonNull
  public final LinearLayout containerQuadalio;

  @NonNull
  public final LinearLayout empresasBottom;

  @NonNull
  public final TextViewCydaBex empresasEmptyText;

  @NonNull
  public final ImageViewCydaBex fixedEmpty;

  /**
   * Built from the view whose id is layout_help_banner_reservas, which differs from this field's
   * name.
   */
  @NonNull
  public final HelpBannerRecogidaBinding helpBannerReservas;

  @NonNull
  public final LinearLayout layoutJugarContent;

  @NonNull
  public final ImageViewCydaBex rocketEmpty;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final ToolbarPrivateGroups toolbarPrivateQuadalio;

  private SyrelixListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewCydaBex alreadyHaveCode, @NonNull TextViewCydaBex buttonContact,
      @NonNull TextViewCydaBex buttonFirstReserva, @NonNull ContactBinding contactBottom,
      @NonNull ContactBinding contactScroll, @NonNull LinearLayout containerQuadalio,
      @NonNull LinearLayout empresasBottom, @NonNull TextViewCydaBex empresasEmptyText,
      @NonNull ImageViewCydaBex fixedEmpty, @NonNull HelpBannerRecogidaBinding helpBannerReservas,
      @NonNull LinearLayout layoutJugarContent, @NonNull ImageViewCydaBex rocketEmpty,
      @NonNull ScrollView scroll, @NonNull ToolbarPrivateGroups toolbarPrivateQuadalio) {
    this.rootView = rootView;
    this.alreadyHaveCode = alreadyHaveCode;
    this.buttonContact = buttonContact;
    this.buttonFirstReserva = buttonFirstReserva;
    this.contactBottom = contactBottom;
    this.contactScroll = contactScroll;
    this.containerQuadalio = containerQuadalio;
    this.empresasBottom = empresasBottom;
    this.empresasEmptyText = empresasEmptyText;
    this.fixedEmpty = fixedEmpty;
    this.helpBannerReservas = helpBannerReservas;
    this.layoutJugarContent = layoutJugarContent;
    this.rocketEmpty = rocketEmpty;
    this.scroll = scroll;
    this.toolbarPrivateQuadalio = toolbarPrivateQuadalio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyrelixListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps attachment explicit. parent still
    // supplies layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.syrelix_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind propagates after the root has already been attached to parent.
    return bind(root);
  }

  @NonNull
  public static SyrelixListFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its name.
    int id;
    // A break leaves this block with id set to the failing lookup. A layout lacking only
    // empresas_bottom, for instance, passes the first six lookups and reports empresas_bottom.
    missingId: {
      id = R.id.alreadyHaveCode;
      TextViewCydaBex alreadyHaveCode = ViewBindings.findChildViewById(rootView, id);
      if (alreadyHaveCode == null) {
        break missingId;
      }

      id = R.id.buttonContact;
      TextViewCydaBex buttonContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonContact == null) {
        break missingId;
      }

      id = R.id.buttonFirstReserva;
      TextViewCydaBex buttonFirstReserva = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirstReserva == null) {
        break missingId;
      }

      id = R.id.contact_bottom;
      // Fetched as a plain View because only its presence is checked here; its children are
      // resolved by ContactBinding.bind in the next step.
      View contactBottom = ViewBindings.findChildViewById(rootView, id);
      if (contactBottom == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so a failure inside the nested bind surfaces
      // before any later missing id of this layout can be reported. Whatever the nested bind
      // throws is not caught here.
      ContactBinding binding_contactBottom = ContactBinding.bind(contactBottom);

      id = R.id.contact_scroll;
      View contactScroll = ViewBindings.findChildViewById(rootView, id);
      if (contactScroll == null) {
        break missingId;
      }
      ContactBinding binding_contactScroll = ContactBinding.bind(contactScroll);

      id = R.id.containerQuadalio;
      LinearLayout containerQuadalio = ViewBindings.findChildViewById(rootView, id);
      if (containerQuadalio == null) {
        break missingId;
      }

      id = R.id.empresas_bottom;
      LinearLayout empresasBottom = ViewBindings.findChildViewById(rootView, id);
      if (empresasBottom == null) {
        break missingId;
      }

      id = R.id.empresas_empty_text;
      TextViewCydaBex empresasEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (empresasEmptyText == null) {
        break missingId;
      }

      id = R.id.fixed_empty;
      ImageViewCydaBex fixedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (fixedEmpty == null) {
        break missingId;
      }

      id = R.id.layout_help_banner_reservas;
      View layoutHelpBannerReservas = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpBannerReservas == null) {
        break missingId;
      }
      // The help banner follows the same nested pattern: the found root goes to
      // HelpBannerRecogidaBinding.bind, and the field holds the binding it returns.
      HelpBannerRecogidaBinding binding_helpBannerReservas = HelpBannerRecogidaBinding.bind(layoutHelpBannerReservas);

      id = R.id.layout_jugar_content;
      LinearLayout layoutJugarContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutJugarContent == null) {
        break missingId;
      }

      id = R.id.rocket_empty;
      ImageViewCydaBex rocketEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rocketEmpty == null) {
        break missingId;
      }

      id = R.id.scroll;
      ScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.toolbarPrivateQuadalio;
      // This view is looked up like any other. Because of the generic lookup's implicit cast, a
      // view of another class at this id fails at the assignment, not as a missing view.
      ToolbarPrivateGroups toolbarPrivateQuadalio = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPrivateQuadalio == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only once all fourteen lookups have succeeded, so a root of
      // another type fails here only when no lookup failed.
      return new SyrelixListFragmentBinding((LinearLayout) rootView, alreadyHaveCode, buttonContact,
          buttonFirstReserva, binding_contactBottom, binding_contactScroll, containerQuadalio,
          empresasBottom, empresasEmptyText, fixedEmpty, binding_helpBannerReservas,
          layoutJugarContent, rocketEmpty, scroll, toolbarPrivateQuadalio);
    }
    // id is updated before every lookup, including the three include roots, so the name reported
    // here can also be one of those include ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
