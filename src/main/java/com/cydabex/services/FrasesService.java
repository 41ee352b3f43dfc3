/*
 * Hands out phrases from AllInfo in a rotating order that starts at a random position and carries
 * on across calls on the same instance.
 */
package com.cydabex.services;

import com.cydabex.beans.AllInfo;
import com.cydabex.beans.Frase;
import com.cydabex.services.log.LoggerService;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FrasesService {

	private final String TAG = "FrasesService";
	
	private Integer currentIndex = null;


	private int getStartIndex(AllInfo allInfo) {
		// Picks a new random start when the index is unset or when the list has shrunk below the
		// saved index.
		if (null == currentIndex || currentIndex >= allInfo.getFrases().size()) {
			Random rand = new Random();
			currentIndex = rand.nextInt(allInfo.getFrases().size());
		}
		return currentIndex;
	}

	private int nextIndex(AllInfo info) {
		
		int start = getStartIndex(info);

		int newValue = start + 1;
		if (newValue >= info.getFrases().size()) {
			newValue = 0;
		}
		
		setCurrentIndex(newValue);
		
		return start;
	}

	private void setCurrentIndex(int pos) {
		this.currentIndex = pos;
	}
	
	
	public List<Frase> getFrasesList2(AllInfo allInfo, int maxFrases) {
		LoggerService.log(TAG,"starting getFrasesList()");
		List<Frase> list = new ArrayList<Frase>();

		// The empty-list guard keeps Random.nextInt from receiving a bound of 0.
		if (allInfo != null &&
				allInfo.getFrases() != null &&
				!allInfo.getFrases().isEmpty() &&
				maxFrases > 0) {

			// Each step returns the current index and advances with wrap-around. With 3 phrases,
			// starting at index 2 and maxFrases 4, the indices are 2, 0, 1, 2, so phrases repeat
			// once maxFrases exceeds the list size.
			for (int i = 0; i < maxFrases; i++) {
				int index = nextIndex(allInfo);
				list.add(allInfo.getFrases().get(index));
			}
		}
		
		return list;
	}

}
