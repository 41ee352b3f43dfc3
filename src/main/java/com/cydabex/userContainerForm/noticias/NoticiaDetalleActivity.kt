/*
 * Shows one news item in one of two layouts, chosen by whether a video id came in: with one, a
 * layout with a YouTube player and optional banner; without one, an image layout with an optional
 * link button. onCreate reads the bean, id, video id and read flag from saved state or intent
 * extras, picks the layout, and binds any bean it already has. Unless the item was already marked
 * read, it asks the view model to load the item. observeViewModel binds the first bean that
 * arrives and later only refreshes the view count. Share and email requests return through
 * view-model LiveData, and the options menu depends on hasMenu, which binding sets.
 */
package com.cydabex.userContainerForm.noticias

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.webkit.WebViewClient
import android.widget.TextView
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.binding.NewsDetailBinding
import app.binding.NoticiaVideoDetalleBinding

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.NewsBean
import com.cydabex.utils.AmountFormatter
import com.cydabex.utils.DateTextUtils
import com.cydabex.utils.ShareHelper
import com.cydabex.utils.ToastUtils
import com.cydabex.utils.rx.RxErrorObserver

import app.image.ImageLoader

import javax.inject.Inject

import kotlinx.coroutines.launch

import logging.Logger

import app.services.FormatterService

class NoticiaDetalleActivity : AbstractActivity() {

    @Inject
    lateinit var formatterService: FormatterService

    /**
     * Built in onCreate from viewModelFactory with this activity as owner, so it survives
     * configuration changes and can still hold a value when observers are attached again.
     */
    private lateinit var viewModel: NewsViewModel

    /**
     * Null until a bean comes from extras, saved state or newsLiveData, and every binding step
     * checks it first.
     */
    private var news: NewsBean? = null
    /**
     * Is -1 when no bean and no saved id were found, and that value is still passed to loadNews
     * and the view tracking.
     */
    private var newsId: Long = 0
    /**
     * A non-null value selects the video layout, so it decides which of the two lateinit bindings
     * exists; touching the other one throws UninitializedPropertyAccessException.
     */
    private var videoId: String? = null
    /**
     * Set only in bindNews, which then calls invalidateOptionsMenu so that onCreateOptionsMenu
     * reads the new value.
     */
    private var hasMenu: Boolean = false

    private lateinit var binding: NewsDetailBinding
    private lateinit var bindingWithVideo: NoticiaVideoDetalleBinding

    /**
     * When true, onCreate requests no load, and the screen shows only the bean it was given.
     */
    private var alreadyMarkedAsRead: Boolean = false

    companion object {
        /**
         * The keys written here must match the ones read in onCreate; a null bean leaves the
         * screen empty and newsId at -1.
         */
        fun newIntent(
            context: Context?,
            bean: NewsBean?,
            videoId: String? = null,
            alreadyMarkedAsRead: Boolean = false
        ): Intent {
            return Intent(context, NoticiaDetalleActivity::class.java).apply {
                putExtra("NEWS_SELECCIONADA_ARG", bean)
                putExtra("VIDEO_ID", videoId)
                putExtra("ALREADY_MARKED_AS_READ", alreadyMarkedAsRead)
            }
        }
    }

    /**
     * Tracking runs in a coroutine while the browser intent starts at once without waiting for it;
     * callers reach this only after setupBannerIfLabeled has checked that the label and URL are
     * non-null.
     */
    private fun clickBanner() {
        lifecycleScope.launch {
            eventTracker.clickBannerUnique2(this@NoticiaDetalleActivity, "news_${newsId}")
        }
        val url = Uri.parse(news!!.buttonUrl)
        val viewIntent = Intent(Intent.ACTION_VIEW, url)
        ShareHelper.startActivityOrToast(this, viewIntent, CydaBexApp.S.withKey.error.server.navigator)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupBanner() {
        // The comparison is exact and case-sensitive; any other label is shown as the text of a
        // plain button.
        val isBanner = "BANNER" == news!!.buttonLabel
        if (isBanner) {
            // With no lite page configured, neither the banner nor the button is shown for a
            // "BANNER" item.
            if (appEndPointConfigService.getBannerLitePage() != null) {
                bindingWithVideo.bannerEnlace.isVerticalScrollBarEnabled = false
                bindingWithVideo.bannerEnlace.isHorizontalScrollBarEnabled = false
                // Only a finger lifted inside the view counts as a click, and that event is
                // consumed; all other events return false so the WebView still handles them.
                bindingWithVideo.bannerEnlace.setOnTouchListener(object : View.OnTouchListener {
                    private fun isTouchInside(view: View, event: MotionEvent): Boolean {
                        // Coordinates are relative to the view and the edges count as inside, so
                        // on a 300-wide view x = 300 is inside and x = -1 or 301 is outside.
                        return !(event.x < 0 || event.y < 0 || event.x > view.measuredWidth || event.y > view.measuredHeight)
                    }

                    override fun onTouch(v: View, event: MotionEvent): Boolean {
                        if (isTouchInside(v, event) && event.action == MotionEvent.ACTION_UP) {
                            clickBanner()
                            return true
                        } else {
                            return false
                        }
                    }
                })
                bindingWithVideo.bannerEnlace.setScrollContainer(false)
                bindingWithVideo.bannerEnlace.settings.userAgentString =
                    "Mozilla/5.0 (X11; U; Linux i686; es-ES; rv:1.9.0.4) Gecko/20100101 Firefox/4.0"
                bindingWithVideo.bannerEnlace.settings.javaScriptEnabled = true
                bindingWithVideo.bannerEnlace.webViewClient = WebViewClient()
                bindingWithVideo.bannerEnlace.settings.loadWithOverviewMode = true
                bindingWithVideo.bannerEnlace.settings.useWideViewPort = true
                // The config is read a second time, so the null check here guards this value
                // separately.
                val url = appEndPointConfigService.getBannerLitePage()
                if (url != null) {
                    bindingWithVideo.bannerEnlace.loadUrl(url)
                }

                bindingWithVideo.bannerEnlace.setOnClickListener { clickBanner() }
                bindingWithVideo.bannerEnlace.visibility = View.VISIBLE
            }
        } else {
            bindingWithVideo.buttonEnlaceNoticia.text = news!!.buttonLabel
            bindingWithVideo.buttonEnlaceNoticia.setOnClickListener {
                val url = Uri.parse(news!!.buttonUrl)
                val intent = Intent(Intent.ACTION_VIEW, url)

                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {

                    val toast: Toast? = ToastUtils.instance.showToast(
                        this,
                        CydaBexApp.S.withKey.userProfile.sponsor.shareSponsorCode.appNotFoundError,
                        Toast.LENGTH_SHORT
                    )
                    toast!!.show()
                }
            }
            bindingWithVideo.buttonEnlaceNoticia.visibility = View.VISIBLE
        }
    }

    /**
     * Both the label and the URL must be non-null before any banner or button is set up, which is
     * what lets setupBanner and clickBanner use news!!.
     */
    private fun setupBannerIfLabeled(bean: NewsBean) {
        if (bean.buttonLabel != null && bean.buttonUrl != null) {
            setupBanner()
        }
    }

    /**
     * With news null this only refreshes the menu. onCreate calls it once, and the observer calls
     * it again only while news is still null, so the body binds at most once per instance and the
     * player listener is not added twice.
     */
    private fun bindNews() {
        news?.let { selectedNews ->
            videoId?.let {
                // Registering the player as a lifecycle observer lets it follow the activity's
                // lifecycle; onDestroy still releases it explicitly.
                lifecycle.addObserver(bindingWithVideo.youtubePlayerView)
                bindingWithVideo.youtubePlayerView.addYouTubePlayerListener(object :
                    AbstractYouTubePlayerListener() {
                    override fun onReady(youTubePlayer: YouTubePlayer) {
                        // cueVideo loads the video at second 0 without starting playback.
                        videoId?.let { youTubePlayer.cueVideo(it, 0f) }
                    }

                    override fun onError(
                        youTubePlayer: YouTubePlayer,
                        error: PlayerConstants.PlayerError,
                    ) {
                        super.onError(youTubePlayer, error)
                        // Shows the player error's name in the localized message under the "video"
                        // placeholder.
                        val toast = ToastUtils.instance.showToast(
                            this@NoticiaDetalleActivity,
                            CydaBexApp.S.withPlaceholders(
                                CydaBexApp.S.withKey.error.server.player,
                                mapOf("video" to error.toString())
                            ),
                            Toast.LENGTH_LONG
                        )
                        toast?.show()
                    }
                })

                bindingWithVideo.noticiaLeidos.text =
                    AmountFormatter.formatThousands(selectedNews.views, moneyFormatter)
                bindingWithVideo.noticiaTitle.text = selectedNews.title
                bindingWithVideo.noticiaCategoria.text = selectedNews.category
                bindingWithVideo.noticiaFecha.text =
                    DateTextUtils.dayMonthFormat.format(selectedNews.date)
                // A null body becomes empty text, and the HTML is parsed in legacy mode.
                bindingWithVideo.noticiaContent.setText(
                    HtmlCompat.fromHtml(selectedNews.content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY),
                    TextView.BufferType.SPANNABLE
                )
                // Without this movement method, links in the parsed HTML would not respond to
                // taps.
                bindingWithVideo.noticiaContent.movementMethod =
                    LinkMovementMethod.getInstance()

                // Setup the banner button
                setupBannerIfLabeled(selectedNews)

                // The video layout always offers the menu; the image layout offers it only when
                // the item has a URL to share.
                hasMenu = true
            } ?: run {
                // Loads the main image into the header, passing 600 and 160 as the requested size.
                ImageLoader.loadAuthImage(
                    binding.image, selectedNews.mainImg,
                    600, 160, preferences
                )

                binding.readCount.text = AmountFormatter.formatThousands(selectedNews.views, moneyFormatter)
                binding.title.text = selectedNews.title
                binding.category.text = selectedNews.category
                binding.date.text = DateTextUtils.dayMonthFormat.format(selectedNews.date)
                binding.content.setText(
                    HtmlCompat.fromHtml(selectedNews.content ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY),
                    TextView.BufferType.SPANNABLE
                )
                binding.content.movementMethod = LinkMovementMethod.getInstance()

                // Unlike the video layout, any label here, including "BANNER", becomes plain
                // button text, and each click is tracked with the item id.
                if (selectedNews.buttonLabel != null && selectedNews.buttonUrl != null) {
                    binding.linkButton.text = selectedNews.buttonLabel
                    binding.linkButton.setOnClickListener {
                        eventTracker.trackNewsButtonClick(this, selectedNews.id)
                        val url = Uri.parse(selectedNews.buttonUrl)
                        val intent = Intent(Intent.ACTION_VIEW, url)

                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            val toast: Toast? = ToastUtils.instance.showToast(
                                this,
                                CydaBexApp.S.withKey.userProfile.sponsor.shareSponsorCode.appNotFoundError,
                                Toast.LENGTH_SHORT
                            )
                            toast!!.show()
                        }

                    }
                    binding.linkButton.visibility = View.VISIBLE
                }
                // The trim drops every character up to and including a space, so a URL of "  \n"
                // counts as empty and hides the menu.
                hasMenu = selectedNews.url?.trim { it <= ' ' }?.isNotEmpty() ?: false
            }
        }

        // Update the menu
        this@NoticiaDetalleActivity.invalidateOptionsMenu()
    }

    private fun observeViewModel() {
        // Observe news LiveData
        viewModel.newsLiveData.observe(this) { newsBean ->
            newsBean?.let {
                // On the first bean everything is bound. Later beans replace news, which the share
                // actions then use, but only the view count on screen is refreshed, so changes to
                // the title or body are not shown.
                if (news == null) {
                    // First time receiving news
                    news = it
                    bindNews()
                } else {
                    // Just update existing UI elements without rebinding everything
                    news = it

                    // Update only the views count text
                    videoId?.let {
                        bindingWithVideo.noticiaLeidos.text =
                            AmountFormatter.formatThousands(news!!.views, moneyFormatter)
                    } ?: run {
                        binding.readCount.text = AmountFormatter.formatThousands(news!!.views, moneyFormatter)
                    }
                }
            }
        }

        // Observe share actions
        viewModel.shareLiveData.observe(this) { shareRequest ->
            ShareHelper.shareMessage(this, shareRequest.message, shareRequest.urlMessage, shareRequest.socialNetwork)
        }

        // Each emission opens an email composer with the item's text and link.
        viewModel.newsTextLiveData.observe(this) { newsText ->
            ShareHelper.sendEmail(this, newsText.text, newsText.link, null)
        }
    }

    /**
     * Injection happens before super.onCreate, so the injected services are already set when the
     * base class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug("NoticiaDetalleActivity", "onCreate")

        (application as CydaBexApp).component.inject(this@NoticiaDetalleActivity)

        super.onCreate(savedInstanceState)

        // Get the Activity-scoped ViewModel using the ViewModelFactory
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(NewsViewModel::class.java)

        // Saved state wins over the extras, so after recreation the values saved by
        // onSaveInstanceState are used instead of the original intent.
        var bundle = savedInstanceState
        if (bundle == null)
            bundle = intent.extras

        bundle?.let {
            news = it.getParcelable("NEWS_SELECCIONADA_ARG")
            // newIntent writes no such key, so from the extras this is -1 unless a caller adds it;
            // saved state always has it. When a news bean is present, its id replaces this value below.
            newsId = it.getLong("NOTICIA_ID_ARG", -1)
            videoId = it.getString("VIDEO_ID")
            alreadyMarkedAsRead = it.getBoolean("ALREADY_MARKED_AS_READ")
        }

        news?.let {
            // A bean must carry an id, and its id overrides any stored newsId.
            newsId = it.id!!
        }

        // Each branch sets the theme before setContentView so that the inflated layout uses it.
        videoId?.let {
            setTheme(userProfileService.getTheme2(false))
            bindingWithVideo = NoticiaVideoDetalleBinding.inflate(layoutInflater)
            setContentView(bindingWithVideo.root)
            setSupportActionBar(bindingWithVideo.toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            bindingWithVideo.actionBarBackButton.setOnClickListener { finish() }
        } ?: run {
            setTheme(R.style.AppThemeNoBackground)
            binding = NewsDetailBinding.inflate(layoutInflater)
            setContentView(binding.root)
            setSupportActionBar(binding.toolbar)
            binding.backButton.setOnClickListener { finish() }
        }

        // Binding runs before the observers are attached, so a bean passed in the intent appears
        // at once and the observer later only updates the count.
        bindNews()

        // Load errors go to the RxErrorObserver created here instead of reaching this activity's
        // code.
        if (alreadyMarkedAsRead == false) {
            launchInBackground({
                viewModel.loadNews(newsId)
            }, object : RxErrorObserver<Unit>(this) {})
        }

        // Setup observers
        observeViewModel()

        // This runs on every onCreate, including after a configuration change, so a rotated screen
        // is tracked again.
        eventTracker.trackNewsItemView(this, newsId)
    }

    /**
     * Returning false shows no menu at all, for example in the image layout when the URL is blank.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (hasMenu) {
            menuInflater.inflate(R.menu.news_detail, menu)
            return true
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()

        // Only the video layout initializes bindingWithVideo, so the same videoId check guards the
        // release.
        if (videoId != null) {
            bindingWithVideo.youtubePlayerView.release()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Let the viewmodel handle the share action
        if (news != null && viewModel.shareNews(item.itemId, videoId, news!!)) {
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * This runs after onCreate has already read the same keys, so it reassigns equal values.
     * newsId keeps whatever onCreate read or derived.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        news = savedInstanceState.getParcelable("NEWS_SELECCIONADA_ARG")
        videoId = savedInstanceState.getString("VIDEO_ID")
        alreadyMarkedAsRead = savedInstanceState.getBoolean("ALREADY_MARKED_AS_READ")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // videoId is saved so recreation inflates the same layout. newsId is saved for when no
        // bean has arrived yet, and is otherwise rebuilt from the saved bean.
        outState.putParcelable("NEWS_SELECCIONADA_ARG", news)
        outState.putLong("NOTICIA_ID_ARG", newsId)
        outState.putString("VIDEO_ID", videoId)
        outState.putBoolean("ALREADY_MARKED_AS_READ", alreadyMarkedAsRead)
    }
}
