package app.decimos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class DecimoSeekerCriteriaTest {

    // The seeker skips a search whose criteria equal the previous one's; the next page differs by
    // its offset and must still be asked for.
    @Test
    public void repeatedSearchIsEqualButTheNextPageIsNot() {
        DecimoSeekerCriteria first = new DecimoSeekerCriteria("12___", "28001", 10, null, true, 0);
        DecimoSeekerCriteria repeat = new DecimoSeekerCriteria("12___", "28001", 10, null, true, 0);
        DecimoSeekerCriteria nextPage = new DecimoSeekerCriteria("12___", "28001", 10, null, true, 40);
        DecimoSeekerCriteria otherAdmin = new DecimoSeekerCriteria("12___", "08001", 10, null, true, 0);

        assertEquals(first, repeat);
        assertEquals(first.hashCode(), repeat.hashCode());
        assertNotEquals(first, nextPage);
        assertNotEquals(first, otherAdmin);
    }
}
