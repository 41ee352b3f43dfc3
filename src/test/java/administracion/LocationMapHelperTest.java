package administracion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.cydabex.R;
import app.adapters.InfoAdminDistance;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LocationMapHelperTest {

    private Locale saved;

    @Before
    public void usePointAsDecimalSeparator() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void badgeShowsMetresOrKilometresAndColoursByDistanceTier() {
        // About 480 m from Madrid's centre: metres, near tier.
        InfoAdminDistance near = LocationMapHelper.INSTANCE.createDistanceBadge(40.4168, -3.7038, 40.42f, -3.70f);
        assertEquals("479.5 m", near.getDistance());
        assertEquals(R.color.green_jugar, near.getFontColor());
        assertEquals(R.drawable.background_admin_distance_low, near.getBackground());

        // Madrid to Toledo, about 67 km: kilometres, medium tier.
        InfoAdminDistance medium = LocationMapHelper.INSTANCE.createDistanceBadge(39.8628, -4.0273, 40.4168f, -3.7038f);
        assertEquals("67.5 km", medium.getDistance());
        assertEquals(R.color.font_admin_distance_medium, medium.getFontColor());
        assertEquals(R.drawable.background_admin_distance_medium, medium.getBackground());

        // Madrid to Barcelona, about 505 km: far tier.
        InfoAdminDistance far = LocationMapHelper.INSTANCE.createDistanceBadge(41.3874, 2.1686, 40.4168f, -3.7038f);
        assertEquals("505.1 km", far.getDistance());
        assertEquals(R.color.font_admin_distance_high, far.getFontColor());
        assertEquals(R.drawable.background_admin_distance_high, far.getBackground());
    }

    @Test
    public void missingCoordinatesOnEitherSideGiveNoBadge() {
        Object[][] cases = {
                {null, -3.7038, 40.42f, -3.70f},
                {40.4168, -3.7038, null, -3.70f},
        };
        for (Object[] c : cases) {
            try {
                LocationMapHelper.INSTANCE.createDistanceBadge((Double) c[0], (Double) c[1], (Float) c[2], (Float) c[3]);
                fail("badge without coordinates");
            } catch (IllegalArgumentException expected) {
                // the caller's error path hides the badge
            }
        }
    }
}
