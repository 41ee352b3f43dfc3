/*
 * Hosts four ranking pages in a ViewPager with sliding tabs, each page a RankingFragment built for
 * one EmbajadorSection, and keeps the toolbar title in step with the page on screen. createIntent
 * packs the section to open and the sponsor info into extras. onCreate reads them back through
 * handleIntentExtras once the RelationsViewModel exists, and hands the sponsor info to that view
 * model. It then shows the page whose index is the section's ordinal. The adapter's getPageTitle
 * and getItem and the activity's onPageSelected all map positions 0 to 3 in the same order
 * (ranking, achieved, contacts, friends), and an info button in the action bar opens
 * RankingInfoActivity.
 */
package com.cydabex.userContainerForm.embajador.ranking;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.binding.RankingContainerBinding;
import app.ranking.RankingFragment;
import app.ranking.RelationsViewModel;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.activities.AbstractActivity;
import com.cydabex.activities.RankingInfoActivity;
import com.cydabex.beans.SponsorUserInfo;
import com.cydabex.userContainerForm.UserContainerActivity;

public class RankingContainerActivity extends AbstractActivity implements ViewPager.OnPageChangeListener {
    private RankingContainerBinding binding;

    RankingPagerAdapter pagerAdapter;
    private RelationsViewModel viewModel;
    /**
     * Default section, kept when the intent carries no TAB_TO_OPEN extra.
     */
    private UserContainerActivity.EmbajadorSection tabToOpen = UserContainerActivity.EmbajadorSection.RankingSection;
    /**
     * Created once in onCreate and handed out by RankingPagerAdapter.getItem rather than built per
     * request.
     */
    RankingFragment  rankingFragment;
    RankingFragment conseguidosFragment;
    RankingFragment agendaFragment;

    RankingFragment amigosFragment;

    /**
     * A null section leaves the extra out, so the activity falls back to RankingSection; the
     * sponsor info is put even when null. The extra keys must match the ones read in
     * handleIntentExtras.
     */
    public static Intent createIntent(Context context, UserContainerActivity.EmbajadorSection tabToOpen, SponsorUserInfo sponsorUserInfo) {
        Intent intent = new Intent(context, RankingContainerActivity.class);
        if (tabToOpen != null) intent.putExtra("TAB_TO_OPEN", tabToOpen);
        intent.putExtra("SPONSOR_INFO", sponsorUserInfo);

        return intent;
    }

    private void handleIntentExtras(Intent intent) {
        // Overwrites the default only when the extra is present.
        if (intent.getSerializableExtra("TAB_TO_OPEN") != null) {
            this.tabToOpen = (UserContainerActivity.EmbajadorSection) intent.getSerializableExtra("TAB_TO_OPEN");
        }

        // Read as a Parcelable extra; a missing extra reaches the view model as null.
        SponsorUserInfo sponsorUserInfo = intent.getParcelableExtra("SPONSOR_INFO");
        viewModel.setSponsorUserInfo(sponsorUserInfo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView((binding = RankingContainerBinding.inflate(getLayoutInflater())).getRoot());
        // Obtiene la instancia del View Model de la vista en curso
        viewModel = new ViewModelProvider(this, viewModelFactory).get(RelationsViewModel.class);

        // Must run after the view model is obtained, because handleIntentExtras passes the sponsor
        // info to it.
        if (getIntent() != null){
            handleIntentExtras(getIntent());
        }
        // Built before the adapter is created, because getItem returns these instances.
        rankingFragment = RankingFragment.newInstance(UserContainerActivity.EmbajadorSection.RankingSection);
        conseguidosFragment  = RankingFragment.newInstance(UserContainerActivity.EmbajadorSection.ConseguidosSection);
        agendaFragment = RankingFragment.newInstance(UserContainerActivity.EmbajadorSection.AgendaSection);
        amigosFragment = RankingFragment.newInstance(UserContainerActivity.EmbajadorSection.AmigosTLSection);

        pagerAdapter = new RankingPagerAdapter(getSupportFragmentManager());

        binding.viewPager.setAdapter(pagerAdapter);
        // The tab labels come from RankingPagerAdapter.getPageTitle.
        binding.slidingTabs.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(this);

        // Assumes the ordinal of the requested section is a valid page index from 0 to 3. onPageSelected is
        // called directly so the toolbar title matches the first page shown.
        binding.viewPager.setCurrentItem(tabToOpen.ordinal());
        onPageSelected(tabToOpen.ordinal());
        binding.actionBar.infoButton.setVisibility(View.VISIBLE);
        binding.actionBar.infoButton.setImageResource(R.drawable.info_icon);
        // The info button sits in the shared action bar and shows the same screen whichever tab is
        // active.
        binding.actionBar.infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RankingContainerActivity.this, RankingInfoActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Required by OnPageChangeListener; scroll progress needs no handling here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The position order must match getPageTitle and getItem; any position above 2, for example 3,
     * falls to the friends title.
     */
    @Override
    public void onPageSelected(int position) {
        if (position == 0){
            setupDefaultToolbar(CydaBexApp.strings.withKey.userProfile.sponsor.sponsorRanking.tabRanking.toolbarTitle, binding.actionBar.getRoot());
        } else if (position == 1){
            setupDefaultToolbar(CydaBexApp.strings.withKey.userProfile.sponsor.sponsorRanking.tabAchieved.toolbarTitle, binding.actionBar.getRoot());
        } else if (position == 2){
            setupDefaultToolbar(CydaBexApp.strings.withKey.userProfile.sponsor.sponsorRanking.tabContacts.toolbarTitle, binding.actionBar.getRoot());
        } else {
            setupDefaultToolbar(CydaBexApp.strings.withKey.userProfile.sponsor.sponsorRanking.tabCydaBexFriends.toolbarTitle, binding.actionBar.getRoot());
        }
    }

    /**
     * Required by the listener interface; scroll state changes need no handling.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Fixed four-page adapter whose getItem returns the fragments made in onCreate;
     * FragmentPagerAdapter asks for an item only when its FragmentManager does not already hold
     * that page.
     */
    protected class RankingPagerAdapter extends FragmentPagerAdapter {

        RankingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0){
                return  CydaBexApp.strings.withKey.userProfile.sponsor.sponsorRanking.tabRanking.tabTitle;
            }
            else if(position == 1){
                return  CydaBexApp.strings.withKey.userProfile.sponsor.sponsorRanking.tabAchieved.tabTitle;
            }
            else if(position == 2){
                return CydaBexApp.strings.withKey.userProfile.sponsor.sponsorRanking.tabContacts.tabTitle;
            }else {
                return CydaBexApp.strings.withKey.userProfile.sponsor.sponsorRanking.tabCydaBexFriends.tabTitle;
            }
        }

        @Override
        public Fragment getItem(int position) {
            if(position == 0){
                return rankingFragment;
            }else if(position == 1){
                return conseguidosFragment;
            }else if(position == 2){
                return agendaFragment;
            }else{
                return amigosFragment;
            }
        }

        @Override
        public int getCount() {
            // Must equal the number of branches in getItem and getPageTitle and cover every
            // section ordinal used as a start page.
            return 4;
        }

    }
}
