package com.cydabex.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cydabex.CydaBexApp;
import com.cydabex.beans.AllInfo;
import com.cydabex.utils.ViewUtils;

import app.binding.EmbajadorInfoBinding;

import app.fragments.AmbassadorInfoFragment;

import logging.Logger;

/**
 * Shows the user's sponsor code, plus a pager of ambassador info fragments with indicator dots
 * below it.
 */
public class EmbajadorInfoActivity extends AbstractActivity {

    private EmbajadorInfoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.info("EmbajadorInfoActivity","onCreate");

        binding = EmbajadorInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupDefaultToolbar(CydaBexApp.strings.withKey.userProfile.tabsBottom.tabSponsor, binding.actionBar.getRoot());
        binding.actionBar.extraButton.setVisibility(View.GONE);

        AllInfo allInfo = session.getAllInfoSaved2();

        // The code view is shown only for a non-empty token. Otherwise it is hidden and the case
        // is logged as an error.
        if (allInfo != null && allInfo.getUserInfo() != null && !TextUtils.isEmpty(allInfo.getUserInfo().getTokenSponsor())) {
            binding.embajadorCodigo.setVisibility(View.VISIBLE);
            binding.embajadorCodigo.setText(allInfo.getUserInfo().getTokenSponsor());
        } else {
            Logger.LoggerInstance.error("EmbajadorInfoActivity","Show embajador info to user without token!!!");
            binding.embajadorCodigo.setVisibility(View.GONE);
        }

        binding.viewPager.setAdapter(new androidx.fragment.app.FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The page index position is passed straight to the fragment. getCount() below returns 2, the
                // same count later used for the indicators.
                return AmbassadorInfoFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // The count is read back from the adapter's getCount(), so it follows that override
                // rather than a separate constant.
                int pageCount = binding.viewPager.getAdapter().getCount();
                ViewUtils.createBullets(position, pageCount, EmbajadorInfoActivity.this, binding.layoutIndicatorNumApuesta);
            }
        });

        //Agregar indicadores bolitas
        int pageCount = binding.viewPager.getAdapter().getCount();
        // The indicators are drawn once here with index 0; onPageSelected above redraws them with the index
        // it receives.
        ViewUtils.createBullets(0, pageCount, this, binding.layoutIndicatorNumApuesta);

    }

}
