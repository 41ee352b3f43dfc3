/*
 * Builds the card row for each ticket in a list adapter. getView reuses or inflates a data-bound
 * row, and bindRow resets every view's state from the ticket, fills the combination text through
 * fillNumbersCombination or fillBetInfoCombination, and wires each action button to a per-action
 * helper or service call. Only one row is expanded at a time: the expanded ticket's id lives in a
 * static field, and the expanded container, its icon and the hidden syrelix corner live in
 * instance fields, which expandRow and the expand button's listener update together. Cart buttons
 * switch between added and not-added states by rebinding their own listener and broadcasting each
 * change inside the app package. A trailing blank row is appended while showExtraItem is set.
 */
package com.cydabex.listadapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.AbstractJugarActivity;
import com.cydabex.activities.CompartirBoletoActivity;
import com.cydabex.activities.ConstanciaActivity;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.activities.IBoletoContainer;
import com.cydabex.activities.SharedPromoWhatsappInfoActivity;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.CarritoBoletos;
import com.cydabex.beans.Combinacion;
import com.cydabex.beans.DescriptorValue;
import com.cydabex.beans.Juego;
import com.cydabex.beans.Numero;
import com.cydabex.beans.SerieFraccion;
import com.cydabex.beans.groups.GroupExtendedInfo;
import com.cydabex.beans.juegos.JokerInfo;
import com.cydabex.beans.juegos.descriptors.BetGenericDescriptor;
import com.cydabex.beans.juegos.descriptors.BoletoDescriptorBetInfoBet;
import com.cydabex.beans.juegos.descriptors.DescriptorInfo;
import com.cydabex.beans.juegos.descriptors.DescriptorType;
import com.cydabex.beans.juegos.descriptors.GenericDescriptorMinVersionChecker;
import com.cydabex.beans.juegos.descriptors.GenericBelreRex;
import com.cydabex.beans.juegos.descriptors.Icon;
import com.cydabex.beans.juegos.descriptors.SelectionTypeDesciptor;
import com.cydabex.beans.juegos.descriptors.SelectionValue;
import com.cydabex.beans.juegos.descriptors.SelectionValuesContainer;
import com.cydabex.beans.juegos.descriptors.TypeGenericDescriptor;
import com.cydabex.library.databinding.RowBoletoBinding;
import com.cydabex.listadapters.boletoactions.AbonoBoletoAdapter;
import com.cydabex.listadapters.boletoactions.ArchivarBoletoAdapter;
import com.cydabex.listadapters.boletoactions.BorrarBoletoAdapter;
import com.cydabex.listadapters.boletoactions.DevolverPremioBoletoAdapter;
import com.cydabex.listadapters.boletoactions.EditarBoletoAdapter;
import com.cydabex.listadapters.boletoactions.RepetirBoletoAdapter;
import app.syrelix.BuyMoreSyrelixDialogFactory;
import com.cydabex.presenter.DownloadFilePresenter;
import com.cydabex.services.BoletosService;
import com.cydabex.services.analytics.AnalyticsService;
import com.cydabex.services.analytics.beans.ClickInfo;
import com.cydabex.services.controlAndElroRo.ControlAndElroRoService;
import com.cydabex.services.log.LoggerService;
import com.cydabex.services.preferences.PreferencesService;
import com.cydabex.utils.CustomTypefaceSpan;
import com.cydabex.utils.DateUtils;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.OnSingleClickListener;
import com.cydabex.utils.OpenExternalAppUtils;
import com.cydabex.utils.ToastCustomUtils;
import com.cydabex.utils.customViews.ExtraTypeResultView;
import com.cydabex.utils.belreRexModifiers.GameDescModifiersViewModel;
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper;
import com.cydabex.utils.rx.CRCydaBexObserver;
import com.cydabex.utils.security.ISecurityManager;
import com.cydabex.utils.security.SecurityContainer;
import com.cydabex.utils.tooltip.Gravity;
import com.cydabex.utils.tooltip.TooltipService;

import java.util.Collections;
import java.util.List;

/**
 * Adapter over the raw boletos list rather than ArrayAdapter's own storage: getCount, getItem and
 * getView all read boletos, and bindRow inflates through data binding itself, so the layout id
 * passed to super does not drive inflation. ISecurityManager is met by holding a SecurityContainer
 * for callers.
 */
public class BoletoRowHelper extends ArrayAdapter<Boleto> implements ISecurityManager {
    /**
     * Raw list backing every position. getItem casts each element to Boleto, so any other element
     * type fails when it is bound. It must be non-null before the list first asks for its count,
     * because getCount calls size() on it.
     */
    List boletos;
    /**
     * Static, so the expanded ticket id is shared by every instance of this adapter and outlives
     * rebinding. bindRow expands any row whose ticket id equals it, and null means no row is
     * expanded.
     */
    private static Long expandedBoletoId;
    /**
     * Expanded container of the row that expandRow last opened. expandRow hides it before opening
     * another row, and the expand button clears it on collapse. It belongs to whichever ticket
     * that recycled view now shows.
     */
    private View expandedRowView;
    /**
     * Icon of the same row; it is reset to the expand drawable when another row takes over.
     */
    private ImageView expandIcon;
    /**
     * Syrelix corner that the current expansion hid. It is null when that row had no visible corner,
     * so restoring it never shows a corner on a row without a syrelix.
     */
    private ImageView syrelixCornerView;
    private final String adapterTag = "BOLETOS_ADAPTER";
    GenericDescriptorMinVersionChecker minVersionChecker;
    AbstractActivity activity;
    FontsUtils fontsUtils;
    BoletosService boletosService;
    /**
     * When non-null, rows show the ticket's type image in the main slot, and getImagenType must be
     * non-empty for it to show. When null, they show the mini image instead.
     */
    GroupExtendedInfo groupInfo = null;
    /**
     * Adds one blank trailing position in getCount; getView returns an empty View for it.
     */
    boolean showExtraItem = true;

    /**
     * Read in every click handler through trackActionClick and shareBoleto, so it must be assigned
     * before rows are clicked.
     */
    AnalyticsService analyticsService;

    /**
     * Read when a row expands, when self-exclusion dialogs are built and when sharing, and passed
     * to image loading. It must be assigned before those paths run.
     */
    PreferencesService preferencesService;
    /**
     * Passed through to the abono and repeat action helpers; this class does not read it
     * otherwise.
     */
    private GameDescModifiersViewModel gameDescModifiersViewModel;
    private SecurityContainer securityContainer;


    /**
     * Takes the fonts and ticket service from the activity once. bindRow reads the activity's
     * FontsUtils again for each newly inflated row.
     */
    public BoletoRowHelper(AbstractActivity aContext) {
        super(aContext, R.layout.row_boleto);
        this.activity = aContext;
        this.fontsUtils = activity.getFontsUtils();
        this.boletosService = aContext.getBoletosService();
        this.minVersionChecker = new GenericDescriptorMinVersionChecker(aContext);
    }


    /**
     * Opens the buy-more dialog only when hosted by an AbstractJugarActivity, which supplies the
     * syrelix service. In any other activity the add-participations click does nothing, and the
     * clicked view is not used.
     */
    private void addPlusInfo(Boleto boleto, View v) {
        if (activity instanceof AbstractJugarActivity) {
            BuyMoreSyrelixDialogFactory.INSTANCE
                    .loadSyrelixInfoAndShowDialog(boleto, ((AbstractJugarActivity) activity).getSyrelixService(), (AbstractJugarActivity) activity);
        }
    }

    /**
     * Declares four view types while getItemViewType always answers 0, so every row, including the
     * blank trailing one, shares one recycle pool. bindRow tells reusable rows apart by their
     * ViewHolder tag.
     */
    public int getViewTypeCount() {
        return 4;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Positions at or past the ticket count are the extra item added by getCount: with three
     * tickets and showExtraItem set, position 3 gets a bare View. If such a View comes back as
     * convertView, bindRow inflates a fresh row because it carries no ViewHolder tag.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position >= getBoletos().size()) {
            return new View(activity);
        }
        Boleto boleto = getItem(position);
        return inflateRow(boleto, convertView, false);
    }


    /**
     * Public entry for binding a ticket, also outside the list. With viewToImg true the row is
     * built for rendering into an image: it is not tagged for reuse and its expand controls are
     * hidden. It always uses the row_boleto layout.
     */
    public View inflateRow(Boleto boleto, View v, boolean viewToImg) {
        int layoutId;
        layoutId = R.layout.row_boleto;
        return bindRow(boleto, v, viewToImg, layoutId);

    }


    /**
     * Fills the combination text for tickets without bet info. It appends each number of the first
     * combination to texto followed by a space, then adjusts the row's extra areas by game code.
     * The caller trims texto and renders it as HTML, so numbers formatted with the highlight
     * colour show as coloured text.
     */
    private void fillNumbersCombination(Boleto boleto, ViewHolder holder, String cod, StringBuilder texto) {
        // Colour string resources read as #AARRGGBB. Removing the "#ff" alpha prefix gives the
        // #RRGGBB form used in HTML font tags; for example #ff1a2b3c becomes #1a2b3c. A colour
        // whose alpha is not ff is left unchanged.
        String color = activity.getResources().getString(R.color.boleto_highlight_color).replace("#ff", "#");
        Combinacion c = null;
        List<Combinacion> combinations = boleto.getApuesta().getCombinaciones();
        //Agregar combinaciones
        if (combinations != null && !combinations.isEmpty()) {
            c = combinations.get(0);
            for (Numero numero : c.getNumerosCombinacion()) {

                texto.append(numero.getNumeroFormatted(cod, color)).append(" ");
            }
        }

        // Sets the combination font and size, replacing the status typeface that an earlier bind
        // of this recycled row may have applied.
        holder.statusText.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD));
        holder.statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.textSizeBoletoCombinacion));
        if ("EUROMILLONES".equals(cod)) {
            if (c != null) {
                //Apuesta extendida
                holder.setExtraWidth(activity);
                // EUROMILLONES with a combination widens the row, shows the price row, keeps the
                // extra value area's space with INVISIBLE, and hides the fraction area.
                holder.priceRow.setVisibility(View.VISIBLE);
                holder.extraValueView.setVisibility(View.INVISIBLE);
                holder.fractionContainer.setVisibility(View.GONE);
                StringBuilder textoCompacto = new StringBuilder();
                StringBuilder textoCompactoSecundario = new StringBuilder();
                int j = 0;
                // Stars are split into two lines: indices 0 to 2 go to selectionText and the rest
                // go to selectionTextSecondary. With five stars j runs from 0 to 4, giving three
                // on the first line and two on the second. With three or fewer stars the secondary
                // line is hidden.
                for (Numero numero : c.getEstrellas()) {
                    if (j <= 2) {
                        textoCompacto.append(numero.getNumeroFormatted(cod, color)).append(" ");
                    } else {
                        textoCompactoSecundario.append(numero.getNumeroFormatted(cod, color)).append(" ");
                    }
                    j++;
                }
                // trim drops the trailing separator before HTML parsing.
                String s11 = textoCompacto.toString().trim();
                holder.selectionText.setText(Html.fromHtml(s11), BufferType.SPANNABLE);
                String s12 = textoCompactoSecundario.toString().trim();
                if (!s12.isEmpty()) {
                    holder.selectionTextSecondary.setText(Html.fromHtml(s12), BufferType.SPANNABLE);
                    holder.selectionTextSecondary.setVisibility(View.VISIBLE);
                } else {
                    holder.selectionTextSecondary.setVisibility(View.GONE);
                }
            }
        } else if ("BONOLOTO".equals(cod) ||
                "GORDO_PRIMITIVA".equals(cod) ||
                "PRIMITIVA".equals(cod)) {
            // For these three codes the row is widened and the extra value area is shown. The
            // reintegro is shown except for GORDO_PRIMITIVA, and the complementario only when the
            // bet has one.
            holder.setExtraWidth(activity);
            holder.priceRow.setVisibility(View.GONE);
            holder.extraValueView.setVisibility(View.VISIBLE);
            holder.fractionContainer.setVisibility(View.GONE);

            String reintegro = boleto.getApuesta().getReintegro();
            Numero complementario = boleto.getApuesta().getComplementario();
            if ("GORDO_PRIMITIVA".equals(cod)) {
                LoggerService.INSTANCE.debug("Borrar","complementario: "+ complementario);
            }
            // A missing reintegro, or the GORDO_PRIMITIVA code, hides the info view and reintegro
            // with INVISIBLE, which keeps their space in the layout.
            if (reintegro == null || reintegro.isEmpty() || "GORDO_PRIMITIVA".equals(cod)) {
                holder.infoView.setVisibility(View.INVISIBLE);
                holder.reintegroText.setVisibility(View.INVISIBLE);
            } else {
                holder.infoView.setVisibility(View.VISIBLE);
                holder.reintegroText.setVisibility(View.VISIBLE);

                //Escribir siempre dos numeros: ejemplo 02
                String reintegroParaMostrar = formatReintegro(reintegro);

                // The match test compares raw values, not the padded one. A bet reintegro "7"
                // matches a draw reintegro "7" and renders as a coloured "07", but it does not
                // match a draw value "07". With no sorteo, the reintegro is never highlighted.
                String reintegroPremiadoString;
                if (boleto.getSorteo() != null && reintegro.equals(boleto.getSorteo().getReintegro())) {
                    reintegroPremiadoString = "<font color='" + color + "'>" + reintegroParaMostrar + "</font>";

                } else {
                    reintegroPremiadoString = reintegroParaMostrar;
                }
                holder.reintegroText.setText(Html.fromHtml(reintegroPremiadoString), BufferType.SPANNABLE);
            }

            // A null complementario hides both the container and its text.
            if (complementario == null) {
                holder.complementarioContainer.setVisibility(View.GONE);
                holder.complementarioText.setVisibility(View.GONE);
            } else {
                holder.complementarioContainer.setVisibility(View.VISIBLE);
                holder.complementarioText.setVisibility(View.VISIBLE);

                holder.complementarioText.setText(Html.fromHtml(complementario.getNumeroFormatted(cod, color)), BufferType.SPANNABLE);
            }
        } else if ("LOTERIA_NACIONAL".equals(cod)) {
            // Lottery tickets show the series and fraction from the first SerieFraccion only.
            // getFinalSerieFraccion must not return null, because isEmpty is called on it
            // directly.
            holder.setExtraWidth(activity);
            holder.priceRow.setVisibility(View.GONE);
            holder.extraValueView.setVisibility(View.INVISIBLE);
            List<SerieFraccion> finalSerieFraccion = boleto.getApuesta().getFinalSerieFraccion();
            holder.fractionContainer.setVisibility(View.GONE);
            if (!finalSerieFraccion.isEmpty()) {
                SerieFraccion sf = finalSerieFraccion.get(0);
                // The pair is shown unless both values are "0". Fraction "0" with series "3" is
                // shown; "0" with "0" leaves the container GONE as set above.
                if (!"0".equals(sf.getFraccion()) || !"0".equals(sf.getSerie())) {
                    holder.fractionText.setText(sf.getFraccion());
                    holder.seriesContainer.setVisibility(View.VISIBLE);
                    holder.serieText.setText(sf.getSerie());
                    holder.fractionContainer.setVisibility(View.VISIBLE);

                }
            }
        } else {
            // Any other game code hides all three areas and keeps the icon row width set by
            // bindRow.
            holder.priceRow.setVisibility(View.GONE);
            holder.extraValueView.setVisibility(View.INVISIBLE);
            holder.fractionContainer.setVisibility(View.GONE);
        }
        // While a badge is shown, the bet selections area is hidden.
        showImagenBadge(holder, boleto);

        // A non-empty joker string shows the joker logo from the game descriptors for this
        // ticket's draw. The date line also needs a ticket not yet past in the timeline, the
        // descriptor's show-date flag and more than one draw date; it then shows the last of those
        // dates. bindRow set both joker views GONE before this call, so without a joker they stay
        // hidden.
        if (boleto.getApuesta().getJoker() != null && !boleto.getApuesta().getJoker().isEmpty()) {
            holder.jokerImage.setVisibility(View.VISIBLE);
            JokerInfo jokerInfo = boletosService.getAllInfo().getGameDescriptors().getNumbersBelreRex(boleto.getSorteo()).getJoker();
            // Float dimensions are truncated to whole pixels, so 40.7 becomes 40.
            int resLogoWidth = Float.valueOf(activity.getResources().getDimension(R.dimen.boletoLogoImageMinWidth)).intValue();
            int resLogoHeight = Float.valueOf(activity.getResources().getDimension(R.dimen.boletoLogoImageMinHeight)).intValue();

            UrlImageViewHelper.setUrlDrawableWithPreferences(holder.jokerImage, jokerInfo.getUrlLogoJoker(), resLogoWidth, resLogoHeight, preferencesService);

            if (!boleto.isPasadoInTimeline() && jokerInfo.isShowJokerDate() && boleto.getFechasSorteo().size() > 1) {
                holder.jokerDateText.setVisibility(View.VISIBLE);

                holder.jokerDateText.setText(DateUtils.formatRelative(boleto.getLastDateFromFechasSorteo()));
            }


        }


    }

    /**
     * Builds the combination text for descriptor-based bets into issueText. It reads only the
     * first bet, that bet's first descriptor info and the first type's icon of the draw's generic
     * descriptor, so each of these lists needs at least one element. A second descriptor type on
     * the bet is either appended as another HTML line (MATCHES) or drawn as image chips in
     * betSelectionsContainer (LOTTERY).
     */
    private void fillBetInfoCombination(Boleto boleto, final ViewHolder holder, StringBuilder issueText) {

        BoletoDescriptorBetInfoBet boletoDescriptorBetInfoBet = boleto.getBetInfoBets().get(0);
        GenericBelreRex genericBelreRex = boletosService.getAllInfo().obtainGenericBelreRex(boleto.getSorteo());
        DescriptorInfo descriptorInfo = boletoDescriptorBetInfoBet.getTypes().get(0);
        Icon icon = genericBelreRex.getTypes().get(0).getIconInfo();

        // Only string icons are appended, as leading text before the values.
        if (icon != null && icon.isIconString() && icon.getContent() != null) {
            issueText.append(icon.getContent());
        }


        String textColor = activity.getResources().getString(R.color.boleto_highlight_color).replace("#ff", "#");
        // GUESS_DIGIT_EXTENDED values are appended with no separator, so their digits run
        // together; every other kind gets a trailing space. LOTTERY descriptors format their
        // values with the generic descriptor and descriptor info as context.
        for (DescriptorValue descriptorValue : descriptorInfo.getDescriptorValues()) {
            if ("GUESS_DIGIT_EXTENDED".equalsIgnoreCase(descriptorValue.getType())) {
                String val = descriptorValue.getValueStringFormatted(textColor);
                issueText.append(val);
            } else if ("SELECTION".equalsIgnoreCase(descriptorValue.getType())) {

                issueText.append(descriptorValue.getValueStringFormatted(textColor)).append(" ");
            } else if (genericBelreRex.obtainDescriptorType() == DescriptorType.LOTTERY) {
                issueText.append(descriptorValue.getValueStringFormatted(textColor, genericBelreRex, descriptorInfo)).append(" ");
            } else {
                issueText.append(descriptorValue.getValueStringFormatted(textColor)).append(" ");
            }
        }
        //last space deleted
        if ("SELECTION".equalsIgnoreCase(descriptorInfo.getType())) {
            // For SELECTION, and for every type other than GUESS_DIGIT_EXTENDED, the last
            // character is removed, which relies on the loop having appended a trailing space. For
            // example, values "1" and "X" give "1 X ", which becomes "1 X".
            issueText.delete(issueText.length() - 1, issueText.length());
        } else if ("GUESS_DIGIT_EXTENDED".equalsIgnoreCase(descriptorInfo.getType())) {
            //append the betType for guess digit extended
            BetGenericDescriptor bet = genericBelreRex.getBetGenericDescriptorById(boletoDescriptorBetInfoBet.getBetId());
            // GUESS_DIGIT_EXTENDED keeps its text and appends the bet label in brackets, so "123"
            // becomes "123 (label)". A TRIS bet with a joker2 value shows that value in the
            // brackets instead. When no bet matches the id, nothing is appended.
            if (bet != null) {
                if("TRIS".equals(boleto.getApuesta().getJuego()) && boleto.getApuesta().getJoker2() != null){
                    //TRIS en formato descriptor
                    issueText.append(" (");
                    issueText.append(boleto.getApuesta().getJoker2());
                    issueText.append(")");
                }else {
                    issueText.append(" (");
                    issueText.append(bet.getLabel());
                    issueText.append(")");
                }
            }

        } else {
            issueText.delete(issueText.length() - 1, issueText.length());
        }

        if (boletoDescriptorBetInfoBet.getTypes().size() > 1) {
            // With a second type on a MATCHES descriptor, the code appends an HTML line break, the
            // second type's icon string if there is one, and then that type's SELECTION values
            // separated by spaces, with the last space removed.
            if (genericBelreRex.obtainDescriptorType() == DescriptorType.MATCHES) {
                issueText.append("<br>");

                //mostrar título de segundo tipo si lo tiene
                Icon icon1 = genericBelreRex.getTypes().get(1).getIconInfo();

                if (icon1 != null && icon1.isIconString() && icon1.getContent() != null) {
                    issueText.append(icon1.getContent());
                }
                DescriptorInfo descriptorInfo1 = boletoDescriptorBetInfoBet.getTypes().get(1);
                for (DescriptorValue descriptorValue : descriptorInfo1.getDescriptorValues()) {
                    if ("SELECTION".equalsIgnoreCase(descriptorValue.getType())) {
                        issueText.append(descriptorValue.getValueStringFormatted(textColor)).append(" ");
                    }
                }
                //last space deleted
                issueText.delete(issueText.length() - 1, issueText.length());
            } else if (genericBelreRex.obtainDescriptorType() == DescriptorType.LOTTERY) {
                // With a second type on a LOTTERY descriptor, each selected value is drawn as an
                // icon chip instead of text, and only when its allowed entry has an image URL.
                // bindRow emptied betSelectionsContainer before this call, so chips do not pile up
                // when a row is recycled.
                DescriptorInfo descriptorInfo1 = boletoDescriptorBetInfoBet.getTypes().get(1);
                for (DescriptorValue descriptorValue : descriptorInfo1.getDescriptorValues()) {
                    if ("SELECTION".equalsIgnoreCase(descriptorValue.getType())) {
                        holder.betSelectionsContainer.setVisibility(View.VISIBLE);

                        TypeGenericDescriptor typeGenericDescriptor = genericBelreRex.getTypeById(descriptorInfo1.getTypeId());
                        if (typeGenericDescriptor != null) {
                            List<SelectionValue> colorSelections = ((SelectionValuesContainer) descriptorValue.getValue()).getSelections();
                            for (SelectionValue selectionValue : colorSelections) {
                                SelectionTypeDesciptor colorType = typeGenericDescriptor.getAllowedValueByValue(selectionValue.getValue());
                                if (colorType != null && colorType.getImgUrl() != null) {
                                    ExtraTypeResultView et = new ExtraTypeResultView(getContext());
                                    // Chip height is the textSizeJugarEntero dimension, truncated
                                    // to pixels, with a marginLabel left margin and one_dp padding
                                    // on every side.
                                    int sizeIcon = (int) getContext().getResources().getDimension(R.dimen.textSizeJugarEntero);
                                    int sizePadding = (int) getContext().getResources().getDimension(R.dimen.one_dp);
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, sizeIcon);

                                    lp.setMargins(activity.getResources().getDimensionPixelOffset(R.dimen.marginLabel), 0, 0, 0);
                                    et.setLayoutParams(lp);
                                    et.getImgView().setAdjustViewBounds(true);
                                    et.getImgView().setScaleType(ImageView.ScaleType.FIT_CENTER);
                                    et.setPadding(sizePadding, sizePadding, sizePadding, sizePadding);

                                    // A label is set only when the entry has an icon URL, using
                                    // its label or, if that is null, its description. The image
                                    // loads from the icon URL when present and from the plain
                                    // image URL otherwise.
                                    if (colorType.getImgUrlIcon() != null) {
                                        String imgUr = colorType.getImgUrlIcon();
                                        if (colorType.getLabel() != null) {
                                            et.setText(colorType.getLabel());

                                        } else {
                                            et.setText(colorType.getDesc());
                                        }
                                    } else {
                                        colorType.getImgUrl();
                                    }

                                    UrlImageViewHelper.setUrlDrawable(et.getImgView(), colorType.getImgUrlIcon() != null ? colorType.getImgUrlIcon() : colorType.getImgUrl(), 0, 200, 90);

                                    holder.betSelectionsContainer.addView(et);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Sets the combination font and size and a WRAP_CONTENT width on the status text. The
        // status container gets the status text's left, top and bottom margins plus a right margin
        // equal to the expand button's current width. getWidth reports 0 until that button has
        // been laid out, so a freshly inflated row gets no right margin on its first bind.
        holder.statusText.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD));
        holder.statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.textSizeBoletoCombinacion));
        LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) holder.statusText.getLayoutParams());
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        ((LinearLayout.LayoutParams) holder.statusContainer.getLayoutParams()).setMargins(layoutParams.leftMargin,layoutParams.topMargin,holder.expandButton.getWidth(),layoutParams.bottomMargin);

        // Descriptor bets hide the price, extra value and fraction areas with GONE, unlike the
        // number path, which keeps some areas' space with INVISIBLE.
        holder.priceRow.setVisibility(View.GONE);
        holder.extraValueView.setVisibility(View.GONE);
        holder.fractionContainer.setVisibility(View.GONE);
    }

    /**
     * Shows the ticket's badge image when it has one and hides the bet selection chips with
     * INVISIBLE so they keep their space. Without a badge, only the badge is hidden, and the chips
     * area keeps whatever state the caller set.
     */
    private void showImagenBadge(ViewHolder holder, Boleto boleto) {
        if (boleto.hasImagenBadge()) {
            holder.imagenBadge.setVisibility(View.VISIBLE);
            holder.betSelectionsContainer.setVisibility(View.INVISIBLE);
            int resLogoWidth = Float.valueOf(activity.getResources().getDimension(R.dimen.boletoLogoImageMinWidth)).intValue();
            int resLogoHeight = Float.valueOf(activity.getResources().getDimension(R.dimen.boletoLogoImageMinHeight)).intValue();

            UrlImageViewHelper.setUrlDrawable(holder.imagenBadge, boleto.getImagenBadge(), 0, resLogoWidth, resLogoHeight);
        } else {
            holder.imagenBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Collapses the previously expanded row, then records this row as the expanded one, hides its
     * syrelix corner and switches its icon to "collapse".
     */
    private void expandRow(ViewHolder holder, Boleto boleto) {
        // This is null on the first expansion and after a collapse, so there is nothing to close
        // then. When the recycled row being bound is the one already recorded, it is closed here
        // and reopened below.
        if(expandedRowView != null) {
            expandedRowView.setVisibility(View.GONE);
            expandIcon.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.ico_expandir));
        }

        CarritoBoletos carritoBoletos = boletosService.getCarrito();

        // The tooltip needs all four conditions: the cart button is shown, the ticket is not yet
        // in the cart, the bet has no envioCasa, and the stored counter is below 3 (so 0, 1 or 2
        // show it). Hidden tooltips are removed first.
        if (holder.cartButton.getVisibility() == View.VISIBLE && !carritoBoletos.contains(boleto) && boleto.getApuesta().getEnvioCasa() == null && preferencesService.getInt("RECOGIDA_REQUEST_TOOLTIP_NOT_USED") < 3) {
            TooltipService.getService().removeHidden();
            TooltipService.getService().showTooltipWithId(CydaBexApp.strings.withKey.games.play.tooltipSendOrPickUp, holder.cartButton, Gravity.TOP_RIGHT, null);
        }

        // The corner reference is kept only if the corner is not GONE, so a row without a syrelix
        // never records one; an INVISIBLE corner still counts.
        expandedRowView = holder.expandedContainer;
        if (holder.syrelixCornerImage.getVisibility() == View.GONE) {
            syrelixCornerView = null;
        } else {
            syrelixCornerView = holder.syrelixCornerImage;
        }

        expandIcon=holder.expandIcon;
        // Stored statically so that a later bind of any row for this ticket expands it again.
        expandedBoletoId=boleto.getId();
        holder.syrelixCornerImage.setVisibility(View.GONE);
        holder.expandedContainer.setVisibility(View.VISIBLE);
        holder.expandIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ico_contraer));
    }

    /**
     * Pads a one-character reintegro with a leading zero, so "7" becomes "07". Null, empty and
     * longer values come back unchanged.
     */
    private String formatReintegro(String reintegro) {
        if (reintegro != null && reintegro.length() == 1) {
            reintegro = "0" + reintegro;
        }
        return reintegro;
    }

    private void hideCartButton(ViewHolder holder) {
        holder.cartButton.setVisibility(View.GONE);

    }

    /**
     * Not-added state uses the icono_entrega_gris drawable and the grey_text colour. A click adds
     * the ticket to the cart, sends a BROADCAST_CARRITO broadcast limited to this app's package
     * with the add flag true, and switches the row to the added state, whose listener reverses
     * this.
     */
    private void showCartNotAdded(ViewHolder holder, Boleto boleto) {
        holder.cartButton.setVisibility(View.VISIBLE);
        holder.deliveryIcon.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.icono_entrega_gris));
        holder.deliveryText.setTextColor(ContextCompat.getColor(activity, R.color.grey_text));
        holder.cartButton.setOnClickListener(new OnSingleClickListener(){
            @Override
            public void onSingleClick(View v) {
                trackActionClick();
                boletosService.addToCarrito(boleto);
                Intent intent = new Intent();
                intent.setAction("BROADCAST_CARRITO");
                intent.putExtra("BROADCAST_CARRITO_ACTION_ADD",true);
                intent.setPackage(activity.getPackageName());
                activity.sendBroadcast(intent);
                showCartAdded(holder, boleto);
            }
        });
    }

    /**
     * Pick-up state uses the icono_recogida_verde drawable and green text with the pick-up label.
     * A click asks the activity to request the pick-up; the cart is not touched.
     */
    private void showPickUpButton(ViewHolder holder, Boleto boleto) {
        holder.cartButton.setVisibility(View.VISIBLE);
        holder.deliveryIcon.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.icono_recogida_verde));
        holder.deliveryText.setTextColor(ContextCompat.getColor(activity, R.color.green_jugar_fondo));
        holder.deliveryText.setText(CydaBexApp.strings.withKey.localDeliveryInfo.pickUpTicket);
        holder.cartButton.setOnClickListener(new OnSingleClickListener(){
            @Override
            public void onSingleClick(View v) {
                trackActionClick();
                activity.requestPickUp(boleto);
            }
        });
    }

    /**
     * Every action click in a row logs the same action_ticket / from_plus pair.
     */
    private void trackActionClick() {
        analyticsService.trackClick(getContext(), new ClickInfo("action_ticket", "from_plus"));
    }

    /**
     * Runs sendTicket off the main thread through the activity's launchInBackground. An exception
     * is passed to the observer's onError instead of escaping the task, and the "sending" toast is
     * shown from onNext.
     */
    private void requestSendTicket(Long boletoId) {
        CRCydaBexObserver<Void> observer = new CRCydaBexObserver<Void>(activity) {
            @Override
            public void onNext(Void aVoid) {
                ToastCustomUtils.makeToast(BoletoRowHelper.this.activity,CydaBexApp.strings.withKey.terms.sending, Toast.LENGTH_SHORT).show();
            }
        };

        activity.launchInBackground(() -> {
            try {
                boletosService.sendTicket(boletoId);
            } catch (Exception e) {
                observer.onError(e);
            }

            return null;
        },observer);
    }

    /**
     * Added state mirrors showCartNotAdded, using icono_entrega_verde and green text. A click
     * removes the ticket from the cart, broadcasts with the add flag false and returns the row to
     * the not-added state. Each state replaces the same button's listener, so only the latest
     * state's action runs.
     */
    private void showCartAdded(ViewHolder holder, Boleto boleto) {
        holder.cartButton.setVisibility(View.VISIBLE);
        holder.deliveryIcon.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.icono_entrega_verde));
        holder.deliveryText.setTextColor(ContextCompat.getColor(activity, R.color.green_jugar_fondo));

        holder.cartButton.setOnClickListener(new OnSingleClickListener(){
            @Override
            public void onSingleClick(View v) {
                trackActionClick();
                boletosService.removeFromCarrito(boleto);
                Intent intent = new Intent();
                intent.setAction("BROADCAST_CARRITO");
                intent.putExtra("BROADCAST_CARRITO_ACTION_ADD", false);
                intent.setPackage(activity.getPackageName());
                activity.sendBroadcast(intent);
                showCartNotAdded(holder, boleto);

            }
        });
    }

    /**
     * A ticket with any prize value set, even zero, is not shared; instead a message dialog says
     * the prize was already calculated. Otherwise the share screen opens with the ticket and its
     * game.
     */
    public void shareBoleto(Boleto boleto) {
        analyticsService.trackClick(getContext(), new ClickInfo("share", "from_plus"));
        if (boleto.getPremio() != null) {
            activity.createMessageDialog(CydaBexApp.strings.withKey.share.shareTicket.prizeAlreadyCalculated).show();
        } else {
            Juego juego = activity.getJuegosService().getJuego(boleto.getApuesta().getJuego());
            CompartirBoletoActivity.start(activity, boleto, juego);
        }
    }

    @Override
    public int getCount() {
        // With three tickets this returns 4 while showExtraItem is set and 3 otherwise.
        int size = getBoletos().size();
        if(showExtraItem){
            return size +1;
        }else{
            return size;
        }

    }

    public List getBoletos() {
        return boletos;
    }

    @Override
    public Boleto getItem(int index) {
        // The index must be below the ticket count. getView checks this before calling, so the
        // extra trailing position never reaches here.
        return (Boleto) getBoletos().get(index);
    }

    @Override
    public SecurityContainer getSecurityContainer() {
        // Holds the container given by the caller; nothing else in this class reads it.
        return securityContainer;
    }

    @Override
    public void setSecurityContainer(SecurityContainer securityContainer) {
        this.securityContainer = securityContainer;
    }


    /**
     * Cache of the row's views, taken once from the data binding in createViewHolder and stored as
     * the root view's tag, so rebinding a recycled row needs no view lookups. Every bind sets each
     * view's visibility again, because the holder keeps the state left by whichever ticket used it
     * last.
     */
    static class ViewHolder {
        View containerView;
        TextView titleText;
        TextView descriptionText;
        TextView dateText;
        ImageView mainImage;
        ImageView secondaryImage;
        ImageView imagenBadge;
        ImageView jokerImage;
        TextView statusText;
        LinearLayout statusContainer;
        View repeatButton;
        View returnPrizeButton;
        View abonoButton;
        ImageView abonoIcon;
        ImageView abonoIconOn;
        TextView abonoLabel;
        View archiveButton;
        TextView archiveLabel;
        View extraValueView;
        View openAppButton;
        View priceRow;
        View shareButton;
        View proofButton;
        View groupChatButton;
        View constanciaButton;
        View infoView;
        TextView reintegroText;
        View complementarioContainer;
        TextView complementarioText;
        View fractionContainer;
        View seriesContainer;
        TextView serieText;
        TextView fractionText;
        View statusExtraContainer;
        TextView statusExtraText;
        View extraIconView;
        ImageView statusIcon;
        TextView jokerDateText;
        View expandedContainer;
        ImageView expandIcon;
        View expandButton;
        View deleteButton;
        View editButton;
        View cartButton;
        View addParticipationsButton;
        RowBoletoBinding binding;
        CardView cardView;
        ImageView logoImage;
        View prizeContainer;
        TextView prizeText;
        View rootLayout;
        ImageView deliveryIcon;
        ImageView infoIcon;
        TextView deliveryText;
        ImageView pickUpIcon;
        ImageView homeDeliveryIcon;
        View whatsappButton;
        ImageView syrelixCornerImage;
        ImageView extraStatusIcon;
        LinearLayout betSelectionsContainer;

        TextView selectionText;
        TextView selectionTextSecondary;
        View cardOverlay;

        /**
         * Widens the root layout to boleto_extra_width, truncated to pixels. The number path uses
         * it for games with extra areas.
         */
        public void setExtraWidth(Activity activity){
            rootLayout.getLayoutParams().width = Float.valueOf(activity.getResources().getDimension(R.dimen.boleto_extra_width)).intValue();
        }

        /**
         * Sets the default iconoRowWidth. bindRow calls this on every bind before filling the
         * combination, so a recycled row does not keep the wider size from another game.
         */
        public void setIconRowWidth(Activity activity){
            rootLayout.getLayoutParams().width = Float.valueOf(activity.getResources().getDimension(R.dimen.iconoRowWidth)).intValue();
        }

    }

    /**
     * Binds one ticket into a new or recycled row and returns its root. A convertView is reused
     * only when its tag is a ViewHolder; otherwise a fresh binding is inflated with no parent. The
     * steps run in a fixed order: binding values, widths, images, title, status and combination,
     * prize, action buttons and listeners, expansion, then cart and delivery state.
     */
    private View bindRow(Boleto boleto, View v, boolean viewToImg, int layoutId) {

        ViewHolder holder;
        if (v == null || !(v.getTag() instanceof ViewHolder)) {
            RowBoletoBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), layoutId, null, false);
            holder = createViewHolder(activity.getFontsUtils(),binding);

            v = binding.getRoot();
            // Rows built for images are left untagged, so a list never recycles them as ordinary
            // rows.
            if(!viewToImg) {
                v.setTag(holder);
            }
        } else {
            holder = (ViewHolder) v.getTag();
        }

        Juego juego = activity.getJuegosService().getJuego(boleto.getApuesta().getJuego());
        holder.binding.setBoleto(boleto);
        holder.binding.setColorDrawable(new ColorDrawable(juego.getColor(activity)));
        holder.binding.setChecked(viewToImg);
        // executePendingBindings applies the ticket, colour and checked values immediately rather
        // than on a later frame, so they are in place before the manual view changes that follow.
        holder.binding.executePendingBindings();

        holder.mainImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

        holder.jokerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Resets to the default width first, because fillNumbersCombination may widen the row
        // again for certain games.
        holder.setIconRowWidth(activity);

        // A ticket logo URL takes precedence; otherwise the game draws its own image. Both are
        // requested at 100 by 100.
        if (boleto.getGameLogo() != null) {
            UrlImageViewHelper.setUrlDrawableWithPreferences(holder.binding.gameLogoImage, boleto.getGameLogo(), 100, 100, preferencesService);
        } else {
            juego.setNoBordeImageOnImageView(holder.binding.gameLogoImage,  100, 100);
        }

        // These five buttons follow the ticket's config flags, and sharing also needs the activity
        // to allow it.
        if (boleto.getConfig().isReturnPrize()) {
            holder.returnPrizeButton.setVisibility(View.VISIBLE);
        } else {
            holder.returnPrizeButton.setVisibility(View.GONE);
        }

        if (boleto.getConfig().isRepetible()) {
            holder.repeatButton.setVisibility(View.VISIBLE);
        } else {
            holder.repeatButton.setVisibility(View.GONE);
        }

        if (boleto.getConfig().isAbonable()) {
            holder.abonoButton.setVisibility(View.VISIBLE);
        } else {
            holder.abonoButton.setVisibility(View.GONE);
        }

        if (boleto.getConfig().isShareable() && activity.isShareAllowed()) {
            holder.shareButton.setVisibility(View.VISIBLE);
        } else {
            holder.shareButton.setVisibility(View.GONE);
        }

        if (boleto.getConfig().isConstancia()) {
            holder.constanciaButton.setVisibility(View.VISIBLE);
        } else {
            holder.constanciaButton.setVisibility(View.GONE);
        }

        // With a proof, a click opens a dialog offering two actions: download the proof file after
        // a "downloading" toast, or request sending the ticket through requestSendTicket.
        if (boleto.getProof() != null) {
            holder.proofButton.setVisibility(View.VISIBLE);
            holder.proofButton.setOnClickListener(new OnSingleClickListener() {
                private void downloadProof(Boleto boleto) {
                    ToastCustomUtils.makeToast(activity, CydaBexApp.strings.withKey.global.downloading, Toast.LENGTH_SHORT).show();
                    DownloadFilePresenter downloadTermsFilePresenter = new DownloadFilePresenter(activity, boleto.getProof());
                    downloadTermsFilePresenter.startDownload();
                }

                private void sendTicket(Boleto boleto) {
                    requestSendTicket(boleto.getId());
                }

                @Override
                public void onSingleClick(View v) {
                    BoletoRowHelper.this.activity.getDialogsFactory().createProofDialog(
                            () -> downloadProof(boleto),
                            () -> sendTicket(boleto)).show();
                }
            });

        } else {
            holder.proofButton.setVisibility(View.GONE);
        }

        // A ticket with a syrelix shows its corner with one of five drawables chosen by the
        // syrelix filter type; a ticket without one hides the corner.
        if (boleto.getSyrelix() != null) {
            holder.syrelixCornerImage.setVisibility(View.VISIBLE);
            switch (boleto.getSyrelix().getTypeSyrelixFilter()) {
                case SYRELIX_PRIVATE:
                    holder.syrelixCornerImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.private_syndicates_corner));
                    break;
                case SYRELIX_ROCKET:
                    holder.syrelixCornerImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.rocket_syndicates_corner));
                    break;
                case SYRELIX_FIXED:
                    holder.syrelixCornerImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.fixed_syndicates_corner));
                    break;
                case SYRELIX_SOLIDARITY:
                    holder.syrelixCornerImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.solidarity_syndicates_corner));
                    break;
                case SYRELIX_COMPANY:
                    holder.syrelixCornerImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.emp_syndicates_corner));
                    break;
            }
        } else {
            holder.syrelixCornerImage.setVisibility(View.GONE);
        }

        //mostrar imagen
        holder.mainImage.setVisibility(View.GONE);
        // Both image slots are hidden first, and at most one is shown again. With groupInfo set,
        // the condition needs a non-empty image type; without it, a non-empty mini image. The
        // chosen image goes to the main slot, except that without groupInfo a group or syrelix
        // ticket uses the secondary slot and its own loader.
        holder.secondaryImage.setVisibility(View.GONE);
        if( (groupInfo != null || !TextUtils.isEmpty(boleto.getImagenMini())) && (groupInfo == null || !TextUtils.isEmpty(boleto.getImagenType())) ) {
            String imagePath = null;

            int resLogoWidth = Float.valueOf(activity.getResources().getDimension(R.dimen.boletoImageMiniWidth)).intValue();
            int resLogoHeight = Float.valueOf(activity.getResources().getDimension(R.dimen.boletoImageMiniHeight)).intValue();

            ImageView imgImagenInView = holder.mainImage;
            if (groupInfo != null) {
                imagePath = boleto.getImagenType();
            } else {
                imagePath = boleto.getImagenMini();
                // Group and syrelix tickets put the mini image in the secondary slot.
                if (boleto.getGroupId() != null || boleto.getSyrelix() != null) {
                    imgImagenInView = holder.secondaryImage;
                }
            }
            imgImagenInView.setVisibility(View.VISIBLE);
            if (imgImagenInView == holder.secondaryImage) {
                UrlImageViewHelper.setUrlDrawableSecondary(holder.secondaryImage, imagePath, 0, resLogoWidth, resLogoHeight);
            } else {
                UrlImageViewHelper.setUrlDrawable(holder.mainImage, imagePath, 0, resLogoWidth, resLogoHeight);
            }

        }

        //mostrar titulo
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // The title is the ticket name followed by a space and its price, both in the
        // HELVETICANEUELTSTD_LT typeface, with the price also in grey_text. The spoken description
        // is built before the price is appended and reads: a leading space, the name, the cost
        // label, then the price.
        sb.append(boleto.getDescNombre(activity.getJuegosService()));
        sb.setSpan(new CustomTypefaceSpan("", fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_LT)), 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start_desc_precio = sb.length();
        holder.descriptionText.setContentDescription(" " + sb.toString() + " " + CydaBexApp.strings.withKey.localDeliveryInfo.labelCostForAccesibility + " " + boleto.getDescPrecio(activity.getConfigService()));

        sb.append(" " + boleto.getDescPrecio(activity.getConfigService()));
        int end_desc_precio = sb.length();
        sb.setSpan(new CustomTypefaceSpan("", fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_LT)), start_desc_precio, end_desc_precio, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.grey_text)), start_desc_precio, end_desc_precio, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.descriptionText.setText(sb);

        // Shows getFechaMostrar as a relative date.
        holder.dateText.setText(DateUtils.formatRelative(boleto.getFechaMostrar()));

        StringBuilder statusText = new StringBuilder();

        //ocultar extra
        holder.jokerImage.setVisibility(View.GONE);
        // Clears state that the fill methods may set: the joker views and the bet chips.
        // removeAllViews drops chips left by an earlier ticket.
        holder.betSelectionsContainer.setVisibility(View.GONE);
        holder.betSelectionsContainer.removeAllViews();

        holder.jokerDateText.setVisibility(View.GONE);

        // The left and right margins of the status text are zeroed on every bind;
        // fillBetInfoCombination later copies them into the status container with its own right
        // margin.
        LinearLayout.LayoutParams params = ((LinearLayout.LayoutParams) holder.statusText.getLayoutParams());
        params.setMargins(0, params.topMargin, 0, params.bottomMargin);

        String statusExtraValue = null;

        // A ticket with a status shows that status in the HELVETICANEUELTSTD_BD typeface at the
        // textSizeBoletoCombinacionSelvilix size instead of its combination. It gets no bets-count
        // line unless getStatusExtra supplies one.
        if (boleto.getStatus() != null) {
            statusText.append(boleto.getStatus());
            holder.statusText.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

            holder.statusText.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_BD));
            holder.statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.textSizeBoletoCombinacionSelvilix));
            holder.priceRow.setVisibility(View.GONE);
            holder.extraValueView.setVisibility(View.INVISIBLE);
            showImagenBadge(holder, boleto);
        } else {
            // Otherwise the secondary line states how many bets the ticket holds, choosing the
            // quantity form for cantidad and filling the n placeholder; for example, 3 fills n
            // with "3". The combination then comes from bet info when the ticket has it and from
            // the number combinations otherwise.
            int cantidad = boleto.getApuesta().getCantidad();
            if (boleto.hasBetInfo()) {
                GenericBelreRex genericBelreRex = boletosService.getAllInfo().obtainGenericBelreRex(boleto.getSorteo());
                boolean multitypedGame = genericBelreRex != null && genericBelreRex.obtainDescriptorType() == DescriptorType.NUMBERS;
            }

            statusExtraValue = CydaBexApp.strings.withQuantities(CydaBexApp.strings.withKey.games.play.ticketWithBets, cantidad, Collections.singletonMap("n", Integer.valueOf(cantidad).toString()));
            if (boleto.hasBetInfo()) {
                fillBetInfoCombination(boleto, holder, statusText);
            } else {
                fillNumbersCombination(boleto, holder, juego.getId(), statusText);
            }
        }

        // The built text is trimmed and parsed as HTML, so font tags from the formatted numbers
        // become coloured spans. The accessibility text repeats the plain result after its label.
        holder.statusText.setText(Html.fromHtml(statusText.toString().trim()), BufferType.SPANNABLE);
        holder.statusText.setContentDescription(CydaBexApp.strings.withKey.localDeliveryInfo.labelCombinationAccesibility + " " + holder.statusText.getText().toString());

        // A status extra from the ticket replaces the bets-count line; the extra status icon is
        // hidden in both branches.
        if (boleto.getStatusExtra() != null) {
            statusExtraValue = boleto.getStatusExtra();
            holder.extraStatusIcon.setVisibility(View.GONE);
        } else {
            holder.extraStatusIcon.setVisibility(View.GONE);
        }

        // The extra line is shown whenever text was chosen above and hidden otherwise.
        if (statusExtraValue != null) {
            holder.statusExtraContainer.setVisibility(View.VISIBLE);
            holder.statusExtraText.setText(Html.fromHtml(statusExtraValue), BufferType.SPANNABLE);
        } else {
            holder.statusExtraContainer.setVisibility(View.GONE);
        }

        // The prize is shown only when it is present and above zero; a zero prize hides it.
        if (boleto.getPremio() != null && boleto.getPremio() > 0) {
            holder.prizeContainer.setVisibility(View.VISIBLE);
            holder.prizeText.setVisibility(View.VISIBLE);
            holder.prizeText.setText(activity.getConfigService().formatPrice(boleto.getPremio()));
        } else {
            holder.prizeContainer.setVisibility(View.GONE);
            holder.prizeText.setVisibility(View.GONE);
        }

        //comprobamos si es abonado
        if (boleto.isAbonado()) {
            //si es aleatorio
            holder.abonoIconOn.setVisibility(View.VISIBLE);
            // The aleatorio icons need the abono's aleatorio flag to be true (a null flag counts
            // as false) and the config not hiding aleatorio abonos.
            if (boleto.getAbono().getAleatorio() != null && boleto.getAbono().getAleatorio() && !activity.getConfigService().isAbonoAleatorioHidden()) {
                //mostrar flecha aleatoria
                holder.abonoIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.abono_aleatorio_on));
                holder.abonoIconOn.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.abono_aleatorio_on_boleto));
            } else {
                //sino es aleatorio
                holder.abonoIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.abono_on));
                holder.abonoIconOn.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.abono_on_boleto));
            }
            // For abonado tickets a click runs manageAbono, and for others it runs createAbono.
            // Both first stop self-excluded users with a dialog whose title is the indefinite form
            // when the stored exclusion type is UNDEFINED and otherwise the dated form filled with
            // the exclusion date.
            holder.abonoLabel.setText(CydaBexApp.strings.withKey.tickets.list.buttons.subscribe.title.subscribed);
            holder.abonoButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    trackActionClick();
                    if (activity.isUserSelfExcluded()) {
                        String titleDialogExclusion;
                        if (preferencesService.getTypeExclusion().equals(ControlAndElroRoService.TypeExclusionEnum.UNDEFINED.getValue())){
                            titleDialogExclusion = CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction;
                        }else{
                            titleDialogExclusion = CydaBexApp.strings.withPlaceholders(
                                    CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction,
                                    Collections.singletonMap("date", preferencesService.getExclusionDate()));
                        }
                        activity.showElroRoDialog(titleDialogExclusion);
                        return;
                    }
                    AbonoBoletoAdapter abonoBoletoAdapter = new AbonoBoletoAdapter(boletosService, fontsUtils, boleto, activity,
                            "from_plus", analyticsService, BoletoRowHelper.this,gameDescModifiersViewModel);
                    abonoBoletoAdapter.manageAbono();

                }
            });
        } else {
            holder.abonoIconOn.setVisibility(View.GONE);
            holder.abonoIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.abono_off));
            holder.abonoLabel.setText(CydaBexApp.strings.withKey.tickets.list.buttons.subscribe.title.subscribe);
            holder.abonoButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    trackActionClick();
                    if (activity.isUserSelfExcluded()) {
                        String titleDialogExclusion;
                        if (preferencesService.getTypeExclusion().equals(ControlAndElroRoService.TypeExclusionEnum.UNDEFINED.getValue())){
                            titleDialogExclusion = CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction;
                        }else{
                            titleDialogExclusion = CydaBexApp.strings.withPlaceholders(
                                    CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction,
                                    Collections.singletonMap("date", preferencesService.getExclusionDate()));
                        }
                        activity.showElroRoDialog(titleDialogExclusion);
                        return;
                    }
                    AbonoBoletoAdapter abonoBoletoAdapter = new AbonoBoletoAdapter(boletosService, fontsUtils, boleto, activity,
                            "from_plus", analyticsService, BoletoRowHelper.this,gameDescModifiersViewModel);
                    abonoBoletoAdapter.createAbono();
                }
            });
        }

        // The chat button needs both a group id on the ticket and that group in the loaded info. A
        // click opens the group screen on its chat tab.
        if (boleto.getGroupId() != null && boletosService.getAllInfo().getGroupById(boleto.getGroupId()) != null ) {

            holder.groupChatButton.setVisibility(View.VISIBLE);

            holder.groupChatButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    trackActionClick();
                    Intent intent = GroupContainerActivity.createIntent(activity, boleto.getGroupId(), GroupContainerActivity.GroupTabs.TAB_CHAT);
                    activity.startActivity(intent);
                }
            });
        } else {
            holder.groupChatButton.setVisibility(View.GONE);
        }

        // Archived tickets always get the unarchive action, the archive action needs the
        // archivable config flag, and otherwise the button is hidden. showArchiveConfirm receives
        // true to archive and false to unarchive.
        holder.archiveButton.setVisibility(View.VISIBLE);
        //comprobamos si esta o no archivado
        if (boleto.isArchivado()) {
            holder.archiveLabel.setText(CydaBexApp.strings.withKey.tickets.list.buttons.archive.title.unarchive);
            holder.archiveButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    trackActionClick();
                    ArchivarBoletoAdapter archivarBoletoAdapter = new ArchivarBoletoAdapter(boletosService, fontsUtils, boleto, activity,
                            "from_plus", analyticsService);
                    archivarBoletoAdapter.showArchiveConfirm(false);
                }
            });
        } else if (boleto.getConfig().isArchivable()) {
            holder.archiveLabel.setText(CydaBexApp.strings.withKey.tickets.list.buttons.archive.title.archive);
            holder.archiveButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    trackActionClick();
                    ArchivarBoletoAdapter archivarBoletoAdapter = new ArchivarBoletoAdapter(boletosService, fontsUtils, boleto, activity,
                            "from_plus", analyticsService);
                    archivarBoletoAdapter.showArchiveConfirm(true);
                }
            });
        } else {
            holder.archiveButton.setVisibility(View.GONE);
        }

        // The delete button shows only for deletable tickets.
        if (boleto.isDeletable()) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    trackActionClick();
                    BorrarBoletoAdapter borrarBoletoAdapter = new BorrarBoletoAdapter(boletosService, fontsUtils, boleto, activity,
                            "from_plus", analyticsService);
                    borrarBoletoAdapter.deleteBoleto();
                }
            });
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }


        // The edit, repeat and return-prize listeners are set on every bind, whatever those
        // buttons' visibility.
        holder.editButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                trackActionClick();
                EditarBoletoAdapter editarBoletoAdapter = new EditarBoletoAdapter(boletosService, fontsUtils, boleto, activity,
                        "from_plus", analyticsService);
                editarBoletoAdapter.showEditSheet();
            }
        });

        holder.repeatButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                trackActionClick();
                if (activity.isUserSelfExcluded()) {
                    String titleDialogExclusion;
                    if (preferencesService.getTypeExclusion().equals(ControlAndElroRoService.TypeExclusionEnum.UNDEFINED.getValue())){
                        titleDialogExclusion = CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction;
                    }else{
                        titleDialogExclusion = CydaBexApp.strings.withPlaceholders(
                                CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction,
                                Collections.singletonMap("date", preferencesService.getExclusionDate()));
                    }
                    activity.showElroRoDialog(titleDialogExclusion);
                    return;
                }
                RepetirBoletoAdapter repetirBoletoAdapter = new RepetirBoletoAdapter(boletosService, fontsUtils, boleto, activity,
                        "from_plus", analyticsService, BoletoRowHelper.this,gameDescModifiersViewModel);
                // The repeat helper is stored on the activity before startRepeat runs, after the
                // same self-exclusion gate as the abono button.
                activity.setRepetirBoletoAdapter(repetirBoletoAdapter);
                repetirBoletoAdapter.startRepeat();
            }
        });

        holder.returnPrizeButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                trackActionClick();
                // This helper receives "from_detail" as its origin, unlike the "from_plus" used by
                // the other row actions.
                DevolverPremioBoletoAdapter devolverPremioBoletoAdapter = new DevolverPremioBoletoAdapter(boletosService, fontsUtils, boleto, activity,
                        "from_detail", analyticsService);
                devolverPremioBoletoAdapter.confirmReturnPrize();
            }
        });


        // Final copies of the holder and root let the expand listener act on this row's views;
        // rootView is laid out again after each toggle.
        final ViewHolder expandHolder = holder;
        final View rootView = v;

        // A click on the row itself only notifies the activity, and only when the activity
        // implements IBoletoContainer.
        v.setOnClickListener(new OnSingleClickListener(){
            @Override
            public void onSingleClick(View v) {
                if(activity instanceof IBoletoContainer) ((IBoletoContainer)activity).onBoletoSelected(boleto);

            }
        });

        // Image rows never show the expanded area or the expand button, and their share button
        // gets no listener.
        if(viewToImg){
            holder.expandedContainer.setVisibility(View.GONE);
            holder.expandButton.setVisibility(View.GONE);
        } else {
            // Only the ticket whose id matches the static expanded id reopens, which also records
            // this view as the expanded one. Its id must be non-null for the equals call.
            if(boleto.getId().equals(expandedBoletoId)){
                expandRow(holder, boleto);
            } else {
                // If the stored corner reference points at this recycled view, it is dropped. This
                // bind has already set the corner for a different ticket, and restoring it later
                // could show a corner the new ticket does not have.
                if (syrelixCornerView == holder.syrelixCornerImage) {
                    syrelixCornerView = null;
                }
                holder.expandedContainer.setVisibility(View.GONE);
                holder.expandIcon.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.ico_expandir));
            }

            // Toggles the expanded area of this row, restoring the syrelix corner hidden by the previous expansion
            holder.expandButton.setOnClickListener(new OnSingleClickListener(){
                @Override
                public void onSingleClick(View v) {
                    // The previously hidden corner is restored before expandRow replaces the
                    // reference; otherwise that corner would stay hidden. On collapse, this
                    // restores the row's own corner.
                    if(syrelixCornerView != null) {
                        syrelixCornerView.setVisibility(View.VISIBLE);
                        syrelixCornerView = null;
                    }
                    TooltipService.getService().removeHidden();
                    if(expandHolder.expandedContainer.getVisibility() == View.GONE){
                        expandRow(expandHolder, boleto);

                    } else {
                        // Collapsing clears the three tracking fields and the static id, so no row
                        // reopens on the next bind.
                        expandHolder.expandedContainer.setVisibility(View.GONE);

                        expandHolder.expandIcon.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.ico_expandir));
                        expandedBoletoId = null;
                        expandedRowView = null;
                        expandIcon = null;
                    }
                    rootView.requestLayout();
                }
            });
            holder.shareButton.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    trackActionClick();
                    // Sharing sets SHARE_INFO_TOOLTIP_SHOULD_SHOW to false before the prize check
                    // runs.
                    preferencesService.putBoolean("SHARE_INFO_TOOLTIP_SHOULD_SHOW", false);
                    shareBoleto(boleto);
                }
            });
        }

        //Accion de constancia
        holder.constanciaButton.setOnClickListener(new OnSingleClickListener(){
            @Override
            public void onSingleClick(View v) {
                trackActionClick();
                // Opens the constancia screen for this ticket's id.
                activity.startActivity(ConstanciaActivity.Companion.createIntent(activity, boleto.getId()));
            }
        });

        // Cart state is set only when the ticket service exists. Enviable or recogible tickets get
        // the cart toggle that matches current cart membership. Otherwise, a bet whose envioCasa
        // is a recogida gets the pick-up button, and any other ticket hides the button.
        if(boletosService!=null) {
            CarritoBoletos carritoBoletos = boletosService.getCarrito();
            if (boleto.isEnviable() || boleto.isRecogible()) {

                if (carritoBoletos.contains(boleto)) {
                    showCartAdded(holder, boleto);
                } else {
                    showCartNotAdded(holder, boleto);
                }
            } else if(boleto.getApuesta().getEnvioCasaId() != null && boleto.getApuesta().getEnvioCasa() != null && boleto.getApuesta().getEnvioCasa().isRecogida()) {
                showPickUpButton(holder, boleto);
            } else {
                hideCartButton(holder);
            }
        }
        holder.whatsappButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                trackActionClick();
                SharedPromoWhatsappInfoActivity.Companion.start(activity, boleto);
            }
        });

        // The pick-up icon is reset here and shown below only for a recogida envioCasa. With an
        // envioCasa id or an almanaque bet: a non-recogida envioCasa shows icono_envio_gris, a
        // recogida envioCasa swaps to the pick-up icon, and no envioCasa object shows
        // admin_asociada. Without either, no delivery icon shows.
        holder.pickUpIcon.setVisibility(View.GONE);

        if(boleto.getApuesta().getEnvioCasaId()!=null || boleto.getApuesta().isAlmanaque()){
            holder.homeDeliveryIcon.setVisibility(View.VISIBLE);
            if(boleto.getApuesta().getEnvioCasa()!=null && !boleto.getApuesta().getEnvioCasa().isRecogida()){
                holder.homeDeliveryIcon.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.icono_envio_gris));
            } else if(boleto.getApuesta().getEnvioCasa()!=null && boleto.getApuesta().getEnvioCasa().isRecogida()){
                holder.homeDeliveryIcon.setVisibility(View.GONE);
                holder.pickUpIcon.setVisibility(View.VISIBLE);

            } else{
                holder.homeDeliveryIcon.setImageDrawable(ContextCompat.getDrawable(activity,R.drawable.admin_asociada));
            }
        } else {
            holder.homeDeliveryIcon.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty already covers null, so a null or empty URL hides the logo.
        if(boleto.getUrlLogo()!=null && !TextUtils.isEmpty(boleto.getUrlLogo())){
            holder.logoImage.setVisibility(View.VISIBLE);

            int resLogoWidth = Float.valueOf(activity.getResources().getDimension(R.dimen.boletoLogoImageMinWidth)).intValue();
            int resLogoHeight = Float.valueOf(activity.getResources().getDimension(R.dimen.boletoLogoImageMinHeight)).intValue();

            UrlImageViewHelper.setUrlDrawable(holder.logoImage, boleto.getUrlLogo(), 0, resLogoWidth, resLogoHeight);

        } else {
            holder.logoImage.setVisibility(View.GONE);
        }

        // The add-participations click uses a plain listener rather than OnSingleClickListener and
        // goes to addPlusInfo.
        holder.addParticipationsButton.setVisibility(boleto.isAllowedAddMoreParticipations() ? View.VISIBLE : View.GONE);
        holder.addParticipationsButton.setOnClickListener(view -> addPlusInfo(boleto, view));
        holder.openAppButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                trackActionClick();
                OpenExternalAppUtils.INSTANCE.openResultadosFutbol(activity);
            }
        });


        // Below API level 28 the card elevation is set to 1; newer levels keep the layout's value.
        if (Build.VERSION.SDK_INT < 28) {
            holder.cardView.setCardElevation(1);
        }


        return v;

    }

    /**
     * Static so rows can be bound outside this adapter with only a FontsUtils and a binding. It
     * copies each view reference out of the binding and sets the fixed typefaces once. The status
     * text starts in the fractions typeface, which the per-bind code replaces as needed.
     */
    public static ViewHolder createViewHolder(FontsUtils fontsUtils, RowBoletoBinding binding) {
        ViewHolder holder = new ViewHolder();
        holder.binding = binding;

        holder.containerView = binding.containerView;

        holder.descriptionText = binding.descriptionText;
        holder.descriptionText.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_LT));
        holder.dateText = binding.dateText;
        holder.dateText.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN));
        holder.mainImage = binding.mainImage;
        holder.secondaryImage = binding.secondaryImage;
        holder.statusText = binding.statusText;
        holder.statusContainer = binding.statusContainer;
        holder.statusText.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD));
        holder.repeatButton = binding.repeatButton;
        holder.returnPrizeButton = binding.returnPrizeButton;
        holder.abonoIcon = binding.abonoIcon;
        holder.abonoIconOn = binding.abonoIconOn;
        holder.abonoButton = binding.abonoButton;
        holder.archiveButton = binding.archiveButton;
        holder.titleText = binding.titleText;
        holder.titleText.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN));
        holder.abonoLabel = binding.abonoLabel;
        holder.abonoLabel.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN));
        holder.archiveLabel = binding.archiveLabel;
        holder.archiveLabel.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN));
        holder.statusIcon = binding.statusIcon;
        holder.groupChatButton = binding.groupChatButton;
        holder.priceRow = binding.priceRow;
        holder.selectionText = binding.selectionText;
        holder.selectionTextSecondary = binding.selectionTextSecondary;
        holder.selectionText.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD));
        holder.selectionTextSecondary.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD));
        holder.extraValueView = binding.extraValueView;
        holder.infoView = binding.infoView;
        holder.reintegroText = binding.reintegroText;
        holder.reintegroText.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD));
        holder.complementarioContainer = binding.complementarioContainer;
        holder.complementarioText = binding.complementarioText;
        holder.complementarioText.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD));
        holder.fractionContainer = binding.fractionContainer;
        holder.cardOverlay = binding.cardOverlay;
        holder.fractionText = binding.fractionText;
        holder.fractionText.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD));

        holder.seriesContainer = binding.seriesContainer;
        holder.serieText = binding.serieText;
        holder.serieText.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICALTSTD_FRACTIONSBD));
        holder.statusExtraContainer = binding.statusExtraContainer;
        holder.statusExtraText = binding.statusExtraText;
        holder.statusExtraText.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN));
        holder.extraIconView = binding.extraIconView;
        holder.prizeContainer = binding.prizeContainer;
        holder.prizeText = binding.prizeText;
        holder.prizeText.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN));
        holder.jokerImage = binding.jokerImage;
        holder.imagenBadge = binding.imagenBadge;
        holder.jokerDateText = binding.jokerDateText;
        holder.jokerDateText.setTypeface(fontsUtils.getTypeface(FontsUtils.Font.HELVETICANEUELTSTD_ROMAN));
        holder.expandedContainer = binding.expandedContainer;
        holder.expandIcon = binding.expandIcon;
        holder.expandButton = binding.expandButton;
        holder.shareButton = binding.shareButton;
        holder.constanciaButton = binding.constanciaButton;
        holder.addParticipationsButton = binding.addParticipationsButton;
        holder.proofButton = binding.proofButton;
        holder.cartButton = binding.cartButton;
        holder.deliveryIcon = binding.deliveryIcon;
        holder.homeDeliveryIcon = binding.homeDeliveryIcon;
        holder.pickUpIcon = binding.pickUpIcon;
        holder.logoImage = binding.logoImage;
        holder.deleteButton = binding.deleteButton;
        holder.infoIcon = binding.infoIcon;
        holder.editButton = binding.editButton;
        holder.openAppButton = binding.openAppButton;
        holder.whatsappButton = binding.whatsappButton;
        holder.syrelixCornerImage = binding.syrelixCornerImage;
        holder.extraStatusIcon = binding.extraStatusIcon;
        holder.betSelectionsContainer = binding.betSelectionsContainer;
        holder.deliveryText = binding.deliveryText;
        holder.rootLayout = binding.rootLayout;
        holder.cardView = binding.cardView;


        return holder;
    }
}
