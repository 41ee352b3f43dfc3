/*
 * Shows an info pager with one fragment per syrelix type and cross-fades background views behind
 * the pages as the user swipes. onCreate first fills quadalio from the endpoint info, then builds
 * the adapter, backgrounds and bullet indicator from that one list, so all three agree on count
 * and order. The activity is its own page listener: scroll offsets drive which backgrounds show
 * and how opaque they are, and page selection redraws the bullets.
 */
package com.cydabex.activities;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.binding.InfoSyrelixBinding;
import app.fragments.SyrelixInfoFragment;
import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.beans.EndPointInfo;
import com.cydabex.beans.quadalio.SyrelixInfo;
import com.cydabex.utils.ViewUtils;
import logging.Logger;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Info pager with one page per available syrelix type. Five stacked background views cross-fade
 * behind the pages while scrolling.
 */
public class SyrelixInfoActivity extends AbstractActivity implements ViewPager.OnPageChangeListener {
    private InfoSyrelixBinding binding;
    /**
     * Page order shared by the adapter, the backgrounds and the bullets. Filled once in onCreate
     * and never empty after that.
     */
    private List<SyrelixType> quadalio;

    /**
     * Types come from the endpoint info, in server order. A name that isn't a SyrelixType constant
     * is skipped. A missing or empty list falls back to all five types in declared order.
     */
    private void loadQuadalio()  {
        quadalio = new LinkedList<>();
        EndPointInfo endPoint = moneyFormatter.getEndPointInfo();
        if (endPoint.getQuadalioInfo() != null) {
            List<String> quadalioList = endPoint.getQuadalioInfo().getTypesAvailable();
            if (quadalioList != null) {
                for(String syrelix : quadalioList) {
                    try {
                        // valueOf needs the exact constant name, e.g. "SYRELIX_FIXED". Any other
                        // spelling or case throws and falls to the catch.
                        quadalio.add(SyrelixType.valueOf(syrelix));
                    } catch (IllegalArgumentException e) {
                        // Type not known to this version, skipped.
                    }
                }
            }
        }
        if (quadalio.size() == 0) {
            quadalio.addAll(Arrays.asList(SyrelixType.values()));
        }
    }


    /**
     * All five views are always filled. The modulo wraps when there are fewer types: with [A, B]
     * the backgrounds are A, B, A, B, A. quadalio is never empty here, so the modulo can't divide by
     * zero.
     */
    private void applyBackgrounds() {
        binding.background1.setBackground(quadalio.get(0 % quadalio.size()).createBackground(this));
        binding.background2.setBackground(quadalio.get(1 % quadalio.size()).createBackground(this));
        binding.background3.setBackground(quadalio.get(2 % quadalio.size()).createBackground(this));
        binding.background4.setBackground(quadalio.get(3 % quadalio.size()).createBackground(this));
        binding.background5.setBackground(quadalio.get(4 % quadalio.size()).createBackground(this));
    }

    @Override
    public void onPageScrolled(int position, float alpha, int positionPixel) {
        if (position == 0) {
            binding.background1.setVisibility(View.VISIBLE);
            binding.background2.setVisibility(View.VISIBLE);
            binding.background3.setVisibility(View.GONE);
            binding.background4.setVisibility(View.GONE);
            binding.background5.setVisibility(View.GONE);

            binding.background1.setAlpha(1.0f - alpha);
            binding.background2.setAlpha(alpha);
        } else if (position == 1) {
            binding.background1.setVisibility(View.GONE);
            binding.background2.setVisibility(View.VISIBLE);
            binding.background3.setVisibility(View.VISIBLE);
            binding.background4.setVisibility(View.GONE);
            binding.background5.setVisibility(View.GONE);

            binding.background2.setAlpha(1.0f - alpha);
            binding.background3.setAlpha(alpha);
        } else if (position == 2) {
            binding.background1.setVisibility(View.GONE);
            binding.background2.setVisibility(View.GONE);
            binding.background3.setVisibility(View.VISIBLE);
            binding.background4.setVisibility(View.VISIBLE);
            binding.background5.setVisibility(View.GONE);

            binding.background3.setAlpha(1.0f - alpha);
            binding.background4.setAlpha(alpha);
        } else if (position == 3) {
            binding.background1.setVisibility(View.GONE);
            binding.background2.setVisibility(View.GONE);
            binding.background3.setVisibility(View.GONE);
            binding.background4.setVisibility(View.VISIBLE);
            binding.background5.setVisibility(View.VISIBLE);

            binding.background4.setAlpha(1.0f - alpha);
            binding.background5.setAlpha(alpha);
        } else {
            // Reached from position 4 on. background5 stays fully opaque and background4 is
            // cleared.
            binding.background1.setVisibility(View.GONE);
            binding.background2.setVisibility(View.GONE);
            binding.background3.setVisibility(View.GONE);
            binding.background4.setVisibility(View.GONE);
            binding.background5.setVisibility(View.VISIBLE);

            binding.background4.setAlpha(0.0f);
            binding.background5.setAlpha(1.0f);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Rebuilds the indicator for each newly selected page. onCreate draws the starting state
        // for page 0 itself.
        ViewUtils.createBullets(position, binding.viewPager.getAdapter().getCount(), this, binding.layoutIndicatorPage);
    }


    /**
     * All five fragments are created up front, whatever quadalio holds, and getItem only chooses
     * among them.
     */
    private class SyrelixPagerAdapter extends FragmentPagerAdapter {

        SyrelixInfoFragment fixedFragment;
        SyrelixInfoFragment rocketFragment;
        SyrelixInfoFragment companyFragment;
        SyrelixInfoFragment privateFragment;
        SyrelixInfoFragment solidarityFragment;

        /**
         * Create a new pager adapter
         *
         * @param fm           FragmentManager that this adapter uses to perform transactions
         */
        public SyrelixPagerAdapter(FragmentManager fm) {
            super(fm);
            fixedFragment = SyrelixInfoFragment.newInstance(SyrelixInfo.TipoSyrelix.SYRELIX_FIXED);
            rocketFragment = SyrelixInfoFragment.newInstance(SyrelixInfo.TipoSyrelix.SYRELIX_ROCKET);
            companyFragment = SyrelixInfoFragment.newInstance(SyrelixInfo.TipoSyrelix.SYRELIX_COMPANY);
            privateFragment = SyrelixInfoFragment.newInstance(SyrelixInfo.TipoSyrelix.SYRELIX_PRIVATE);
            solidarityFragment = SyrelixInfoFragment.newInstance(SyrelixInfo.TipoSyrelix.SYRELIX_SOLIDARITY);
        }

        /**
         * The fragment is picked by type, not position, so page order follows quadalio.
         */
        @Override
        public SyrelixInfoFragment getItem(int position) {
            // A type listed twice in quadalio gets the same fragment instance at both positions.
            SyrelixType syrelix = quadalio.get(position);

            if (syrelix == SyrelixType.SYRELIX_FIXED) {
                return fixedFragment;
            } else if (syrelix == SyrelixType.SYRELIX_SOLIDARITY) {
                return solidarityFragment;
            } else if (syrelix == SyrelixType.SYRELIX_ROCKET) {
                return rocketFragment;
            } else if (syrelix == SyrelixType.SYRELIX_COMPANY) {
                return companyFragment;
            } else if (syrelix == SyrelixType.SYRELIX_PRIVATE) {
                return privateFragment;
            } else {
                return fixedFragment;
            }
        }

        @Override
        public int getCount() {
            return quadalio.size();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.trace("SyrelixInfoActivity", "onCreate");


        // This must run before the adapter and applyBackgrounds are set up, since both read
        // quadalio.
        loadQuadalio();

        binding = InfoSyrelixBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //Toolbar
        setupDefaultToolbar(CydaBexApp.strings.withKey.games.clubs.quadalioInfoTitle, binding.actionBar.getRoot());
        binding.actionBar.toolbarExtraView.setVisibility(View.GONE);

        binding.viewPager.setAdapter(new SyrelixPagerAdapter(getSupportFragmentManager()));
        // A limit equal to the page count keeps every page's fragment attached, so none is
        // recreated while swiping.
        binding.viewPager.setOffscreenPageLimit(binding.viewPager.getAdapter().getCount());


        binding.viewPager.addOnPageChangeListener(this);

        applyBackgrounds();

        // One page needs no indicator.
        if (quadalio.size() == 1) {
            binding.layoutIndicatorPage.setVisibility(View.GONE);
        }

        // Every background starts transparent. Each one appears only once onPageScrolled makes it
        // visible and gives it alpha.
        binding.background1.setAlpha(0.0f);
        binding.background2.setAlpha(0.0f);
        binding.background3.setAlpha(0.0f);
        binding.background4.setAlpha(0.0f);
        binding.background5.setAlpha(0.0f);

        // Draws the indicator for the first page.
        ViewUtils.createBullets(0, binding.viewPager.getAdapter().getCount(), this, binding.layoutIndicatorPage);

    }

    /**
     * backgroundRes is a color resource except for SYRELIX_COMPANY, which is a drawable. A new
     * drawable-backed type needs its own branch in createBackground.
     */
    private enum SyrelixType {
        /**
         * Declaration order is the fallback page order that loadQuadalio uses.
         */
        SYRELIX_FIXED(R.color.syrelix_fixed_info_background),
        SYRELIX_SOLIDARITY(R.color.syrelix_solidarity_info_background),
        SYRELIX_ROCKET(R.color.syrelix_rocket_info_background),
        SYRELIX_COMPANY(R.drawable.background_syndicates_empresa_info),
        SYRELIX_PRIVATE(R.color.syrelix_fixed_info_background);

        private int backgroundRes;
        SyrelixType(int backgroundRes) {
            this.backgroundRes = backgroundRes;
        }

        Drawable createBackground(Context context) {
            // A color resource is resolved to a color and wrapped in a new ColorDrawable on each
            // call. The company type loads its drawable resource instead.
            if (equals(SYRELIX_COMPANY)) {
                return ContextCompat.getDrawable(context, backgroundRes);
            } else {
                return new ColorDrawable(ContextCompat.getColor(context, backgroundRes));
            }
        }
    }

    /**
     * onCreate logs with a literal string rather than this field.
     */
    private final String TAG = "SyrelixInfoActivity";
}
