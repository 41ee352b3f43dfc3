/*
 * Hosts a pager of two or three user-area pages: user data, a sponsor page that exists only when
 * the user has a sponsor token, and news. Tab views above the pager mirror the selected page. The
 * factory methods put the starting page, help flag, scroll flag and sponsor section into the
 * intent, and onCreate reads them, builds the adapter and selects the starting tab. selectTab maps
 * a tab to its page index and updates the highlight, badges, title and right-hand action. Choosing
 * the user data page starts a security check; its callbacks either mark the activity paused, or
 * return to the last other page or close the activity.
 */
package com.cydabex.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.beans.AllInfo;
import com.cydabex.fragments.DatosUsuarioFragment;
import com.cydabex.fragments.EmbajadorFragment;
import com.cydabex.fragments.NoticiasFragment;
import com.cydabex.fragments.SmsDialogFragment;
import com.cydabex.utils.AvatarUtils;
import com.cydabex.utils.security.SecurityCheck;
import com.cydabex.utils.security.SecurityCheckFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * onPageSelected turns a page index into a Tab and passes it to selectTab, the same path a tab tap
 * takes.
 */
public class UserContainerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    public enum Tab {
        TAB_USUARIO(0),
        TAB_EMBAJADOR(1),
        TAB_NOTICIAS(2);

        /**
         * This is the page index when all three pages exist; without the sponsor page, news sits
         * at index 1, which selectTab corrects for.
         */
        public int pagerPosition;
        Tab(int pagerPosition) {
            this.pagerPosition = pagerPosition;
        }
    }

    /**
     * Set by the security check's first callback and reset in onPause; its value is passed to the
     * next check created.
     */
    private boolean paused = false;
    /**
     * Prevents a second security check from starting while one is still running; both callbacks
     * clear it.
     */
    private boolean securityCheckRunning = false;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.noticiasTab)
    View noticiasTab;

    @BindView(R.id.embajadorTab)
    View embajadorTab;

    @BindView(R.id.usuarioTab)
    View usuarioTab;

    @BindView(R.id.rightImagen)
    ImageView rightImagen;

    @BindView(R.id.rightText)
    TextView rightText;

    @BindView(R.id.sponsorCountTextView)
    TextView sponsorCountTextView;

    @BindView(R.id.newsCountTextViewTab)
    TextView newsCountTextView;


    private AllInfo allInfo;

    private TabPagerAdapter tabAdapter;

    /**
     * Section requested through the intent; getItem hands it to the sponsor fragment once and then
     * clears it.
     */
    private EmbajadorSection openEmbajadorSection;

    public static Intent newIntent(Context source) {
        // The default entry point opens the sponsor page and makes onCreate also launch the
        // sponsor help screen.
        return UserContainerActivity.newIntentForTabWithHelp(source, Tab.TAB_EMBAJADOR, true);
    }

    public static Intent newIntentForSection(Context source, EmbajadorSection section) {
        Intent intent = UserContainerActivity.newIntentForTabWithHelp(source, Tab.TAB_EMBAJADOR, false);
        // EmbajadorSection is an enum and therefore Serializable; onCreate reads it back with
        // getSerializable.
        intent.putExtra("OPEN_EMBAJADOR_SECTION", section);

        return intent;
    }

    public static Intent newIntentForTab(Context source, Tab tab) {
        return UserContainerActivity.newIntentForTabWithHelp(source, tab, false);
    }

    public static Intent newIntentForTabWithHelp(Context source, Tab tab, boolean openEmbajadorHelp) {
        return newIntentForTabWithOptions(source, tab, openEmbajadorHelp, false);
    }

    /**
     * Every factory ends here, so the intent always carries the page, help and scroll extras, and
     * the page index, taken from a Tab, is 0 to 2.
     */
    public static Intent newIntentForTabWithOptions(Context source, Tab tab, boolean openEmbajadorHelp, boolean scrollToMandatoryFields) {
        Intent intent = new Intent(source, UserContainerActivity.class);
        intent.putExtra("USER_PAGER_POSITION", tab.pagerPosition);
        intent.putExtra("OPEN_EMBAJADOR_HELP", openEmbajadorHelp);
        intent.putExtra("SCROLL_TO_MANDATORY_FIELDS", scrollToMandatoryFields);

        return intent;
    }

    /**
     * Set from the intent in onCreate and passed to the user data fragment when getItem creates
     * it.
     */
    private boolean scrollToMandatoryFields;

    private EmbajadorFragment embajadorFragment;
    private DatosUsuarioFragment datosUsuarioFragment;

    /**
     * The starting tab, or the last tab other than user data that was selected; the security
     * check's second callback goes back to it.
     */
    private Tab currentTab;

    /**
     * True only when the user info has a non-empty sponsor token; it fixes the page count and how
     * page indexes map to tabs.
     */
    private boolean hasSponsorTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_container);

        allInfo = DataManager.getAllInfo();

        // finish() does not stop onCreate; the rest still runs with allInfo null and hasSponsorTab
        // false, and setupTabs checks allInfo before reading news.
        if (allInfo == null) {
            finish();
        }

        if (allInfo != null && allInfo.getUserInfo() != null
                && !TextUtils.isEmpty(allInfo.getUserInfo().getTokenSponsor())) {
            hasSponsorTab = true;
        } else {
            hasSponsorTab = false;
        }

        // Tab visibility and badges depend on hasSponsorTab, so it must be set before this call.
        setupTabs();

        tabAdapter = new TabPagerAdapter(getSupportFragmentManager(), viewPager);
        viewPager.setAdapter(tabAdapter);
        viewPager.a(this);
        // With at most three pages, a limit of 3 keeps every created page alive, so the fragment
        // fields keep pointing at live fragments while tabs change.
        viewPager.setOffscreenPageLimit(3);


        Tab tab = Tab.TAB_USUARIO;
        if (getIntent() != null && getIntent().getExtras() != null) {
            int pagerPosition = getIntent().getExtras().getInt("USER_PAGER_POSITION", Tab.TAB_USUARIO.pagerPosition);
            boolean openEmbajadorHelp = getIntent().getExtras().getBoolean("OPEN_EMBAJADOR_HELP", false);
            scrollToMandatoryFields = getIntent().getExtras().getBoolean("SCROLL_TO_MANDATORY_FIELDS", false);
            // Null when the extra is absent, which getItem treats as no requested section.
            openEmbajadorSection = (EmbajadorSection) getIntent().getExtras().getSerializable("OPEN_EMBAJADOR_SECTION");

            if (openEmbajadorHelp) {
                // The help screen opens on top while setup of this activity continues underneath.
                startActivity(new Intent(this, EmbajadorInfoActivity.class));
            }

            // Index into Tab.values(); the factories only write 0 to 2, so this stays in range for
            // intents built by them.
            tab = Tab.values()[pagerPosition];
        }

        // selectTab moves currentTab to each other tab shown. The second security-check callback
        // returns to it.
        currentTab = tab;
        viewPager.setCurrentItem(tab.pagerPosition);
        selectTab(tab);

        onSetupDone();
    }

    private void setupTabs() {

        if (hasSponsorTab) {
            embajadorTab.setVisibility(View.VISIBLE);

            if (allInfo.hasPendingSponsorNotifications()) {
                sponsorCountTextView.setVisibility(View.VISIBLE);
                // Counts above 10 show as "+10": 11 gives "+10", while 10 gives "10".
                if (allInfo.getSponsorAchieved() > 10) {
                    sponsorCountTextView.setText("+10");
                } else {
                    sponsorCountTextView.setText(String.valueOf(allInfo.getSponsorAchieved()));
                }
            } else {
                sponsorCountTextView.setVisibility(View.GONE);
            }
        } else {
            embajadorTab.setVisibility(View.GONE);
        }

        // Unlike the sponsor badge, this one is shown with or without the sponsor tab; allInfo is
        // checked because onCreate can reach this point with it null.
        if (allInfo != null && allInfo.hasPendingNews()) {
            newsCountTextView.setVisibility(View.VISIBLE);
            if (allInfo.getNews() > 10) {
                newsCountTextView.setText("+10");
            } else {
                newsCountTextView.setText(String.valueOf(allInfo.getNews()));
            }
        } else {
            newsCountTextView.setVisibility(View.GONE);
        }



        // Each tab tap goes through selectTab, which also moves the pager.
        usuarioTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(Tab.TAB_USUARIO);
                }
            });

        embajadorTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(Tab.TAB_EMBAJADOR);
            }
        });

        noticiasTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(Tab.TAB_NOTICIAS);
            }
        });
    }

    // Metodo para abrir el dialogo de los sms
    public void showSmsDialog() {
        // Both arguments are null; the dialog is added by tag "sms_dialog" without a container
        // view.
        SmsDialogFragment smsDialogFragment = SmsDialogFragment
                .newInstance(null, null);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(smsDialogFragment, "sms_dialog");
        ft.c();
    }

    private void selectTab(Tab tab) {
        AvatarUtils.update(this);

        // Without the sponsor tab the news tab sits one page earlier
        if (!hasSponsorTab) {
            // Example without the sponsor page: a tap on news gives TAB_NOTICIAS with
            // pagerPosition 2, so page 1 is shown. Swiping to page 1 gives TAB_EMBAJADOR in
            // onPageSelected, which is turned into TAB_NOTICIAS here and again shows page 1.
            if(tab.equals(Tab.TAB_EMBAJADOR)){
                tab = Tab.TAB_NOTICIAS;
            }

            if (tab.equals(Tab.TAB_NOTICIAS)) {
                viewPager.setCurrentItem(tab.pagerPosition - 1);
            } else {
                viewPager.setCurrentItem(tab.pagerPosition);
            }
        } else {
            viewPager.setCurrentItem(tab.pagerPosition);
        }


        // All three highlights are cleared first, so the switch below leaves exactly one set.
        usuarioTab.setSelected(false);
        embajadorTab.setSelected(false);
        noticiasTab.setSelected(false);

        String title = null;

        switch (tab) {
            case TAB_USUARIO:
                // This runs on every selection of the user data tab, but startSecurityCheck
                // ignores the call while a check is still running.
                startSecurityCheck();

                usuarioTab.setSelected(true);
                title = getString(R.string.datos_usuario);

                rightImagen.setVisibility(View.GONE);
                rightText.setVisibility(View.VISIBLE);

                    // Each selection replaces the previous listener; saving does nothing until the
                    // user data fragment exists.
                    rightText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (datosUsuarioFragment != null) {
                                datosUsuarioFragment.saveForm();
                            }
                        }
                    });

                break;
            case TAB_EMBAJADOR:
                embajadorTab.setSelected(true);

                rightImagen.setVisibility(View.VISIBLE);
                rightImagen.setImageResource(R.drawable.info_icon);
                rightText.setVisibility(View.GONE);
                rightImagen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(UserContainerActivity.this, EmbajadorInfoActivity.class);
                        startActivity(intent);
                    }
                });
                // Selecting the sponsor page hides its badge for the rest of this activity, since
                // setupTabs runs only from onCreate.
                sponsorCountTextView.setVisibility(View.GONE);

                title = getString(R.string.embajador_title);
                break;
            case TAB_NOTICIAS:
                noticiasTab.setSelected(true);

                rightText.setVisibility(View.GONE);
                rightImagen.setVisibility(View.GONE);

                newsCountTextView.setVisibility(View.GONE);

                title = getString(R.string.noticias_title);
                break;
        }

        // Because the user data tab is never stored, currentTab is TAB_USUARIO only while no other
        // tab has been selected since the activity opened on it.
        if (tab != Tab.TAB_USUARIO) {
            currentTab = tab;
        }
        setActivityTitle(title);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permission results are forwarded only to the sponsor fragment, and only after it has
        // been created or restored.
        if (embajadorFragment != null) {
            embajadorFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int pagerPosition) {
        Tab tab = Tab.values()[pagerPosition];

        selectTab(tab);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    private void onSetupDone() {

    }

    private SecurityCheck securityCheck;

    private void startSecurityCheck() {
        if (!securityCheckRunning) {
            securityCheckRunning = true;
            // The last argument says whether an earlier check ended through its first callback
            // with no onPause since.
            securityCheck = SecurityCheckFactory.getInstance().create(this, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Kept for the next create call until onPause resets it.
                    paused = true;
                    securityCheckRunning = false;
                    return Unit.INSTANCE;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // TAB_USUARIO here means no other tab has been shown, so there is no page to
                    // go back to and the activity closes.
                    if (currentTab == Tab.TAB_USUARIO) {
                        finish();
                    } else {
                        // Otherwise the pager moves back to the page of the last other tab.
                        viewPager.setCurrentItem(currentTab.pagerPosition);
                    }

                    securityCheckRunning = false;
                    return Unit.INSTANCE;
                }
            }, paused);

            securityCheck.start();
        }
    }

    /**
     * Creates the fragment for each page and keeps the activity's fragment fields pointing at the
     * current instances.
     */
    private class TabPagerAdapter extends android.support.v4.app.p {
        ViewPager viewPager;

        public TabPagerAdapter(FragmentManager fm, ViewPager viewPager) {
            super(fm);
            this.viewPager= viewPager;
        }

        @Override
        public Fragment getItem(int position) {

            if(position == 0) {
                // Each time the pager asks for page 0, a new fragment replaces the field; the
                // scroll flag is passed on only when it is true.
                datosUsuarioFragment = new DatosUsuarioFragment();
                if(scrollToMandatoryFields) {
                    datosUsuarioFragment.setScrollPending(scrollToMandatoryFields);
                }
                return datosUsuarioFragment;

            }else if(position == 1) {

                // Page 1 is the sponsor page only when the sponsor tab exists; otherwise it is
                // news, matching the mapping in selectTab.
                if (hasSponsorTab) {
                    embajadorFragment = new EmbajadorFragment();
                    if(openEmbajadorSection != null) {
                        embajadorFragment.setPendingSection(openEmbajadorSection);
                        // Cleared so that a later re-creation of this page does not reopen the
                        // same section; it then falls back to ConseguidosSection if sponsor
                        // notifications are pending.
                        openEmbajadorSection = null;
                    } else if (allInfo.hasPendingSponsorNotifications()) {
                        embajadorFragment.setPendingSection(EmbajadorSection.ConseguidosSection);
                    }

                    return embajadorFragment;
                } else {
                    return new NoticiasFragment();
                }

            }else{
                return new NoticiasFragment();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fragment restored after the activity is recreated is reused without getItem, so
            // the fields are taken from what is returned here.
            Object fragment = super.instantiateItem(container, position);
            if (fragment instanceof DatosUsuarioFragment) {
                datosUsuarioFragment = (DatosUsuarioFragment) fragment;
            } else if (fragment instanceof EmbajadorFragment) {
                embajadorFragment = (EmbajadorFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Three pages with the sponsor tab and two without, so position 2 is requested only in
            // the first case.
            return hasSponsorTab ? 3 : 2;
        }

    }

    public enum EmbajadorSection {
        RankingSection,
        ConseguidosSection,
        AgendaSection,
        AmigosTLSection
    }

    @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onPause() {
            super.onPause();
            // Resets the flag set by the security check's first callback, so a check created after
            // the activity has paused starts with paused false.
            paused = false;
        }

        @Override
        public void onResume() {
           super.onResume();
        }

        @Override
        public void onStop() {
            super.onStop();
        }

}
