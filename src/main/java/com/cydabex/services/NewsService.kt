package com.cydabex.services

import android.net.Uri
import com.cydabex.beans.NewsBean
import com.cydabex.beans.NewsListBean
import com.cydabex.services.http.AbstractHttpAllInfoStoreService
import com.cydabex.services.http.HttpClientService
import com.cydabex.services.log.LoggerService
import com.cydabex.services.preferences.PreferencesService

/**
 * The news of the user's news tab: the pages loaded so far (users/news?firstResult=N, in the
 * server's order) and single items by id (users/news/{id}).
 */
open class NewsService(
    preferencesService: PreferencesService,
    httpClientService: HttpClientService,
    locationService: LocationService
) : AbstractHttpAllInfoStoreService(httpClientService, preferencesService, locationService) {

    private val newsList: MutableList<NewsBean> = ArrayList()

    /** The server's count of all news, from the last page read; null until a page is read. */
    private var total: Long? = null

    val newsBeanList2: List<NewsBean>
        get() = getNewsBeanList()

    @Synchronized
    fun getNewsBeanList(): List<NewsBean> = ArrayList(newsList)

    /** Loads the first page, replacing what was loaded before. */
    open fun obtainLastNews() {
        val page = fetchPage(0)
        synchronized(this) {
            newsList.clear()
            newsList.addAll(page.news)
            total = page.total
        }
    }

    /** Loads the page after the news loaded so far and appends it. */
    open fun obtainMoreNews() {
        val page = fetchPage(synchronized(this) { newsList.size })
        synchronized(this) {
            newsList.addAll(page.news)
            total = page.total
        }
    }

    private fun fetchPage(firstResult: Int): NewsListBean {
        LoggerService.log(TAG, "obtaining news from $firstResult")
        val json = httpClientService.get("${usersUrl}news?firstResult=$firstResult")
        return parseResponse(json, NewsListBean::class.java) as NewsListBean
    }

    open fun obtainNewsById(id: Long): NewsBean {
        LoggerService.log(TAG, "obtaining news $id")
        val json = httpClientService.get("${usersUrl}news/$id")
        return parseResponse(json, NewsBean::class.java) as NewsBean
    }

    /** True while the server counts more news than the given number. */
    fun hasMoreNews(count: Long): Boolean = total?.let { count < it } ?: false

    /** A news item is new while its id is on the stored list of news not yet read. */
    fun isNewNews(news: NewsBean): Boolean = preferencesService.obtainNotReadNews().contains(news.id)

    @Synchronized
    fun clearNews() {
        newsList.clear()
        total = null
    }

    /** The YouTube video id of the item's video link, or null when it links no YouTube video. */
    fun obtainVideoId(news: NewsBean): String? = videoIdOf(news.urlVideo)

    companion object {
        private const val TAG = "NewsService"

        /**
         * The video id of a YouTube link: youtube.com/watch?v=ID, youtu.be/ID, youtube.com/embed/ID
         * or youtube.com/shorts/ID (any subdomain, http or https); null for any other link.
         */
        @JvmStatic
        fun videoIdOf(url: String?): String? {
            if (url.isNullOrBlank()) return null
            val uri = Uri.parse(url.trim())
            val host = uri.host?.lowercase() ?: return null
            val segments = uri.pathSegments
            val id = when {
                host == "youtu.be" -> segments.firstOrNull()
                host == "youtube.com" || host.endsWith(".youtube.com") -> when (segments.firstOrNull()) {
                    "watch" -> uri.getQueryParameter("v")
                    "embed", "shorts", "v" -> segments.getOrNull(1)
                    else -> null
                }
                else -> null
            }
            return id?.takeIf { it.isNotBlank() }
        }
    }
}
