/*
 * Shows one boleto inside the host's drawer: a WebView renders its HTML, lottery-type boletos also
 * get a column of decimo images, and an optional bar of buttons acts on the boleto. The boleto
 * comes in through the "boleto" bundle key or through setBoleto, and each rebuild runs
 * setupActions and then setupDecimoViews. setupDecimoViews waits for the first layout pass, sizes
 * the WebView from the host's drawer width, adds the decimo images and starts an asynchronous HTML
 * load whose result goes into the WebView. Script in that page sends requests back as console
 * messages, which open zooms, the escrutinio or links through the host activity, which is cast to
 * CarritoCallbacks and BaseActivity. onDestroyView cancels the load and tears the WebView down.
 */
package com.cydabex.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.actions.boleto.ArchiveAction;
import com.cydabex.actions.boleto.DeleteAction;
import com.cydabex.actions.boleto.RenameAction;
import com.cydabex.actions.boleto.RepeatAction;
import com.cydabex.actions.boleto.ReturnPrizeAction;
import com.cydabex.actions.boleto.SubscribeToAbonoAction;
import com.cydabex.activities.BaseActivity;
import com.cydabex.activities.CarritoCallbacks;
import com.cydabex.activities.CompartirBoletoActivity;
import com.cydabex.activities.ConstanciaActivity;
import com.cydabex.activities.GroupContainerActivity;
import com.cydabex.activities.WebViewActivity;
import com.cydabex.beans.AllInfo;
import com.cydabex.beans.Boleto;
import com.cydabex.beans.CarritoBoletos;
import com.cydabex.beans.DecimoInfo;
import com.cydabex.beans.Juego;
import com.cydabex.beans.juegos.descriptors.DescriptorType;
import com.cydabex.beans.juegos.descriptors.GenericBelreRex;
import com.cydabex.presenter.DownloadPresenter;
import com.cydabex.services.AllInfoStore;
import com.cydabex.services.BoletosService;
import com.cydabex.services.DebugSettingsService;
import com.cydabex.services.GameService;
import com.cydabex.services.analytics.events.AnalyticsEvent;
import com.cydabex.services.exceptions.HttpErrorException;
import com.cydabex.services.exceptions.LoginException;
import com.cydabex.services.exceptions.MaintenanceException;
import com.cydabex.utils.ShareUtils;
import com.cydabex.utils.ImageLoader;
import com.cydabex.utils.ObservableHelper;
import com.cydabex.utils.security.ISecurityManager;
import com.cydabex.utils.security.SecurityContainer;
import com.cydabex.utils.security.SecurityCheck;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;

import javax.inject.Inject;

/**
 * As an ISecurityManager it only stores the container and controller handed to it, and it releases
 * the controller whenever the fragment pauses.
 */
public class BoletoFragment extends BaseFragment implements ISecurityManager {

    /**
     * Inflated layout root; once it is laid out, its width caps the width of both the decimo
     * images and the WebView.
     */
    ViewGroup rootView;
    private SecurityContainer securityContainer;
    /** Off where the host shows no zoom (the prize request's drawer): the images then do nothing. */
    private boolean zoomEnabled = true;
    @Inject
    BoletosService boletoService;
    @Inject
    GameService gameService;
    /**
     * Its only use here is openUrl, for "WEB:" console messages coming from the boleto page.
     */
    @Inject
    DebugSettingsService linkService;
    /**
     * Supplies the AllInfo used for the lottery check and the chat button, plus a cached HTML copy
     * looked up by boleto id.
     */
    @Inject
    AllInfoStore allInfoService;

    /**
     * Current boleto, set from arguments, saved state or setBoleto; the click listeners read this
     * field when tapped rather than a copy, so they see the latest value.
     */
    private Boleto boleto;

    /**
     * Holds the HTML load started in setupWebView so onDestroyView can cancel it.
     */
    private Subscription subscription;

    @BindView(R.id.drawer) ViewGroup drawerLayout;
    @BindView(R.id.progress_bar)
    View progress_bar;
    @BindView(R.id.webviewBoleto) WebView webView;
    @BindView(R.id.decimosContainer) ViewGroup decimosContainer;
    @BindView(R.id.actions_container) View actions_container;
    @BindView(R.id.actions_and_shadow_container) View actions_and_shadow_container;
    @BindView(R.id.textArchivar)
    TextView textArchivar;
    @BindView(R.id.textFavorito)
    TextView textFavorito;
    @BindView(R.id.favorito)
    ImageView favorito;
    @BindView(R.id.enviarCasa)
    ImageView enviarCasa;
    @BindView(R.id.botonRepetir)
    View botonRepetir;
    @BindView(R.id.botonDevolverPremio)
    View botonDevolverPremio;
    @BindView(R.id.botonEscrutinio)
    View botonEscrutinio;
    @BindView(R.id.botonCompartir)
    View botonCompartir;
    @BindView(R.id.botonArchivar)
    View botonArchivar;
    @BindView(R.id.botonDownload)
    View botonDownload;
    @BindView(R.id.botonEnviarCasa)
    View botonEnviarCasa;
    @BindView(R.id.botonBorrar)
    View botonBorrar;
    @BindView(R.id.botonFavorito)
    View botonFavorito;
    @BindView(R.id.botonChat)
    View botonChat;
    @BindView(R.id.botonEditarNombre)
    View botonEditarNombre;
    @BindView(R.id.botonConstancia)
    View botonConstancia;
    @BindView(R.id.botonBessocer)
    View botonBessocer;

    /**
     * Supplied from outside through setSecurityController and may stay null, which releaseSecurity
     * allows for.
     */
    private SecurityCheck securityController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((CydaBexApp) getActivity().getApplication()).getComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Writes the boleto under the same "boleto" key that loadBoletoFromBundle reads, and returns
     * the same bundle so callers can chain it when building arguments.
     */
    public static Bundle putBoleto(Bundle b, Boleto boleto) {
        b.putParcelable("boleto", boleto);
        return b;
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    @Override
    public SecurityContainer getSecurityContainer() {
        return securityContainer;
    }

    @Override
    public void setSecurityContainer(SecurityContainer securityContainer) {
        this.securityContainer = securityContainer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_boleto, container, false);
        // A recreated fragment takes the boleto saved by onSaveInstanceState, which replaces the
        // one from its arguments.
        if (savedInstanceState != null) {
            loadBoletoFromBundle(savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void setArguments(Bundle bundle) {
        super.setArguments(bundle);
        // Reading the boleto at once makes it available before any view exists.
        loadBoletoFromBundle(bundle);
    }

    @Override
    protected void loadBoletoFromBundle(Bundle savedInstanceState) {
        // getParcelable gives null when the key is missing, so the boleto stays null in that case.
        boleto = savedInstanceState.getParcelable("boleto");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the current field, not the arguments, keeps a boleto that was later passed to
        // setBoleto across recreation.
        putBoleto(outState, boleto);
    }

    @SuppressLint("NewApi")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Actions are set up before the decimo views; the first build always shows the progress
        // bar, which the page load hides again.
        setupActions();
        setupDecimoViews(true);
    }

    /**
     * Starts true, so the action bar stays hidden unless the host calls setHideActions(false)
     * before setupActions runs in onViewCreated or setBoleto.
     */
    boolean hideActions = true;

    /**
     * Shows the progress bar when asked, then defers sizing, decimo images and the HTML load to
     * the next global layout, when the root view has a real width; it also makes taps on the
     * container close the drawer.
     */
    private void setupDecimoViews(final boolean shouldShowProgress) {
        if (shouldShowProgress) {
            progress_bar.setAlpha(1f);
            progress_bar.setVisibility(View.VISIBLE);
        }
        // Read once, before layout, and captured by the listener below.
        final int drawerWidth = ((CarritoCallbacks) getActivity()).getDrawerWidth();

        drawerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so each setupDecimoViews call
                // sizes and loads only once even though layouts repeat.
                drawerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Resizing also calls setupWebView, so each pass through here starts a new HTML
                // load.
                resizeWebView(drawerWidth);

                AllInfo allInfo = allInfoService.getAllInfo();
                GenericBelreRex genericBelreRex = allInfo.obtainGenericBelreRex(boleto.getSorteo());
                // A null descriptor counts as not a lottery, so decimo images appear only for the
                // LOTERIA_NACIONAL game or for draws whose descriptor type is LOTTERY.
                boolean isLoteria = (genericBelreRex != null && genericBelreRex.obtainDescriptorType() == DescriptorType.LOTTERY);
                if ("LOTERIA_NACIONAL".equals(boleto.getApuesta().getJuego()) || isLoteria) {
                    // The drawer width is divided by the display scale ratio, for example 1080 /
                    // 1.5 = 720; each image is later capped at the root width, so a 600-pixel root
                    // gives 600.
                    int decimoWidth = Double.valueOf(drawerWidth / displayService.getScaleRatio()).intValue();

                    // The height comes from the capped-free width divided by the decimo proportion
                    // and is only passed to the image loader as the request size.
                    int decimoHeight = Float.valueOf((float) decimoWidth / DecimoInfo.DECIMO_PROPORTION).intValue();

                    // Only add the decimo images once; the container starts with a single child
                    if (decimosContainer.getChildCount() == 1) {
                        for (final String imageUrl : boleto.getImagenes()) {
                            ImageView v = (ImageView) getActivity().getLayoutInflater().inflate(R.layout.fragment_boleto_decimo, decimosContainer, false);
                            v.setLayoutParams(new LinearLayout.LayoutParams(Math.min(rootView.getWidth(),decimoWidth), LinearLayout.LayoutParams.WRAP_CONTENT));

                            // New images go just before the last child, which keeps them in URL
                            // order: with one child the first image goes to 0, then the count is 2
                            // so the next goes to 1, and the original child stays last.
                            int index = decimosContainer.getChildCount() - 1;
                            if (index < 0) {
                                index = 0;
                            }

                            // Only the image at the top gets the toolbar padding, so it is not
                            // hidden under the toolbar.
                            if (index == 0) {
                                v.setPadding(0, getResources().getDimensionPixelSize(R.dimen.toolbar_top_padding), 0, 0);
                            }

                            decimosContainer.addView(v, index);

                            ImageLoader.loadImage(v,imageUrl, decimoWidth,decimoHeight, 2, null, imageOptions);

                            v.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (!zoomEnabled) {
                                        return;
                                    }
                                    // imageUrl is captured per image, so the zoom shows the decimo
                                    // that was tapped.
                                    DecimoZoomEvent decimoZoom = DecimoZoomEvent.newInstance(boleto, imageUrl);
                                    ((CarritoCallbacks) getActivity()).showZoom(decimoZoom);

                                }
                            });


                        }
                    }
                }
            }
        });


        // Tapping the container outside the images, which handle their own clicks, closes the
        // drawer.
        decimosContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((CarritoCallbacks) getActivity()).closeDrawer();
            }
        });
    }

    /**
     * Decides which buttons are visible from the boleto's state and config, and binds each one to
     * a fresh action object per click, all tagged "from_detail". Returns early with the bar gone
     * while hideActions is true.
     */
    private void setupActions() {
        if (hideActions) {
            actions_and_shadow_container.setVisibility(View.GONE);
            return;
        } else {
            actions_and_shadow_container.setVisibility(View.VISIBLE);
        }


        final BaseActivity baseActivity = (BaseActivity) getActivity();


        final AllInfo all = allInfoService.getAllInfo();

        //Background for buttons
        if (boleto.isInSorteoToday()) {
            // The bar background tells draws held today from past and future ones; the check for
            // today comes first.
            actions_container.setBackgroundResource(R.drawable.boleto_acciones_now_background);
        } else if (boleto.isPasadoInTimeline()) {
            actions_container.setBackgroundResource(R.drawable.boleto_acciones_past_background);
        } else {
            actions_container.setBackgroundResource(R.drawable.boleto_acciones_future_background);
        }

        //Boton bessocer
        if (boleto.getSorteo().getJuego().equals("SELVILIX")) {
            botonBessocer.setVisibility(View.VISIBLE);
        } else {
            botonBessocer.setVisibility(View.GONE);
        }

        //Boton Repetir
        if (boleto.getConfig().isRepetible()) {
            botonRepetir.setVisibility(View.VISIBLE);
        } else {
            botonRepetir.setVisibility(View.GONE);
        }

        // Shown only for abonable boletos; the icon and listener below are still bound either way.
        botonFavorito.setVisibility(boleto.getConfig().isAbonable() ? View.VISIBLE : View.GONE);

        //Boton Compartir
        if (boleto.getConfig().isShareable() && baseActivity.isShareEnabled()) {
            botonCompartir.setVisibility(View.VISIBLE);
        } else {
            botonCompartir.setVisibility(View.GONE);
        }

        //Boton Constancia
        botonConstancia.setVisibility(boleto.getConfig().isConstancia() ? View.VISIBLE : View.GONE);

        //Boton Devolver premio
        if (boleto.getConfig().isReturnPrize()) {
            botonDevolverPremio.setVisibility(View.VISIBLE);
        } else {
            botonDevolverPremio.setVisibility(View.GONE);
        }

        //Botton Escrutinio
        botonEscrutinio.setVisibility(boleto.getSorteo().isFinalizado() ? View.VISIBLE : View.GONE);

        //Boton abonarse
        if (boleto.isAbonado()) {
            // The null check comes first because getAleatorio returns a Boolean that would throw
            // when unboxed if it were null.
            if (boleto.getAbono().getAleatorio() != null && boleto.getAbono().getAleatorio()) {
                favorito.setImageDrawable(getContext().getResources().getDrawable(R.drawable.abono_aleatorio_on));
            } else {
                favorito.setImageDrawable(getContext().getResources().getDrawable(R.drawable.abono_on));
            }
            textFavorito.setText(getContext().getResources().getString(R.string.abonado));
            botonFavorito.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An existing abono is modified, while a boleto without one gets subscribe
                    // below.
                    new SubscribeToAbonoAction(boletoService, actionDelegate, boleto, baseActivity, "from_detail", analyticsService,BoletoFragment.this).modifySubscription();
                }
            });
        } else {
            favorito.setImageDrawable(getContext().getResources().getDrawable(R.drawable.abono_off));
            textFavorito.setText(getContext().getResources().getString(R.string.abonarse));
            botonFavorito.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SubscribeToAbonoAction(boletoService, actionDelegate, boleto, baseActivity, "from_detail", analyticsService,BoletoFragment.this).subscribe();
                }
            });
        }

        //Boton Chat
        if (boleto.getGroupId() != null && all.getGroupById(boleto.getGroupId()) != null) {
            // Shown only when the group id is set and AllInfo knows that group, so the chat screen
            // always opens for a group that is known.
            botonChat.setVisibility(View.VISIBLE);
            botonChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = GroupContainerActivity.createIntent(getActivity(), boleto.getGroupId(), GroupContainerActivity.GroupTab.TAB_CHAT);
                    startActivity(intent);
                }
            });
        } else {
            botonChat.setVisibility(View.GONE);
        }

        //Boton Archivar
        botonArchivar.setVisibility(View.VISIBLE);
        // The archived state wins over the archivable flag: an archived boleto always offers to
        // recover with archive(false), even when its config does not allow archiving.
        if (boleto.isArchivado()) {
            textArchivar.setText(getContext().getResources().getString(R.string.recuperar));
            botonArchivar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ArchiveAction(boletoService, actionDelegate, boleto, baseActivity, "from_detail", analyticsService).archive(false);
                }
            });
        } else if (boleto.getConfig().isArchivable()) {
            textArchivar.setText(getContext().getResources().getString(R.string.archivar));
            botonArchivar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new ArchiveAction(boletoService, actionDelegate, boleto, baseActivity, "from_detail", analyticsService).archive(true);
                }
            });
        } else {
            botonArchivar.setVisibility(View.GONE);
        }

        //Boton download
        if (boleto.getProof() != null) {
            // The toast is shown before the download starts, and only boletos with a proof show
            // the button.
            botonDownload.setVisibility(View.VISIBLE);
            botonDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(getActivity(), R.string.start_downlaod, Toast.LENGTH_SHORT).show();
                    new DownloadPresenter((BaseActivity) getActivity(), boleto.getProof()).download();
                }
            });
        } else {
            botonDownload.setVisibility(View.GONE);
        }
        botonEscrutinio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at tap time even though visibility already depends on the same
                // flag.
                if (boleto.getSorteo().isFinalizado()) {
                    ((CarritoCallbacks) getActivity()).showEscrutinio(boleto.getSorteo());
                }
            }
        });

        //Boton borrar
        if (boleto.isDeletable()) {
            botonBorrar.setVisibility(View.VISIBLE);
            botonBorrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DeleteAction(boletoService, actionDelegate, boleto, baseActivity, "from_detail", analyticsService).delete();
                }
            });
        } else {
            botonBorrar.setVisibility(View.GONE);
        }

        //Boton edit name
        botonEditarNombre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RenameAction(boletoService, actionDelegate, boleto, baseActivity, "from_detail", analyticsService).rename();
            }
        });

        //Boton repeat
        botonRepetir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RepeatAction(boletoService, actionDelegate, boleto, baseActivity, "from_detail", analyticsService,BoletoFragment.this).repeat();
            }
        });

        //Boton Devolver premio
        botonDevolverPremio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ReturnPrizeAction(boletoService, actionDelegate, boleto, baseActivity, "from_detail", analyticsService).returnPrize();
            }
        });

        //Boton enviar casa
        if (boletoService != null) {
            // The cart decides the starting state: a boleto already in it shows the remove icon.
            CarritoBoletos carritoBoletos = boletoService.getCarrito();
            if (boleto.isEnviable()) {
                setupSendHomeButton(boleto, carritoBoletos.contains(boleto));
            } else {
                botonEnviarCasa.setVisibility(View.GONE);
            }
        }

        //boton bessocer
        botonBessocer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.openBessocer(getContext());
            }
        });

        //boton compartir
        botonCompartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareBoleto(boleto);
            }
        });
        botonConstancia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseActivity.startActivity(ConstanciaActivity.Companion.newIntent(baseActivity, boleto.getId()));
            }
        });

    }


    /**
     * Logs a share event, then opens the share screen only for boletos without a prize; a prized
     * boleto gets a message dialog instead. Public so callers besides the button can start it.
     */
    public void shareBoleto(Boleto b) {
        final BaseActivity baseActivity = (BaseActivity) getActivity();
        analyticsService.sendEvent(getContext(), new AnalyticsEvent("share", "from_detail"));
        if (b.getPremio() == null) {
            baseActivity.startActivity(CompartirBoletoActivity.createIntent(baseActivity, b, getJuego2()));
        } else {
            baseActivity.createMessageDialog(baseActivity.getString(R.string.compartir_ya_premiado)).show();
        }
    }

    /**
     * Shows the button with the icon for the given state and binds a click that toggles cart
     * membership, broadcasts the change, then calls itself with the state flipped. The state lives
     * in the rebound listener and is not read from the cart again.
     */
    private void setupSendHomeButton(final Boleto boleto, final boolean isShopping) {
        botonEnviarCasa.setVisibility(View.VISIBLE);
        Drawable boletoPresentDrawable = isShopping ? getActivity().getResources().getDrawable(R.drawable.x) : getActivity().getResources().getDrawable(R.drawable.truck);

        enviarCasa.setImageDrawable(boletoPresentDrawable);
        botonEnviarCasa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShopping) {
                    boletoService.removeFromCarrito(boleto);
                } else {
                    boletoService.addToCarrito(boleto);
                }

                Intent intent = new Intent();
                intent.setAction("BROADCAST_CARRITO");
                // The extra is true when the boleto was just added and false when removed.
                intent.putExtra("BROADCAST_CARRITO_ACTION_ADD", !isShopping);
                getActivity().sendBroadcast(intent);
                // Rebinding with the flipped flag means the next tap does the opposite action; for
                // example, add leads to the x icon and then remove.
                setupSendHomeButton(boleto, !isShopping);
            }
        });

    }

    /**
     * Sets the WebView width to the same capped decimo width and scales the page to fit, then
     * configures the view and starts the HTML load.
     */
    private void resizeWebView(int drawerWidth) {
        int decimoWidth = Double.valueOf(drawerWidth / displayService.getScaleRatio()).intValue();

        int width = Math.min(rootView.getWidth(),decimoWidth);
        webView.setFocusable(false);
        webView.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The width is divided by 246 and then times 100; for example 492 / 246 * 100 = 200, and a
        // 246-pixel width gives 100.
        Double initialScale = (Double.valueOf(width) / Double.valueOf(246d)) * 100;

        webView.setInitialScale(initialScale.intValue());
        setupWebView(webView);
    }

    /**
     * Turns on JavaScript, routes page console messages to app actions, hides the progress bar
     * once content shows, and loads the HTML through a subscription kept in the field of the same
     * name.
     */
    private void setupWebView(final WebView webView) {


        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);
        // The boleto html talks back to the app through console messages
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                String message = cm.message();
                Log.d("WEBVIEW", "Console message received from WebView: " + cm.message());
                // Messages are matched by prefix; any message that matches none of them is only
                // logged.
                if (message.startsWith("IMAGE:")) {
                    String legend = null;
                    String url;
                    if (message.contains("?legend=")) {
                        // Everything after "?legend=" becomes the legend: for example
                        // "IMAGE:img/a.png?legend=Foo" gives the URL "img/a.png" and the legend
                        // "Foo"; without the marker the legend stays null.
                        String rawUrl = message.substring("IMAGE:".length());
                        url = rawUrl.substring(0, rawUrl.indexOf("?legend="));
                        legend = rawUrl.substring(rawUrl.indexOf("?legend=")).substring("?legend=".length());
                    } else {
                        url = message.substring("IMAGE:".length());
                    }
                    openImageZoom(url, legend);
                } else if ("ESCRUTINIO".equals(message)) {
                    ((CarritoCallbacks) getActivity()).showEscrutinio(boleto.getSorteo());
                } else if (message.startsWith("IN_APP_WEB:")) {

                    // "IN_APP_WEB:" opens the URL in the app's own WebViewActivity, while "WEB:"
                    // below hands it to linkService.
                    String url = message.substring("IN_APP_WEB:".length());
                    getActivity().startActivity(WebViewActivity.Companion.newIntent(getActivity(), "", url));

                } else if (message.startsWith("WEB:")) {
                    String url = message.substring("WEB:".length());
                    linkService.openUrl(url, getActivity());
                }

                // Returning true marks every message as handled, so the WebView does not log it
                // again itself.
                return true;
            }
        });

        // API 23 and later hide the bar as soon as the page is visible, which can come before
        // onPageFinished, used on older versions.
        if (Build.VERSION.SDK_INT >= 23) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageCommitVisible(WebView view, String url) {
                    super.onPageCommitVisible(view, url);

                    // This acts only while the bar is fully shown, the state setupDecimoViews sets
                    // when asked to show progress.
                    if (progress_bar.getVisibility() == View.VISIBLE && progress_bar.getAlpha() == 1f)
                        hideProgressBarAnimated();
                }
            });
        } else {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    if (progress_bar.getVisibility() == View.VISIBLE && progress_bar.getAlpha() == 1f) {
                        hideProgressBarAnimated();
                    }
                }
            });
        }

        webView.freeMemory();
        webView.destroyDrawingCache();
        // The HTML is produced inside the Single, so any lookup or fetch failure reaches onError
        // instead of being thrown here.
        subscription = ObservableHelper.subscribeAsync(Single.create(new Single.OnSubscribe<String>() {
            @Override
            public void call(SingleSubscriber<? super String> completer) {
                try {
                    completer.onSuccess(loadBoletoHtml());
                } catch (Exception e) {
                    completer.onError(e);
                }
            }
        }), new SingleSubscriber<String>() {
            @Override
            public void onSuccess(String html) {
                loadHtml(html);
            }

            public void loadHtml(String html) {
                // With the assets folder as base URL, relative image paths in the HTML resolve to
                // files bundled with the app.
                webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);

            }

            @Override
            public void onError(Throwable e) {
                // On failure the user sees an error toast and the drawer closes, so no empty
                // boleto is left on screen.
                e.printStackTrace();
                Toast.makeText(getContext(), R.string.error_http, Toast.LENGTH_LONG).show();
                ((CarritoCallbacks) getActivity()).closeDrawer();
            }
        });
    }

    /**
     * Waits 180 ms, then fades the bar out over 180 ms.
     */
    private void hideProgressBarAnimated() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AlphaAnimation animation = new AlphaAnimation(1f, 0f);
                animation.setDuration(180);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // AlphaAnimation does not change the view's alpha property, so the bar is
                        // removed from layout here, when the fade ends.
                        progress_bar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                progress_bar.startAnimation(animation);
            }
        }, 180);
    }

    /**
     * Does nothing while zoom is off; otherwise asks the host to show the tapped page image with
     * its optional legend.
     */
    private void openImageZoom(String url, String legend) {
        if (!zoomEnabled) {
            return;
        }
        ImageZoomEvent imageToZoom = ImageZoomEvent.Companion.newInstance(url, legend);
        ((CarritoCallbacks) getActivity()).showZoom(imageToZoom);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops a late result from loading HTML into the WebView destroyed below or
        // touching a detached activity.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (webView != null) {
            destroyWebView(webView);
        }

        destroyImageViews();

    }

    /**
     * Stops loading and clears the view's state before destroy; any error is only logged, so
     * teardown continues.
     */
    void destroyWebView(WebView view) {


        if (view != null) {
            try {
                view.stopLoading();
                view.clearFormData();
                view.clearAnimation();
                view.clearDisappearingChildren();
                view.clearHistory();
                view.destroyDrawingCache();
                view.freeMemory();

                view.destroy();
            } catch (Throwable ex) {
                Log.d("BOLETO", "Error destroying webview", ex);
            }

            // This runs after the catch too, so the log line appears even when destroying failed.
            Log.d("BOLETO", "WebView destroyed");
        }

    }

    /**
     * Recycles the drawing-cache bitmap of each ImageView child that has one, then asks the
     * runtime for a garbage collection.
     */
    public void destroyImageViews() {
        Log.d("BOLETO", "destroyImageViews");
        if (decimosContainer != null) {
            Log.d("BOLETO", "decimosContainer!=null with " + decimosContainer.getChildCount());
            for (int i = 0; i < decimosContainer.getChildCount(); i++) {
                View childAt = decimosContainer.getChildAt(i);
                if (childAt instanceof ImageView) {
                    ImageView decimoImageView = (ImageView) childAt;
                    if (decimoImageView != null && decimoImageView.getDrawingCache() != null) {
                        Log.d("BOLETO", "Decimo ImageView recycled");
                        decimoImageView.getDrawingCache().recycle();
                    }
                }
            }
        }


        System.gc();
    }

    @SuppressWarnings("deprecation")
    private String loadBoletoHtml() throws HttpErrorException, LoginException, MaintenanceException {
        String boletoHtml;
        Log.i("ERROR_BOLETO", "Abrimos el html");
        if (boleto == null || boleto.getBoletoHtml() == null) {
            //El primero que va a mirar es en el BoletosService
            Boleto boletoEnBoletoService = boletoService.getAllInfo().getBoleto(boleto.getId());
            if (boletoEnBoletoService != null && boletoEnBoletoService.getBoletoHtml() != null) {
                Log.i("ERROR_BOLETO", "El html del boleto obtenido correctamente");
                boletoHtml = boletoEnBoletoService.getBoletoHtml();
            } else {
                //El segundo que va a mirar es en el PreferencesService
                Log.i("ERROR_BOLETO", "El boleto del allInfo no tiene Html guardado, por lo que vamos al preferencesService a buscarlo.");
                boletoHtml = allInfoService.getBoletoHtml(boleto.getId());
                if (boletoHtml == null) {
                    boletoHtml = boletoService.fetchBoleto(boleto.getId()).getBoletoHtml();
                }
            }
        } else {
            boletoHtml = boleto.getBoletoHtml();
        }

        // Absolute prefixes for the listed hosts are removed or turned into "images", so those
        // links become relative and resolve against the assets base URL.
        boletoHtml = boletoHtml.replaceAll("http://dev.example/", "").replaceAll("https://app.example/", "")
                .replaceAll("https://north.app.example/images", "images")
                .replaceAll("http://staging.app.example/images", "images")
                .replaceAll("http://partner.app.example/images", "images");
        return boletoHtml;
    }

    /**
     * Looks up the game by the bet's game code; the result is passed to the share screen.
     */
    public Juego getJuego2() {
        Juego juego = gameService.getJuego(boleto.getApuesta().getJuego());
        return juego;
    }

    public void setBoleto(Boleto boleto) {
        // Compares by reference, so an equal but distinct boleto object still counts as a change.
        boolean isEqual = this.boleto == boleto;
        this.boleto = boleto;
        if (!isEqual) {
            // The decimo images of the previous boleto are removed; the original child stays last.
            while (decimosContainer.getChildCount() > 1) {
                decimosContainer.removeViewAt(0);
            }
        }
        // Buttons and decimo views are rebuilt even for the same object, which also reloads the
        // HTML.
        setupActions();
        // The progress bar is shown again only when the boleto actually changed.
        setupDecimoViews(!isEqual);
    }

    public void setHideActions(boolean hideActions) {
        this.hideActions = hideActions;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The security controller is released whenever the fragment leaves the foreground.
        releaseSecurity();
    }


    public void releaseSecurity(){
        if(securityController!=null){
            securityController.release();
        }
    }

    @Override
    public void setSecurityController(SecurityCheck securityController) {
        this.securityController = securityController;
    }

    @Override
    public SecurityCheck getSecurityController() {
        return securityController;
    }
}
