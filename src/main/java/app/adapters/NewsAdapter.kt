/*
 * Shows a paged news feed in a RecyclerView, with one of three row layouts for each item. The
 * ListAdapter diffs submitted lists with NewsDiffCallback. getItemViewType picks a row type,
 * onCreateViewHolder turns that integer back into a NewsRowType, and the holder factory inflates
 * the matching binding. Binding an important or regular row fills in its fields and wires the item
 * click. Binding the loading row asks the listener for more news, so the next page is requested
 * whenever that row is bound.
 */
package app.adapters

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.ProgressRowBinding2
import app.binding.NewsItemBinding
import com.cydabex.library.databinding.RowNoticiaDestacadaBinding
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.NewsBean
import com.cydabex.utils.AmountFormatter
import com.cydabex.utils.DateUtils
import app.image.ImageLoader

class NewsAdapter(
    private val abstractActivity: AbstractActivity,
    private val onClickListener: NewsAdapter.OnNewsClickListener,
    private val onLoadMoreNewsListener: NewsAdapter.OnLoadMoreListener
) : ListAdapter<NewsBean, NewsAdapter.NewsViewHolder>(NewsDiffCallback()) {

    /**
     * Wraps a lambda so that holders can report which news item was tapped.
     */
    class OnNewsClickListener(private val clickListener: (NewsBean) -> Unit) {
        fun onClick(newsBean: NewsBean) = clickListener(newsBean)
    }

    /**
     * Wraps the lambda that runs when the loading row is bound, to fetch the next page.
     */
    class OnLoadMoreListener(private val loadMoreNews: () -> Unit) {
        fun onLoadMore() = loadMoreNews()
    }

    /**
     * Inverts NewsRowType.value. Only values produced by getItemViewType reach this point, so any
     * other value, such as 3, throws.
     */
    private fun Int.toNewsRowType(): NewsRowType = when (this) {
        NewsRowType.IMPORTANT_NEWS.value -> NewsRowType.IMPORTANT_NEWS
        NewsRowType.REGULAR_NEWS.value -> NewsRowType.REGULAR_NEWS
        NewsRowType.LOADING.value -> NewsRowType.LOADING
        else -> throw IllegalArgumentException("Type: $this is not valid for NewsRowType")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        return NewsViewHolder.create(abstractActivity, viewType.toNewsRowType(), parent, onClickListener, onLoadMoreNewsListener)
    }

    /**
     * The loading row is checked first, so an important item in last position also becomes the
     * loading row while more news can still be fetched.
     */
    override fun getItemViewType(position: Int): Int {
        // The item is read before the loading check, but only the layout branches use it; the
        // loading row shows none of its fields.
        val news = getItem(position)
        return when {
            // The last row becomes a loading row while more news can still be fetched
            abstractActivity.permissions.run { isBeforeTotal(getNewsBeanList2().size.toLong()) }
                    && (currentList[position] == currentList.last()) -> NewsRowType.LOADING.value
            // Only rows that are not the loading row get here. The item's layout field picks the
            // prominent layout, and every other value falls to the regular one.
            news.layout == NewsBean.Type.IMPORTANT -> NewsRowType.IMPORTANT_NEWS.value
            else -> NewsRowType.REGULAR_NEWS.value
        }
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        val news = getItem(position)
        // Each holder already knows its row type, so bind dispatches on that type rather than on
        // the item.
        holder.bind(news)
    }

    override fun submitList(items: MutableList<NewsBean>?) {
        // Copies the list so that AsyncListDiffer sees a new instance and diffs again, even when
        // the caller mutates and resubmits the same list. A null list clears the adapter.
        super.submitList(items?.toMutableList())
    }

    /**
     * The binding is kept as a plain ViewBinding. Because the constructor is private, only the
     * factory builds holders, which keeps newsType and the binding class matched for the casts in
     * the bind methods.
     */
    class NewsViewHolder private constructor(
        private val binding: ViewBinding,
        private val newsType: NewsRowType,
        private val activity: AbstractActivity,
        private val clickListener: OnNewsClickListener,
        private val loadMoreListener: OnLoadMoreListener
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object NewsViewHolderFactory {
            fun create(
                abstractActivity: AbstractActivity,
                newsType: NewsRowType,
                parent: ViewGroup,
                onClickListener: OnNewsClickListener,
                loadMoreNews: OnLoadMoreListener,
            ): NewsViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                return when (newsType) {
                    NewsRowType.IMPORTANT_NEWS -> {
                        // The binding is inflated without attaching to the parent, because
                        // RecyclerView adds the row itself.
                        val binding = RowNoticiaDestacadaBinding.inflate(layoutInflater, parent, false)
                        NewsViewHolder(binding, newsType, abstractActivity, onClickListener, loadMoreNews)
                    }

                    NewsRowType.REGULAR_NEWS -> {
                        val binding = NewsItemBinding.inflate(layoutInflater, parent, false)
                        NewsViewHolder(binding, newsType, abstractActivity, onClickListener, loadMoreNews)
                    }

                    NewsRowType.LOADING -> {
                        val binding = ProgressRowBinding2.inflate(layoutInflater, parent, false)
                        NewsViewHolder(binding, newsType, abstractActivity, onClickListener, loadMoreNews)
                    }
                }
            }
        }

        fun bind(news: NewsBean) {
            when (newsType) {
                NewsRowType.IMPORTANT_NEWS -> bindImportantNews(news)
                NewsRowType.REGULAR_NEWS -> bindRegularNews(news)
                // Each time the loading row is bound, a load-more request is made; the news item
                // passed in is ignored.
                NewsRowType.LOADING -> onLoadMoreClick()
            }
        }

        private fun bindImportantNews(newsBean: NewsBean) {
            with(binding as RowNoticiaDestacadaBinding) {
                // Important rows request a 600 by 150 image, while regular rows request 100 by
                // 110.
                ImageLoader.loadAuthImage(noticiaDestacadaImagen, newsBean.mainImg, 600, 150, activity.appPreferences)
                noticiaDestacadaTitle.text = newsBean.title
                // Here the date line carries the new indicator, whereas regular rows put it on the
                // category.
                noticiaFecha.text = buildDateText(newsBean)
                playOverlay.visibility = getVideoVisibility(newsBean)
                noticiaCategoria.text = newsBean.category
                noticiaDestacadaLeidos.text = AmountFormatter.formatThousands(newsBean.views, activity.appEndPointConfigService)
            }
            // The listener is set on every bind so that a recycled view reports the item it now
            // shows.
            itemView.setOnClickListener { clickListener.onClick(newsBean) }
        }

        private fun bindRegularNews(newsBean: NewsBean) {
            with(binding as NewsItemBinding) {
                // Centre crop fills the thumbnail's bounds and crops the overflow instead of
                // letterboxing the image.
                thumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
                ImageLoader.loadAuthImage(
                    thumbnail,
                    newsBean.img, 100, 110,
                    activity.appPreferences
                )
                date.text = DateUtils.dayMonthFormat.format(newsBean.date)
                category.text = buildCategoryText(newsBean)
                playOverlay.visibility = getVideoVisibility(newsBean)
                title.text = newsBean.title
                visits.text = AmountFormatter.formatThousands(newsBean.views, activity.appEndPointConfigService)
            }
            itemView.setOnClickListener { clickListener.onClick(newsBean) }
        }

        /**
         * For a new item, appends the new indicator after a space and styles only that suffix in
         * red bold. Example: category Sport with indicator NEW gives "Sport NEW", of length 9, so
         * both spans cover 6 to 9. Items that are not new return the category unchanged.
         */
        private fun buildCategoryText(news: NewsBean): CharSequence? {
            val newIndicator = CydaBexApp.strings.withKey.userProfile.news.newIndicator
            return if (activity.permissions.isNewNews(news)) {
                val text = "${news.category} $newIndicator"
                SpannableStringBuilder(text).apply {
                    // Both spans share the same range and the EXCLUSIVE_EXCLUSIVE flag, so text
                    // inserted later at either edge is not styled.
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(activity, R.color.red2)),
                        text.length - newIndicator.length,
                        text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        text.length - newIndicator.length,
                        text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                news.category
            }
        }

        /**
         * Applies the same suffix styling as buildCategoryText to the day-month date; items that
         * are not new get the plain formatted date.
         */
        private fun buildDateText(news: NewsBean): CharSequence {
            val newIndicator = CydaBexApp.strings.withKey.userProfile.news.newIndicator
            return if (activity.permissions.isNewNews(news)) {
                val text = "${DateUtils.dayMonthFormat.format(news.date)} $newIndicator"
                SpannableStringBuilder(text).apply {
                    setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(activity, R.color.red2)),
                        text.length - newIndicator.length,
                        text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        text.length - newIndicator.length,
                        text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                DateUtils.dayMonthFormat.format(news.date)
            }
        }

        /**
         * GONE also removes the overlay from the layout, so rows without a video URL leave no gap.
         */
        private fun getVideoVisibility(news: NewsBean) = if (news.urlVideo != null) View.VISIBLE else View.GONE
        private fun onLoadMoreClick() = loadMoreListener.onLoadMore()
    }
}
