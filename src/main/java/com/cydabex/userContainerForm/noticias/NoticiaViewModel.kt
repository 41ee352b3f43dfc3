/*
 * Holds the state for one news item, loading its detail into LiveData and turning a share menu
 * choice into a message for Facebook, Twitter or WhatsApp. Observers watch newsDetail and
 * shareMessage, and each share choice replaces the previous message. The link chosen depends on
 * whether a video id is present. For an item id it does not know, handleShareAction returns false
 * and sets nothing.
 */
package com.cydabex.userContainerForm.noticias

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydabex.R
import com.cydabex.beans.NewsBean
import com.cydabex.services.NewsService
import com.cydabex.utils.OpenExternalAppUtils

class NoticiaViewModel(private val newsService: NewsService) : ViewModel() {

    val emailMessage = MutableLiveData<EmailMessage>()
    val newsDetail = MutableLiveData<NewsBean?>()
    val shareMessage = MutableLiveData<SocialNetworkMessage>()

    fun loadNewsDetail(noticiaId: Long) {
        newsService.obtainNewsById(noticiaId).let {
            // postValue may be called from a background thread; a null result from the service is
            // posted as well.
            this.newsDetail.postValue(it)
        }
    }

    fun handleShareAction(itemId: Int, videoId: String?, selectedNews: NewsBean): Boolean {
        // With a video, Facebook and Twitter prefer their own post URL and fall back to the video
        // URL, so Twitter with a null urlTweet and a set urlVideo shares the video URL; WhatsApp
        // always uses the video URL.
        if (videoId != null) {
            when (itemId) {
                R.id.news_action_fb -> {
                    val url = selectedNews.urlPostFacebook ?: selectedNews.urlVideo ?: ""
                    // Setting value directly, unlike postValue, must happen on the main thread.
                    shareMessage.value = SocialNetworkMessage(
                        message = "${selectedNews.title} $url",
                        urlMessage = url,
                        socialNetwork = OpenExternalAppUtils.SocialNetworksEnum.FACEBOOK
                    )
                }
                R.id.news_action_twitter -> {
                    val url = selectedNews.urlTweet ?: selectedNews.urlVideo ?: ""
                    shareMessage.value = SocialNetworkMessage(
                        message = "${selectedNews.title} $url",
                        urlMessage = url,
                        socialNetwork = OpenExternalAppUtils.SocialNetworksEnum.TWITTER
                    )
                }
                R.id.news_action_whatsapp -> {
                    shareMessage.value = SocialNetworkMessage(
                        message = "${selectedNews.title} ${selectedNews.urlVideo ?: ""}",
                        urlMessage = selectedNews.urlVideo ?: "",
                        socialNetwork = OpenExternalAppUtils.SocialNetworksEnum.WHATSAPP
                    )
                }
                else -> return false
            }
            return true
        }
        // Without a video, all three networks share the article url, and an unknown item id
        // returns false before any message is set.
        val socialNetwork = when (itemId) {
            R.id.news_action_fb -> OpenExternalAppUtils.SocialNetworksEnum.FACEBOOK
            R.id.news_action_twitter -> OpenExternalAppUtils.SocialNetworksEnum.TWITTER
            R.id.news_action_whatsapp -> OpenExternalAppUtils.SocialNetworksEnum.WHATSAPP
            else -> return false
        }
        // A null url gives an empty urlMessage and a message that ends in a trailing space after
        // the title.
        shareMessage.value = SocialNetworkMessage(
            message = "${selectedNews.title} ${selectedNews.url ?: ""}",
            urlMessage = selectedNews.url ?: "",
            socialNetwork = socialNetwork
        )
        return true
    }

    abstract class EmailMessage
    /**
     * Carries the full text to post, the link on its own, and the target network.
     */
    class SocialNetworkMessage (
        val message: String,
        val urlMessage: String,
        val socialNetwork: OpenExternalAppUtils.SocialNetworksEnum
    )
}
