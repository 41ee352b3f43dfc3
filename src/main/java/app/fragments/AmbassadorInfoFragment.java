/*
 * Builds one of two ambassador info pages, chosen by a position that newInstance stores in the
 * fragment arguments and onCreate reads back. Position 0 inflates the first layout and fills its
 * subtitle from a template, with the sponsor amount as the placeholder value. Any other position
 * inflates the second layout and joins two subtitle strings, styling the first part bold and
 * green.
 */
package app.fragments;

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
import com.cydabex.fragments.BaseFragment;
import com.cydabex.utils.i18n.Ambassador;
import com.cydabex.utils.i18n.StringsWithI18n;

import java.util.Collections;

import logging.Logger;

public class AmbassadorInfoFragment extends BaseFragment {

  private final String tag = "EmbajadorInfoFinalFragment";

  private int position;

  /**
   * The position is stored under POSICION_ARG, the same key onCreate reads, so instances should be
   * made through this factory.
   */
  public static AmbassadorInfoFragment newInstance(int position) {
    AmbassadorInfoFragment fragment = new AmbassadorInfoFragment();
    Bundle args = new Bundle();
    args.putInt("POSICION_ARG", position);
    fragment.setArguments(args);
    return fragment;
  }

  public AmbassadorInfoFragment() {
  }

  @Override
  protected void onArgumentsReceived(Bundle arguments) {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle args = getArguments();
    // If the key is absent, the value is 0, which selects the first page.
    this.position = args.getInt("POSICION_ARG", 0);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Logger.debug(tag, "onCreateView");
    super.onCreateView(inflater, container, savedInstanceState);

    ViewGroup view = null;

    // Only 0 picks the first layout. Every other value, negatives included, falls through to the
    // second layout.
    if (position == 0) {
      view =
          (ViewGroup) inflater.inflate(R.layout.embajador_info_fragment_1, container, false);

      TextView subtitle = view.findViewById(R.id.embajador_how_works_explain);
      StringsWithI18n strings = CydaBexApp.strings;
      // Passes the sponsor amount to withPlaceholders as the only map entry, keyed "balance".
      subtitle.setText(
          strings.withPlaceholders(
              strings.withKey.userProfile.ambassador.ambassador1Subtitle,
              Collections.singletonMap(
                  "balance", endPointConfig.obtainSponsorAmount())));
    } else {
      view =
          (ViewGroup) inflater.inflate(R.layout.embajador_info_fragment_2, container, false);
      TextView subtitle = view.findViewById(R.id.embajador_how_works_explain);

      Ambassador ambassador = CydaBexApp.strings
          .withKey
          .userProfile
          .ambassador;
      String part1Text =
          ambassador.ambassador2Subtitle;

      String part2Text = ambassador.ambassador2Subtitle2;

      String fullText = part1Text + part2Text;

      // First part in bold and green
      int monthlyBolderEndIdx = part1Text.length();


      SpannableStringBuilder builder = new SpannableStringBuilder(fullText);
      final ForegroundColorSpan fcs =
          new ForegroundColorSpan(this.getResources().getColor(R.color.green_primary)); //specify the color
      final StyleSpan bss =
          new StyleSpan(Typeface.BOLD);

      // INCLUSIVE_INCLUSIVE means text inserted at either edge of the span also takes the colour
      // and the bold style.
      builder.setSpan(fcs, 0, monthlyBolderEndIdx, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      builder.setSpan(bss, 0, monthlyBolderEndIdx, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

      subtitle.setText(builder);
    }

    // Restored state goes to onArgumentsReceived, which has an empty body in this class, so it has
    // no effect here.
    if (savedInstanceState != null) {
      onArgumentsReceived(savedInstanceState);
    }

    return view;
  }
}
