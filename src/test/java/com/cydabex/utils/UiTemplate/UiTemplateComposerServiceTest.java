package com.cydabex.utils.UiTemplate;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// A descriptor game's bet grid comes from the server's template: equal neighbouring labels make one box.
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class UiTemplateComposerServiceTest {

    private final List<String> boxes = new ArrayList<>();

    private FrameLayout compose(List<List<String>> template) {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        return new UiTemplateComposerService().createTemplateLayout(activity, template,
                new UiTemplateComposerService.TemplateBoxCreator<Object>() {
                    public Object createData(UiTemplateComposerService.TemplateValue value, boolean random) {
                        return value;
                    }

                    public View createView(UiTemplateComposerService.TemplateValue value, Object data,
                            FrameLayout.LayoutParams params, int columns, int rows) {
                        boxes.add(value.getValue() + " " + params.leftMargin + "," + params.topMargin
                                + " " + params.width + "x" + params.height);
                        return new View(activity);
                    }

                    public int getPadding(int height) {
                        return 0;
                    }

                    public int computeOffset(int height) {
                        return 0;
                    }
                }, 200, 100, false);
    }

    @Test
    public void equalNeighboursBecomeOneBoxAcrossColumnsAndRows() {
        compose(List.of(List.of("Total", "Total"), List.of("square:0", "square:1")));
        assertEquals(List.of("Total 0,0 200x50", "0 0,50 100x50", "1 100,50 100x50"), boxes);

        boxes.clear();
        compose(List.of(List.of("square:0", "Joker"), List.of("square:1", "Joker")));
        assertEquals(List.of("0 0,0 100x50", "Joker 100,0 100x100", "1 0,50 100x50"), boxes);
    }

    @Test
    public void aLabelFillingTwoByTwoCellsBecomesOneBox() {
        compose(List.of(List.of("square:0", "Joker", "Joker"), List.of("square:1", "Joker", "Joker")));
        assertEquals(List.of("0 0,0 66x50", "Joker 66,0 132x100", "1 0,50 66x50"), boxes);
    }
}
