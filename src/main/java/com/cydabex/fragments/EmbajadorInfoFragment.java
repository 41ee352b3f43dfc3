/*
 * Shows one of two info pages chosen by an int argument. Position 0 inflates the first layout and
 * fills its text with a formatted subtitle that includes Ambassador.getSubtitleValue(). Any other
 * value inflates the second layout and joins two strings, with the first part styled green and
 * bold. The position is read in onCreate from the arguments that newInstance sets.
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

/**
 * Use the {@link EmbajadorInfoFragment#newInstance} factory method to
 * create an instance of this fragment.
 * position: 0 (embajador1) o 1 (embajador2)
 */
public class EmbajadorInfoFragment extends BaseFragment {

    /**
     * Read from "POSICION_ARG" and 0 when absent; any value other than 0 selects the second page.
     */
    private int position;

    public EmbajadorInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments to be present, as newInstance sets them; for a fragment built without
        // them, getArguments() returns null.
        position = getArguments().getInt("POSICION_ARG",0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);

        View fragment;

        if(position == 0){
            fragment = inflater.inflate(R.layout.embajador_info_fragment_1, container, false);
            TextView embajador1Space = (TextView) fragment.findViewById(R.id.embajador_how_works_explain);
            embajador1Space.setText(getString(R.string.embajador_1_subtitle, Ambassador.getSubtitleValue()));
        }else{
            fragment = inflater.inflate(R.layout.embajador_info_fragment_2, container, false);
            TextView embajador2Space = (TextView) fragment.findViewById(R.id.embajador_how_works_explain);

            String text1 = getString(R.string.embajador_2_subtitle_1);
            String fullText = text1 + getString(R.string.embajador_2_subtitle_2);
            // The first part's length marks where it ends, so the spans cover exactly that part;
            // e.g. a 12-character first part styles indices 0 to 11.
            int startText2 = text1.length();

            Spannable sb = new SpannableStringBuilder(fullText);
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(getResources().getColor(R.color.green_primary));
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

            // INCLUSIVE_INCLUSIVE extends both spans over any text later inserted at their start
            // or end.
            int flag = Spannable.SPAN_INCLUSIVE_INCLUSIVE;
            sb.setSpan(greenSpan, 0, startText2, flag);
            sb.setSpan(boldSpan, 0, startText2, flag);

            embajador2Space.setText(sb);
        }

        if(savedInstanceState != null) readArguments(savedInstanceState);

        return fragment;
    }

    @Override
    protected void readArguments(Bundle args) {

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment
     *
     * @return A new instance of fragment EmbajadorInfoFragment.
     */
    public static EmbajadorInfoFragment newInstance(int position) {
        EmbajadorInfoFragment fragment = new EmbajadorInfoFragment();
        // Keeping position in the arguments bundle lets it come back when the system recreates the
        // fragment.
        Bundle args = new Bundle();
        args.putInt("POSICION_ARG", position);
        fragment.setArguments(args);
        return fragment;
    }
}
