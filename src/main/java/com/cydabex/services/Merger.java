/*
 * Combines a fresh page of elements with a previously held list. Held instances that share a merge
 * id are reused, and held leftovers within the page's date range are kept. Everything is then
 * sorted newest first.
 */
package com.cydabex.services;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class Merger<T extends Mergeable>{

	private void sortByOrderDate(List<T> mergedElements) {
		// Order by orderDate, newest first
		Collections.sort(mergedElements, new Comparator<Mergeable>() {
			@Override
			public int compare(Mergeable o1, Mergeable o2) {
				return o2.getOrderDate().compareTo(o1.getOrderDate());
			}
		});
	}
	
	public List<T> merge(List<T> toPrint, List<T> original) {

		List<T> mergedElements = new ArrayList<T>();
		
		if(toPrint == null || toPrint.size() == 0){
			if(original != null){
				mergedElements.addAll(original);
			}
		}else{
			// Tracks the oldest order date among the merged page elements, starting from the first
			// one.
			Date criticalDate = toPrint.get(0).getOrderDate();

			for (T current : toPrint) {
				if (null != original) {
					for (T old : original) {
						if (current.getMergeId().equals(old.getMergeId())) {
							current = old;
							// Removes the match from the caller's list so it is not added again
							// below. The break stops the loop before the iterator is used after
							// the removal.
							original.remove(old);
							break;
						}
					}
				}
				mergedElements.add(current);
				if(current.getOrderDate().before(criticalDate)){
					criticalDate = current.getOrderDate();
				}
			}

			if (null != original) {
				//We are missing some elements so we need to add them from "original" list if they are in date range of toPrint
				for (T old : original) {
					// For example, with page dates 10 and 8 and unmatched leftovers dated 9 and 5,
					// the 9 is kept and the 5 is dropped as older than the oldest page date.
					if(old.getOrderDate().after(criticalDate) || old.getOrderDate().compareTo(criticalDate) == 0){
						mergedElements.add(old);
					}
				}
			}
		}

		sortByOrderDate(mergedElements);

		return mergedElements;
	}

	
}
