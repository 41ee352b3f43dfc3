package app.ui.styleable;

import com.cydabex.R;

/**
 * The attribute arrays the custom views pass to obtainStyledAttributes and then read by index.
 * Each points at the declare-styleable (res/values/attrs.xml) whose attrs stand in that index
 * order; the i18n key arrays all share CydaBexI18n (0 content description key, 1 hint key,
 * 2 string key).
 */
public final class StyleableAttrs {
    public static final int[] StepsView = R.styleable.StepsView;
    public static final int[] sectionTitleViewAttrs = R.styleable.SectionTitleView;
    public static final int[] DecimosStatusSelection = R.styleable.DecimosStatusSelection;
    public static final int[] currencyTabAttrs = R.styleable.CurrencyTabView;
    public static final int[] saldoTabView = R.styleable.SaldoTabView;
    public static final int[] AmountSelectorAttrs = R.styleable.AmountSelector;
    public static final int[] MaxHeightScrollView = R.styleable.MaxHeightScrollView;
    public static final int[] Selector = R.styleable.Selector;

    public static final int[] i18nAttrs = R.styleable.CydaBexI18n;
    public static final int[] CydaBexI18n = R.styleable.CydaBexI18n;
    public static final int[] translatableTextAttrs = R.styleable.CydaBexI18n;
    public static final int[] i18nTextAttrs = R.styleable.CydaBexI18n;
    public static final int[] HELVETICA_BOLD_ATTRS = R.styleable.CydaBexI18n;
    public static final int[] AmountSelectorThemeAttrs = R.styleable.CydaBexI18n;

    private StyleableAttrs() {
    }
}
