package com.cydabex.generated;

import com.cydabex.R;

/**
 * Resource arrays the Java SectionTitleView reads by index (0: the title text).
 */
public final class ViewResources {
    public static final class Styleable {
        public static final int[] SectionTitleView = R.styleable.SectionTitleView;

        private Styleable() {
        }
    }

    private ViewResources() {
    }
}
