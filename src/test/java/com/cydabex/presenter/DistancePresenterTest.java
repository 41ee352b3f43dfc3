package com.cydabex.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.cydabex.R;
import com.cydabex.listadapters.InfoAdminDistance;

import org.junit.Test;

// Lottery shops in the shop list and the décimo selector: distance label and colour tier.
public class DistancePresenterTest {

    private static InfoAdminDistance fromMadrid(double lat, double lon) {
        return DistancePresenter.INSTANCE.computeAdminDistance(lat, lon, 40.4168f, -3.7038f);
    }

    @Test
    public void nearShopsShowMetresFarOnesKilometresInThreeTiers() {
        InfoAdminDistance near = fromMadrid(40.4200, -3.7000);
        assertEquals(String.format("%.1f m", 479.6), near.getDistance());
        assertEquals(R.color.green_jugar, near.getFontColor());
        InfoAdminDistance toledo = fromMadrid(39.8628, -4.0273);
        assertEquals(String.format("%.1f km", 67.5), toledo.getDistance());
        assertEquals(R.drawable.background_admin_distance_medium, toledo.getBackground());
        assertEquals(R.drawable.background_admin_distance_high, fromMadrid(41.3874, 2.1686).getBackground());
    }

    @Test
    public void withoutTheUserOrTheShopPositionThereIsNoDistance() {
        for (Runnable call : new Runnable[] {
                () -> DistancePresenter.INSTANCE.computeAdminDistance(null, -3.7, 40.4f, -3.7f),
                () -> DistancePresenter.INSTANCE.computeAdminDistance(40.4, -3.7, null, -3.7f)}) {
            try {
                call.run();
                fail("a distance without a position");
            } catch (IllegalArgumentException expected) {
                // callers leave the badge out
            }
        }
    }
}
