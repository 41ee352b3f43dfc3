/*
 * Holds the news screen state. loadNews fetches a news item through the injected service and
 * publishes it. shareNews turns a menu action on a selected item into a ShareRequest for the view
 * to carry out. All results go out through LiveData with postValue, so these methods may be called
 * off the main thread. Observers receive the values on the main thread, and only the latest value
 * is kept if several are posted before delivery.
 */
package com.cydabex.userContainerForm.noticias

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.services.NewsService
import com.cydabex.R
import com.cydabex.beans.NewsBean
import com.cydabex.utils.ShareHelper
import javax.inject.Inject

class NewsViewModel @Inject constructor(
    private val newsService: NewsService
) : ViewModel() {

    val newsLiveData = MutableLiveData<NewsBean>()
    val shareLiveData = MutableLiveData<ShareRequest>()
    val newsTextLiveData = MutableLiveData<NewsText>()

    /**
     * Only the nullness of vervideo matters: when it is non-null, links come from the video
     * fields, otherwise from url. Returns true only for the Facebook, Twitter and WhatsApp action
     * ids; any other id posts nothing and returns false.
     */
    fun shareNews(action: Int, vervideo: String?, selectedNews: NewsBean): Boolean {
        var consumed = false

        if (vervideo != null) {
            var url = ""
            when (action) {
                R.id.news_action_fb -> {
                    // Falls back from the Facebook post link to the video link and then to an
                    // empty string. For example, with urlPostFacebook null and urlVideo "v", the
                    // message is the title, a space and "v".
                    url = selectedNews.urlPostFacebook ?: selectedNews.urlVideo ?: url
                    shareLiveData.postValue(
                        ShareRequest(
                            selectedNews.title + " " + url,
                            url,
                            ShareHelper.SocialNetwork.FACEBOOK
                        )
                    )
                    consumed = true
                }
                R.id.news_action_twitter -> {
                    url = selectedNews.urlTweet ?: selectedNews.urlVideo ?: url
                    shareLiveData.postValue(
                        ShareRequest(
                            selectedNews.title + " " + url,
                            url,
                            ShareHelper.SocialNetwork.TWITTER
                        )
                    )
                    consumed = true
                }
                R.id.news_action_whatsapp -> {
                    shareLiveData.postValue(
                        ShareRequest(
                            selectedNews.title + " " + (selectedNews.urlVideo ?: url),
                            selectedNews.urlVideo ?: "",
                            ShareHelper.SocialNetwork.WHATSAPP
                        )
                    )
                    consumed = true
                }
            }
        } else {
            when (action) {
                R.id.news_action_fb -> {
                    shareLiveData.postValue(
                        ShareRequest(
                            selectedNews.title + " " + (selectedNews.url ?: ""),
                            selectedNews.url ?: "",
                            ShareHelper.SocialNetwork.FACEBOOK
                        )
                    )
                    consumed = true
                }
                R.id.news_action_twitter -> {
                    shareLiveData.postValue(
                        ShareRequest(
                            selectedNews.title + " " + (selectedNews.url ?: ""),
                            selectedNews.url ?: "",
                            ShareHelper.SocialNetwork.TWITTER
                        )
                    )
                    consumed = true
                }
                R.id.news_action_whatsapp -> {
                    shareLiveData.postValue(
                        ShareRequest(
                            selectedNews.title + " " + (selectedNews.url ?: ""),
                            selectedNews.url ?: "",
                            ShareHelper.SocialNetwork.WHATSAPP
                        )
                    )
                    consumed = true
                }
            }
        }
        return consumed
    }

    fun loadNews(id: Long) {
        // The service call runs on the caller's thread before the value is posted.
        newsLiveData.postValue(newsService.loadNewsById(id))
    }

    /**
     * message is the text to share, made of the title joined to the link, while urlMessage holds
     * the link alone.
     */
    class ShareRequest(
        val message: String,
        val urlMessage: String,
        val socialNetwork: ShareHelper.SocialNetwork
    )

    /**
     * Both properties can only be assigned inside this class, and reading either before assignment
     * throws UninitializedPropertyAccessException.
     */
    class NewsText {
        lateinit var text: String
            private set
        lateinit var link: String
            private set
    }

}
