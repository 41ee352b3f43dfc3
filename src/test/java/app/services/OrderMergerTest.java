package app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;

// Tickets and movements kept in the cached all-info are merged with the ones the server sends anew.
public class OrderMergerTest {

    static class Row implements OrderMergeable {
        final String id;
        final Date date;

        Row(String id, long date) {
            this.id = id;
            this.date = new Date(date);
        }

        @Override
        public Object getMergeId() {
            return id;
        }

        @Override
        public Date getOrderDate() {
            return date;
        }
    }

    private static String ids(List<Row> rows) {
        StringBuilder sb = new StringBuilder();
        for (Row r : rows) sb.append(r.id);
        return sb.toString();
    }

    @Test
    public void newRowsReplaceTheirOldCopyAndOnlyThoseWithinTheLoadedRangeJoinNewestFirst() {
        Row updatedB = new Row("B", 8);
        List<Row> cached = Arrays.asList(new Row("A", 10), new Row("B", 8));
        List<Row> received = new ArrayList<>(Arrays.asList(
                updatedB, new Row("C", 9), new Row("D", 7), new Row("E", 12), new Row("F", 8)));

        List<Row> merged = new OrderMerger<Row>().merge(cached, received);

        // D is older than the oldest cached row: it belongs to a page not loaded yet.
        assertEquals("EACBF", ids(merged));
        assertSame(updatedB, merged.get(3));
    }

    @Test
    public void withNothingCachedTheReceivedRowsAreTakenSorted() {
        List<Row> received = Arrays.asList(new Row("A", 1), new Row("B", 5));
        assertEquals("BA", ids(new OrderMerger<Row>().merge(new ArrayList<Row>(), received)));
        assertTrue(new OrderMerger<Row>().merge(null, null).isEmpty());
    }
}
