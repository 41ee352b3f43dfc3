/*
 * Connects MainActivity's view fields to the views under a given root, and releases them again.
 * The constructor fills each field with Utils.findRequiredView, or with findRequiredViewAsType
 * when the field needs a specific type. Both throw if the id is missing, and the typed form also
 * throws on a type mismatch, with the quoted field name in the message. The fields cover a drawer
 * layout, a CustomViewPager, five tabs with their labels, balance texts, a message banner, count
 * badges and several floating or popup views. unbind clears the stored target first, so a second
 * call throws, then nulls every field it set.
 */
package com.cydabex.activities;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydabex.R;
import com.cydabex.utils.AutoResizeTextView;
import com.cydabex.utils.CustomViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the one allowed unbind.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The drawer_layout id must be a DrawerLayout, or the typed lookup throws.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    // The pager id is cast to the custom CustomViewPager type.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", CustomViewPager.class);
    // The five tab containers are bound as plain Views; their labels follow as TextViews.
    target.quadalioTab = Utils.findRequiredView(source, R.id.quadalioTab, "field 'quadalioTab'");
    target.saldoTab = Utils.findRequiredView(source, R.id.saldoTab, "field 'saldoTab'");
    target.juegosTab = Utils.findRequiredView(source, R.id.juegosTab, "field 'juegosTab'");
    target.boletosTab = Utils.findRequiredView(source, R.id.boletosTab, "field 'boletosTab'");
    target.resultadosTab = Utils.findRequiredView(source, R.id.resultadosTab, "field 'resultadosTab'");
    target.quadalioTabText = Utils.findRequiredViewAsType(source, R.id.quadalioTabText, "field 'quadalioTabText'", TextView.class);
    target.saldoTabText = Utils.findRequiredViewAsType(source, R.id.saldoTabText, "field 'saldoTabText'", TextView.class);
    target.juegosTabText = Utils.findRequiredViewAsType(source, R.id.juegosTabText, "field 'juegosTabText'", TextView.class);
    target.boletosTabText = Utils.findRequiredViewAsType(source, R.id.boletosTabText, "field 'boletosTabText'", TextView.class);
    target.resultadosTabText = Utils.findRequiredViewAsType(source, R.id.resultadosTabText, "field 'resultadosTabText'", TextView.class);
    // The large whole-balance text is an AutoResizeTextView, bound separately from the smaller
    // whole and decimal texts below.
    target.saldoEnteroBigText = Utils.findRequiredViewAsType(source, R.id.saldoEnteroBigText, "field 'saldoEnteroBigText'", AutoResizeTextView.class);
    // The decimals container is a plain View, so any container type in the layout fits.
    target.saldoDecimalesContainer = Utils.findRequiredView(source, R.id.saldoDecimalesContainer, "field 'saldoDecimalesContainer'");
    target.saldoEnteroText = Utils.findRequiredViewAsType(source, R.id.saldoEnteroText, "field 'saldoEnteroText'", TextView.class);
    target.saldoDecimalText = Utils.findRequiredViewAsType(source, R.id.saldoDecimalText, "field 'saldoDecimalText'", TextView.class);
    target.phrase = Utils.findRequiredViewAsType(source, R.id.phrase, "field 'phrase'", TextView.class);
    // The banner ids use mensaje while the fields use message, so renaming one side must keep this
    // mapping intact.
    target.messageBannerLayout = Utils.findRequiredViewAsType(source, R.id.mensajeBannerLayout, "field 'messageBannerLayout'", ViewGroup.class);
    target.messageBannerText = Utils.findRequiredViewAsType(source, R.id.mensajeBannerText, "field 'messageBannerText'", TextView.class);
    target.messageBannerCloseImage = Utils.findRequiredViewAsType(source, R.id.mensajeBannerClose, "field 'messageBannerCloseImage'", ImageView.class);
    // right_drawer must be a FrameLayout.
    target.rightDrawer = Utils.findRequiredViewAsType(source, R.id.right_drawer, "field 'rightDrawer'", FrameLayout.class);
    target.updateCountTextView = Utils.findRequiredViewAsType(source, R.id.updateCountTextView, "field 'updateCountTextView'", TextView.class);
    // The field name is used as it stands; the id carries the same spelling.
    target.grouspUnreadCountTextView = Utils.findRequiredViewAsType(source, R.id.grouspUnreadCountTextView, "field 'grouspUnreadCountTextView'", TextView.class);
    // These views are bound without a cast, so the layout may use any View type for them.
    target.actionDrawerIcon = Utils.findRequiredView(source, R.id.actionDrawerIcon, "field 'actionDrawerIcon'");
    target.drawer_container = Utils.findRequiredView(source, R.id.drawer_container, "field 'drawer_container'");
    target.iconTL = Utils.findRequiredView(source, R.id.iconTL, "field 'iconTL'");
    target.rightImagen = Utils.findRequiredView(source, R.id.rightImagen, "field 'rightImagen'");
    target.newsCountTextView = Utils.findRequiredViewAsType(source, R.id.newsCountTextView, "field 'newsCountTextView'", TextView.class);
    target.closePopup = Utils.findRequiredView(source, R.id.closePopup, "field 'closePopup'");
    target.popup_conversion = Utils.findRequiredView(source, R.id.popup_conversion, "field 'popup_conversion'");
    target.floating_tl_button = Utils.findRequiredView(source, R.id.floating_tl_button, "field 'floating_tl_button'");
    // The two floating icons are typed as ImageView, unlike the floating button container above
    // them.
    target.download_icon_floating = Utils.findRequiredViewAsType(source, R.id.download_icon_floating, "field 'download_icon_floating'", ImageView.class);
    target.tl_icon_floating = Utils.findRequiredViewAsType(source, R.id.tl_icon_floating, "field 'tl_icon_floating'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind: once target is null the call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled.
    this.target = null;

    // Each field this class set is nulled, so the activity no longer holds the inflated views.
    target.mDrawerLayout = null;
    target.mPager = null;
    target.quadalioTab = null;
    target.saldoTab = null;
    target.juegosTab = null;
    target.boletosTab = null;
    target.resultadosTab = null;
    target.quadalioTabText = null;
    target.saldoTabText = null;
    target.juegosTabText = null;
    target.boletosTabText = null;
    target.resultadosTabText = null;
    target.saldoEnteroBigText = null;
    target.saldoDecimalesContainer = null;
    target.saldoEnteroText = null;
    target.saldoDecimalText = null;
    target.phrase = null;
    target.messageBannerLayout = null;
    target.messageBannerText = null;
    target.messageBannerCloseImage = null;
    target.rightDrawer = null;
    target.updateCountTextView = null;
    target.grouspUnreadCountTextView = null;
    target.actionDrawerIcon = null;
    target.drawer_container = null;
    target.iconTL = null;
    target.rightImagen = null;
    target.newsCountTextView = null;
    target.closePopup = null;
    target.popup_conversion = null;
    target.floating_tl_button = null;
    target.download_icon_floating = null;
    target.tl_icon_floating = null;
  }
}
