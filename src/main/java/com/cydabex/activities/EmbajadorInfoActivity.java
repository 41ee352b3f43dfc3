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

        binding.viewPager.setAdapter(new androidx.fragment.app.x_2(getSupportFragmentManager()) {
            @Override
            public Fragment v(int i) {
                // The page index i is passed straight to the fragment. e() below returns 2, the
                // same count later used for the indicators.
                return AmbassadorInfoFragment.newInstance(i);
            }

            @Override
            public int e() {
                return 2;
            }
        });

        binding.viewPager.c(new ViewPager.j_2() {
            @Override
            public void c(int i, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void o(int i) {

            }

            @Override
            public void p(int i) {
                // The count is read back from the adapter's e(), so it follows that override
                // rather than a separate constant.
                int maxNumApuestas = binding.viewPager.getAdapter().e();
                ViewUtils.addIndicators(i, maxNumApuestas, EmbajadorInfoActivity.this, binding.layoutIndicatorNumApuesta);
            }
        });

        //Agregar indicadores bolitas
        int maxNumApuestas = binding.viewPager.getAdapter().e();
        // The indicators are drawn once here with index 0; p(i) above redraws them with the index
        // it receives.
        ViewUtils.addIndicators(0, maxNumApuestas, this, binding.layoutIndicatorNumApuesta);

    }

}
