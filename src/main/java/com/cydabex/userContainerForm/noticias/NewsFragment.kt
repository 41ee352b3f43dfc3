/*
 * Shows the news list in a pager page and loads its first page only once both the view exists and
 * the pager has marked the fragment visible; whichever of onViewCreated or setUserVisibleHint
 * comes second starts the load. The initial request runs through launchInBackground with
 * NewsInitObserver, which builds the adapter through setupRecyclerView, submits the service's list
 * and sets dataLoaded. Scrolling for more calls requestAndLoadMoreNews, whose NewsLoadObserver
 * resubmits the service's full list. dataLoaded, newsAdapter and newsService are shared with those
 * observers. onDestroyView clears this state so the next view starts over.
 */
package com.cydabex.userContainerForm.noticias

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.NewsAdapter
import app.binding.NewsFragmentBinding
import app.services.NewsService
import com.cydabex.CydaBexApp
import com.cydabex.activities.WebViewActivity
import com.cydabex.beans.NewsBean
import com.cydabex.fragments.BaseFragment
import logging.Logger
import javax.inject.Inject

class NewsFragment : BaseFragment() {

    @Inject
    lateinit var newsService: NewsService

    /**
     * Guards against requesting the first page twice; it is set by NewsInitObserver only after the
     * list is submitted, and reset in onDestroyView.
     */
    internal var dataLoaded = false

    /**
     * Keeps the last pager hint so onViewCreated can start loading when the page became visible
     * before its view existed.
     */
    private var userVisible = false

    /** Adapter para el [RecyclerView] de las noticias  */
    internal lateinit var newsAdapter: NewsAdapter

    private var _binding: NewsFragmentBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView, because _binding is null then.
     */
    private val binding get() = _binding!!

    companion object

    private fun initViewContent() {
        Logger.debug("NOTICIAS_FRAGMENT", "initViewContent")

        analyticsService?.trackNewsView(context)

        if (!dataLoaded) {
            abstractActivity.launchInBackground(
                { newsService.obtainLastNews2() },
                NewsInitObserver(this, abstractActivity)
            )
        }
    }

    /** [Callback][OnNewsClickListener] para el adapter de noticias  */
    private fun openDetail(newsBean: NewsBean) {
        // Picks the screen: a video URL with a resolvable id opens the detail with that id, an
        // unresolved one opens the web view with the title or an empty string, and no video opens
        // the detail with a null id.
        if (newsBean.urlVideo != null) {
            val videoId = newsService.obtainVideoId2(newsBean)
            if (videoId != null) {
                val detalleNoticia = NoticiaDetalleActivity.newIntent(requireActivity(), newsBean, videoId)
                startActivity(detalleNoticia)
            } else {
                startActivity(WebViewActivity.createIntent(requireActivity(), newsBean.title ?: "", newsBean.urlVideo!!))
            }
        } else {
            val detalleNoticia = NoticiaDetalleActivity.newIntent(requireActivity(), newsBean, null)
            startActivity(detalleNoticia)
        }
    }

    private fun requestAndLoadMoreNews() {
        abstractActivity.launchInBackground(
            { newsService.obtainMoreNews2() },
            NewsLoadObserver(this, abstractActivity)
        )
    }

    internal fun setupRecyclerView() {

        // Called by NewsInitObserver only when the view is still present, so binding is valid
        // here.
        val onClickListener = NewsAdapter.OnNewsClickListener { this.openDetail(it) }

        this.newsAdapter = NewsAdapter(
            abstractActivity,
            onClickListener,
            NewsAdapter.OnLoadMoreListener { requestAndLoadMoreNews() }
        )
        val recyclerView = binding.newsList
        recyclerView.adapter = newsAdapter

        // Replaces the progress bar shown in onViewCreated once the data has arrived.
        recyclerView.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug("NOTICIAS_FRAGMENT", "onCreate")
        (activity?.application as CydaBexApp).component.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Logger.debug("NOTICIAS_FRAGMENT", "onCreateView")
        _binding = NewsFragmentBinding.inflate(inflater, container, false)
        
        if (savedInstanceState != null) {
            onArgumentsReceived(savedInstanceState)
        }

        return binding.root
    }

    override fun onDestroyView() {
        Logger.debug("NOTICIAS_FRAGMENT", "onDestroyView")
        _binding = null
        // Emptying the service and resetting the flag makes a recreated view fetch the first page
        // again instead of showing stale items.
        newsService.clearNews()
        dataLoaded = false
        super.onDestroyView()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        Logger.debug("NOTICIAS_FRAGMENT", "onResume")

        if (this::newsAdapter.isInitialized) {

            // Redraws any items that changed while the fragment was paused; the check skips this
            // before the first load has built the adapter.
            newsAdapter.notifyDataSetChanged()
        }
        super.onResume()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.debug("NOTICIAS_FRAGMENT", "onViewCreated")
        super.onViewCreated(view, savedInstanceState)
        binding.progressBar.visibility = View.VISIBLE
        binding.newsList.visibility = View.GONE

        if (userVisible) {
            initViewContent()
        }
    }

    override fun onArgumentsReceived(bundle: Bundle) {
        Logger.debug("NOTICIAS_FRAGMENT", "restoreFragment")

    }

    /**
     * Método asociado al Pager para determinar si el fragment debe cargar el layout inicial
     * o no
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        Logger.debug("NOTICIAS_FRAGMENT", "setUserVisibleHint")
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        // Without a view, loading waits for onViewCreated, which reads userVisible.
        if (isVisibleToUser && view != null) {
            this.initViewContent()
        }
    }
}
