/*
 * Renders Boleto rows for an AbstractActivity: getView sends each list position to bindView, which
 * inflates or reuses a data-bound row, fills its ViewHolder and wires each button to an action
 * class, the activity or the cart service. The numbers line is built as HTML text, either from the
 * saved descriptor for the draw (fillBetInfo) or from the plain combination keyed on the game id
 * (fillNumbers). Only one row is expanded at a time: the static expandedTicketId, together with
 * expandedView, expandedIcon and cornerImage, records which one, and expandTicket and the expand
 * button keep these fields in step. Clicks are debounced, and many of them send an analytics event
 * through trackTicketAction before acting.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.repeat.TicketArchiveAction;
import app.repeat.TicketDeleteAction;
import app.repeat.TicketEditAction;
import app.repeat.PrizeReturnAction;
import app.repeat.RepeatBetController;
import app.repeat.TicketSubscriptionPresenter;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.AbstractJugarActivity;
import com.cydabex.activities.CompartirBoletoActivity;
import com.cydabex.activities.ConstanciaActivity;
import com.cydabex.activities.GroupContainerActivity;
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
import com.cydabex.utils.CustomTypefaceSpan;
import com.cydabex.utils.DateTextUtils;
import com.cydabex.utils.DebouncedClickListener;
import com.cydabex.utils.FontManager;
import com.cydabex.utils.ShareHelper;
import com.cydabex.utils.ToastUtils;
import com.cydabex.utils.customViews.ExtraTypeResultView;
import com.cydabex.utils.rx.RxErrorObserver;

import app.services.TicketService;
import analytics.AnalyticsService;
import events.AnalyticsEvent;

import java.util.Collections;
import java.util.List;

import lombok.SneakyThrows;

import logging.Logger;

import org.jetbrains.annotations.NotNull;

import app.syrelix.BuyMoreSyrelixDialogFactory;

import app.injection2.DrawListener;

import com.cydabex.utils.security.ISecurityManager;
import security.SecurityContainer;

import app.binding.RowBoletoBinding;

import administracion.PdfDownloadTask;

import app.elroro.ElroRoService;

import app.belrerex.BelreRexModifiers;

import preferences.PreferencesService;

import app.image.ImageLoader;

import tooltip.TooltipManager;
import tooltip.TooltipPosition;

/**
 * Also serves as an ISecurityManager. It holds a SecurityContainer handed in from outside and only
 * stores and returns it.
 */
public class TicketListAdapter extends ArrayAdapter<Boleto> implements ISecurityManager{
	/**
	 * Static, so the expanded row's id is shared by every instance of this adapter and outlives
	 * any one of them. bindView compares each boleto id against it to restore the expanded state
	 * when a row is bound again. Null means no row is expanded.
	 */
	private static Long expandedTicketId=null;
	/**
	 * Panel of the row expanded last. expandTicket collapses this panel and resets its icon before
	 * expanding another row, and collapsing through the expand button clears it.
	 */
	private View expandedView;
	private ImageView expandedIcon;
	private final String logTag="BOLETOS_ADAPTER";
	/**
	 * Session object taken from the activity. It is read for the saved descriptors and groups, is
	 * passed to the archive, delete, edit and prize-return actions, and is used to email the
	 * proof.
	 */
	TicketService ticketManager;
	/**
	 * Container stored by setSecurityContainer and returned by getSecurityContainer; it stays null
	 * until set.
	 */
	private SecurityContainer listener;

	/**
	 * Backing list read by getCount, getView and getItem in place of the ArrayAdapter's own
	 * storage. It must be assigned before the list asks for rows.
	 */
	List<Boleto> boletos;

	/**
	 * Syrelix corner image that expandTicket hid while its row is expanded. The next tap on an
	 * expand button makes it visible again.
	 */
	private ImageView cornerImage;
	FontManager typefaceManager;
	AbstractActivity activity;
    AnalyticsService tracker;
    GenericDescriptorMinVersionChecker minVersionChecker;
    /**
     * When non-null, row mini images come from getImagenType instead of getImagenMini.
     */
    GroupExtendedInfo group=null;
    PreferencesService preferences;
    private BelreRexModifiers descriptorModifiers;
    /**
     * When true, getCount reports one row more than the list holds, and getView answers that extra
     * position with an empty View.
     */
    boolean hasFooter = true;

    /**
     * Takes the typefaces, the session and a version checker from the activity. The activity also
     * serves as the inflation context and as the launcher for every screen the rows open.
     */
    public TicketListAdapter(AbstractActivity activity) {
		super(activity, R.layout.row_boleto);
		this.activity = activity;
		typefaceManager = activity.getTypefaces();
		this.ticketManager = activity.getSession();
		minVersionChecker = new GenericDescriptorMinVersionChecker(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Positions at or past the list size are the footer slot counted by getCount, and a bare
		// View stands in for it. Example: 5 boletos with hasFooter give 6 rows, and position 5
		// lands here.
		if(position>=getBoletos().size()) {
			return new View(activity);
		}
		return getTicketView(getItem(position),convertView,false);
	}

	/**
	 * Public entry point that is also used for a single detail row. With detail true the row is
	 * drawn selected, its expand button and panel are hidden, and its view is not tagged for
	 * reuse.
	 */
	public View getTicketView(Boleto item, View convertView,boolean detail) {
		return bindView(item, convertView, detail, R.layout.row_boleto);
	}

	/**
	 * Binds one boleto into a row, roughly in this order: header image, badges and action buttons,
	 * title, then status or combination, footer text, prize, subscription, group, archive and
	 * delete, click handlers, expansion, delivery, send icons and logo. Most views are either
	 * reset first or set on both sides of their condition, so a recycled row does not keep the
	 * previous boleto's state. Each bind replaces the listeners, and the new ones capture this
	 * boleto.
	 */
	private View bindView(final Boleto boleto,  View view, boolean detail, int layout) {
		ViewHolder holder;
		// A missing view, or one without a ViewHolder tag such as the footer's bare View, gets a
		// freshly inflated row.
		if(view==null||!(view.getTag() instanceof ViewHolder)) {
			RowBoletoBinding binding = DataBindingUtil.inflate(activity.getLayoutInflater(), layout, null, false);
			holder = createViewHolder(activity.getTypefaces(), binding);
			view = binding.getRoot();
			// Detail rows stay untagged, so they are never picked up later as a reusable row.
			if(!detail) {
				view.setTag(holder);
			}
		}
		else{
			holder = (ViewHolder) view.getTag();
		}

		// This Juego supplies the row background colour, the fallback game image and the game id
		// that fillNumbers switches on.
		Juego juego = activity.getAnalyticsTracker().obtainJuegoById(boleto.getApuesta().getJuego());

		holder.binding.setTicket(boleto);
		holder.binding.setBackgroundColor(new ColorDrawable(juego.getColor(activity)));
		holder.binding.setSelected(detail);
		// Flushes the binding at once, so the data-bound values are in place before the manual
		// view changes below overwrite or extend them.
		holder.binding.executePendingBindings();
		holder.miniImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		holder.jokerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);


		// Resets the header width to the default. fillNumbers widens it again for games that need
		// extra width, so a recycled row always starts from the default.
		holder.applyDefaultWidth(activity);

		// A per-ticket logo is loaded through the auth loader at 100 by 100. Without one, the
		// Juego draws its own image into the same view.
		if(boleto.getGameLogo()!=null){
			ImageLoader.loadAuthImage(holder.binding.stateIconP, boleto.getGameLogo(),100,100, preferences);
		}
		else{
			juego.setNoBordeImageOnImageView(holder.binding.stateIconP, 100, 100);
		}

		//Returnable
		holder.returnPrizeBadge.setVisibility(boleto.getConfig().isReturnPrize()?View.VISIBLE:View.GONE);
		//Repetible
		if(boleto.getConfig().isRepetible())
			holder.repetibleBadge.setVisibility(View.VISIBLE);
		else
			holder.repetibleBadge.setVisibility(View.GONE);
		//Abonable
		if(boleto.getConfig().isAbonable())
			holder.subscribeButton.setVisibility(View.VISIBLE);
		else
			holder.subscribeButton.setVisibility(View.GONE);
		//Compartible
		if(boleto.getConfig().isShareable()&&activity.hasMoneyLimits())
			holder.shareButton.setVisibility(View.VISIBLE);
		else
			holder.shareButton.setVisibility(View.GONE);
        //Constancia
        if(boleto.getConfig().isConstancia())
            holder.constanciaButton.setVisibility(View.VISIBLE);
        else
            holder.constanciaButton.setVisibility(View.GONE);
		//Justificante
		if(boleto.getProof()!=null){
			holder.proofButton.setVisibility(View.VISIBLE);
			// The proof dialog offers two actions: download the proof PDF after a toast, or email
			// it in the background through sendTicketAsync.
			holder.proofButton.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(@NonNull View v) {
					activity.getDialogFactory().createDownloadProofDialog(() -> {
						downloadProof(boleto);
						}, () -> {
							sendTicket(boleto);
						}
					).show();
				}

				private void downloadProof(Boleto boleto) {
					ToastUtils.makeToast(activity, CydaBexApp.strings.withKey.global.downloading, Toast.LENGTH_SHORT).show();
					new PdfDownloadTask(activity, boleto.getProof()).startDownload();
				}

				private void sendTicket(Boleto boleto) {
					sendTicketAsync(boleto.getId());
				}
			});
		}
		else{
			holder.proofButton.setVisibility(View.GONE);
		}

		//Syrelix
		if(boleto.getSyrelix()!=null){
			holder.syrelixImage.setVisibility(View.VISIBLE);
			// Each syrelix filter type maps to its own corner drawable.
			switch (boleto.getSyrelix().getTypeSyrelixFilter()){
				case SYRELIX_PRIVATE:
					holder.syrelixImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.private_syndicates_corner));
					break;
				case SYRELIX_ROCKET:
					holder.syrelixImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.rocket_syndicates_corner));
					break;
				case SYRELIX_FIXED:
					holder.syrelixImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.fixed_syndicates_corner));
					break;
				case SYRELIX_SOLIDARITY:
					holder.syrelixImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.solidarity_syndicates_corner));
					break;
				case SYRELIX_COMPANY:
					holder.syrelixImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.emp_syndicates_corner));
					break;
			}
		}
		else{
			holder.syrelixImage.setVisibility(View.GONE);
		}

		// Both mini images start hidden, so on a reused row only the one chosen below is shown.
		holder.miniImage.setVisibility(View.GONE);
		holder.miniGroupImage.setVisibility(View.GONE);
		if(group!=null||!TextUtils.isEmpty(boleto.getImagenMini())){

			// An image is shown only when its source is non-empty: getImagenType when a group is
			// set, getImagenMini otherwise. With a group set but an empty type image, nothing is
			// shown.
			if((group!=null&&!TextUtils.isEmpty(boleto.getImagenType()))||(group==null&&!TextUtils.isEmpty(boleto.getImagenMini()))) {
				int width = Float.valueOf(activity.getResources().getDimension(R.dimen.boletoImageMiniWidth)).intValue();
				int height = Float.valueOf(activity.getResources().getDimension(R.dimen.boletoImageMiniHeight)).intValue();

				boolean boletoFirstImage=false;
				ImageView image = holder.miniImage;
				final String url;
				if(group!=null) {
					url = boleto.getImagenType();
				}
				else{
					url = boleto.getImagenMini();
					// Group or syrelix tickets place the image in miniGroupImage and load it through
					// the resource-aware loader. All other tickets use miniImage.
					if(boleto.getGroupId()!=null||boleto.getSyrelix()!=null){
						image = holder.miniGroupImage;
						boletoFirstImage=true;
					}
				}

				image.setVisibility(View.VISIBLE);
				if(boletoFirstImage){
					ImageLoader.loadImageWithResource(image, url, 0, width, height);
				}
				else {
					ImageLoader.loadImageSized(image, url, 0, width, height);
				}

			}
		}

		// Title text is the name in the light typeface, followed by a space and the price in the
		// same typeface coloured grey. start and end bracket only the appended price part.
		// Example: an 8-character name and a 6-character price give start 8 and end 15.
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(boleto.getDescNombre(activity.getAnalyticsTracker()));

		builder.setSpan(new CustomTypefaceSpan("",typefaceManager.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_LT)),0,builder.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		int start = builder.length();
		// The content description is built before the price is appended, so it reads the name,
		// then a cost label, then the price.
		holder.nameText.setContentDescription(" " +builder+" "+ CydaBexApp.strings.withKey.localDeliveryInfo.labelCostForAccesibility + " "+ boleto.getDescPrecio(activity.getMoneyFormatter()) );
		builder.append(" "+boleto.getDescPrecio(activity.getMoneyFormatter()));


		int end = builder.length();

		builder.setSpan(new CustomTypefaceSpan("",typefaceManager.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_LT)),
				start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		builder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.grey_text)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.nameText.setText(builder);

		// Despite the field name, this text shows the display date formatted relative to now.
		holder.priceText.setText(DateTextUtils.formatRelative(boleto.getFechaMostrar()));

		// Resets the joker image, bet-info container and joker date before either branch below
		// decides what to show.
		String footerText=null;
		StringBuilder combinationBuilder = new StringBuilder();
		holder.jokerImage.setVisibility(View.GONE);
		holder.betInfoContainer.setVisibility(View.GONE);
		holder.betInfoContainer.removeAllViews();
		holder.jokerDateText.setVisibility(View.GONE);

		// Keeps the top and bottom margins of the combination text and sets left and right to zero
		// on every bind.
		LinearLayout.LayoutParams combinationLayoutParams = (LinearLayout.LayoutParams) holder.combinationText.getLayoutParams();
		combinationLayoutParams.setMargins(0,combinationLayoutParams.topMargin,0,combinationLayoutParams.bottomMargin);

		//Resultado o selvilix
		if(boleto.getStatus()!=null) {
			// A status replaces the numbers. It is shown in bold with its own text size, the
			// special and reintegro rows are hidden, and footerText stays null unless
			// getStatusExtra sets it further down.
			combinationBuilder.append(boleto.getStatus());
			holder.combinationText.getLayoutParams().width=LinearLayout.LayoutParams.WRAP_CONTENT;
			holder.combinationText.setTypeface(typefaceManager.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_BD));
			holder.combinationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.textSizeBoletoCombinacionSelvilix));

			holder.specialBetRow.setVisibility(View.GONE);
			holder.reintegroRow.setVisibility(View.INVISIBLE);
			showBadgeImage(holder, boleto);
		}
		else{
		//Resto de juegos

		int cantidad = boleto.getApuesta().getCantidad();
		boolean isCarreraCaballos = false;
		if(boleto.hasBetInfo()){
			GenericBelreRex descriptor = ticketManager.getAllInfoSaved().obtainGenericBelreRex(boleto.getSorteo());
			if(descriptor!=null){
				DescriptorType descriptorType = descriptor.obtainDescriptorType();
				isCarreraCaballos=DescriptorType.NUMBERS==descriptorType;
			}
		}
		// The footer shows the bet count through a quantity string whose n placeholder receives
		// cantidad. For example, a cantidad of 3 picks the plural form with n set to 3.
		footerText = CydaBexApp.strings.withQuantities(
				CydaBexApp.strings.withKey.games.play.ticketWithBets,
				cantidad,
				Collections.singletonMap(
						"n",
						Integer.valueOf(cantidad).toString()
				)
		);
		// Descriptor-driven rendering needs both bet info and a saved descriptor for the draw.
		// Without either, the numbers are drawn by game id.
		if(boleto.hasBetInfo()&&ticketManager.getAllInfoSaved().obtainGenericBelreRex(boleto.getSorteo())!=null){
			fillBetInfo(boleto, holder,combinationBuilder);
		}
		else {
			String juegoSorteo = juego.getId();
			fillNumbers(boleto, holder, juegoSorteo, combinationBuilder);
		}
		}

		// combinationBuilder holds HTML with font tags for the highlighted numbers, so it is
		// trimmed and then parsed with Html.fromHtml.
		holder.combinationText.setText(Html.fromHtml(combinationBuilder.toString().trim()), TextView.BufferType.SPANNABLE);
		holder.combinationText.setContentDescription( CydaBexApp.strings.withKey.localDeliveryInfo.labelCombinationAccesibility +" "+ holder.combinationText.getText().toString());

		// A status extra text overrides the bet-count footer on both branches.
		if(boleto.getStatusExtra()!=null){
			footerText = boleto.getStatusExtra();
			holder.syrelixInfoIcon.setVisibility(View.GONE);
		}
		else{
			holder.syrelixInfoIcon.setVisibility(View.GONE);
		}

		// The footer text is also HTML, and null hides the footer box.
		if(footerText!=null) {
			holder.statusExtraBox.setVisibility(View.VISIBLE);
			holder.statusExtraText.setText(Html.fromHtml(footerText), TextView.BufferType.SPANNABLE);
		}
		else {
			holder.statusExtraBox.setVisibility(View.GONE);
		}

		// The prize is shown only when present and above zero; null or 0 hides it.
		if(boleto.getPremio()!=null&&boleto.getPremio()>0d){
			holder.prizeBox.setVisibility(View.VISIBLE);
			holder.prizeText.setVisibility(View.VISIBLE);
			holder.prizeText.setText(activity.getMoneyFormatter().formatCurrency(boleto.getPremio()));
		}
		else{
			holder.prizeBox.setVisibility(View.GONE);
			holder.prizeText.setVisibility(View.GONE);
		}

		// Subscribed and unsubscribed rows share one button. The label, the icons and the listener
		// differ, and the listener calls onUnsubscribeClick or onSubscribeClick respectively.
		if(boleto.isAbonado()){
			holder.subscribedIcon.setVisibility(View.VISIBLE);
			// The random icons need aleatorio to be non-null and true, and are used only outside
			// the USA configuration. The null check avoids unboxing a null Boolean.
			if(boleto.getAbono().getAleatorio()!=null && boleto.getAbono().getAleatorio()&&!activity.getMoneyFormatter().isUsa()){
				holder.subscribeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.abono_aleatorio_on));
				holder.subscribedIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.abono_aleatorio_on_boleto));
			}
			else {
				holder.subscribeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.abono_on));
				holder.subscribedIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.abono_on_boleto));
			}

			holder.subscribeLabel.setText(CydaBexApp.strings.withKey.tickets.list.buttons.subscribe.title.subscribed);
			holder.subscribeButton.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(@NonNull View v) {
					trackTicketAction();
					// When isSelfExcluded() is true, the self-exclusion dialog is shown
					// instead of the subscription action. An UNDEFINED exclusion type gives the
					// indefinite text; any other type fills the "date" placeholder.
					if(activity.isSelfExcluded()){
						String message;
						if(preferences.getUserElroRoType().equals(ElroRoService.ExclusionPeriod.UNDEFINED.getValue())){
							message = CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction;
						}
						else {
							message = CydaBexApp.strings.withPlaceholders(
									CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction,
									Collections.singletonMap(
											"date",
											preferences.getUserElroRoDate()
									)
							);
						}
						activity.showExclusionDialog(message);
					}
					else {

						// The presenter receives this adapter as its ISecurityManager, together
						// with the descriptor modifiers.
						new TicketSubscriptionPresenter(activity.getBoletosService(), typefaceManager, boleto, activity, "from_plus", TicketListAdapter.this.tracker, TicketListAdapter.this, descriptorModifiers).onUnsubscribeClick();
					}
				}
			});
		}
		else{
			holder.subscribedIcon.setVisibility(View.GONE);
			holder.subscribeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.abono_off));

			holder.subscribeLabel.setText(CydaBexApp.strings.withKey.tickets.list.buttons.subscribe.title.subscribe);
			// Runs the same self-exclusion check as the subscribed branch, but this presenter
			// starts a subscription.
			holder.subscribeButton.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(@NonNull View v) {
					trackTicketAction();
					if(activity.isSelfExcluded()){
						String message;
						if(preferences.getUserElroRoType().equals(ElroRoService.ExclusionPeriod.UNDEFINED.getValue())){
							message = CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction;
						}
						else {
							message = CydaBexApp.strings.withPlaceholders(
									CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction,
									Collections.singletonMap(
											"date",
											preferences.getUserElroRoDate()
									)
							);
						}
						activity.showExclusionDialog(message);
					}
					else {
						new TicketSubscriptionPresenter(activity.getBoletosService(), typefaceManager, boleto, activity, "from_plus", TicketListAdapter.this.tracker, TicketListAdapter.this, descriptorModifiers).onSubscribeClick();
					}
				}
			});
		}

		// The group box is shown only when the group id also resolves in the saved info. Tapping
		// it opens GroupContainerActivity on TAB_CHAT.
		if(boleto.getGroupId()!=null&&ticketManager.getAllInfoSaved().getGroupById(boleto.getGroupId())!=null){
        	holder.groupBox.setVisibility(View.VISIBLE);
			holder.groupBox.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(@NonNull View v) {
					trackTicketAction();
					Intent intent = GroupContainerActivity.createIntentForTab(activity, boleto.getGroupId(), GroupContainerActivity.GroupTab.TAB_CHAT);
					activity.startActivity(intent);
				}
			});
        }
        else{
        	holder.groupBox.setVisibility(View.GONE);
        }

		// The archive button offers unarchive for archived boletos, archive when the config allows
		// it, and is hidden otherwise. An archived boleto can be unarchived whatever isArchivable
		// returns.
		holder.archiveButton.setVisibility(View.VISIBLE);
		if(boleto.isArchivado()){
			holder.archiveLabel.setText(CydaBexApp.strings.withKey.tickets.list.buttons.archive.title.unarchive);
			holder.archiveButton.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(@NonNull View v) {
					trackTicketAction();
					new TicketArchiveAction(ticketManager,typefaceManager,boleto,activity,"from_plus",tracker).setArchived(false);
				}
			});
		}
		else if(boleto.getConfig().isArchivable()){
			holder.archiveLabel.setText(CydaBexApp.strings.withKey.tickets.list.buttons.archive.title.archive);
			holder.archiveButton.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(@NonNull View v) {
					trackTicketAction();
					new TicketArchiveAction(ticketManager,typefaceManager,boleto,activity,"from_plus",tracker).setArchived(true);
				}
			});
		}
		else{
			holder.archiveButton.setVisibility(View.GONE);
		}

		// The delete and more-options actions each build their action object at click time from
		// the current boleto.
		if(boleto.isDeletable()){
			holder.deleteButton.setVisibility(View.VISIBLE);
			holder.deleteButton.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(@NonNull View v) {
					trackTicketAction();
					new TicketDeleteAction(ticketManager,typefaceManager,boleto,activity,"from_plus",tracker).delete();
				}
			});
		}
		else{
			holder.deleteButton.setVisibility(View.GONE);
		}
		holder.moreOptionsButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(@NonNull View v) {
				trackTicketAction();
				new TicketEditAction(ticketManager, typefaceManager, boleto, activity, "from_plus",tracker).showEditSheet();
			}
		});


		// Repeating a bet hands control to a RepeatBetController, which is registered as the
		// activity's dialog handler before start so that dialog results reach it. Self-excluded
		// users get the exclusion dialog instead.
		holder.repetibleBadge.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(@NonNull View v) {
				trackTicketAction();
				if(activity.isSelfExcluded()){
					String message;
					if(preferences.getUserElroRoType().equals(ElroRoService.ExclusionPeriod.UNDEFINED.getValue())){
						message = CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionIndefinitelyAction;
					}
					else {
						message = CydaBexApp.strings.withPlaceholders(
								CydaBexApp.strings.withKey.elroRo.dialogExclusion.titleDialogExclusionDateAction,
								Collections.singletonMap(
										"date", preferences.getUserElroRoDate()
								)
						);
					}
					activity.showExclusionDialog(message);
				}
				else {
					RepeatBetController controller = new RepeatBetController(activity.getBoletosService(), typefaceManager, boleto, activity, "from_plus", tracker, TicketListAdapter.this, descriptorModifiers);
					activity.setDialogHandler(controller);
					controller.start();
				}
			}
		});
		// Prize return reports its source as from_detail, unlike the other row actions, which
		// report from_plus.
		holder.returnPrizeBadge.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(@NonNull View v) {
				trackTicketAction();
				PrizeReturnAction action = new PrizeReturnAction(ticketManager, typefaceManager, boleto, activity, "from_detail", TicketListAdapter.this.tracker);
				action.confirmReturn();
			}
		});
		// Tapping the row body forwards the boleto only when the activity is a DrawListener;
		// otherwise the tap does nothing.
		view.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(@NonNull View v) {
				if (activity instanceof DrawListener) {
					((DrawListener) activity).onTicket(boleto);
				}
			}
		});
		// Detail mode has no expand control, and the share listener further down is set only
		// outside detail mode.
		if(detail){
			holder.expandedPanel.setVisibility(View.GONE);
			holder.expandButton.setVisibility(View.GONE);
		}
		else {

			// A row whose id matches the stored expanded id is expanded again here, so a reused
			// row shows the right state. Any other id is drawn collapsed.
			if (boleto.getId().equals(expandedTicketId)) {
				expandTicket(holder, boleto);
			} else {
				holder.expandedPanel.setVisibility(View.GONE);
				holder.expandIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ico_expandir));
			}

			// Final copies let the click listener reach this row's view and holder after bindView
			// returns.
			final View finalView = view;
			final ViewHolder finalHolder = holder;
			holder.expandButton.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(@NonNull View v) {

					// Gives back the syrelix corner hidden by the previous expansion before this row
					// toggles.
					if (cornerImage != null) {
						cornerImage.setVisibility(View.VISIBLE);
						cornerImage = null;
					}

					// Open tooltips are dismissed, so one attached to a row, such as the delivery
					// tooltip, does not outlive the toggle.
					TooltipManager.getSharedInstance().dismissAll();
					// Toggles on the panel's current visibility. A collapsed panel expands through
					// expandTicket; an expanded one collapses and clears all expansion tracking.
					if (finalHolder.expandedPanel.getVisibility() == View.GONE) {
						expandTicket(finalHolder, boleto);
					} else {
						finalHolder.expandedPanel.setVisibility(View.GONE);
						finalHolder.expandIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ico_expandir));
						expandedTicketId = null;
						expandedView = null;
						expandedIcon = null;
					}
					// Asks for a new layout so the row height follows the panel change.
					finalView.requestLayout();
				}
			});
			holder.shareButton.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(@NonNull View v) {
					trackTicketAction();
					// Using share turns off the share info tooltip flag in preferences before the
					// share starts.
					preferences.setPropertyBoolean("SHARE_INFO_TOOLTIP_SHOULD_SHOW", false);
					shareTicket(boleto);
				}
			});
		}

		// Opens the constancia screen, passing the boleto id as a primitive long.
		holder.constanciaButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(@NonNull View v) {
                trackTicketAction();
                Context context = activity;
                context.startActivity(ConstanciaActivity.Companion.newIntent(context, boleto.getId().longValue()));
			}
		});

		// Delivery state works as follows. Boletos that can be sent or picked up get a cart
		// toggle. Otherwise, a home delivery marked as pick-up gets the pick-up state. Anything
		// else hides the delivery button.
		if(ticketManager!=null) {
			final CarritoBoletos carritoBoletos = activity.getBoletosService().getCarritoBoletos();
			if(boleto.isEnviable()||boleto.isRecogible()) {
				if (carritoBoletos.contains(boleto)) {
					//Set on delivery state
					setInCartState(holder, boleto);

				} else {
					//Set Off delivery state
					setNotInCartState(holder, boleto);
				}
			}
			else if(boleto.getApuesta().getEnvioCasaId() != null && boleto.getApuesta().getEnvioCasa() != null && boleto.getApuesta().getEnvioCasa().isRecogida()){
				// The pick-up state is reached only when both the delivery id and the delivery
				// object are present.
				setPickUpState(holder, boleto);
			}
			else{
				hideDelivery(holder);
			}
		}

		holder.whatsappButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				trackTicketAction();
				SharedPromoWhatsappInfoActivity.Companion.launch(activity, boleto);
			}
		});
		// Send icon: a grey send icon for a delivery that is not a pick-up, the pick-up icon in
		// its place for a pick-up, and the admin_asociada drawable when there is an id or
		// almanaque but no delivery object.
		holder.recogidaIcon.setVisibility(View.GONE);
		if(boleto.getApuesta().getEnvioCasaId()!=null||boleto.getApuesta().isAlmanaque()) {

			holder.enviaIcon.setVisibility(View.VISIBLE);
			if(boleto.getApuesta().getEnvioCasa()!=null && !boleto.getApuesta().getEnvioCasa().isRecogida()) {
				holder.enviaIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icono_envio_gris));
			}
			else if(boleto.getApuesta().getEnvioCasa()!=null && boleto.getApuesta().getEnvioCasa().isRecogida()){
				holder.enviaIcon.setVisibility(View.GONE);
				holder.recogidaIcon.setVisibility(View.VISIBLE);

			}
			else{
				holder.enviaIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.admin_asociada));
			}
		}
		else {
			holder.enviaIcon.setVisibility(View.GONE);
		}

		// TextUtils.isEmpty also treats null as empty, so the explicit null check repeats part of
		// that test.
		if(boleto.getUrlLogo()!=null&&!TextUtils.isEmpty(boleto.getUrlLogo())){
			holder.logoImage.setVisibility(View.VISIBLE);
			int width = Float.valueOf(activity.getResources().getDimension(R.dimen.boletoLogoImageMinWidth)).intValue();
			int height = Float.valueOf(activity.getResources().getDimension(R.dimen.boletoLogoImageMinHeight)).intValue();

			ImageLoader.loadImageSized(holder.logoImage,boleto.getUrlLogo(),0,width,height);
		}
		else{
			holder.logoImage.setVisibility(View.GONE);
		}

		// The add button opens the syrelix purchase dialog through openTicketDetail. Unlike the
		// other buttons, it uses a plain lambda rather than a debounced listener.
		holder.addParticipationsButton.setVisibility(boleto.isAllowedAddMoreParticipations()?View.VISIBLE:View.GONE);
		holder.addParticipationsButton.setOnClickListener(v -> openTicketDetail(boleto,v));

		holder.infoButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(@NotNull View v) {
				trackTicketAction();
				ShareHelper.INSTANCE.openResultadosFutbol(activity);
			}
		});

		// Below API 28, the card elevation is forced to 1.
		if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
			holder.cardView.setCardElevation(1f);
		}

		return view;
	}

	/**
	 * Does nothing unless the activity is an AbstractJugarActivity, which the dialog factory takes
	 * as its host.
	 */
	private void openTicketDetail(final Boleto boleto, View view) {
		if(activity instanceof AbstractJugarActivity) {
			BuyMoreSyrelixDialogFactory.INSTANCE.loadSyrelixInfoAndShowDialog(boleto, activity.getViewModelFactory(), (AbstractJugarActivity) activity);
		}
	}

	/**
	 * Runs on the background worker. Exceptions are thrown to the task, which hands them to the
	 * observer, and null is the only Void value to return.
	 */
	@SneakyThrows
	private Void performForId(Long id, RxErrorObserver observer) {
		ticketManager.sendConstanciaByEmail(id);
		return null;
	}

    /**
     * Runs performForId on the activity's background worker. On success, the observer shows a
     * sending toast.
     */
    private void sendTicketAsync(final Long id) {
        RxErrorObserver<Void> observer = new RxErrorObserver<Void>(activity) {
            @Override
            public void onSuccess2(Void aVoid) {
                ToastUtils.makeToast(activity, CydaBexApp.strings.withKey.terms.sending, Toast.LENGTH_SHORT).show();
            }
        };
        activity.launchInBackground(() -> performForId(id, observer), observer);
    }

	/**
	 * In-cart state shows a green delivery icon and date label. Its click removes the boleto from
	 * the cart, broadcasts the change and flips the row to the not-in-cart state.
	 */
	private void setInCartState(final ViewHolder holder, final Boleto boleto) {
		holder.deliveryButton.setVisibility(View.VISIBLE);
		holder.deliveryIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icono_entrega_verde));
		holder.dateLabel.setTextColor(ContextCompat.getColor(activity, R.color.green_jugar_fondo));

		final ViewHolder finalHolder = holder;
		holder.deliveryButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				trackTicketAction();
				activity.getBoletosService().removeBoletoFromCarrito(boleto);

	    		// A broadcast with action BROADCAST_CARRITO and BROADCAST_CARRITO_ACTION_ADD set
	    		// to false tells receivers that a boleto left the cart; the add path sends true.
	    		Intent broadcast = new Intent();
	    		broadcast.setAction("BROADCAST_CARRITO");
	    		broadcast.putExtra("BROADCAST_CARRITO_ACTION_ADD", false);
	    		activity.sendBroadcast(broadcast);
				
	    		// Switching state replaces this listener, so the button alternates between remove
	    		// and add without rebinding the row.
	    		setNotInCartState(finalHolder, boleto);
			}
		});
	}

	/**
	 * Mirror of setInCartState: a grey icon and grey date label, and a click that adds the boleto
	 * to the cart.
	 */
	private void setNotInCartState(final ViewHolder holder, final Boleto boleto) {
		holder.deliveryButton.setVisibility(View.VISIBLE);
		holder.deliveryIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icono_entrega_gris));
		holder.dateLabel.setTextColor(ContextCompat.getColor(activity, R.color.grey_text));

		final ViewHolder finalHolder = holder;
		holder.deliveryButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(@NonNull View v) {
				trackTicketAction();
				activity.getBoletosService().addBoletoToCarrito(boleto);

	    		Intent broadcast = new Intent();
	    		broadcast.setAction("BROADCAST_CARRITO");
	    		broadcast.putExtra("BROADCAST_CARRITO_ACTION_ADD",true);
	    		activity.sendBroadcast(broadcast);

	    		setInCartState(finalHolder, boleto);
			}
		});
	}

	/**
	 * Pick-up state sets its own date label text and opens the pick-up info through the activity
	 * instead of changing the cart.
	 */
	private void setPickUpState(final ViewHolder holder, final Boleto boleto) {
		holder.deliveryButton.setVisibility(View.VISIBLE);
		holder.deliveryIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.icono_recogida_verde));
		holder.dateLabel.setTextColor(ContextCompat.getColor(activity, R.color.green_jugar_fondo));
		holder.dateLabel.setText(CydaBexApp.strings.withKey.localDeliveryInfo.pickUpTicket);

		holder.deliveryButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				trackTicketAction();
				activity.fetchAndShowPickup(boleto);
			}
		});
	}

	@Override
	public void setSecurityContainer(@NotNull SecurityContainer container) {
		this.listener = container;
	}

	@Override
	public SecurityContainer getSecurityContainer() {
		return listener;
	}

	/**
	 * Every position reports type 0, so all rows share one recycling pool.
	 */
	@Override
	public int getViewTypeCount() {
		return 4;
	}

	/**
	 * Returns 0 for the footer slot as well. bindView tells the footer view apart by its missing
	 * ViewHolder tag.
	 */
	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	/**
	 * Returns the field itself, so callers see any later change to that list.
	 */
	public List<Boleto> getBoletos() {
		return boletos;
	}

	/**
	 * Reads the backing list directly, so a footer position is out of range here. getView deals
	 * with that position before calling this method.
	 */
	@Override
	public Boleto getItem(int position) {
		return getBoletos().get(position);
	}

	/**
	 * Caches a row's child views once per inflation, so later binds don't look them up again.
	 * Field names describe each view's role, while the binding names they map to do not.
	 */
	static class ViewHolder {
		RowBoletoBinding binding;
		View container;
		TextView nameText;
		TextView priceText;
		ImageView miniImage;
		ImageView miniGroupImage;
		TextView combinationText;
		TextView statusText;
		ImageView jokerImage;
		ImageView badgeImage;
		TextView jokerDateText;
		LinearLayout combinationContainer;
		View repetibleBadge;
		View returnPrizeBadge;
		View specialBetRow;
		ImageView extraIcon;
		View groupBox;
		TextView fractionText;
		TextView serieText;
		View reintegroRow;
		View reintegroBox;
		TextView reintegroText;
		View complementarioBox;
		TextView complementarioText;
		View fraccionBox;
		View fraccionLabel;
		TextView fraccionValue;
		View serieBox;
		TextView serieValue;
		ImageView syrelixImage;
		View statusExtraBox;
		TextView statusExtraText;
		View spacerView;
		View prizeBox;
		TextView prizeText;
		View subscribeButton;
		ImageView subscribeIcon;
		ImageView subscribedIcon;
		TextView subscribeLabel;
		View archiveButton;
		ImageView extraBox;
		TextView archiveLabel;

		View expandButton;
		View expandedPanel;
		ImageView expandIcon;
		View shareButton;
		View deliveryButton;
		ImageView deliveryIcon;
		ImageView enviaIcon;
		ImageView recogidaIcon;
		ImageView logoImage;
		View constanciaButton;
		View proofButton;
		TextView dateLabel;
		LinearLayout betInfoContainer;
		CardView cardView;
		View addParticipationsButton;
		View infoButton;
		View whatsappButton;

		View widthView;
		View deleteButton;
		View moreOptionsButton;

		ImageView syrelixInfoIcon;

		/**
		 * Widens the header to boleto_extra_width. fillNumbers calls this for EUROMILLONES with a
		 * combination, BONOLOTO, GORDO_PRIMITIVA, PRIMITIVA and LOTERIA_NACIONAL, and
		 * applyDefaultWidth undoes it. Both methods change the params in place without requesting
		 * a layout.
		 */
		public void applyExtraWidth(Activity activity) {
			ViewGroup.LayoutParams params = widthView.getLayoutParams();
			params.width= Float.valueOf(activity.getResources().getDimension(R.dimen.boleto_extra_width)).intValue();
		}

		public void applyDefaultWidth(Activity activity) {
			ViewGroup.LayoutParams params = widthView.getLayoutParams();
			params.width= Float.valueOf(activity.getResources().getDimension(R.dimen.iconoRowWidth)).intValue();
		}
	}

	/**
	 * Static, so it needs only a FontManager and a binding. Typefaces are set here once per
	 * inflated row; later binds change only the combination text's typeface and size.
	 */
	public static ViewHolder createViewHolder(FontManager manager, RowBoletoBinding binding) {
		ViewHolder holder = new ViewHolder();

		holder.binding = binding;

		holder.container = binding.rowContainerTop;

		holder.nameText = binding.subtitleText;
		holder.nameText.setTypeface(manager.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_LT));

		holder.priceText = binding.overlayTextOne;
		holder.priceText.setTypeface(manager.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_ROMAN));
		holder.miniImage = binding.stateIconL;
		holder.miniGroupImage = binding.stateIconM;
		holder.combinationText = binding.titleText;
		holder.combinationContainer = binding.rowContainer;
		holder.combinationText.setTypeface(manager.getTypeface(FontManager.FontFile.HELVETICALTSTD_FRACTIONSBD));
		holder.repetibleBadge = binding.rowEleventh;
		holder.returnPrizeBadge = binding.rowFifth;
		holder.subscribeIcon = binding.overlayImage;
		holder.subscribedIcon = binding.stateIconK;
		holder.subscribeButton = binding.rowTenth;
		holder.archiveButton = binding.rowMiddle;

		holder.statusText = binding.textNumberK;
		holder.statusText.setTypeface(manager.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_ROMAN));
		holder.subscribeLabel = binding.textNumberG;
		holder.subscribeLabel.setTypeface(manager.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_ROMAN));
		holder.archiveLabel = binding.textHeaderD;
		holder.archiveLabel.setTypeface(manager.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_ROMAN));
		holder.extraIcon = binding.imageBadge;
		holder.groupBox = binding.rowSecond;


		holder.specialBetRow = binding.overlayOne;
		holder.fractionText = binding.textDrawnA;
		holder.serieText = binding.textDrawnB;
		holder.fractionText.setTypeface(manager.getTypeface(FontManager.FontFile.HELVETICALTSTD_FRACTIONSBD));
		holder.serieText.setTypeface(manager.getTypeface(FontManager.FontFile.HELVETICALTSTD_FRACTIONSBD));
		holder.reintegroRow = binding.overlayTwo;
		holder.reintegroBox = binding.stateIconH;
		holder.reintegroText = binding.footerText;
		holder.reintegroText.setTypeface(manager.getTypeface(FontManager.FontFile.HELVETICALTSTD_FRACTIONSBD));
		holder.complementarioBox = binding.stateIconC;
		holder.complementarioText = binding.textHeaderC;
		holder.complementarioText.setTypeface(manager.getTypeface(FontManager.FontFile.HELVETICALTSTD_FRACTIONSBD));
		holder.fraccionBox = binding.overlayThree;
		holder.fraccionLabel = binding.stateIconE;
		holder.fraccionValue = binding.overlayTextTwo;
		holder.fraccionValue.setTypeface(manager.getTypeface(FontManager.FontFile.HELVETICALTSTD_FRACTIONSBD));
		holder.serieBox = binding.stateIconI;
		holder.serieValue = binding.textHeaderA;
		holder.serieValue.setTypeface(manager.getTypeface(FontManager.FontFile.HELVETICALTSTD_FRACTIONSBD));

		holder.statusExtraBox = binding.footerRight;
		holder.statusExtraText = binding.textNumberI;
		holder.statusExtraText.setTypeface(manager.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_ROMAN));
		holder.spacerView = binding.stateIconN;
		holder.prizeBox = binding.stateIconQ;
		holder.prizeText = binding.textNumberJ;
		holder.prizeText.setTypeface(manager.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_ROMAN));

		holder.jokerImage = binding.stateIconF;
		holder.badgeImage = binding.stateIconJ;
		holder.jokerDateText = binding.amountText;
		holder.jokerDateText.setTypeface(manager.getTypeface(FontManager.FontFile.HELVETICANEUELTSTD_ROMAN));


		holder.expandedPanel = binding.footerRow;
		holder.expandIcon = binding.stateIconS;
		holder.expandButton = binding.rowNinth;
		holder.shareButton = binding.rowThird;
		holder.constanciaButton = binding.rowFourth;
		holder.addParticipationsButton = binding.rowTop;
		holder.proofButton = binding.rowSixth;
		holder.deliveryButton = binding.rowEighth;
		holder.deliveryIcon = binding.imageDrawnD;
		holder.enviaIcon = binding.stateIconO;
		holder.recogidaIcon = binding.stateIconR;
		holder.logoImage = binding.statusIcon;
		holder.deleteButton = binding.rowFirst;
		holder.extraBox = binding.arrowIcon;
		holder.moreOptionsButton = binding.rowSeventh;
		holder.infoButton = binding.rowBottom;
		holder.whatsappButton = binding.rowTwelfth;

		holder.syrelixImage = binding.imageDrawnA;
		holder.syrelixInfoIcon = binding.footerIcon;

		holder.betInfoContainer = binding.extraRow;
		holder.dateLabel = binding.textNumberF;

		holder.widthView = binding.headerContainer;
		holder.cardView = binding.cardContainer;
		return holder;
	}

	/**
	 * Draws the combination for plain number games. It shows the numbers of the first combination,
	 * then per-game extras keyed on juegoSorteo (stars; reintegro and complementario; serie and
	 * fraction), then the badge and the joker. Unknown game ids hide all extra rows.
	 */
	private void fillNumbers(Boleto boleto, ViewHolder holder, String juegoSorteo, StringBuilder combinationBuilder) {
		// Colour resources come back as #AARRGGBB strings. Dropping an opaque #ff prefix leaves an
		// HTML #RRGGBB value for the font tags, so #ff1a2b3c becomes #1a2b3c.
		String highlightColor = activity.getResources().getString(R.color.boleto_highlight_color).replace("#ff", "#");
		Combinacion combinacion = null;
		List<Combinacion> combinaciones = boleto.getApuesta().getCombinaciones();
		// Only the first combination is shown. A null or empty list leaves the text empty and
		// combinacion null.
		if (combinaciones != null && combinaciones.size() > 0) {
			combinacion = combinaciones.get(0);
			for (Numero combinacionNumber : combinacion.getNumerosCombinacion()) {
				combinationBuilder
						.append(combinacionNumber.getNumeroFormatted(juegoSorteo, highlightColor)).append(" ");
			}
		}

		holder.combinationText.setTypeface(typefaceManager.getTypeface(FontManager.FontFile.HELVETICALTSTD_FRACTIONSBD));
		holder.combinationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.textSizeBoletoCombinacion));

		// Without a combination, the EUROMILLONES rows keep whatever visibility they already had.
		if("EUROMILLONES".equals(juegoSorteo)) {

			if (combinacion != null) {
				holder.applyExtraWidth(activity);
				holder.specialBetRow.setVisibility(View.VISIBLE);
				holder.reintegroRow.setVisibility(View.INVISIBLE);
				holder.fraccionBox.setVisibility(View.GONE);

				int index = 0;
				StringBuilder fractions = new StringBuilder();
				StringBuilder series = new StringBuilder();
				// Stars at index 0 to 2 go to fractionText, and any from index 3 on go to
				// serieText. With 2 stars serieText is hidden; with 4, the fourth goes to
				// serieText.
				for (Numero serie : combinacion.getEstrellas()) {
					if (index <= 2)
						fractions.append(serie.getNumeroFormatted(juegoSorteo, highlightColor)).append(" ");
					else
						series.append(serie.getNumeroFormatted(juegoSorteo, highlightColor)).append(" ");
					index++;

				}

				String fractionsString = fractions.toString().trim();

				holder.fractionText.setText(Html.fromHtml(fractionsString), TextView.BufferType.SPANNABLE);

				String seriesString = series.toString().trim();
				if (!"".equals(seriesString)) {
					holder.serieText.setText(
							Html.fromHtml(seriesString), TextView.BufferType.SPANNABLE);
					holder.serieText.setVisibility(View.VISIBLE);
				} else
					holder.serieText.setVisibility(View.GONE);
			}
		}
		else if ("BONOLOTO".equals(juegoSorteo) || "GORDO_PRIMITIVA".equals(juegoSorteo) || "PRIMITIVA".equals(juegoSorteo)) {
			// These games show the reintegro row and an optional complementario box.
			holder.applyExtraWidth(activity);
			holder.specialBetRow.setVisibility(View.GONE);
			holder.reintegroRow.setVisibility(View.VISIBLE);
			holder.fraccionBox.setVisibility(View.GONE);

			String reintegroString = boleto.getApuesta().getReintegro();
			Numero complementario = boleto.getApuesta().getComplementario();
			if("GORDO_PRIMITIVA".equals(juegoSorteo)) {
				Logger.INSTANCE.log("Borrar", "complementario: " + complementario);
			}
			String reintegroFormatted;
			//Reintegro
			if (reintegroString != null && !"".equals(reintegroString) && !"GORDO_PRIMITIVA".equals(juegoSorteo)) {
				// A reintegro is shown only when it is non-empty and the game is not
				// GORDO_PRIMITIVA. A single digit gets a leading zero, and the value is
				// highlighted when the unpadded string equals the draw's reintegro. Example: 7
				// against a draw reintegro of 7 shows 07 in the highlight colour.
				holder.reintegroBox.setVisibility(View.VISIBLE);
				holder.reintegroText.setVisibility(View.VISIBLE);

				reintegroFormatted = padLeadingZero(reintegroString);
				if(boleto.getSorteo() != null && reintegroString.equals(boleto.getSorteo().getReintegro())){
					reintegroFormatted = "<font color='" + highlightColor + "'>" + reintegroFormatted + "</font>";
				}
				holder.reintegroText.setText(Html.fromHtml(reintegroFormatted), TextView.BufferType.SPANNABLE);
			}
			else{
				// INVISIBLE keeps the space the reintegro takes, so the row layout does not shift.
				holder.reintegroBox.setVisibility(View.INVISIBLE);
				holder.reintegroText.setVisibility(View.INVISIBLE);

			}

			//Complementario
			if (complementario != null) {
				holder.complementarioBox.setVisibility(View.VISIBLE);
				holder.complementarioText.setVisibility(View.VISIBLE);
				// reintegroFormatted is reused here to hold the complementario's formatted HTML.
				reintegroFormatted = complementario.getNumeroFormatted(juegoSorteo, highlightColor);

				holder.complementarioText.setText(
						Html.fromHtml(reintegroFormatted), TextView.BufferType.SPANNABLE);
			}
			else{
				holder.complementarioBox.setVisibility(View.GONE);
				holder.complementarioText.setVisibility(View.GONE);
			}
		}
		else if ("LOTERIA_NACIONAL".equals(juegoSorteo)) {
			holder.applyExtraWidth(activity);
			holder.specialBetRow.setVisibility(View.GONE);
			holder.reintegroRow.setVisibility(View.INVISIBLE);

			// Only the first serie and fraction pair is shown.
			List<SerieFraccion> combinacionNumbers = boleto.getApuesta().getFinalSerieFraccion();
			holder.fraccionBox.setVisibility(View.GONE);
			if(combinacionNumbers.size()>0) {
				SerieFraccion serieFraccion = combinacionNumbers.get(0);
				// The pair is hidden only when both values are the string 0. For example, fraction
				// 3 with serie 0 is still shown.
				if(!"0".equals(serieFraccion.getFraccion())||!"0".equals(serieFraccion.getSerie())) {

					holder.fraccionValue.setText(serieFraccion.getFraccion());
					holder.serieBox.setVisibility(View.VISIBLE);
					holder.serieValue.setText(serieFraccion.getSerie());
					holder.fraccionBox.setVisibility(View.VISIBLE);
				}
			}
		}
		else {
			// Other games hide every extra row.
			holder.specialBetRow.setVisibility(View.GONE);
			holder.reintegroRow.setVisibility(View.INVISIBLE);
			holder.fraccionBox.setVisibility(View.GONE);
		}
		// The badge is handled after the game-specific rows, so it applies to every game drawn
		// here.
		showBadgeImage(holder, boleto);
		// The joker logo comes from the numbers descriptor for the draw, so this path needs that
		// descriptor and its joker info to exist.
		if (boleto.getApuesta().getJoker() != null && !boleto.getApuesta().getJoker().isEmpty()) {
			holder.jokerImage.setVisibility(View.VISIBLE);
			JokerInfo infoJoker = ticketManager.getAllInfoSaved().getGameDescriptors().getNumbersBelreRex(boleto.getSorteo()).getJoker();
			int minJokerWidth = Float.valueOf(activity.getResources().getDimension(R.dimen.boletoLogoImageMinWidth)).intValue();
			int minJokerHeight = Float.valueOf(activity.getResources().getDimension(R.dimen.boletoLogoImageMinHeight)).intValue();
			ImageLoader.loadAuthImage(holder.jokerImage, infoJoker.getUrlLogoJoker(),minJokerWidth,minJokerHeight, preferences);
			// The last draw date appears only for boletos not yet past, when the joker info asks
			// for it, and when there is more than one draw date.
			if(!boleto.isPasadoInTimeline()&&infoJoker.isShowJokerDate()&&boleto.getFechasSorteo().size()>1){
				holder.jokerDateText.setVisibility(View.VISIBLE);
				holder.jokerDateText.setText(DateTextUtils.formatRelative(boleto.getLastDateFromFechasSorteo()));
			}

		}
	}

	/**
	 * Builds the combination from the first bet info bet and the saved descriptor for the draw.
	 * Each value is appended as formatted HTML followed by a space, and the last character is then
	 * removed, except for GUESS_DIGIT_EXTENDED, which gets a bracketed suffix instead. A second
	 * type adds either a second HTML line (MATCHES) or image views (LOTTERY). The bet info and
	 * descriptor type lists must each hold at least one entry.
	 */
	private void fillBetInfo(Boleto boleto, ViewHolder holder, StringBuilder combinationBuilder) {
		BoletoDescriptorBetInfoBet betInfoBet = boleto.getBetInfoBets().get(0);
		GenericBelreRex descriptor = ticketManager.getAllInfoSaved().obtainGenericBelreRex(boleto.getSorteo());

		DescriptorInfo descriptorInfo =  betInfoBet.getTypes().get(0);
		TypeGenericDescriptor typeDescriptor = descriptor.getTypes().get(0);
		Icon icon = typeDescriptor.getIconInfo();
		// A string icon is written first as the combination's prefix.
		if (icon != null) {
			if(icon.isIconString()&&icon.getContent()!=null){
				combinationBuilder.append(icon.getContent());
			}
		}
		String highlightColor = activity.getResources().getString(R.color.boleto_highlight_color).replace("#ff", "#");
		List<DescriptorValue> values =descriptorInfo.getDescriptorValues();
		// GUESS_DIGIT_EXTENDED values are appended with no separator. LOTTERY descriptors format
		// their other values using the descriptor and the type info.
		for(DescriptorValue descriptorValue:values){
			if("GUESS_DIGIT_EXTENDED".equalsIgnoreCase(descriptorValue.getType())) {
				combinationBuilder.append(descriptorValue.getValueStringFormatted(highlightColor));
			}
			else if("SELECTION".equalsIgnoreCase(descriptorValue.getType())) {
				combinationBuilder.append(descriptorValue.getValueStringFormatted(highlightColor));
				combinationBuilder.append(" ");
			}
			else if(descriptor.obtainDescriptorType() == DescriptorType.LOTTERY) {
				combinationBuilder.append(descriptorValue.getValueStringFormatted(highlightColor, descriptor, descriptorInfo));
				combinationBuilder.append(" ");
			}
			else{
				combinationBuilder.append(descriptorValue.getValueStringFormatted(highlightColor));
				combinationBuilder.append(" ");
			}
		}
		// Drops the trailing space left by the loop. Example: values 1 and 2 give "1 2 ", which
		// becomes "1 2".
		if("SELECTION".equalsIgnoreCase(descriptorInfo.getType())) {
			combinationBuilder.delete(combinationBuilder.length()-1,combinationBuilder.length());
		}
		else if("GUESS_DIGIT_EXTENDED".equalsIgnoreCase(descriptorInfo.getType())){
			// The bracketed suffix uses joker2 for TRIS when it is set, and the bet descriptor's
			// label otherwise. When no bet descriptor matches, nothing is added.
			BetGenericDescriptor betDescriptor = descriptor.getBetGenericDescriptorById(betInfoBet.getBetId());
			if(betDescriptor!=null){
				if("TRIS".equals(boleto.getApuesta().getJuego())&&boleto.getApuesta().getJoker2()!=null){
					combinationBuilder.append(" (");
					combinationBuilder.append(boleto.getApuesta().getJoker2());
					combinationBuilder.append(")");
				}
				else {
					combinationBuilder.append(" (");
					combinationBuilder.append(betDescriptor.getLabel());
					combinationBuilder.append(")");
				}
			}
		}
		else{
			combinationBuilder.delete(combinationBuilder.length()-1,combinationBuilder.length());
		}
		if(betInfoBet.getTypes().size()>1){
			// For MATCHES, the second type's SELECTION values go on a new HTML line with their own
			// icon prefix, and the trailing space is then removed.
			if(descriptor.obtainDescriptorType() == DescriptorType.MATCHES) {
				DescriptorInfo descriptorPlus = betInfoBet.getTypes().get(1);
				combinationBuilder.append("<br>");
				Icon iconPlus = descriptor.getTypes().get(1).getIconInfo();
				if (iconPlus != null) {
					if(iconPlus.isIconString()&&iconPlus.getContent()!=null){
						combinationBuilder.append(iconPlus.getContent());
					}
				}
				List<DescriptorValue> plusValues =descriptorPlus.getDescriptorValues();
				for(DescriptorValue descriptorValue:plusValues){
					if("SELECTION".equalsIgnoreCase(descriptorValue.getType())) {
						combinationBuilder.append(descriptorValue.getValueStringFormatted(highlightColor));
						combinationBuilder.append(" ");
					}
				}
				combinationBuilder.delete(combinationBuilder.length()-1,combinationBuilder.length());
			}
			else if(descriptor.obtainDescriptorType() == DescriptorType.LOTTERY){
				// For LOTTERY, the second type's selections become image views in betInfoContainer
				// rather than text. Only selections whose allowed value has an image URL are
				// added.
				DescriptorInfo descriptorPlus = betInfoBet.getTypes().get(1);
				List<DescriptorValue> plusValues =descriptorPlus.getDescriptorValues();
				for(DescriptorValue descriptorValue:plusValues){
					if("SELECTION".equalsIgnoreCase(descriptorValue.getType())) {
						holder.betInfoContainer.setVisibility(View.VISIBLE);
						TypeGenericDescriptor descriptorByTypeId = descriptor.getTypeById(descriptorPlus.getTypeId());
						if(descriptorByTypeId!=null) {
							// SELECTION values carry a SelectionValuesContainer, hence the cast.
							SelectionValuesContainer selectionValues = (SelectionValuesContainer) descriptorValue.getValue();
							for (SelectionValue selectionValue : selectionValues.getSelections()) {
								SelectionTypeDesciptor selectionTypeDesciptor = descriptorByTypeId.getAllowedValueByValue(selectionValue.getValue());
								if (selectionTypeDesciptor != null && selectionTypeDesciptor.getImgUrl() != null) {
									ExtraTypeResultView extraView = new ExtraTypeResultView(getContext());
									int textSize = (int) getContext().getResources().getDimension(R.dimen.textSizeJugarEntero);
									int one_dp = (int) getContext().getResources().getDimension(R.dimen.one_dp);
									// Each view's height equals the textSizeJugarEntero dimension
									// cast to an int, with a marginLabel left margin and one_dp
									// padding on every side.
									LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
											ViewGroup.LayoutParams.WRAP_CONTENT, textSize);
									int marginLabel = activity.getResources().getDimensionPixelOffset(R.dimen.marginLabel);
									params.setMargins(marginLabel, 0, 0, 0);
									extraView.setLayoutParams(params);
									extraView.getImgView().setAdjustViewBounds(true);
									extraView.getImgView().setScaleType(ImageView.ScaleType.FIT_CENTER);
									extraView.setPadding(one_dp, one_dp, one_dp, one_dp);

									String imageUrl;
									// An icon URL takes priority and brings a label, or the
									// description when there is no label. Without an icon URL, the
									// plain image is shown with no text.
									if (selectionTypeDesciptor.getImgUrlIcon() != null) {
										imageUrl = selectionTypeDesciptor.getImgUrlIcon();
										if (selectionTypeDesciptor.getLabel() != null) {
											extraView.setText(selectionTypeDesciptor.getLabel());
										} else {
											extraView.setText(selectionTypeDesciptor.getDesc());
										}
									} else {
										imageUrl = selectionTypeDesciptor.getImgUrl();
									}

									// Loaded at a fixed size of 200 by 90.
									ImageLoader.loadImageSized(extraView.getImgView(), imageUrl, 0, 200, 90);
									holder.betInfoContainer.addView(extraView);

								}
							}
						}
					}
				}
			}
		}
		holder.combinationText.setTypeface(typefaceManager.getTypeface(FontManager.FontFile.HELVETICALTSTD_FRACTIONSBD));
		holder.combinationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.textSizeBoletoCombinacion));

		LinearLayout.LayoutParams combinationLayoutParams = (LinearLayout.LayoutParams) holder.combinationText.getLayoutParams();
		combinationLayoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;

		// The container's right margin is the expand button's current width, which is 0 until that
		// button has been laid out.
		LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) holder.combinationContainer.getLayoutParams();
		containerParams.setMargins(combinationLayoutParams.leftMargin,combinationLayoutParams.topMargin,holder.expandButton.getWidth(),combinationLayoutParams.bottomMargin);

		// Descriptor rows hide the special, reintegro and fraction rows. reintegroRow is GONE here
		// but INVISIBLE on the other paths.
		holder.specialBetRow.setVisibility(View.GONE);
		holder.reintegroRow.setVisibility(View.GONE);
		holder.fraccionBox.setVisibility(View.GONE);
	}

	/**
	 * Shows the badge when the boleto has one, which also makes betInfoContainer INVISIBLE while
	 * keeping its space.
	 */
	private void showBadgeImage(ViewHolder holder, Boleto boleto) {
		if (boleto.hasImagenBadge()) {
			holder.badgeImage.setVisibility(View.VISIBLE);
			holder.betInfoContainer.setVisibility(View.INVISIBLE);
			int minBadgeWidth = Float.valueOf(activity.getResources().getDimension(R.dimen.boletoLogoImageMinWidth)).intValue();
			int minBadgeHeight = Float.valueOf(activity.getResources().getDimension(R.dimen.boletoLogoImageMinHeight)).intValue();
			ImageLoader.loadImageSized(holder.badgeImage, boleto.getImagenBadge(), 0, minBadgeWidth, minBadgeHeight);
		} else {
			holder.badgeImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Collapses the row recorded before, may show a delivery tooltip, and then expands this row
	 * and records it as the single expanded row.
	 */
	private void expandTicket(ViewHolder holder, Boleto boleto) {
		if(expandedView !=null) {
			expandedView.setVisibility(View.GONE);
			expandedIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ico_expandir));
		}

		final CarritoBoletos carritoBoletos = activity.getBoletosService().getCarritoBoletos();

		// The tooltip appears only while the delivery button is visible, the boleto is not in the
		// cart, it has no home delivery, and the RECOGIDA_REQUEST_TOOLTIP_NOT_USED counter is
		// below 3. This method only reads the counter.
		if (holder.deliveryButton.getVisibility() == View.VISIBLE && !carritoBoletos.contains(boleto) && boleto.getApuesta().getEnvioCasa() == null && preferences.getCounterProperty("RECOGIDA_REQUEST_TOOLTIP_NOT_USED") < 3){
			TooltipManager.getSharedInstance().dismissAll();
			TooltipManager.getSharedInstance().showTooltipWithId(CydaBexApp.strings.withKey.games.play.tooltipSendOrPickUp, holder.deliveryButton, TooltipPosition.TOP_RIGHT, null);
		}

		expandedView = holder.expandedPanel;
		// Remembers the syrelix corner before hiding it, so the next expand tap can show it again.
		if(holder.syrelixImage.getVisibility()==View.GONE)
			cornerImage=null;
		else
			cornerImage=holder.syrelixImage;
		expandedIcon = holder.expandIcon;
		// Storing the id lets the next bind of a row with this id expand it again.
		expandedTicketId = boleto.getId();
		holder.syrelixImage.setVisibility(View.GONE);
		holder.expandedPanel.setVisibility(View.VISIBLE);
		holder.expandIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ico_contraer));
	}

	/**
	 * Pads one-character text with a leading zero, so 5 becomes 05. Longer, empty or null text is
	 * returned unchanged.
	 */
	private String padLeadingZero(String text) {
		if(text!=null&&text.length()==1){
			text = "0"+text;
		}
		return text;
	}

	/**
	 * Tracks a share event, then either shows a message when a prize value exists or opens the
	 * share screen with the boleto's Juego.
	 */
	public void shareTicket(final Boleto boleto) {
		boolean prizeCalculated = false;
		tracker.trackClick(getContext(), new AnalyticsEvent("share",
				"from_plus"));
		// Any non-null premio blocks sharing, including 0.
		if (boleto.getPremio() != null) {
			prizeCalculated = true;
		}
		if (prizeCalculated) {
			//Premio ya calculado: solo se muestra el aviso
			activity.createMessageDialog(CydaBexApp.strings.withKey.share.shareTicket.prizeAlreadyCalculated).show();
		} else {
            Juego juego = activity.getAnalyticsTracker().obtainJuegoById(boleto.getApuesta().getJuego());
            CompartirBoletoActivity.startShare(activity, boleto, juego);
		}
	}

	@Override
	public int getCount() {
		int countFromParent = getBoletos().size();

		// Example: 4 boletos with hasFooter true report 5.
		return hasFooter ? countFromParent + 1 : countFromParent;
	}

	/**
	 * Shared analytics event that many row actions send before doing their work.
	 */
	private void trackTicketAction() {
		tracker.trackClick(getContext(), new AnalyticsEvent("action_ticket", "from_plus"));
	}

	/**
	 * Only the delivery button is hidden; the date label keeps whatever colour it had.
	 */
	private void hideDelivery(ViewHolder holder) {
		holder.deliveryButton.setVisibility(View.GONE);
	}
}
