/*
 * Feeds a RecyclerView with one ratings summary row, then one row per review, with a loading row
 * that asks for more reviews. Positions are offset by one: position 0 is the ratings row and
 * position p shows reviewsList[p - 1]. getItemViewType picks the row kind. onCreateViewHolder maps
 * that code back to RatingsAndReviewsRowType and inflates the matching binding, and bind
 * dispatches on the same kind. The reviews list is the caller's ArrayList, grown in place by
 * addReviews. hasMoreItems changes only through its setter, after which the caller must redraw the
 * last row, for example with notifyLastItemRemoved.
 */
package com.cydabex.utils.customViews.ratingsandreviews

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.RatingsBean
import com.cydabex.beans.ReviewsBean
import com.cydabex.library.databinding.RowConfianzaProgressBinding
import com.cydabex.library.databinding.RowRatingsLayoutBinding
import com.cydabex.library.databinding.RowReviewLayoutBinding
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.FontsUtils.Font
import com.cydabex.utils.customViews.ratingsandreviews.RatingsAndReviewsRowType.LOADING
import com.cydabex.utils.customViews.ratingsandreviews.RatingsAndReviewsRowType.RATINGS
import com.cydabex.utils.customViews.ratingsandreviews.RatingsAndReviewsRowType.REVIEWS
import com.cydabex.utils.customViews.winners.WinnersRowType

class RatingsAndReviewsAdapter(
    private val inflater: LayoutInflater,
    private val context: Context,
    private val ratings: RatingsBean,
    private val reviewsList: ArrayList<ReviewsBean>,
    private val fontUtils: FontsUtils,
    hasMoreItems: Boolean,
    private val listenerReview: OnReviewPressListener,
    private val loadMoreReviewsListener: OnLoadMoreReviewsListener,
) : ListAdapter<ReviewsBean, RatingsAndReviewsAdapter.ViewHolder>(RatingsAndReviewsAdapter.RatingsAndReviewDiffCallback()) {

    /**
     * Decides whether the final row is a loading row. Changing it does not notify the RecyclerView
     * by itself.
     */
    private var hasMoreItems: Boolean = hasMoreItems

    fun getHasMoreItems(): Boolean {
        return hasMoreItems
    }

    fun setHasMoreItems(moreItems: Boolean){
        this.hasMoreItems = moreItems
    }

    /**
     * Any code other than the three enum codes throws IllegalArgumentException, which surfaces
     * from onCreateViewHolder.
     */
    private fun rowTypeFor(viewType: Int): RatingsAndReviewsRowType {
        return when (viewType) {
            REVIEWS.code -> REVIEWS
            RATINGS.code -> RATINGS
            LOADING.code -> LOADING
            else -> throw IllegalArgumentException("Type: $viewType is not valid for RatingsAndReviewsRowType")
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Reviews are compared with ==, so any row whose review equals the last one gets this
            // type. With 3 reviews and hasMoreItems true, the count is 4: position 0 is ratings, 1
            // and 2 are reviews, and 3 takes this type in place of the third review. With
            // hasMoreItems false, position 3 is a review. The value comes from WinnersRowType and
            // is turned into a row kind by rowTypeFor.
            position > 0 && hasMoreItems && reviewsList[position-1] == reviewsList.last() -> WinnersRowType.LOADING.value
            position == 0 -> RATINGS.code
            else -> REVIEWS.code
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(
            rowTypeFor(viewType),
            parent,
            fontUtils,
            listenerReview,
            loadMoreReviewsListener
        )
    }

    /**
     * The ratings row ignores item, so position 0 passes an empty review, also when there is none.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        return when {
            position > 0 -> holder.bind(
                item = reviewsList[position - 1],
                ratings = ratings,
                position = position
            )
            else -> holder.bind(
                item = ReviewsBean(),
                ratings = ratings,
                position = position
            )
        }
    }

    /**
     * The extra row is the ratings header, so an empty list still has one row.
     */
    override fun getItemCount(): Int = reviewsList.size + 1

    /**
     * Two reviews count as the same item with the same content whenever their stars are equal. No
     * other field is compared.
     */
    class RatingsAndReviewDiffCallback : DiffUtil.ItemCallback<ReviewsBean>() {

        override fun areItemsTheSame(oldItem: ReviewsBean, newItem: ReviewsBean): Boolean {
            return oldItem.stars == newItem.stars
        }

        override fun areContentsTheSame(oldItem: ReviewsBean, newItem: ReviewsBean): Boolean {
            return oldItem.stars == newItem.stars
        }
    }

    fun addReviews(review: List<ReviewsBean>){
        reviewsList.addAll(review)
        // The start is the list index of the first added review. With 3 reviews and 2 added, the
        // size becomes 5 and the range is start 3, count 2.
        notifyItemRangeInserted(reviewsList.size - review.size , review.size)
    }

    fun notifyLastItemRemoved(){
        // reviewsList.size is the last adapter position because of the ratings row, so this
        // rebinds the final row and looks up its type again. After setHasMoreItems(false), that
        // row becomes a review. With 5 reviews, position 5 is redrawn.
        notifyItemChanged(reviewsList.size)
    }

    class ViewHolder(
        private val binding: ViewBinding,
        private val itemRowType: RatingsAndReviewsRowType,
        private val fontsUtils: FontsUtils,
        private val listener: OnReviewPressListener,
        private val loadMoreReviewsListener: OnLoadMoreReviewsListener,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The row type is fixed when the holder is created. A loading row calls the listener every
         * time it is bound; bound again before its page has come, it asks nothing more
         * (RatingsAndReviewsView skips it).
         */
        fun bind(item: ReviewsBean, ratings: RatingsBean, position: Int) {
            when (itemRowType) {
                RATINGS -> bindRatingsRow(ratings)
                REVIEWS -> bindReviewRow(item, listener, position)
                LOADING -> triggerLoadMore()
            }
        }

        private fun triggerLoadMore() {
            this.loadMoreReviewsListener.invokeLoadMore()
        }

        private fun bindRatingsRow(ratings: RatingsBean) {
            // The cast is checked at runtime. create always pairs RATINGS with
            // RowRatingsLayoutBinding, so a holder of this kind passes it.
            binding as RowRatingsLayoutBinding

            // Set typeface for valueGlobal and textRatings
            binding.valueGlobal.typeface = fontsUtils.getTypeface(Font.SF_UI_DISPLAY_BOLD)
            binding.textRatings.typeface = fontsUtils.getTypeface(Font.SF_UI_DISPLAY_BOLD)

            // Set font weights for API level 28 and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28 and above, the typeface from fontsUtils is rebuilt with explicit
                // weights: 900 for the score and 700 for the count, not italic.
                binding.valueGlobal.typeface = Typeface.create(binding.valueGlobal.typeface, 900, false)
                binding.textRatings.typeface = Typeface.create(binding.textRatings.typeface, 700, false)
            }

            // Set text for valueGlobal
            binding.valueGlobal.text = ratings.stars.toString()

            // Set text for textRatings
            binding.textRatings.text = "${ratings.count} ${CydaBexApp.strings.withKey.trustToPlay.ratingsAndReviews.ratings}"
        }

        private fun bindReviewRow(
            item: ReviewsBean,
            listener: OnReviewPressListener,
            position: Int,
        ) {
            binding as RowReviewLayoutBinding

            binding.textTitle.typeface = fontsUtils.getTypeface(Font.SF_UI_DISPLAY_BOLD)
            binding.textSubTitle.typeface = fontsUtils.getTypeface(Font.SF_UI_DISPLAY_REGULAR)
            binding.textNameUser.typeface = fontsUtils.getTypeface(Font.SF_UI_DISPLAY_MEDIUM)
            binding.textDate.typeface = fontsUtils.getTypeface(Font.SF_UI_DISPLAY_REGULAR)

            // Same star rule as the full dialog: only exactly 5 shows stars_5.
            if (item.stars == null || item.stars != 5) {
                binding.imageStars.setImageResource(R.drawable.stars_4)
            } else {
                binding.imageStars.setImageResource(R.drawable.stars_5)
            }
            binding.textTitle.text = item.title
            binding.textSubTitle.text = item.text
            binding.textNameUser.text = "${item.author},"
            binding.textDate.text = item.date

            // Set on every bind, so it replaces the previous listener and always reports the
            // review this holder now shows.
            binding.root.setOnClickListener {
                dispatchReviewPress(listener, item, it)
            }
        }

        companion object {
            fun create(
                rowType: RatingsAndReviewsRowType,
                parent: ViewGroup,
                fontsUtils: FontsUtils,
                listener: OnReviewPressListener,
                loadMoreReviewsListener: OnLoadMoreReviewsListener,
            ): ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // Inflated with attachToRoot false because RecyclerView attaches the item view
                // itself. The binding kind fixed here is what the casts in the bind methods rely
                // on.
                val binding: ViewBinding = when (rowType) {
                    RATINGS -> RowRatingsLayoutBinding.inflate(inflater, parent, false)
                    REVIEWS -> RowReviewLayoutBinding.inflate(inflater, parent, false)
                    LOADING -> RowConfianzaProgressBinding.inflate(inflater, parent, false)
                }
                return ViewHolder(binding, rowType, fontsUtils, listener, loadMoreReviewsListener)
            }

            /**
             * The view argument goes no further; only the review reaches the listener.
             */
            private fun dispatchReviewPress(
                listener: OnReviewPressListener,
                item: ReviewsBean,
                view: View,
            ) {
                listener.onReviewPressed(item)
            }
        }
    }

    interface OnReviewPressListener {
        fun onReviewPressed(
            review: ReviewsBean,
        )
    }

    /**
     * Wraps a lambda so a loading holder can ask for the next page without knowing who loads it.
     */
    class OnLoadMoreReviewsListener(private val loadMoreReviews: () -> Unit) {
        fun invokeLoadMore() {
            loadMoreReviews.invoke()
        }
    }

    class MarginCardsConfianzaItemDecoration(
        private val marginWidth: Int,
        private val marginTop: Int,
        private val marginBottom: Int,
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // The base call sets the rect to zero, so right stays 0 while left, top and bottom
            // take the margins for every item.
            super.getItemOffsets(outRect, view, parent, state)

            outRect.left = marginWidth
            outRect.bottom = marginBottom
            outRect.top = marginTop
        }
    }
}
