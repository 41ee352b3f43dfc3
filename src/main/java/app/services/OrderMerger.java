/*
 * Merges a resolved list with an unresolved list of the same item type into a new list, sorted
 * newest first. Each resolved item is replaced by the unresolved item with an equal merge id, if
 * one exists. Leftover unresolved items are kept only if they are dated no earlier than the oldest
 * merged item.
 */
package app.services;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class OrderMerger<T extends OrderMergeable> {

    public List<T> merge(List<T> resolvedEntityBeanList, List<T> unresolvedEntityBeanList) {
        List<T> result = new ArrayList<>();

        // With no resolved items there is no date cutoff, so every unresolved item is kept.
        if (resolvedEntityBeanList == null || resolvedEntityBeanList.size() == 0) {
            if (unresolvedEntityBeanList != null) {
                result.addAll(unresolvedEntityBeanList);
            }
        } else {

            Date lastResolvedOrderDate = resolvedEntityBeanList.get(0).getOrderDate();
            for (T orderBean : resolvedEntityBeanList) {
                T newBean = null;
                if (unresolvedEntityBeanList != null) {
                    for (T newBeanAux : unresolvedEntityBeanList) {

                        if (orderBean.getMergeId().equals(newBeanAux.getMergeId())){
                            newBean=newBeanAux;
                            // This removes from the caller's list, so the caller's unresolved list
                            // is changed. The break right after the removal stops the for-each
                            // before its iterator can throw ConcurrentModificationException.
                            unresolvedEntityBeanList.remove(newBeanAux);
                            break;
                        }
                    }
                }
                if (newBean == null) {
                    newBean = orderBean;
                }
                result.add(newBean);

                // Tracks the oldest date among the merged items. For example, merged items dated
                // day 5 and day 3 give a cutoff of day 3. A leftover dated day 4 or day 3 is kept,
                // and one dated day 1 is dropped.
                if (newBean.getOrderDate().before(lastResolvedOrderDate)) {
                    lastResolvedOrderDate = newBean.getOrderDate();
                }
            }
            if (unresolvedEntityBeanList != null) {
                for (T entityBeanAux : unresolvedEntityBeanList) {
                    if (entityBeanAux.getOrderDate().after(lastResolvedOrderDate) || entityBeanAux.getOrderDate().compareTo(lastResolvedOrderDate) == 0) {
                        result.add(entityBeanAux);
                    }
                }
            }
        }

        sortByOrderDateDesc(result);

        return result;
    }

    private void sortByOrderDateDesc(List<T> filtered) {
        Collections.sort(filtered, new Comparator<T>() {
            public int compare(T ret1, T ret2) {
                // The arguments are swapped so the comparison sorts in descending order; a null
                // order date makes it throw.
                return ret2.getOrderDate().compareTo(ret1.getOrderDate());
            }
        });
    }
}
