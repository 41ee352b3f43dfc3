package ui.template;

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

// The "initial" grid of a matches game is laid out from the server's template in the same way.
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class TemplateLayoutBuilderTest {

    @Test
    public void aLabelRepeatedBelowBecomesOneTallBox() {
        assertEquals(List.of("0 100x50", "1X2 100x100", "1 100x50"),
                layOut(List.of(List.of("square:0", "1X2"), List.of("square:1", "1X2")), 200));
    }

    @Test
    public void aLabelFillingTwoByTwoCellsBecomesOneBox() {
        assertEquals(List.of("0 100x50", "1X2 200x100", "1 100x50"),
                layOut(List.of(List.of("square:0", "1X2", "1X2"), List.of("square:1", "1X2", "1X2")), 300));
    }

    /** Lays the rows out in a root of the given width and 100 px high; gives each box's value and size. */
    private static List<String> layOut(List<List<String>> rows, int width) {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        List<String> laidOut = new ArrayList<>();
        new TemplateLayoutBuilder().buildLayout(activity, rows,
                new TemplateLayoutBuilder.BoxCreator<String>() {
                    public String createContent(TemplateLayoutBuilder.Box box, boolean withContent) {
                        return box.getValue();
                    }

                    public int measureMargin(int rootHeight) {
                        return 0;
                    }

                    public int measureSpacing(int rootHeight) {
                        return 0;
                    }

                    public View createView(TemplateLayoutBuilder.Box box, String content,
                            FrameLayout.LayoutParams params, int rowSize, int rows) {
                        laidOut.add(content + " " + params.width + "x" + params.height);
                        return new View(activity);
                    }
                }, width, 100, false);
        return laidOut;
    }
}
