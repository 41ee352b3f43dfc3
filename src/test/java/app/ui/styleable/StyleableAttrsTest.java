package app.ui.styleable;

import static org.junit.Assert.assertEquals;

import com.cydabex.R;

import org.junit.Test;

/**
 * The custom views read their attributes by fixed index (AmountSelector, SlideSelector,
 * ButtonsSelector, StepsView, I18nCydaBexHelper, ImageViewCydaBex); the styleables must keep
 * their attrs at those positions.
 */
public class StyleableAttrsTest {

    @Test
    public void i18nKeysStandAtTheIndicesTheHelperReads() {
        assertEquals(0, R.styleable.CydaBexI18n_contentDescriptionKey);
        assertEquals(1, R.styleable.CydaBexI18n_hintKey);
        assertEquals(2, R.styleable.CydaBexI18n_stringKey);
    }

    @Test
    public void selectorAndAmountSelectorAttrsStandAtTheIndicesTheViewsRead() {
        assertEquals(3, R.styleable.Selector_helpText);
        assertEquals(4, R.styleable.Selector_selectorWidth);
        assertEquals(5, R.styleable.Selector_selectorTitle);
        assertEquals(10, R.styleable.Selector_selectorTextSize);
        assertEquals(0, R.styleable.AmountSelector_currencyMode);
        assertEquals(1, R.styleable.AmountSelector_initialValue);
        assertEquals(2, R.styleable.AmountSelector_editable);
        assertEquals(6, R.styleable.AmountSelector_maxValue);
        assertEquals(7, R.styleable.AmountSelector_minValue);
        assertEquals(8, R.styleable.AmountSelector_squareMode);
        assertEquals(9, R.styleable.AmountSelector_stepValue);
        assertEquals(11, R.styleable.AmountSelector_defaultTitle);
    }

    @Test
    public void stepsAndImageViewAttrsStandAtTheIndicesTheViewsRead() {
        assertEquals(0, R.styleable.StepsView_mode);
        assertEquals(3, R.styleable.StepsView_step3);
        assertEquals(0, R.styleable.ImageViewCydaBex_customDrawing);
        assertEquals(1, R.styleable.ImageViewCydaBex_drawableName);
    }

    @Test
    public void introVideoKeepsTheIdInitActivityPlays() {
        assertEquals(2131886096, R.raw.intro);
    }
}
