/*
 * Shows a list of news that loads only once the fragment is both visible to the user and has a
 * view, started by whichever of setUserVisibleHint and onViewCreated comes second. The first page
 * is fetched in the background through newsService, after which the adapter is built and given the
 * service's list. Reaching the end of the list asks the service for more news and resubmits the
 * whole list. Tapping an item opens a detail screen, or a web view for a video whose id cannot be
 * found. Destroying the view clears the binding, the service's news and the loaded flag, so the
 * next view loads again.
 */
package com.cydabex.userContainerForm.noticias

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cydabex.CydaBexApp
import com.cydabex.activities.WebViewActivity
import com.cydabex.beans.NewsBean
import com.cydabex.fragments.AbstractFragment
import com.cydabex.library.databinding.NoticiasFragmentBinding
import com.cydabex.listadapters.NewsAdapter
import com.cydabex.services.NewsService
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.rx.CRCydaBexObserver
import javax.inject.Inject

class NoticiasFragment : AbstractFragment() {
    /**
     * Set after the first page is drawn, which stops initViewContent from fetching again while
     * this view lives.
     */
    private var contentLoaded: Boolean = false
    private var visibleToUser: Boolean = false
    /**
     * Non-null only between onCreateView and onDestroyView; nonNullBinding throws outside that
     * window.
     */
    private var binding: NoticiasFragmentBinding? = null
    private val nonNullBinding: NoticiasFragmentBinding
        get() = binding!!
    /**
     * Created in drawFragment only after the first load, which is why onResume checks it before
     * use.
     */
    private lateinit var newsAdapter: NewsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate. The cast fails if the application is not a
        // CydaBexApp.
        LoggerService.log(LOGTAG, "onCreate")
        (activity?.application as CydaBexApp).component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LoggerService.log(LOGTAG, "onCreateView")
        binding = NoticiasFragmentBinding.inflate(inflater, container, false)
        if (savedInstanceState != null) {
            // onReadArguments here only logs, so restored state changes nothing.
            onReadArguments(savedInstanceState)
        }
        return nonNullBinding.root
    }

    override fun onDestroyView() {
        LoggerService.log(LOGTAG, "onDestroyView")
        binding = null
        // Clearing the service's list together with contentLoaded makes a recreated view fetch the
        // first page again instead of showing old news.
        newsService.clearNews()
        contentLoaded = false
        super.onDestroyView()
    }

    override fun onResume() {
        LoggerService.log(LOGTAG, "onResume")
        if (::newsAdapter.isInitialized) {
            newsAdapter.notifyDataSetChanged()
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LoggerService.log(LOGTAG, "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        // The progress indicator stays up until drawFragment swaps it for the list.
        nonNullBinding.progress.visibility = View.VISIBLE
        nonNullBinding.newsList.visibility = View.GONE
        // If the visibility hint arrived before the view existed, loading starts here; otherwise
        // setUserVisibleHint starts it.
        if (visibleToUser) {
            initViewContent()
        }

    }

    private fun initViewContent() {
        LoggerService.log(LOGTAG, "initViewContent")
        // Tracked on every call, even when content is already loaded.
        analyticsService?.trackNewsView(context)
        if (!contentLoaded) {
            object : CRCydaBexObserver<Unit>(abstractActivity) {
                override fun onNext(t: Unit) {
                    super.onNext(t)
                    // The fetch can finish after onDestroyView; without this check drawFragment
                    // would throw on the null binding.
                    if (binding == null) return
                    drawFragment()
                    // contentLoaded is set only here, so a fetch that never delivers a result
                    // leaves the next visibility change free to try again.
                    newsAdapter.submitList(newsService.getNewsBeanList())
                    contentLoaded = true
                }
            }.let {
                abstractActivity
                    .launchInBackground(
                        {
                            newsService.obtainLastNews()
                        },
                        it
                    )
            }
        }
    }

    private fun openDetail(newsBean: NewsBean) {
        if (newsBean.urlVideo != null) {
            // When the service finds a video id, the in-app detail opens with it; otherwise the
            // video URL opens in a web view, titled with an empty string if the title is null.
            newsService.obtainVideoId(newsBean)?.let {
                startActivity(
                    NoticiaDetalleActivity.newIntent(
                        requireActivity(),
                        newsBean,
                        videoId = it
                    )
                )
            } ?: run {
                startActivity(
                    WebViewActivity.createIntent(
                        requireActivity(),
                        newsBean.title ?: "",
                        newsBean.urlVideo!!
                    )
                )
            }
        } else {
            startActivity(
                NoticiaDetalleActivity.newIntent(
                    requireActivity(),
                    newsBean,
                    null
                )
            )
        }
    }

    @Inject
    lateinit var newsService: NewsService


    private fun requestAndLoadMoreNews() {
        object : CRCydaBexObserver<Unit>(abstractActivity) {
            override fun onNext(t: Unit) {
                super.onNext(t)
                // Submits the service's complete list again, not just the newly added page.
                newsAdapter.submitList(newsService.getNewsBeanList())
            }
        }.let {
            abstractActivity
                .launchInBackground(
                    {
                        newsService.obtainMoreNews()
                    },
                    it
                )
        }
    }

    private fun drawFragment() {
        // Built afresh on each first load, so a recreated view gets an adapter attached to its new
        // binding.
        newsAdapter = NewsAdapter(
            abstractActivity,
            NewsAdapter.OnClickListener(::openDetail),
            NewsAdapter.OnLoadMoreNewsListener(::requestAndLoadMoreNews)
        )
        nonNullBinding.newsList.apply {
            adapter = newsAdapter
            visibility = View.VISIBLE
            nonNullBinding.progress.visibility = View.GONE
        }
    }

    override fun onReadArguments(args: Bundle) {
        LoggerService.log(LOGTAG, "restoreFragment")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        LoggerService.log(LOGTAG, "setUserVisibleHint")
        super.setUserVisibleHint(isVisibleToUser)
        visibleToUser = isVisibleToUser
        // Records visibility for onViewCreated, and the view check keeps loading from touching a
        // binding that does not exist yet.
        if (visibleToUser && view != null) {
            initViewContent()
        }
    }

    companion object {
        private const val LOGTAG = "NOTICIAS_FRAGMENT"
    }
}
