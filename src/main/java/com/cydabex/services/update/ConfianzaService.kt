/*
 * Loads and caches customer-trust data (a rating, paged reviews and paged winners) and publishes
 * it through LiveData. Each update call first checks a four-hour timestamp kept in preferences.
 * When it has expired, the persisted cache is cleared, the current time is stamped and the data is
 * fetched from the REST endpoints; otherwise the persisted copy is republished, with a fallback to
 * the server when that copy is missing or empty. Remote fetches append each page to the current
 * LiveData list, persist the whole list and keep the latest page in newsReviews or newsWinners.
 */
package com.cydabex.services.update

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydabex.beans.MediaBean
import com.cydabex.beans.RatingObjectBean
import com.cydabex.beans.RatingsBean
import com.cydabex.beans.ReviewBean
import com.cydabex.beans.ReviewsBean
import com.cydabex.beans.WinnersBean
import com.cydabex.services.LocationService
import com.cydabex.services.http.AbstractHttpAllInfoStoreService
import com.cydabex.services.http.HttpClientService
import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService
import com.cydabex.utils.DateUtils

open class ConfianzaService(
    preferencesService: PreferencesService,
	httpClientService: HttpClientService,
    locationService: LocationService
) : AbstractHttpAllInfoStoreService(httpClientService, preferencesService, locationService) {

	/**
	 * The list inside is also cleared or extended in place by later methods, and those changes are
	 * not posted, so observers are not notified of them.
	 */
	private val _winnersLiveData = MutableLiveData<MutableList<MediaBean>>()
	/**
	 * Holds only the most recently fetched winners page; it is replaced on each successful
	 * getWinnersFromRemote2 call.
	 */
	private val newsWinners: MutableList<MediaBean> = mutableListOf()
	private val _reviewsLiveData = MutableLiveData<MutableList<ReviewsBean>>()
	/**
	 * Holds only the most recently fetched reviews page; it is emptied when reviews are loaded
	 * from cache.
	 */
	private val newsReviews: MutableList<ReviewsBean> = mutableListOf()
	private val _ratingLiveData = MutableLiveData<RatingsBean>()

	val reviewsLiveData: LiveData<MutableList<ReviewsBean>>
		get() = _reviewsLiveData

	val winnersLiveData: LiveData<MutableList<MediaBean>>
		get() = _winnersLiveData

	val ratingLiveData: LiveData<RatingsBean>
		get() = _ratingLiveData

	/**
	 * Persisted flag; cleanCacheConfianza2 resets it to true.
	 */
	fun hasMoreReviews(): Boolean {
		return preferencesService.getHasMoreReviewsUSA()
	}

	fun hasMoreWinners(): Boolean {
		return preferencesService.getHasMoreWinnersUSA()
	}

	/**
	 * Publishes the persisted ratings unless their count is null or empty. In that case it fetches
	 * them from the server, which publishes them, and persists the result.
	 */
	private fun refreshRatingsFromCache() {
		LoggerService.logSevere(
			"CONFIANZA_SERVICE",
			"refreshRatingsFromCacheOrService()"
		)
		val cacheRatings = preferencesService.ratingsPersisted
		if (cacheRatings.count == null || cacheRatings.count!!.isEmpty()) {
			LoggerService.logger.debug(
				"CONFIANZA_SERVICE",
				"Obteniendo todos los winners de backend tras error en cache local"
			)
			saveRatingsInCache2(getRatingsFromRemote2())
			return
		}
		LoggerService.logger.debug(
			"CONFIANZA_SERVICE",
			"Obteniendo el rating de cache local"
		)
		_ratingLiveData.postValue(cacheRatings)
	}

	/**
	 * An empty persisted list also triggers a fetch of page 0. Otherwise the cached list is copied
	 * into a new list before posting, and newsReviews is emptied because nothing new was fetched.
	 */
	private fun refreshReviewsFromCache() {
		LoggerService.logSevere(
			"CONFIANZA_SERVICE",
			"refreshReviewsFromCacheOrService()"
		)
		val cacheReviews = preferencesService.reviewsPersisted
		if (cacheReviews == null || cacheReviews.isEmpty()) {
			LoggerService.logger.debug(
				"CONFIANZA_SERVICE",
				"Obteniendo todas las reviews de backend tras error en cache local"
			)
			getReviewsFromRemote2(0)
			return
		}
		LoggerService.logger.debug(
			"CONFIANZA_SERVICE",
			"Obteniendo todas las reviews de cache local"
		)
		newsReviews.clear()
		val list = mutableListOf<ReviewsBean>()
		list.addAll(cacheReviews)
		_reviewsLiveData.postValue(list)
	}

	private fun refreshWinnersFromCache() {
		LoggerService.logSevere(
			"CONFIANZA_SERVICE",
			"refreshWinnersListFromCacheOrService()"
		)
		val cacheWinners = preferencesService.winnersLocal
		// Unlike reviews, only a null cache triggers a fetch; an empty persisted list is published
		// as it is.
		if (cacheWinners == null) {
			LoggerService.logger.debug(
				"CONFIANZA_SERVICE",
				"Obteniendo todos los winners de backend tras error en cache local"
			)
			getWinnersFromRemote2(0)
			return
		}
		LoggerService.logger.debug(
			"CONFIANZA_SERVICE",
			"Obteniendo todos los winners de cache local"
		)
		val list = mutableListOf<MediaBean>()
		list.addAll(cacheWinners)
		_winnersLiveData.postValue(list)
	}

	private fun saveRatingsInCache2(ratingsWrapper: RatingsBean) {
		LoggerService.logSevere(
			"CONFIANZA_SERVICE",
			"saveRatingsInCache()"
		)
		preferencesService.persistRatingsUSA(ratingsWrapper)
	}

	/**
	 * If the reply or its rating field decodes to null, nothing is posted and a default
	 * RatingsBean is returned. postValue may be called from a background thread.
	 */
	fun getRatingsFromRemote2(): RatingsBean {
		LoggerService.logSevere(
			"CONFIANZA_SERVICE",
			"getRatingsFromRemote()"
		)
		val ratingsResponse = httpClientService.get("${restUrl}customerTrust/rating")
		LoggerService.logger.debug(
			"CONFIANZA_SERVICE",
			"Ratings Response: $ratingsResponse"
		)
		val ratingsWrapper = fromJson(ratingsResponse,
				RatingObjectBean::class.java)?.rating
		ratingsWrapper?.let {
			_ratingLiveData.postValue(it)
			return it
		}
		return RatingsBean()
	}

	/**
	 * firstResult is sent as the page number, with a page size of 10. A decoded page is appended
	 * to the current list, which is reposted and persisted whole, while only the page is returned
	 * and kept in newsReviews. For example, 10 loaded reviews plus a page of 10 posts and persists
	 * 20 and returns 10. A null decode changes nothing and returns an empty list.
	 */
	fun getReviewsFromRemote2(firstResult: Int): List<ReviewsBean> {
		LoggerService.logSevere(
			"CONFIANZA_SERVICE",
			"getReviewsFromRemote()"
		)
		val reviewsResponse = httpClientService.get("${restUrl}customerTrust/reviews?page=$firstResult&pageSize=10")
		LoggerService.logger.debug(
			"CONFIANZA_SERVICE",
			"Reviews Response: $reviewsResponse"
		)
		val reviewsList = fromJson(reviewsResponse,
			ReviewBean::class.java)?.reviews?.reviews
		return reviewsList?.let {
			newsReviews.clear()
			// A fresh list is used when nothing has been published yet; otherwise the existing
			// list object is extended in place.
			val actualReviewValue = reviewsLiveData.value ?: mutableListOf<ReviewsBean>()
			actualReviewValue.addAll(it)
			_reviewsLiveData.postValue(actualReviewValue)
			newsReviews.addAll(it)
			preferencesService.persistReviewsUSA(actualReviewValue)
			it.toMutableList()
		} ?: mutableListOf()
	}

	/**
	 * Returns a copy, so later appends to the LiveData list do not change it; the result is empty
	 * when nothing has been published.
	 */
	val reviewsUSA2: List<ReviewsBean>
		get() {
			LoggerService.logSevere(
				"CONFIANZA_SERVICE",
				"getReviewsUSA()"
			)
			return reviewsLiveData.value?.toList() ?: emptyList()
		}

	fun getWinnersFromRemote2(firstResult: Int): List<MediaBean?> {
		LoggerService.logSevere(
			"CONFIANZA_SERVICE",
			"getWinnersFromRemote()"
		)
		// Winners come from usersUrl, while ratings and reviews use restUrl. The same page and
		// page-size rule applies, but here the list is persisted before it is posted.
		val winnersResponse = httpClientService.get("${usersUrl}customerTrust/winners?page=$firstResult&pageSize=10")
		LoggerService.logger.debug(
			"CONFIANZA_SERVICE",
			"Winners Response: $winnersResponse"
		)
		val winnersList = fromJson(winnersResponse,
			WinnersBean::class.java)?.media?.media
		return winnersList?.let {
			newsWinners.clear()
			val actualWinnersValue = winnersLiveData.value ?: mutableListOf<MediaBean>()
			actualWinnersValue.addAll(it)
			preferencesService.persistWinnersUSA(actualWinnersValue)
			_winnersLiveData.postValue(actualWinnersValue)
			newsWinners.addAll(it)
			it.toMutableList()
		} ?: mutableListOf()
	}

	val winnersUSA2: List<MediaBean>
		get() {
			LoggerService.logSevere(
				"CONFIANZA_SERVICE",
				"getWinnersUSA()"
			)
			return winnersLiveData.value?.toList() ?: emptyList()
		}

	/**
	 * A zero timestamp, which cleanCacheConfianza2 sets, always counts as expired. Otherwise the
	 * cache expires once DateUtils.difference reaches 1000*60*60*4 = 14400000 ms; a stamp 3 h 59
	 * min old is still fresh.
	 */
	val isCacheExpired: Boolean
		get() {
			val cacheTimestamp = preferencesService.confianzaCacheTimestamp
			return if (cacheTimestamp == 0L) true else
				(DateUtils.difference(
						cacheTimestamp, DateUtils.currentTimeMillis()
				) as Long) >= 1000 * 60 * 60 * 4
		}

	fun setHasMoreReviews(hasMoreReviews: Boolean) {
		preferencesService.persistHasMoreReviewsUSA(hasMoreReviews)
	}

	fun setHasMoreWinners(hasMoreWinners: Boolean) {
		preferencesService.persistHasMoreWinnersUSA(hasMoreWinners)
	}

	/**
	 * The order matters: cleaning sets the timestamp to 0, so stamping first would leave the cache
	 * marked as expired.
	 */
	fun refreshCacheConfianza2() {
		LoggerService.logSevere(
			"CONFIANZA_SERVICE",
			"refreshCacheConfianza()"
		)
		cleanCacheConfianza2()
		preferencesService.confianzaCacheTimestamp = DateUtils.currentTimeMillis()
	}

	/**
	 * The reviews list is cleared in place first so that loading from cache or the server does not
	 * append to stale reviews.
	 */
	fun updateRatingsUSA2() {
		LoggerService.logSevere(
			"CONFIANZA_SERVICE",
			"updateRatingsUSA()"
		)
		_reviewsLiveData.value?.clear()
		if (isCacheExpired) {
			// Keeps the winners pages already loaded, since only ratings and reviews are reloaded here.
			val winners = _winnersLiveData.value?.toList()
			val hasMoreWinners = hasMoreWinners()
			// This clears the winners list and persisted winners and resets hasMoreWinners to
			// true, so both are restored from the copies taken above.
			refreshCacheConfianza2()
			if (!winners.isNullOrEmpty()) {
				// The cleared list object is refilled in place without a post, so winners
				// observers are not notified.
				_winnersLiveData.value?.let {
					it.addAll(winners)
					preferencesService.persistWinnersUSA(it)
				}
				setHasMoreWinners(hasMoreWinners)
			}
			saveRatingsInCache2(getRatingsFromRemote2())
			getReviewsFromRemote2(0)
		} else {
			// Within four hours, ratings and reviews come from preferences, and each is fetched
			// remotely only when its cache is empty.
			refreshRatingsFromCache()
			refreshReviewsFromCache()
		}
	}

	/**
	 * Mirrors updateRatingsUSA2 for winners, but an expired cache also wipes the persisted ratings
	 * and reviews and the reviews list, and none of them is restored.
	 */
	fun updateWinnersUSA2() {
		LoggerService.logSevere(
			"CONFIANZA_SERVICE",
			"updateWinnersUSA()"
		)
		_winnersLiveData.value?.clear()
		if (isCacheExpired) {
			refreshCacheConfianza2()
			getWinnersFromRemote2(0)
		} else {
			refreshWinnersFromCache()
		}
	}

	/**
	 * Clears the LiveData lists in place without posting. It removes the persisted ratings,
	 * reviews, winners and welcome gift, resets both has-more flags to true and zeroes the
	 * timestamp so that isCacheExpired reports true. The rating LiveData and the news lists keep
	 * their contents.
	 */
	fun cleanCacheConfianza2() {
		LoggerService.logSevere(
			"CONFIANZA_SERVICE",
			"cleanCacheConfianza()"
		)
		_winnersLiveData.value?.clear()
		_reviewsLiveData.value?.clear()
		preferencesService.cleanPersistRatingsUSA()
		preferencesService.cleanPersistReviewsUSA()
		preferencesService.cleanPersistWinnersUSA()
		preferencesService.cleanPersistWelcomeGiftUSA()
		preferencesService.persistHasMoreWinnersUSA(true)
		preferencesService.persistHasMoreReviewsUSA(true)
		preferencesService.confianzaCacheTimestamp = 0L
	}

	/**
	 * Returns the internal list itself, not a copy, so its contents change on the next reviews
	 * fetch.
	 */
	val newsReviewsBeanList2: List<ReviewsBean>
		get() {
			LoggerService.logSevere(
				"CONFIANZA_SERVICE",
				"getNewsReviewsBeanList()"
			)
			return newsReviews
		}

	/**
	 * Returns the internal list itself, not a copy, so its contents change on the next winners
	 * fetch.
	 */
	val newsWinnersBeanList2: List<MediaBean>
		get() {
			LoggerService.logSevere(
				"CONFIANZA_SERVICE",
				"getNewsWinnersBeanList()"
			)
			return newsWinners
		}

	val ratingUSA2: RatingsBean?
		get() {
			LoggerService.logSevere(
				"CONFIANZA_SERVICE",
				"getRatingUSA()"
			)
			return ratingLiveData.value
		}
}
