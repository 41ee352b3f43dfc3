/*
 * Shows NewsBean items in a RecyclerView through a ListAdapter that diffs with NewsDiffCallback.
 * getItemViewType chooses a NewsRowType code for each position, onCreateViewHolder turns that code
 * back into the enum, and ViewHolder.create inflates the matching binding. bind then acts on the
 * row kind fixed when the holder was created: news rows draw the item and its click, and the
 * loading row calls the load-more callback. Whether a loading row appears depends on the
 * activity's newsService, which is separate from the adapter's currentList.
 */
package com.cydabex.listadapters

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
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.beans.NewsBean
import com.cydabex.library.databinding.RowNoticiaBinding
import com.cydabex.library.databinding.RowNoticiaDestacadaBinding
import com.cydabex.library.databinding.RowProgressBinding
import com.cydabex.utils.DateUtils
import com.cydabex.utils.NumberUtils
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper

class NewsAdapter(
    private val abstractActivity: AbstractActivity,
    private val onClickListener: OnClickListener,
    private val onLoadMoreNewsListener: OnLoadMoreNewsListener)
    : ListAdapter<NewsBean, NewsAdapter.ViewHolder>(NewsDiffCallback()) {

    /**
     * Wraps the list in a new ArrayList so that ListAdapter always receives a new instance, since
     * it ignores a resubmission of the list it already holds; null passes through and clears the
     * list.
     */
    override fun submitList(list: List<NewsBean>?) {
        super.submitList(list?.let { ArrayList(it) })
    }


    override fun getItemViewType(position: Int): Int {
        // The last row shows a loading indicator while more news can still be fetched, even when
        // it is an important row.
        val newsService = abstractActivity.newsService
        // The count comes from the service's own list, not from currentList, so it reflects what
        // the service has loaded even if the adapter shows a different number of items.
        val listCount: Long = newsService.newsBeanList2.size.toLong()
        val hasMoreNewsToShow = newsService.hasMoreNews(listCount)
        // When more news can be fetched, the final item is drawn as a progress
        // row instead of its news. Items are matched by equality, so any item equal to the
        // last one also gets this type.
        if (hasMoreNewsToShow && currentList[position] == currentList.last()) {
            return NewsRowType.LOADING.code
        } else if (getItem(position).layout == NewsBean.Type.IMPORTANT) {
            return NewsRowType.IMPORTANT_NEWS.code
        } else {
            return NewsRowType.REGULAR_NEWS.code
        }
    }

    /**
     * Reverses the code mapping from getItemViewType; any code outside the three NewsRowType
     * values throws.
     */
    private fun toRowType(type: Int) = when (type) {
        NewsRowType.IMPORTANT_NEWS.code -> NewsRowType.IMPORTANT_NEWS
        NewsRowType.REGULAR_NEWS.code -> NewsRowType.REGULAR_NEWS
        NewsRowType.LOADING.code -> NewsRowType.LOADING
        else -> throw IllegalArgumentException("Type: $type is not valid for NewsRowType")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(abstractActivity, toRowType(viewType), parent, onClickListener, onLoadMoreNewsListener)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The loading row also reads its item here, but bind ignores it for that row kind.
        val news = getItem(position)
        holder.bind(news)
    }


    /**
     * The binding is held as a plain ViewBinding, and each bind method casts it to the type that
     * newsType implies; the private constructor means create, which pairs them, is the only way to
     * build one.
     */
    class ViewHolder private constructor(
        private val binding: ViewBinding,
        private val newsType: NewsRowType,
        private val activity: AbstractActivity,
        private val clickListener: OnClickListener,
        private val loadMoreListener: OnLoadMoreNewsListener) : RecyclerView.ViewHolder(binding.root) {

        fun bind(news: NewsBean) = when(newsType){
            NewsRowType.IMPORTANT_NEWS -> bindImportantNews(news)
            NewsRowType.REGULAR_NEWS -> bindRegularNews(news)
            NewsRowType.LOADING -> loadMoreNews()
        }

        private fun bindImportantNews(news: NewsBean) {
            // Smart cast for the rest of the method; a binding of any other type would throw
            // ClassCastException here.
            binding as RowNoticiaDestacadaBinding

            // Important rows load news.mainImg, whereas regular rows load news.img.
            UrlImageViewHelper.loadAuthenticatedUrl(
                binding.noticiaDestacadaImagen,
                news.mainImg,
                600,
                150,
                activity.preferencesService
            )
            binding.noticiaDestacadaTitle.text = news.title
            // The "new" indicator goes on the date in important rows but on the category in
            // regular rows.
            binding.noticiaFecha.text = fechaText(news)

            // The play overlay shows only when the news has a video URL and is removed from layout
            // otherwise.
            binding.playOverlay.visibility = if (news.urlVideo != null) View.VISIBLE else View.GONE

            binding.noticiaCategoria.text = news.category
            binding.noticiaDestacadaLeidos.text = NumberUtils
                .formatViews(news.views, activity.endPointConfigService)

            // Set on every bind, replacing the listener from whatever item this recycled holder
            // showed before, so a click always reports the currently bound news.
            itemView.setOnClickListener {
                clickListener.notifyClick(news)
            }
        }

        private fun bindRegularNews(news: NewsBean) {
            binding as RowNoticiaBinding

            // Set on every bind, so the thumbnail's scale type does not depend on the layout's
            // default.
            binding.noticiaThumbnail.scaleType = ImageView.ScaleType.CENTER_CROP
            UrlImageViewHelper.loadAuthenticatedUrl(
                binding.noticiaThumbnail,
                news.img,
                100,
                110,
                activity.preferencesService
            )

            binding.noticiaFecha.text = DateUtils.shortDateFormat.format(news.date)
            binding.noticiaCategoria.text = categoriaText(news)

            binding.playOverlay.visibility = if (news.urlVideo != null) View.VISIBLE else View.GONE

            binding.noticiaTitle.text = news.title
            binding.noticiaVisitas.text = NumberUtils
                .formatViews(news.views, activity.endPointConfigService)

            itemView.setOnClickListener {
                clickListener.notifyClick(news)
            }
        }

        /**
         * Runs each time a loading row is bound, including rebinds while scrolling, so the
         * listener can be called more than once for the same row.
         */
        private fun loadMoreNews() {
            loadMoreListener.notifyLoadMore()
        }

        /**
         * Appends the indicator after a space and colors and bolds only its characters: a
         * 5-character category and a 3-character indicator give a 9-character text with both spans
         * from index 6 to 9. Without the new flag, the category is returned unstyled.
         */
        private fun categoriaText(news: NewsBean): CharSequence? {
            val newIndicator = CydaBexApp.strings.withKey.userProfile.news.newIndicator
            if (activity.newsService.isNewNews(news)) {
                val text = "${news.category} $newIndicator"
                val spannable = SpannableStringBuilder(text)
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(activity, R.color.red2)),
                    text.length - newIndicator.length,
                    text.length , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(StyleSpan(Typeface.BOLD), text.length- newIndicator.length , text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                return spannable

            } else {
                return news.category
            }
        }
        /**
         * Same styling as categoriaText but built on the short-format date; for news that is not
         * new, only the formatted date is returned.
         */
        private fun fechaText(news: NewsBean): CharSequence {
            val newIndicator = CydaBexApp.strings.withKey.userProfile.news.newIndicator
            if (activity.newsService.isNewNews(news)) {
                val text = "${DateUtils.shortDateFormat.format(news.date)} $newIndicator"
                val spannable = SpannableStringBuilder(text)
                spannable.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(activity, R.color.red2)),
                    text.length - newIndicator.length,
                    text.length , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(StyleSpan(Typeface.BOLD), text.length- newIndicator.length , text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                return spannable

            } else {
                return DateUtils.shortDateFormat.format(news.date)
            }
        }

        companion object {
            /**
             * Each row kind gets its own inflated binding, not attached to the parent, so that the
             * binding's type matches the cast bind performs later.
             */
            fun create(
                abstractActivity: AbstractActivity,
                newsType: NewsRowType,
                parent: ViewGroup,
                onClickListener: OnClickListener,
                loadMoreNews: OnLoadMoreNewsListener
            ): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)

                return when (newsType) {
                    NewsRowType.IMPORTANT_NEWS ->
                        ViewHolder(
                            RowNoticiaDestacadaBinding.inflate(layoutInflater, parent, false),
                            newsType,
                            abstractActivity,
                            onClickListener,
                            loadMoreNews
                        )
                    NewsRowType.REGULAR_NEWS ->
                        ViewHolder(
                            RowNoticiaBinding.inflate(layoutInflater, parent, false),
                            newsType,
                            abstractActivity,
                            onClickListener,
                            loadMoreNews
                        )
                    NewsRowType.LOADING ->
                        ViewHolder(
                            RowProgressBinding.inflate(layoutInflater, parent, false),
                            newsType,
                            abstractActivity,
                            onClickListener,
                            loadMoreNews
                        )
                }
            }
        }

    }

    /**
     * Wraps a click lambda so that every holder reports clicks through one shared object.
     */
    class OnClickListener(private val clickListener: (newsBean: NewsBean) -> Unit) {
        fun notifyClick(newsBean: NewsBean) = clickListener(newsBean)
    }

    /**
     * Wraps the load-more lambda that loading rows call when they are bound.
     */
    class OnLoadMoreNewsListener(private val loadMoreNews: () -> Unit) {
        fun notifyLoadMore() = loadMoreNews()
    }
}
