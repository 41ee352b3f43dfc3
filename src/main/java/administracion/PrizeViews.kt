/*
 * Builds and fills the prize carousels. The two setup methods each wire a horizontal RecyclerView
 * with an adapter, a LinearLayoutManager, a LinearSnapHelper and spacing derived from the given
 * prize size. bindPrize writes one Prize into whichever views a row supplies, and both adapters
 * call it from onBindViewHolder. Every view argument is nullable, so each row layout passes only
 * the views it has. Text that depends on measured size is handled after layout by posting work to
 * the view, and when an activity is given, image loading holds and then releases that activity's
 * enter transition.
 */
package administracion

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.image.ImageCallback
import app.image.ImageLoader
import app.services.EndPointConfigService
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.Prize
import com.cydabex.beans.ProximoSorteo
import logging.Logger

/**
 * Helper compartido para configurar listas de premios.
 */
class PrizeViews {
    companion object {
        /**
         * Sets up the full-size carousel on an existing RecyclerView. prizeWidth and prizeHeight,
         * in pixels, drive both the card width and the gap sizes; resource dimensions are used
         * when either value is zero or less.
         */
        fun setupPrizeList(
            context: Activity,
            endPointConfigService: EndPointConfigService,
            listView: RecyclerView,
            listPrizes: List<Prize>,
            initialScroll: Int,
            prizeWidth: Int,
            prizeHeight: Int
        ) {
            val inflater = LayoutInflater.from(context)
            listView.setHasFixedSize(true)
            val prizeAdapter = PrizeAdapter(inflater, endPointConfigService, listPrizes, context, prizeWidth)
            val layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.HORIZONTAL
            }
            listView.adapter = prizeAdapter
            // The snap helper makes a fling settle with a card aligned rather than stopping
            // between two cards.
            LinearSnapHelper().attachToRecyclerView(listView)
            listView.layoutManager = layoutManager
            // The horizontal gap is 4% of the card width and the vertical gap is 5% of its height,
            // both truncated; for example, 500 by 400 gives gaps of 20 and 20.
            val prize = if (prizeWidth > 0) {
                (prizeWidth * 0.04).toInt()
            } else {
                context.resources.getDimension(R.dimen.pading_list_prizes_width).toInt()
            }
            val heightPrize = if (prizeHeight > 0) {
                (prizeHeight * 0.05).toInt()
            } else {
                context.resources.getDimension(R.dimen.pading_list_prizes_heigth).toInt()
            }
            listView.addItemDecoration(
                SpacingItemDecoration(prize, heightPrize)
            )
            // The scroll is posted so it runs on a later main-thread turn, after the adapter and
            // layout manager set above are in place.
            listView.post {
                scrollToPosition(listView, initialScroll)
            }
        }

        /**
         * Replaces rootView's contents with the mini list layout. Inflating with rootView as the
         * root attaches the layout and returns rootView, so the lookup below searches the new
         * children.
         */
        fun setupMiniPrizeList(
            context: Context,
            endPointConfigService: EndPointConfigService,
            rootView: ViewGroup,
            sorteo: ProximoSorteo,
            prizeWidth: Int,
            prizeHeight: Int,
            sorteoFilter: Int?
        ) {
            rootView.removeAllViews()
            val inflater = LayoutInflater.from(context)
            val view = inflater.inflate(R.layout.view_prize_list_mini, rootView)
            val listView = view.findViewById<RecyclerView>(R.id.horizontalList)
            listView.setHasFixedSize(true)
            val prizeAdapter = MiniPrizeAdapter(inflater, endPointConfigService, context, sorteo, sorteoFilter)
            val layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.HORIZONTAL
            }
            listView.adapter = prizeAdapter
            LinearSnapHelper().attachToRecyclerView(listView)
            listView.layoutManager = layoutManager
            // Mini rows use smaller gaps: 2.5% of the width and 0.7% of the height, so 400 by 1000
            // gives gaps of 10 and 7; unlike the full carousel, there is no initial scroll.
            val prize = if (prizeWidth > 0) {
                (prizeWidth * 0.025).toInt()
            } else {
                context.resources.getDimension(R.dimen.pading_list_prizes_width).toInt()
            }
            val heightPrize = if (prizeHeight > 0) {
                (prizeHeight * 0.007).toInt()
            } else {
                context.resources.getDimension(R.dimen.pading_list_prizes_heigth).toInt()
            }
            listView.addItemDecoration(
                SpacingItemDecoration(prize, heightPrize)
            )
        }

        private fun scrollToPosition(listView: RecyclerView, position: Int) {
            listView.scrollToPosition(position)
        }

        /**
         * Each call resets the visibility, text and line limits it may change, because recycled
         * rows still carry the previous prize's state.
         */
        @SuppressLint("SetTextI18n")
        fun bindPrize(
            prize: Prize,
            endPointConfigService: EndPointConfigService,
            imagePrize: ImageView? = null,
            textTitle: TextView? = null,
            textPrize: TextView? = null,
            imageTypePrize: ImageView? = null,
            textTypePrize: TextView? = null,
            textDescription: TextView? = null,
            textContinueReading: TextView? = null,
            activity: Activity? = null,
            canOpenPrizeExpanded: Boolean = false
        ) {
            // Set only when the title goes into textPrize; it later decides whether textTitle
            // receives the title or is cleared.
            var titleWrittenInPrizeText = false
            // Restored first, because a recycled row may have had textPrize set to GONE by a
            // previous prize.
            textPrize?.visibility = View.VISIBLE
            // Nothing is loaded when the prize has no image URL or the row has no image view.
            prize.urlImagePrize?.let { imageUrl ->
                imagePrize?.let { imageView ->
                    ImageLoader.loadImageWithCallbackOnly(imageView, imageUrl, object : ImageCallback {
                        override fun onLoading(target: ImageView) {
                            // When an activity is supplied, its enter transition waits until the
                            // image is ready.
                            activity?.postponeEnterTransition()
                        }

                        override fun onLoaded(target: ImageView, resource: Drawable) {
                            // The one-shot pre-draw listener removes itself and releases the
                            // transition just before the loaded image is first drawn. Returning
                            // true lets that draw go ahead.
                            imageView.viewTreeObserver.addOnPreDrawListener(object :
                                ViewTreeObserver.OnPreDrawListener {
                                override fun onPreDraw(): Boolean {
                                    imageView.viewTreeObserver.removeOnPreDrawListener(this)
                                    activity?.startPostponedEnterTransition()
                                    return true
                                }
                            })
                        }
                    })
                }
            }
            imageTypePrize?.setImageResource(prize.typeEnum.resource)
            // The title moves into textPrize only in compact mode (canOpenPrizeExpanded false),
            // and only when there is a title to show.
            val showTitleInTitleViewAndPrizeToText =
                !canOpenPrizeExpanded && prize.title != null

            Logger.LoggerInstance.log(
                tag,
                "Se va a escribir el título en la posición del premio $showTitleInTitleViewAndPrizeToText, para el premio " + prize.title
            )
            // A positive amount always wins. For example, a prize with amount 0, a title and
            // canOpenPrizeExpanded false shows the title on two lines in textPrize; the same prize
            // with canOpenPrizeExpanded true hides textPrize.
            if (prize.prizeAmount > 0) {
                Logger.LoggerInstance.log(
                    tag,
                    "Finalmente el premio se escribe en textPrize, para el premio " + prize.title
                )
                textPrize?.text = formatPrizeAmount(endPointConfigService, prize)
            } else if (showTitleInTitleViewAndPrizeToText) {
                Logger.LoggerInstance.log(
                    tag,
                    "Finalmente el titulo se escribe en textPrize, para el premio " + prize.title
                )
                textPrize?.text = prize.title
                textPrize?.maxLines = 2
                titleWrittenInPrizeText = true
            } else {
                Logger.LoggerInstance.log(
                    tag,
                    "Finalmente textPrize se oculta, para el premio " + prize.title
                )
                textPrize?.visibility = View.GONE
            }

            // Left unchanged when the prize has no range description.
            prize.rangeDescription?.let { rangeDescription ->
                textTypePrize?.text = rangeDescription
            }
            // When the title went into textPrize, textTitle is blanked so the title is not shown
            // twice; otherwise textPrize is limited to one line.
            if (!titleWrittenInPrizeText) {
                prize.title?.let { title ->
                    textTitle?.text = title
                }
                textPrize?.maxLines = 1
            } else {
                textTitle?.text = ""
            }

            // Hidden by default; only ellipsizeWithContinue can show it, after the description has
            // been measured.
            textContinueReading?.visibility = View.GONE
            prize.description?.let { description ->
                textDescription?.text = description
                // Posted because the view's height and line count are valid only after layout.
                textDescription?.post {
                    ellipsizeWithContinue(textDescription, textContinueReading)
                }
            }
        }

        /**
         * Compares how many whole lines fit in the view's height with how many lines the text
         * needs. For example, a height of 300 and a lineHeight of 40 fit 7 lines, so a 10-line
         * text gets maxLines 5, an end ellipsis and a visible keep-reading label.
         */
        private fun ellipsizeWithContinue(textDescription: TextView, textContinueReading: TextView?) {
            val lines = textDescription.height / textDescription.lineHeight
            val totalLines = textDescription.lineCount
            if (lines < totalLines) {
                if (textContinueReading != null) {
                    textContinueReading.visibility = View.VISIBLE
                }
                // The label is the localized keepReading string followed by " >".
                textContinueReading?.text = CydaBexApp.strings.withKey.global.keepReading + " >"
                textDescription.maxLines = lines - 2
                textDescription.ellipsize = TextUtils.TruncateAt.END
            }
        }

        /**
         * Uses the prize's own prizeAmountString when present; otherwise it formats prizeAmount
         * through the service, with 0 as the second argument.
         */
        private fun formatPrizeAmount(endPointConfigService: EndPointConfigService, prize: Prize): String {
            return prize.prizeAmountString ?: endPointConfigService.formatCurrencyWithDecimals(prize.prizeAmount, 0)
        }

        /**
         * The log tag used by every bindPrize message.
         */
        val tag: String
            get() = "PRIZE_DRAWER"
    }
}
