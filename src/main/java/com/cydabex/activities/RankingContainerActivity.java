/*
 * Shows a four-tab ranking screen in which each tab is a RankingFragment built for one section.
 * onCreate reads the requested section and sponsor info from the intent, merges the user's
 * relations and agenda into one name-sorted list, and builds the four fragments before handing
 * them to the pager. The activity listens to page changes itself so the toolbar title follows the
 * visible tab. The adapter, getPageTitle and onPageSelected all map the same page indexes 0 to 3
 * to the same section order.
 */
package com.cydabex.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.cydabex.R;
import com.cydabex.beans.Relation;
import com.cydabex.beans.SponsorUserInfo;
import com.cydabex.fragments.RankingFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RankingContainerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @BindView(R.id.rightImagen)
    ImageView rightImagen;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.sliding_tabs)
    TabLayout sliding_tabs;

    private SponsorUserInfo sponsorInfo;

    /**
     * Used as the opening tab unless the intent names another section.
     */
    private UserContainerActivity.EmbajadorSection selectedSection = UserContainerActivity.EmbajadorSection.RankingSection;

    RankingFragment rankingFragment;
    RankingFragment achievedFragment;
    RankingFragment agendaFragment;
     RankingFragment friendsFragment;

    SectionsPagerAdapter sectionsAdapter;




    /**
     * When selectedSection is null the tab extra is left out, so readExtras keeps the Ranking
     * default. The sponsor info is always put in, even when it is null.
     */
    public static Intent createIntent(Context context, UserContainerActivity.EmbajadorSection selectedSection, SponsorUserInfo sponsorUserInfo) {
        Intent intent = new Intent(context, RankingContainerActivity.class);
        if (selectedSection!=null) {
            intent.putExtra("TAB_TO_OPEN", selectedSection);
        }
        intent.putExtra("SPONSOR_INFO", sponsorUserInfo);

        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_ranking_container);

        if (getIntent()!=null){
            readExtras(getIntent());
        }


        // The list holds the session's relations first and then its agenda. Duplicates are not
        // removed, so a person in both appears twice.
        ArrayList<Relation> friends = new ArrayList<>();
        friends.addAll(UserSession.getInstance().getRelations());
        friends.addAll(UserSession.getInstance().getAgenda());
        // Names are lowercased before comparing, so "ana" and "Bruno" sort as a, b rather than the
        // uppercase-first B, a.
        Collections.sort(friends, new Comparator(){
            @Override
            public int compare(Object o1, Object o2) {
                return compareRelationsByName((Relation) o1, (Relation) o2);
            }

            public int compareRelationsByName(Relation o1, Relation o2) {
                return o1.getNombre().toLowerCase().compareTo(o2.getNombre().toLowerCase());
            }
        });


        // All four fragments receive the same sponsorInfo and the same friends list instance, and
        // differ only by section.
        rankingFragment = RankingFragment.newInstance(UserContainerActivity.EmbajadorSection.RankingSection,sponsorInfo, friends);
        achievedFragment = RankingFragment.newInstance(UserContainerActivity.EmbajadorSection.ConseguidosSection, sponsorInfo, friends);
        agendaFragment = RankingFragment.newInstance(UserContainerActivity.EmbajadorSection.AgendaSection, sponsorInfo, friends);
        friendsFragment = RankingFragment.newInstance(UserContainerActivity.EmbajadorSection.AmigosTLSection, sponsorInfo, friends);


        sectionsAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(sectionsAdapter);
        sliding_tabs.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(this);
        // The page index is the section's ordinal, so the section enum's declaration order has to
        // line up with the adapter's page order.
        viewPager.setCurrentItem(selectedSection.ordinal());

        // If the pager is already on the requested page, setCurrentItem does not fire
        // onPageSelected, so the toolbar title is set by calling it directly.
        onPageSelected(selectedSection.ordinal());

        rightImagen.setVisibility(View.VISIBLE);
        rightImagen.setImageResource(R.drawable.info_icon);

        rightImagen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RankingContainerActivity.this,RankingInfoActivity.class);
                startActivity(intent);
            }
        });



    }


    /**
     * A missing tab extra keeps the current default. A missing sponsor extra leaves sponsorInfo
     * null, and that null is passed on to the fragments.
     */
    private void readExtras(Intent intent){
        UserContainerActivity.EmbajadorSection tabToOpen = (UserContainerActivity.EmbajadorSection) intent.getSerializableExtra("TAB_TO_OPEN");
        if (tabToOpen !=null){
            selectedSection = tabToOpen;
        }
        sponsorInfo = intent.getParcelableExtra("SPONSOR_INFO");

    }

    /**
     * Returns the fragments built in onCreate instead of creating new ones. Any position of 3 or
     * above falls through to the friends tab, and getCount limits the pages to four.
     */
    protected class SectionsPagerAdapter extends FragmentPagerAdapter {

        SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
           if (position==0){
               return rankingFragment;
           } else if (position==1){
               return achievedFragment;
           } else if (position==2){
                return agendaFragment;
            } else {
               return friendsFragment;
           }
        }


        /**
         * Tab labels come from the same index order as getItem, so position 1 is labelled as the
         * achieved section.
         */
        @Override
        public CharSequence getPageTitle(int position) {

            if (position==0){
                return getResources().getString(R.string.ranking_section_title);
            } else if (position==1){
                return getResources().getString(R.string.achived_section_title);
            } else if (position==2){
                return getResources().getString(R.string.agenda_section_title);
            } else {
                return getResources().getString(R.string.friends_tl_section_title);
            }
         }

        @Override
        public int getCount() {
            return 4;
        }
    }



    /**
     * Required by the listener interface; scroll progress is not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Any position of 3 or above gets the friends title, as in getItem.
     */
    @Override
    public void onPageSelected(int position) {
        if (position==0){
            setToolbarTitle(getResources().getString(R.string.ranking_bar_title));
        } else if (position==1){
            setToolbarTitle(getResources().getString(R.string.achieved_bar_title));
        } else if (position==2){
            setToolbarTitle(getResources().getString(R.string.agenda_bar_title));
        } else {
            setToolbarTitle(getResources().getString(R.string.friends_tl_bar_title));
        }
    }

    /**
     * Required by the listener interface; scroll state is not used.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
