/*
 * Shows winners' photos and videos in a RecyclerView, with a loading row that requests the next
 * page. Rows are read from winnerslist, which the caller passes in and appendMedias grows, rather
 * than from the ListAdapter's submitted list. getItemViewType picks a row type for each position,
 * onCreateViewHolder turns that int back into a WinnersRowType, and ViewHolder.create inflates the
 * matching binding, which bind then casts by that same type. loadMoreEnabled decides whether the
 * last row is drawn as the loading row.
 */
package com.cydabex.utils.customViews.winners

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cydabex.beans.MediaBean
import com.cydabex.library.databinding.RowConfianzaProgressBinding
import com.cydabex.library.databinding.RowWinnerPhotoLayoutBinding
import com.cydabex.library.databinding.RowWinnerVideoLayoutBinding
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper

class WinnersAdapter(
    private val inflater: LayoutInflater,
    private val winnerslist: ArrayList<MediaBean>,
    private val fontUtils: FontsUtils,
    private val hasMoreItems: Boolean,
    private val listenerReview: OnVideoPressListener,
    private val loadMoreWinnersListener: OnLoadMoreWinnersListener
) :
    ListAdapter<MediaBean, WinnersAdapter.ViewHolder>(WinnersAdapterDiffCallback()) {

    /**
     * Starts as hasMoreItems; getItemViewType reads it for every position, so a change takes
     * effect on rows drawn afterwards.
     */
    var loadMoreEnabled: Boolean = hasMoreItems

    interface OnVideoPressListener {
        fun onVideoPressed(item: MediaBean)
    }

    /**
     * Wraps the caller's lambda; bindLoading calls it each time a loading row is bound.
     */
    class OnLoadMoreWinnersListener(private val loadMoreWinners: () -> Unit) {
        fun loadMore() {
            loadMoreWinners.invoke()
        }
    }

    /**
     * Both checks compare content, so two items with equal content count as the same item with
     * unchanged contents.
     */
    class WinnersAdapterDiffCallback : DiffUtil.ItemCallback<MediaBean>() {
        override fun areItemsTheSame(oldItem: MediaBean, newItem: MediaBean): Boolean {
            return oldItem.content == newItem.content
        }

        override fun areContentsTheSame(oldItem: MediaBean, newItem: MediaBean): Boolean {
            return oldItem.content == newItem.content
        }

    }

    /**
     * Holds the binding as a plain ViewBinding; the casts in bindPhoto and bindVideo hold because
     * create inflates the binding class that matches itemRowType.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    class ViewHolder(
        private val binding: ViewBinding,
        private val itemRowType: WinnersRowType,
        private val fontsUtils: FontsUtils,
        private val listener: OnVideoPressListener,
        private val loadMoreWinnersListener: OnLoadMoreWinnersListener
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MediaBean) {
            when (itemRowType) {
                WinnersRowType.PHOTO -> bindPhoto(item)
                WinnersRowType.VIDEO -> bindVideo(item, listener)
                WinnersRowType.LOADING -> bindLoading()
            }
        }

        /**
         * Binding the loading row is what requests the next page. Binding it again before that
         * page has come asks nothing more (WinnersView skips it).
         */
        private fun bindLoading() {
            loadMoreWinnersListener.loadMore()
        }

        private fun bindPhoto(item: MediaBean) {
            with(binding as RowWinnerPhotoLayoutBinding) {
                // With null content nothing is loaded and the image view is left as it was.
                item.content?.let { UrlImageViewHelper.loadUrl(image, it, 0, 0, 0) }
            }
        }

        private fun bindVideo(item: MediaBean, listener: OnVideoPressListener) {
            with(binding as RowWinnerVideoLayoutBinding) {
                // Null content skips the whole row setup, the click listener included. The
                // background image comes from thumbnail, not content.
                item.content?.let {
                    time.typeface =
                        fontsUtils.getTypeface(FontsUtils.Font.SF_UI_DISPLAY_MEDIUM)
                    time.text = item.duration
                    text.text = item.title
                    playOverlay.setOnClickListener { onVideoClick(binding, listener, item, it) }
                    UrlImageViewHelper.loadUrl(imageBackground, item.thumbnail, 0, 0, 0)
                }
            }
        }

        private fun onVideoClick(
            binding: RowWinnerVideoLayoutBinding,
            listener: OnVideoPressListener,
            item: MediaBean,
            view: View?
        ) {
            // The overlay is marked pressed before the listener is told about the item.
            binding.playOverlay.isPressed = true
            listener.onVideoPressed(item)
        }


        companion object {
            fun create(
                rowType: WinnersRowType,
                parent: ViewGroup,
                fontsUtils: FontsUtils,
                listener: OnVideoPressListener,
                loadMoreWinnersListener: OnLoadMoreWinnersListener
            ): ViewHolder {
                val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
                val binding: ViewBinding =
                    when (rowType) {
                        WinnersRowType.PHOTO -> RowWinnerPhotoLayoutBinding.inflate(
                            layoutInflater,
                            parent,
                            false
                        ) as ViewBinding
                        WinnersRowType.VIDEO -> RowWinnerVideoLayoutBinding.inflate(
                            layoutInflater,
                            parent,
                            false
                        ) as ViewBinding
                        WinnersRowType.LOADING -> RowConfianzaProgressBinding.inflate(
                            layoutInflater,
                            parent,
                            false
                        ) as ViewBinding
                    }
                return ViewHolder(binding, rowType, fontsUtils, listener, loadMoreWinnersListener)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // While more winners can be loaded, the last item is shown as the loading row
        if (position > 0 && loadMoreEnabled && winnerslist[position] == winnerslist.last()) {
            return WinnersRowType.LOADING.value
        } else if (winnerslist[position].type == "VIDEO") {
            return WinnersRowType.VIDEO.value
        } else {
            return WinnersRowType.PHOTO.value
        }
    }

    /**
     * Inverse of getItemViewType's mapping; it throws for any int that is not one of the three
     * WinnersRowType values.
     */
    private fun toRowType(viewType: Int): WinnersRowType {
        return when (viewType) {
            WinnersRowType.PHOTO.value -> WinnersRowType.PHOTO
            WinnersRowType.VIDEO.value -> WinnersRowType.VIDEO
            WinnersRowType.LOADING.value -> WinnersRowType.LOADING

            else -> throw IllegalArgumentException("Type: $viewType is not valid for getWinnersRowType")
        }
    }

    /**
     * Counts all of winnerslist, including the last item when it is drawn as the loading row.
     */
    override fun getItemCount(): Int {
        return winnerslist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(winnerslist[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(
            toRowType(viewType),
            parent,
            fontUtils,
            listenerReview,
            loadMoreWinnersListener
        )
    }

    fun appendMedias(medias: List<MediaBean>) {
        winnerslist.addAll(medias)
        // The start index is the size before the append. Example: 10 items plus 5 give size 15 and
        // an insert of 5 rows from index 10.
        notifyItemRangeInserted(winnerslist.size - medias.size, medias.size)
    }

    /**
     * Only notifies; no data is removed. winnerslist's last row, drawn as the loading row, is
     * drawn again, as its media once loadMoreEnabled is false.
     */
    fun notifyLastItemRemoved() {
        notifyItemChanged(winnerslist.lastIndex)
    }
}
