package app.services

import app.network.BaseService
import app.network.RestClient
import com.cydabex.beans.NewsBean
import com.cydabex.beans.NewsListBean
import logging.Logger
import preferences.PreferencesService

/**
 * The news of the user's news tab over the RestClient: the pages loaded so far
 * (users/news?firstResult=N, in the server's order) and single items by id (users/news/{id}).
 */
open class NewsService(
    preferencesService: PreferencesService,
    restClient: RestClient,
    locationService: LocationService
) : BaseService(restClient, preferencesService, locationService) {

    private val newsList: MutableList<NewsBean> = ArrayList()

    /** The server's count of all news, from the last page read; null until a page is read. */
    private var total: Long? = null

    @Synchronized
    fun getNewsBeanList2(): List<NewsBean> = ArrayList(newsList)

    /** Loads the first page, replacing what was loaded before. */
    open fun obtainLastNews2() {
        val page = fetchPage(0)
        synchronized(this) {
            newsList.clear()
            newsList.addAll(page.news)
            total = page.total
        }
    }

    /** Loads the page after the news loaded so far and appends it. */
    open fun obtainMoreNews2() {
        val page = fetchPage(synchronized(this) { newsList.size })
        synchronized(this) {
            newsList.addAll(page.news)
            total = page.total
        }
    }

    private fun fetchPage(firstResult: Int): NewsListBean {
        Logger.debug(TAG, "obtaining news from $firstResult")
        return fromJson(restClient.get("${usersUrl}news?firstResult=$firstResult"), NewsListBean::class.java)
    }

    open fun loadNewsById(id: Long): NewsBean {
        Logger.debug(TAG, "obtaining news $id")
        return fromJson(restClient.get("${usersUrl}news/$id"), NewsBean::class.java)
    }

    /** True while the server counts more news than the given number. */
    fun isBeforeTotal(count: Long): Boolean = total?.let { count < it } ?: false

    /** A news item is new while its id is on the stored list of news not yet read. */
    fun isNewNews(news: NewsBean): Boolean = preferencesService.obtainNotReadNews().contains(news.id)

    @Synchronized
    fun clearNews() {
        newsList.clear()
        total = null
    }

    /** The YouTube video id of the item's video link, or null when it links no YouTube video. */
    fun obtainVideoId2(news: NewsBean): String? = com.cydabex.services.NewsService.videoIdOf(news.urlVideo)

    companion object {
        private const val TAG = "NewsService"
    }
}
