/*
 * Shows one of two ambassador explanation pages, chosen by a position argument. Position 0
 * inflates the first layout and fills its text with a localized subtitle whose balance placeholder
 * gets the sponsor amount. Any other position inflates the second layout, joins two localized
 * strings, and colors and bolds the first. newInstance stores the position in the arguments,
 * onCreate reads it back and onCreateView uses it, so the fragment must be created with those
 * arguments present.
 */
package com.cydabex.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydabex.R;
import com.cydabex.CydaBexApp;
import com.cydabex.services.log.LoggerService;
import com.cydabex.utils.i18n.Ambassador;
import com.cydabex.utils.i18n.StringsWithI18n;

import java.util.Collections;

public class EmbajadorInfoFinalFragment extends AbstractFragment {

	private final String tag = EmbajadorInfoFinalFragment.class.getSimpleName();
    /**
     * Page index read in onCreate. A value of 0 selects the first page and every other value
     * selects the second.
     */
    private int position;


    /**
     * Does nothing, so the saved-state call at the end of onCreateView has no effect.
     */
    @Override
    protected void onReadArguments(Bundle bundle) {

    }

    public static EmbajadorInfoFinalFragment newInstance(int position) {
		EmbajadorInfoFinalFragment fragment = new EmbajadorInfoFinalFragment();

		Bundle args = new Bundle();
        args.putInt("POSICION_ARG", position);

		fragment.setArguments(args);

        return fragment;
	}

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the bundle lacks this key, the result is 0, which selects the first page.
        position = this.getArguments().getInt("POSICION_ARG", 0);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LoggerService.g(tag, "onCreateView");
		super.onCreateView(inflater,container,savedInstanceState);
		ViewGroup layout = null;

        if(position == 0) {
            layout = (ViewGroup) inflater.inflate(R.layout.embajador_info_fragment_1, container, false);
            TextView embajadorHowWorksExplain = (TextView) layout.findViewById(R.id.embajador_how_works_explain);
            StringsWithI18n stringsWithI18n = CydaBexApp.stringsWithI18n;
            // withPlaceholders receives a single-entry map that pairs the key balance with the
            // formatted sponsor amount.
            embajadorHowWorksExplain.setText(
                    stringsWithI18n.withPlaceholders(stringsWithI18n.withKey.userProfile.ambassador.ambassador1Subtitle, Collections.singletonMap("balance", endPointConfigService.getFormattedSponsorAmount())));
        }else{
            layout = (ViewGroup) inflater.inflate(R.layout.embajador_info_fragment_2, container, false);
            TextView embajadorHowWorksExplain = (TextView) layout.findViewById(R.id.embajador_how_works_explain);
            Ambassador ambassadorI18n = CydaBexApp.stringsWithI18n.withKey.userProfile.ambassador;
            String embajadorExplainSubtitle2Part1 = ambassadorI18n.ambassador2Subtitle;
            String embajadorExplainSubtitle2Part2 = ambassadorI18n.ambassador2Subtitle2;
            String fullSubtitle = embajadorExplainSubtitle2Part1 + embajadorExplainSubtitle2Part2;
            // Both spans cover only the first string. For example, with a first part of 10
            // characters and a second of 20, the green bold range is 0 to 10 and characters 10 to
            // 29 stay plain.
            int indexEnd = embajadorExplainSubtitle2Part1.length();
            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(fullSubtitle);
            ForegroundColorSpan greenForegroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.green_primary));
            StyleSpan boldStyleSpan = new StyleSpan(Typeface.BOLD);
            ssbuilder.setSpan(greenForegroundColorSpan, 0, indexEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ssbuilder.setSpan(boldStyleSpan, 0, indexEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            embajadorHowWorksExplain.setText(ssbuilder);
        }

        if(savedInstanceState != null)
            onReadArguments(savedInstanceState);

        return layout;
	}

}
