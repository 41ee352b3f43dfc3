/*
 * Shows a horizontal, paged list of ratings and reviews supplied by the injected confianza
 * service. observeData watches the service's ratings and reviews LiveData, and once both have
 * emitted it builds or refreshes the list through setupReviews. setupReviews also stores the
 * activity that later paging needs. The adapter's load-more callback runs
 * requestAndLoadMoreReviews, which fetches the next page in the background, appends it, and
 * records in the service whether more may follow. Tapping a review opens it in a dialog on the
 * hosting MainActivity.
 */
package com.cydabex.utils.customViews.ratingsandreviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.activities.MainActivity
import com.cydabex.beans.RatingsBean
import com.cydabex.beans.ReviewsBean
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.rx.RxErrorObserver
import com.cydabex.services.update.ConfianzaService
import app.binding.ViewRatingsAndReviewLayoutBinding
import javax.inject.Inject

class RatingsAndReviewsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    // region Injections
    @Inject
    lateinit var fontUtils: FontsUtils

    @Inject
    lateinit var confianzaService: ConfianzaService

    /**
     * Assigned only by setupReviews when data exists; paging goes through it, so it must be built
     * before a page is requested.
     */
    lateinit var reviewsAdapter: RatingsAndReviewsAdapter

    // region Layout
    private val binding: ViewRatingsAndReviewLayoutBinding

    init {
        binding = ViewRatingsAndReviewLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        if (!isInEditMode) {
            val component = (context.applicationContext as CydaBexApp).component
            component.injectRatingsAndReviewsView(this)
        }
    }

    /**
     * Assigned in setupReviews; it launches background page loads and owns the error observer.
     */
    lateinit var abstractActivity: AbstractActivity

    /**
     * Page index sent to the service, recomputed from the adapter's item count on each request.
     */
    private var pageCount = 0
    // True while a page is asked for, so the loading row bound again meanwhile asks it no second time.
    private var loadingReviews = false

    /**
     * This flag and the next are each set when their LiveData emits; setup runs only once both are
     * true.
     */
    private var ratingsLoaded = false
    private var reviewsLoaded = false

    @SuppressLint("NotifyDataSetChanged")
    private fun setupReviews(activity: AbstractActivity) {
        // Both flags are cleared, so the next rebuild again waits until ratings and reviews have
        // each emitted.
        ratingsLoaded = false
        reviewsLoaded = false
        binding.root.visibility = View.VISIBLE
        abstractActivity = activity
        val inflater = LayoutInflater.from(context)
        val recyclerView = binding.horizontalList
        recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        // The adapter is built whenever ratings exist and reviews are non-empty, so it shows the
        // latest data.
        if (confianzaService.ratingLiveData.value != null && !confianzaService.reviewsUSA2.isEmpty()) {
            val bean: RatingsBean = confianzaService.ratingLiveData.value!!
            // The adapter appends to its own copy of the reviews held so far.
            val reviews: ArrayList<ReviewsBean> = ArrayList(confianzaService.reviewsUSA2)
            // Whether the adapter shows load-more comes from the service, which each completed
            // page request updates.
            val loadMoreVisible = confianzaService.hasMoreReviews()
            reviewsAdapter = RatingsAndReviewsAdapter(
                inflater,
                context,
                bean,
                reviews,
                fontUtils,
                loadMoreVisible,
                object : RatingsAndReviewsAdapter.OnReviewPressListener {
                    override fun onReviewPressed(review: ReviewsBean) = openReview(review)
                },
                RatingsAndReviewsAdapter.OnLoadMoreReviewsListener { this.requestAndLoadMoreReviews() })
            recyclerView.setAdapter(reviewsAdapter)
            recyclerView.setLayoutManager(layoutManager)
            val paddingLefRight: Int
            val paddingTop: Int
            val paddingBottom: Int
            // The three spacing values come from dimension resources, truncated to whole pixels.
            paddingLefRight =
                context.resources.getDimension(R.dimen.pading_list_trust_usa_width).toInt()
            paddingBottom = context.resources.getDimension(R.dimen.pading_list_trust_usa_bottom).toInt()
            paddingTop = context.resources.getDimension(R.dimen.pading_list_trust_usa_top).toInt()
            // The decoration is added only once, so repeated runs do not
            // stack spacing.
            if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(
                RatingsAndReviewsAdapter.MarginCardsConfianzaItemDecoration(
                    paddingLefRight,
                    paddingTop,
                    paddingBottom
                )
            )
        } else {
            // With data missing, an existing adapter keeps its list and is only redrawn; the view
            // hides only if no adapter was ever built.
            if (::reviewsAdapter.isInitialized) {
                reviewsAdapter.notifyDataSetChanged()
            } else{
                binding.root.visibility = View.GONE
            }
        }
    }


    private fun openReview(review: ReviewsBean) {
        // The view's context must be a MainActivity, or the cast throws.
        val reviewExpandedDialog = ReviewExpandedDialog.newInstance(review)
        (context as MainActivity).showDialog(reviewExpandedDialog)
    }

    private fun requestAndLoadMoreReviews() {
        if (loadingReviews) return
        loadingReviews = true
        // Both callbacks clear loadingReviews, so after a failure the page can be asked for again
        // when the loading row binds next.
        val callDownloadReviews = object:RxErrorObserver<List<ReviewsBean>>(abstractActivity){
            override fun onError2(e: Throwable) {
                loadingReviews = false
                super.onError2(e)
            }

            override fun onSuccess2(latestReviews: List<ReviewsBean>) {
                loadingReviews = false
                super.onSuccess2(latestReviews)
                val noNewReviews = latestReviews.isEmpty()
                if(!noNewReviews){
                    reviewsAdapter.addReviews(latestReviews)
                } else {
                    // With no new reviews, the last (loading) row is drawn again as its review.
                    reviewsAdapter.notifyLastItemRemoved()
                }
                // A full page of 10 reviews means more may follow
                reviewsAdapter.setHasMoreItems(latestReviews.size  == 10)
                // Stored in the service, so a later setupReviews builds the adapter with the same
                // load-more state.
                confianzaService.setHasMoreReviews(reviewsAdapter.getHasMoreItems())
            }
        }
        // Integer division turns the item count into a page index: 10 or 11 items give page 1, and
        // 20 give page 2.
        pageCount = reviewsAdapter.itemCount / 10
        // The fetch runs in the background through the activity, and callDownloadReviews receives
        // the result or the error.
        abstractActivity.launchInBackground({
            confianzaService.getReviewsFromRemote2(pageCount)
        }, callDownloadReviews)
    }

    /**
     * Both observers use the activity as lifecycle owner; since setup clears both flags, each
     * rebuild waits until the other source has also emitted.
     */
    fun observeData(activity: AbstractActivity){
        confianzaService.ratingLiveData.observe(activity){
            ratingsLoaded = true
            if(reviewsLoaded) {
                setupReviews(activity)
            }
        }
        confianzaService.reviewsLiveData.observe(activity){
            reviewsLoaded = true
            if(ratingsLoaded) {
                setupReviews(activity)
            }
        }
    }
}
