/*
 * Shows the syrelix list for one game and syrelix type, built from arguments that newInstance
 * packs and onArgumentsReceived unpacks. onCreate injects the repositories and gets an
 * activity-scoped view model, and onCreateView inflates the binding. onViewCreated wires the
 * contact, reservation and join controls. It then either calls updateView or, when the endpoint
 * quadalio flag is off, loads quadalio from the host's link code. updateView picks between the
 * type-specific empty views and renderQuadalio, which filters out hidden entries and appends one
 * adapter view per entry. EventSyrelixSelection events create participations through the view
 * model and then rebind the rendered views.
 */
package app.fragments;

import de.greenrobot.event.EventBus;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;

import com.cydabex.R;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.SugerenciaActivity;
import com.cydabex.beans.Juego;
import com.cydabex.beans.ProximoSorteo;
import com.cydabex.beans.events.EventSyrelixSelection;
import com.cydabex.beans.quadalio.SyrelixInfo;
import com.cydabex.beans.quadalio.SyrelixInfoList;
import com.cydabex.fragments.BaseFragment;
import com.cydabex.jugar.JugarSyrelixActivity;
import com.cydabex.loteriaEspanya.ReservasInfoActivity;
import com.cydabex.utils.EditTextCydaBex;
import com.cydabex.utils.TextViewCydaBex;
import com.cydabex.utils.FontsUtils;
import com.cydabex.utils.ToastUtils;
import com.cydabex.utils.rx.ProgressSubscriber;
import com.cydabex.utils.rx.RxUtils;

import app.adapter.SyrelixAdapter;
import app.adapter.SyrelixUtilsViewModel;
import app.binding.SyrelixListFragmentBinding;
import app.services.TicketService;
import app.services.SyrelixService;
import com.cydabex.services.UserService;
import administracion.SyrelixReservationHelper;
import administracion.SyndicateJoiner;

import logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;

import org.joda.time.DateTime;

/**
 * Lists quadalio for one game and syrelix type, with type-specific empty views, a private-code toolbar
 * and a contact card.
 */
public class SyrelixListFragment extends BaseFragment {

  /**
   * Null until renderQuadalio first runs. It is rebuilt on every render, and refreshSyrelixViews
   * does nothing while it is null.
   */
  private SyrelixAdapter adapter;
  // objects from bundle
  SyrelixInfoList syrelixInfoList;
  /**
   * Its id decides whether updateView shows the private-code toolbar and the footer.
   */
  Juego juego;
  /**
   * Decides which empty view, contact card and buttons updateView shows. It is also handed to
   * SyndicateJoiner.
   */
  SyrelixType syrelixType;
  /**
   * Supplies the user close date used by several visibility checks and the UI info read by
   * isSpecialDraw.
   */
  ProximoSorteo proximoSorteo;
  /**
   * This field and the next two are set by the component injection at the start of onCreate. This
   * one provides the saved endpoint info used for the contact phone and email.
   */
  @Inject
  TicketService syrelixRepository;
  @Inject
  UserService sorteoRepository;
  /**
   * Used to look up quadalio by private code and passed to SyrelixReservationHelper.
   */
  @Inject
  SyrelixService subscriptionRepository;
  private SyrelixListFragmentBinding binding;
  /**
   * Obtained in onCreate with getTuActivity as owner, so every fragment of that activity asking
   * for this class gets the same instance. It is also passed to each SyrelixAdapter.
   */
  private SyrelixUtilsViewModel viewModel;
  /**
   * Stays empty unless onViewCreated finds saved endpoint info. Both email buttons read it at
   * click time.
   */
  private String contactEmail = "";

  /**
   * Reads the keys putArguments writes. SYRELIX_LIST may be absent, so syrelixInfoList can end up
   * null.
   */
  @Override
  protected void onArgumentsReceived(Bundle arguments) {
    syrelixInfoList = arguments.getParcelable("SYRELIX_LIST");
    juego = (Juego) arguments.getSerializable("JUEGO_ARG");
    syrelixType = (SyrelixType) arguments.getSerializable("SYRELIX_TYPE_SELECTED");
    proximoSorteo = arguments.getParcelable("SORTEO_ARG");
  }

  /**
   * updateView has its own branches only for Fixed, Rocket, Private and Empresas. For the other
   * values an empty list hides the container and shows no empty view or contact card.
   */
  public enum SyrelixType {
    SyrelixFixed,
    SyrelixRocket,
    SyrelixPrivate,
    SyrelixSolidarity,
    SyrelixEmpresas,
    SyrelixAll
  }

  public SyrelixListFragment() {
  }

  /**
   * ACTION_SENDTO with a bare mailto: URI limits handlers to email apps, and the recipient goes in
   * EXTRA_EMAIL. If no app can handle it, an error-title toast is shown instead.
   */
  private void sendEmail(String claim) {
    try {
      Intent intent = new Intent(Intent.ACTION_SENDTO);
      intent.setData(Uri.parse("mailto:"));
      intent.putExtra(Intent.EXTRA_EMAIL, new String[]{claim});
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      ToastUtils.makeToast(getContext(),
          CydaBexApp.strings
              .withKey
              .check
              .popup
              .error
              .title
          , Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * ACTION_DIAL only pre-fills the dialer with the saved contact phone, so no call permission is
   * needed. A missing dialer app gives the same error toast as sendEmail.
   */
  private void callCompany() {
    try {
      String phoneNumber = "tel:" + syrelixRepository.getAllInfoSaved()
          .getEndPoint()
          .getContactPhone();
      Intent intentCall = new Intent(Intent.ACTION_DIAL);
      intentCall.setData(Uri.parse(phoneNumber));
      startActivity(intentCall);
    } catch (ActivityNotFoundException e) {
      ToastUtils.makeToast(getContext(),
          CydaBexApp.strings
              .withKey
              .check
              .popup
              .error
              .title
          , Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * SYRELIX_LIST is written only when non-null. onSaveInstanceState passes null, so saved state
   * never carries the list.
   */
  private static void putArguments(Bundle args, SyrelixInfoList syrelixList, Juego juego,
      ProximoSorteo proximoSorteo, SyrelixType syrelixTypeSelected) {
    args.putSerializable("JUEGO_ARG", juego);

    if (syrelixList != null) {
      args.putParcelable("SYRELIX_LIST", syrelixList);
    }

    // The game and type are written as Serializable and the draw as Parcelable, so
    // onArgumentsReceived must read each key with the matching getter.
    args.putSerializable("SYRELIX_TYPE_SELECTED", syrelixTypeSelected);

    args.putParcelable("SORTEO_ARG", proximoSorteo);
  }

  /**
   * A null code does nothing. A null or empty result only logs and leaves the view as it was. A
   * non-empty result replaces the quadalio inside syrelixInfoList, which must already exist.
   */
  private void loadQuadalio(String code) {
    if (code != null) {
      // The subscriber is tied to the host activity, and both callbacks below call super first.
      RxUtils.subscribe(this.subscriptionRepository.getQuadalioFromCodeSingle(
          code), new ProgressSubscriber<List<SyrelixInfo>>(
          getTuActivity()) {
        @Override
        public void onSuccess(List<SyrelixInfo> syrelixInfos) {
          super.onSuccess(syrelixInfos);
          if (syrelixInfos == null || syrelixInfos.isEmpty()) {
            Logger.INSTANCE.info("SyrelixListFragment", "Syrelix not found");
          } else {
            // quadalio found by code
            syrelixInfoList.setQuadalio(
                syrelixInfos);

            // updateView appends item views without clearing the container. This is fine here
            // because, on this path from onViewCreated, updateView has not yet rendered anything.
            updateView();
          }
        }

        @Override
        public void onError(Throwable throwable) {
          super.onError(throwable);
          Logger.INSTANCE.error("SyrelixListFragment",
              "Problem obtaining syrelix", throwable);
        }
      });
    }
  }

  /**
   * Recomputes all visibilities from the current fields. It first assumes a non-empty list and
   * then switches to empty views if needed. Because renderQuadalio only appends, a caller whose
   * container already holds items must clear it first, as setSyrelixInfoList does.
   */
  private void updateView() {
    binding.containerQuadalio.setVisibility(View.VISIBLE);
    binding.empresasBottom.setVisibility(View.GONE);

    // For Empresas and Private these three views keep their state here and are set later in the
    // empty or list branch. For every other type they are hidden now.
    if (this.syrelixType == SyrelixType.SyrelixEmpresas ||
        this.syrelixType == SyrelixType.SyrelixPrivate) {
      // nothing
    } else {
      binding.fixedEmpty.setVisibility(View.GONE);
      binding.empresasEmptyText.setVisibility(View.GONE);
      binding.buttonContact.setVisibility(View.GONE);
    }

    binding.rocketEmpty.setVisibility(View.GONE);

    // True only when endpoint info exists and its quadalio flag is set. It gates both the
    // private-code toolbar and the footer.
    boolean show = (endPointConfig.getEndPointInfo() != null && endPointConfig.getEndPointInfo().getQuadalio());

    // The toolbar needs the flag plus a game id of LOTERIA_NACIONAL or CRUZ_ROJA. For example,
    // flag on with id CRUZ_ROJA shows it, while flag off hides it for every game.
    binding.toolbarPrivateQuadalio.setVisibility(
        show && Arrays.asList(new String[]{"LOTERIA_NACIONAL", "CRUZ_ROJA"})
            .contains(
                this.juego.getId()) ?
            View.VISIBLE
            : View.GONE);

    // The new-syrelix button appears only for Empresas and strictly before the user close date. A
    // null date hides it.
    binding.toolbarPrivateQuadalio.setVisibilityNewButton(
        syrelixType == SyrelixType.SyrelixEmpresas &&
            proximoSorteo.getFechaCierreQuadalioUser() != null &&
            DateTime.now()
                .isBefore(
                    this.proximoSorteo.getFechaCierreQuadalioUser()
                        .getTime()) ?
            View.VISIBLE : View.GONE);

    // Configure empty view
    if (syrelixInfoList == null
        || syrelixInfoList.getQuadalio() == null
        || syrelixInfoList.getQuadalio().size() <= 0) {
      // Read once so both Empresas/Private sub-branches can change the first-reserve button's top
      // margin. The cast requires the button's parent to be a LinearLayout.
      LinearLayout.LayoutParams layoutParams =
          (LinearLayout.LayoutParams) binding.buttonFirstReserva.getLayoutParams();

      // The list container is hidden for every empty case, whatever the type.
      binding.containerQuadalio.setVisibility(
          View.GONE);
      if (this.syrelixType == SyrelixType.SyrelixFixed) {
        // show empty fixed view
        binding.fixedEmpty.setVisibility(View.VISIBLE);
        // Fixed and Rocket show no contact card at all when empty.
        binding.contactBottom.container.setVisibility(View.GONE);
        binding.contactScroll.container.setVisibility(View.GONE);
      } else if (this.syrelixType == SyrelixType.SyrelixRocket) {
        // show empty rocket view
        binding.rocketEmpty.setVisibility(View.VISIBLE);
        binding.contactBottom.container.setVisibility(View.GONE);
        binding.contactScroll.container.setVisibility(View.GONE);
      } else if (this.syrelixType == SyrelixType.SyrelixEmpresas ||
          this.syrelixType == SyrelixType.SyrelixPrivate) {
        // show contact card
        showSingleSyrelixCard();
        // On a special draw the empty text and contact button are hidden and the reserve button
        // gets a 72dp top margin, which is 216px at density 3.
        if (isSpecialDraw()) {
          binding.empresasEmptyText.setVisibility(View.GONE);
          binding.buttonContact.setVisibility(View.GONE);
          layoutParams.setMargins(dpToPx(16), dpToPx(72), dpToPx(16), 0);
          binding.buttonFirstReserva.setLayoutParams(layoutParams);
        } else {
          binding.empresasEmptyText.setVisibility(View.VISIBLE);

          // Uses !isAfter, so the exact close instant still counts as playing. The new-syrelix and
          // first-reserve buttons use a strict isBefore instead.
          boolean isPlayingPeriod =
              this.proximoSorteo.getFechaCierreQuadalioUser() != null &&
                  !DateTime.now()
                      .isAfter(
                          this.proximoSorteo.getFechaCierreQuadalioUser()
                              .getTime());

          // Inside the playing period, the create-your-own text and the contact button appear,
          // with a 32dp margin on the reserve button. After the period, the already-played text is
          // shown, the contact button is hidden and the margin grows to 72dp.
          if (isPlayingPeriod) {
            binding.empresasEmptyText.setText(
                CydaBexApp.strings
                    .withKey
                    .games
                    .clubs
                    .syrelixCreateYourOwnPrivate);

            binding.buttonContact.setVisibility(View.VISIBLE);
            layoutParams.setMargins(dpToPx(16), dpToPx(32), dpToPx(16), 0);
            binding.buttonFirstReserva.setLayoutParams(layoutParams);
          } else {
            binding.empresasEmptyText.setText(
                CydaBexApp.strings
                    .withKey
                    .games
                    .clubs
                    .syrelixGameAlreadyPlayed);

            binding.buttonContact.setVisibility(View.GONE);
            layoutParams.setMargins(dpToPx(16), dpToPx(72), dpToPx(16), 0);
            binding.buttonFirstReserva.setLayoutParams(layoutParams);
          }
        }
      }
    } else {
      // Show syrelix list
      renderQuadalio();

      // With exactly one syrelix, the contact card sits below it. With more, the scrolling contact
      // card is used.
      if (this.syrelixType == SyrelixType.SyrelixEmpresas ||
          this.syrelixType == SyrelixType.SyrelixPrivate) {
        binding.empresasEmptyText.setVisibility(View.GONE); // Tengo una peña. No mostrar esto
        binding.buttonContact.setVisibility(View.GONE); // Tengo una peña, no mostrar botón de contacto
        // Let's show contact card
        if (syrelixInfoList.getQuadalio()
                .size() == 1) {
          showSingleSyrelixCard();
        } else {
          // The size is read after renderQuadalio filtered out hidden entries. So 3 entries with 2
          // hidden count as 1 and get the single card, while all hidden counts as 0 and lands here
          // on the scrolling card.
          binding.contactBottom.container.setVisibility(View.GONE);
          binding.contactScroll.container.setVisibility(View.VISIBLE);
        }
      }
    }

    // footer only for Loteria Nacional empresas and private quadalio
    int showFooter =
        show && juego.getId()
            .equals("LOTERIA_NACIONAL") &&
            (this.syrelixType ==
                SyrelixType.SyrelixEmpresas ||
                this.syrelixType ==
                    SyrelixType.SyrelixPrivate) ?
            View.VISIBLE
            : View.GONE;
    // This replaces the GONE set at the top of updateView.
    binding.empresasBottom.setVisibility(showFooter);
  }

  /**
   * Permanently replaces the stored list with its visible subset, so later size checks count
   * visible quadalio only. Views are appended without clearing the container, so a re-render must
   * remove old children first.
   */
  private void renderQuadalio() {
    syrelixInfoList.setQuadalio(
        filterVisibleQuadalio(
            syrelixInfoList
        ));
    // The adapter is built from the filtered list, so refreshSyrelixViews and onEvent work against
    // what is actually shown.
    adapter =
        new SyrelixAdapter(
            getTuActivity(),
            syrelixInfoList,
            viewModel,
            this.syrelixRepository
        );

    // Collects every rendered item view so that one more-info click can collapse all the others.
    // Each click lambda holds this same list, so it also covers items added after that lambda was
    // created.
    List<View> moreInfoViews = new ArrayList<>();
    for (int i = 0; i < this.adapter.getCount(); i++) {
      // A null convertView makes the adapter produce a new view for each position.
      View view =
          this.adapter.getView(
              i, null, null);

      // Below Android P the card elevation is set to 1 here. On P and later the layout's own value
      // is kept.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
        view.findViewById(R.id.card_syrelix)
            .setElevation(1f);
      }

      SyrelixInfo syrelixInfo =
          this.adapter.getItem(i);

      final TextViewCydaBex moreInfoTV =
          view.findViewById(R.id.more_info);
      final AppCompatImageView moreInfoArrow =
          view.findViewById(R.id.arrow_info);
      // Each listener captures its own item's view, data, label and arrow, together with the
      // shared list of item views.
      view.findViewById(R.id.clickable_area_more_info)
          .setOnClickListener(v -> onMoreInfoClick(moreInfoViews, view, syrelixInfo, moreInfoTV, moreInfoArrow, v));

      moreInfoViews.add(view);

      this.binding.containerQuadalio.addView(
          view);
    }
  }

  /**
   * Keeps entries whose hidden flag is null or false, in their original order. For example, flags
   * [null, true, false] keep the first and third. The result is a new list, and the input list is
   * not modified here.
   */
  private List<SyrelixInfo> filterVisibleQuadalio(SyrelixInfoList syrelixInfoList) {
    List<SyrelixInfo> quadalio = new ArrayList<>();
    for (SyrelixInfo syrelix : syrelixInfoList.getQuadalio()) {
      if (syrelix.getHidden() == null || !syrelix
          .getHidden()) {
        quadalio.add(syrelix);
      }
    }
    return quadalio;
  }

  /**
   * The host must be JugarSyrelixActivity, or the cast throws. Only a move of more than 20px in one
   * callback toggles the tabs: 100→125 hides them, 100→115 does nothing.
   */
  private void onScrollChanged(View scrollView, int scrollX, int scrollY,
      int oldScrollX, int oldScrollY) {
    // Hide or show tabs depending on scroll direction
    JugarSyrelixActivity activity =
        (JugarSyrelixActivity) this.requireActivity();

    boolean scrollDown = oldScrollY < scrollY;
    boolean scrollUp = oldScrollY > scrollY;

    // A positive diff means scrolling down. Both checks need strictly more than 20, so a move of
    // exactly 20 either way does nothing.
    int diff = (scrollY - oldScrollY);

    if (scrollDown && diff > 20) {
      activity.hideTabs();
    } else if (scrollUp && -diff > 20) {
      activity.showTabs();
    }
  }

  /**
   * Its signature fits View.OnClickListener, so buttonContact can use it directly as a method
   * reference.
   */
  private void openSuggestions(View v) {
    Intent intent =
        SugerenciaActivity.createIntent(
            this.getActivity()
        );
    this.getActivity()
        .startActivity(
            intent
        );
  }

  /**
   * Marks the reservation info as shown on the helper. It returns Unit so that the lambda in
   * openReservas gives back the value a Kotlin function type expects.
   */
  private static Unit notifyTrue(SyrelixReservationHelper syrelixCreator) {
    syrelixCreator.setReservasInfoShown(Boolean.TRUE);
    return Unit.INSTANCE;
  }

  /**
   * A null list is left out of the arguments, and updateView then shows the empty state for the
   * type.
   */
  public static SyrelixListFragment newInstance(SyrelixInfoList syrelixInfoList,
      Juego juego, ProximoSorteo proximoSorteo, SyrelixType syrelixType) {
    SyrelixListFragment fragment = new SyrelixListFragment();
    Bundle args = new Bundle();
    putArguments(
        args,
        syrelixInfoList,
        juego,
        proximoSorteo,
        syrelixType
    );
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Shows the bottom contact card with a 10dp bottom margin and hides the scrolling card, so the
   * two are not visible together.
   */
  private void showSingleSyrelixCard() {
    binding.contactBottom.container.setVisibility(View.VISIBLE);
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.contactBottom.container.
        getLayoutParams();
    lp.setMargins(0, 0, 0, dpToPx(10));
    binding.contactBottom.container.setLayoutParams(lp);
    binding.contactScroll.container.setVisibility(View.GONE);
  }

  /**
   * Works like an accordion: it collapses every item, then expands the tapped one only if it was
   * collapsed before. The old visibility must be read before the reset loop, or every item would
   * look collapsed and a second tap could never close it.
   */
  private void toggleMoreInfo(List<View> moreInfoViews, View view, SyrelixInfo syrelixInfo,
      TextViewCydaBex moreInfo, AppCompatImageView moreInfoArrow) {
    View moreInfoContainer =
        view.findViewById(
            R.id.longDescContainer);
    int oldVisibility =
        moreInfoContainer.getVisibility();
    for (View viewTmp : moreInfoViews) {
      viewTmp.findViewById(R.id.longDescContainer).setVisibility(
          View.GONE);
      ((TextViewCydaBex) viewTmp.findViewById(R.id.more_info)).setText(
          CydaBexApp.strings.withKey.games.clubs.moreInfo);
      ((AppCompatImageView) viewTmp.findViewById(R.id.arrow_info)).setImageResource(
          R.drawable.flecha_mas);
    }
    if (oldVisibility == View.GONE) {
      moreInfo.setText(
          CydaBexApp.strings
              .withKey
              .games
              .clubs
              .lessInfo);

      moreInfoArrow.setImageResource(
          R.drawable.flecha_menos);
      moreInfoContainer.setVisibility(
          View.VISIBLE);
    } else {
      moreInfo.setText(
          CydaBexApp.strings
              .withKey
              .games
              .clubs
              .moreInfo);
      moreInfoArrow.setImageResource(
          R.drawable.flecha_mas);

      moreInfoContainer.setVisibility(
          View.GONE);
    }
  }

  /**
   * Focuses the toolbar's code field and forces the soft keyboard open. The focus change also
   * triggers onPrivateCodeFocus, which scrolls to the top. This needs a live binding, so it works
   * only between onCreateView and onDestroyView.
   */
  public void focusPrivateCode() {
    EditTextCydaBex codeEditText =
        binding.toolbarPrivateQuadalio.findViewById(
            R.id.private_syrelix_code);
    codeEditText.requestFocus();
    InputMethodManager imm =
        (InputMethodManager) requireContext().getSystemService(
            Context.INPUT_METHOD_SERVICE);
    imm.toggleSoftInput(
        InputMethodManager.SHOW_FORCED, 0);
  }

  /**
   * Rebinds each item by passing the container child at the same index as convertView. This relies
   * on the container's children lining up one to one with adapter positions, as renderQuadalio
   * adds them.
   */
  public void refreshSyrelixViews() {
    if (adapter != null) {
      for (int i = 0; i < adapter.getCount(); i++) {
        adapter.getView(i,
            binding.containerQuadalio.
                getChildAt(i),
            null
        );
      }
    }
  }

  /**
   * A null list, or null quadalio, is ignored. Old children are removed because renderQuadalio only
   * appends. Needs a live binding.
   */
  public void setSyrelixInfoList(SyrelixInfoList syrelixInfoList) {
    if (syrelixInfoList != null &&
        syrelixInfoList.getQuadalio() != null) {
      this.syrelixInfoList = syrelixInfoList;
      binding.containerQuadalio.removeAllViews();
      updateView();
    }
  }

  /**
   * Injection runs before super.onCreate, so the repositories are set before any inherited
   * onCreate code. viewModelFactory and getTuActivity are inherited members.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    ((CydaBexApp) getActivity().getApplication()).getComponent().inject(
        this);
    super.onCreate(savedInstanceState);
    viewModel = new ViewModelProvider(
        getTuActivity(), viewModelFactory).get(
        SyrelixUtilsViewModel.class);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    Logger.debug("SyrelixListFragment",
        "onCreateView");

    // Saved state never holds SYRELIX_LIST, so after a restore syrelixInfoList becomes null and the
    // empty state is shown.
    if (savedInstanceState != null) {
      onArgumentsReceived(savedInstanceState);
    }

    binding = SyrelixListFragmentBinding.inflate(inflater, container,
        false);

    // Only these two listeners are attached here. The scroll listener drives showing and hiding
    // the host's tabs, and all other listeners are attached in onViewCreated.
    binding.alreadyHaveCode.setOnClickListener(
        localView -> onAlreadyHaveCodeClick(localView));
    this.binding.scroll.setOnScrollChangeListener(
        this::onScrollChanged);

    return this.binding.getRoot();
  }

  /**
   * Unregisters from the default EventBus, which is what delivers EventSyrelixSelection to
   * onEvent.
   */
  @Override
  public void onDestroy() {
    EventBus.getDefault()
        .unregister(this);
    super.onDestroy();
  }

  /**
   * After this, binding is null, so setSyrelixInfoList, focusPrivateCode or refreshSyrelixViews
   * with a non-null adapter would throw if called.
   */
  @Override
  public void onDestroyView() {
    this.binding = null;
    super.onDestroyView();
  }

  /**
   * Matches on private code, ignoring case, or on id. A null private code throws. Closed or
   * sold-out quadalio are skipped, and every match creates a participation, since the loop does not
   * stop at the first.
   */
  public void onEvent(EventSyrelixSelection event) {
    for (SyrelixInfo syrelixInfo : this.syrelixInfoList.getQuadalio()) {
      boolean codeMatches = syrelixInfo.getPrivateCode()
          .equalsIgnoreCase(
              event.getCodeSyrelix());
      boolean idMatches = syrelixInfo.getId()
          .equals(event.getIdSyrelix());
      if (codeMatches || idMatches) {
        if (!syrelixInfo.isCerrado()
            && !syrelixInfo.isAgotado()) {
          this.viewModel.createParticipacion(
              syrelixInfo);
          ((JugarSyrelixActivity) getTuActivity()).refreshAll();

          this.adapter.notifyDataSetChanged();
          this.refreshSyrelixViews();
        }
      }
    }
  }

  /**
   * Writes the same keys as the fragment arguments, so onCreateView can restore them through
   * onArgumentsReceived.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    putArguments(outState, null, juego, proximoSorteo,
        this.syrelixType);
  }

  /**
   * Order matters here. Texts and listeners are set first, then updateView or loadQuadalio sets
   * visibility. The special-draw check runs last and hides the empty text and contact button
   * again, overriding whatever updateView chose.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Both helpers are created once per view and captured by the click listeners below. The host
    // activity must be an AbstractActivity for the casts to succeed.
    SyndicateJoiner syndicateJoiner = new SyndicateJoiner(
        (AbstractActivity) getActivity(), this.syrelixType);

    final SyrelixReservationHelper syrelixCreator = new SyrelixReservationHelper(
        (AbstractActivity) getActivity(), proximoSorteo, subscriptionRepository);

    this.binding.empresasEmptyText.setTypeface(fontsUtils.getTypeface(FontsUtils.FontFile.LATO_BLACK));
    binding.buttonContact.setText(
        HtmlCompat.fromHtml(
            CydaBexApp.strings
                .withKey
                .games
                .clubs
                .companiseListHint,
            HtmlCompat.FROM_HTML_MODE_COMPACT));
    binding.buttonContact.setOnClickListener(this::openSuggestions);
    binding.toolbarPrivateQuadalio.setHelpText(syndicateJoiner.getHelpText());

    // The phone and email are filled only when saved endpoint info exists. Otherwise the cards
    // keep their layout text and contactEmail stays empty.
    if (syrelixRepository.getAllInfoSaved() != null &&
        syrelixRepository.getAllInfoSaved()
            .getEndPoint() != null) {

      String phoneNumberToParse = syrelixRepository.getAllInfoSaved()
          .getEndPoint()
          .getContactPhone();

      // A number without a country code is read using the device locale's country as default
      // region. For example, on a device set to region ES, a number without a + prefix is parsed
      // as Spanish and shown in national format.
      try {
        Phonenumber.PhoneNumber phoneNumber =
            PhoneNumberUtil.getInstance()
                .parse(
                    phoneNumberToParse,
                    Locale.getDefault()
                        .getCountry());

        String pretty =
            PhoneNumberUtil.getInstance()
                .format(
                    phoneNumber,
                    PhoneNumberUtil.PhoneNumberFormat.NATIONAL);

        binding.contactBottom.phoneText.setText(pretty);
        binding.contactScroll.phoneText.setText(pretty);
      } catch (NumberParseException e) {
        Logger.warn("SyrelixListFragment",
            "Problema al parsear el número " +
                phoneNumberToParse +
                " con default locale " +
                Locale.getDefault());
        binding.contactBottom.phoneText.setText(phoneNumberToParse);
        binding.contactScroll.phoneText.setText(phoneNumberToParse);
      }

      // A null or empty company email falls back to the built-in address.
      if (syrelixRepository.getAllInfoSaved()
          .getEndPoint()
          .getContactCompaniesEmail() != null &&
          !syrelixRepository.getAllInfoSaved()
              .getEndPoint()
              .getContactCompaniesEmail()
              .isEmpty()) {
        this.contactEmail =
            syrelixRepository.getAllInfoSaved()
                .getEndPoint()
                .getContactCompaniesEmail();
      } else {
        this.contactEmail = "business@company.example";
      }

      binding.contactBottom.emailText.setText(this
          .contactEmail);
      binding.contactScroll.emailText.setText(this
          .contactEmail);
    }

    // The reserve button is wired only while now is strictly before the close date, and a null or
    // past date hides it. updateView later changes its margins but never makes it visible again.
    final Date finPartidoFecha = proximoSorteo.getFechaCierreQuadalioUser();
    if (finPartidoFecha != null &&
        DateTime.now()
            .isBefore(finPartidoFecha.getTime())) {
      binding.buttonFirstReserva.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          syrelixCreator.startReservation();
        }
      });
    } else {
      binding.buttonFirstReserva.setVisibility(View.GONE);
    }

    // The new and join buttons are always wired here. Whether the new button is visible is decided
    // in updateView.
    binding.toolbarPrivateQuadalio.setOnClickListenerOnNewButton(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        syrelixCreator.startReservation();
      }
    });

    binding.toolbarPrivateQuadalio.setOnClickListenerOnJoinButton(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        syndicateJoiner
            .joinSyndicate(
                binding.toolbarPrivateQuadalio.getSyrelixCode(
                    false));
      }
    });

    // With the flag off, the list, toolbar and footer are hidden, and quadalio are loaded from the
    // link code. This happens only when the host is JugarSyrelixActivity.
    if ((endPointConfig.getEndPointInfo() != null && endPointConfig.getEndPointInfo().getQuadalio())) {
      updateView();
    } else {
      // Any other host keeps the views as inflated and loads nothing.
      if (getTuActivity() instanceof JugarSyrelixActivity) {
        binding.containerQuadalio.setVisibility(
            View.GONE);
        binding.toolbarPrivateQuadalio.setVisibility(
            View.GONE);
        binding.empresasBottom.setVisibility(
            View.GONE);

        loadQuadalio(
            ((JugarSyrelixActivity) getTuActivity()).getSyrelixLinkCode());
      }
    }

    // The help banner appears only on special draws, and its button opens the reservation info
    // screen.
    boolean isSpecialDraw = isSpecialDraw();
    binding.helpBannerReservas.getRoot().setVisibility(isSpecialDraw ? View.VISIBLE :
        View.GONE);
    binding.helpBannerReservas.reservasButton
        .setOnClickListener(v -> this.openReservas(syrelixCreator, v));
    if (isSpecialDraw) {
      binding.empresasEmptyText.setVisibility(View.GONE);
      binding.buttonContact.setVisibility(View.GONE);
    }

    // Focusing or tapping the code field scrolls the page back to the top.
    final EditTextCydaBex codeEditText =
        binding.toolbarPrivateQuadalio.findViewById(
            R.id.private_syrelix_code);
    codeEditText.setOnFocusChangeListener(
        this::onPrivateCodeFocus);
    codeEditText.setOnClickListener(localView -> onPrivateCodeClick(
        localView));

    // Both email buttons send to contactEmail and both phone buttons dial the saved number. The
    // bottom and scrolling cards differ only in which handler method they call.
    binding.contactBottom.emailButton
        .setOnClickListener(v -> onEmailClick(
            v));
    binding.contactScroll.emailButton
        .setOnClickListener(v -> onSecondEmailClick(v));

    binding.contactBottom.phoneButton
        .setOnClickListener(v -> onSecondPhoneClick(
            v));
    binding.contactScroll.phoneButton
        .setOnClickListener(v -> {
          onPhoneClick(v);
        });
  }

  /**
   * Uses the system display density rather than the fragment's resources. For example, 16dp at
   * density 2.75 gives 44px after rounding.
   */
  private int dpToPx(int dp) {
    return Math.round(
        (float) dp * Resources.getSystem()
            .getDisplayMetrics().density);
  }

  /**
   * False when UI info is null, and true if either isNavidad or isNinyo holds.
   */
  private boolean isSpecialDraw() {
    return proximoSorteo.getUiInfo() != null &&
        (proximoSorteo.getUiInfo()
            .isNavidad() ||
            proximoSorteo.getUiInfo()
                .isNinyo());
  }

  /**
   * Drops the tapped button and passes the remaining arguments on to toggleMoreInfo.
   */
  private void onMoreInfoClick(List viewList, View view, SyrelixInfo syrelixInfo,
      TextViewCydaBex textView, AppCompatImageView image, View moreInfoButton) {
    toggleMoreInfo(viewList, view, syrelixInfo, textView, image);
  }

  private void onAlreadyHaveCodeClick(View view) {
    focusPrivateCode();
  }

  private void onPhoneClick(View view) {
    callCompany();
  }

  /**
   * The lambda delays notifyTrue, so the helper's flag is set only when the callback is invoked,
   * not when the screen is opened.
   */
  private void openReservas(SyrelixReservationHelper syrelixCreator, View view) {
    getActivity()
        .startActivity(ReservasInfoActivity.createIntent(getActivity(),
            () -> notifyTrue(syrelixCreator)));
  }

  private void onPrivateCodeFocus(View view, boolean hasFocus) {
    if (hasFocus) {
      binding.scroll.scrollTo(0, 0);
    }
  }

  /**
   * Scrolling on click as well covers taps while the field already has focus, when no focus change
   * fires.
   */
  private void onPrivateCodeClick(View view) {
    binding.scroll.scrollTo(0, 0);
  }

  private void onEmailClick(View view) {
    sendEmail(contactEmail);
  }

  private void onSecondEmailClick(View view) {
    sendEmail(contactEmail);
  }

  private void onSecondPhoneClick(View view) {
    callCompany();
  }
}
