/*
 * Static helpers that render prize data into views. The two list setups share one pattern: a
 * horizontal LinearLayoutManager, an adapter, a LinearSnapHelper so scrolling settles on one item,
 * and a MarginPrizeItemDecoration whose margins are a fraction of the given width and height, or
 * dimension resources when those are zero or negative. drawPrize fills any subset of views for a
 * single prize, choosing whether the amount, the title or nothing goes in the prize text, and
 * truncates the description after layout.
 */
package com.cydabex.presenter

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
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.Prize
import com.cydabex.beans.ProximoSorteo
import com.cydabex.services.EndPointConfigService
import com.cydabex.services.log.LoggerService
import com.cydabex.utils.imageLoading.urlimageviewhelper.IUrlImageViewHelperListener
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper

open abstract class PrizesDrawer {

	companion object {

		fun setupPrizesList(
				context: Activity,
				endPointConfigService: EndPointConfigService,
				listView: RecyclerView,
				listPrizes: List<Prize>,
				initialPos: Int,
				width: Int,
				height: Int) {
			val inflater = LayoutInflater.from(context)
			listView.setHasFixedSize(true)
			val layoutManager =
					LinearLayoutManager(context)
			layoutManager.orientation = LinearLayoutManager.HORIZONTAL
			val adapter = PrizesListAdapter(inflater, endPointConfigService, listPrizes, context, width)
			listView.adapter = adapter

			// Setear snap a las listas con prizes
			val snapHelper = LinearSnapHelper()
			snapHelper.attachToRecyclerView(listView)

			listView.layoutManager = layoutManager

			// Example: width 1000 and height 800 give 40 px horizontal and 40 px vertical margins.
			val paddingWidth =
					if (width > 0) (width * 0.04).toInt() else context.resources.getDimension(R.dimen.pading_list_prizes_width).toInt()
			val paddingHeight =
					if (height > 0) (height * 0.05).toInt() else context.resources.getDimension(R.dimen.pading_list_prizes_heigth).toInt()
			listView.addItemDecoration(MarginPrizeItemDecoration(paddingWidth, paddingHeight))

			// Posted so the scroll runs after the list has its adapter and layout manager and has
			// been laid out.
			listView.post { scrollListTo(listView, initialPos) }
		}

		fun drawMiniPrizes(
				context: Context,
				endPointConfigService: EndPointConfigService,
				rootView: ViewGroup,
				sorteo: ProximoSorteo,
				width: Int,
				height: Int,
				groupId: Int?) {
			// Cleared first so repeated calls replace the list instead of stacking a new one each
			// time.
			rootView.removeAllViews()
			val inflater = LayoutInflater.from(context)
			// With rootView as parent the inflated layout is attached and inflate returns
			// rootView, so the lookup searches inside it.
			val listView = inflater.inflate(R.layout.view_prize_list_mini, rootView).findViewById<RecyclerView>(R.id.horizontalList)
			listView.setHasFixedSize(true)
			val layoutManager =
					LinearLayoutManager(context)
			layoutManager.orientation = LinearLayoutManager.HORIZONTAL
			val adapter = PrizesListMiniAdapter(inflater, endPointConfigService, context, sorteo, groupId)
			listView.adapter = adapter

			// Setear snap a las listas con prizes
			val snapHelper = LinearSnapHelper()
			snapHelper.attachToRecyclerView(listView)

			listView.layoutManager = layoutManager

			// Example: width 1000 and height 800 give 25 px and 5 px (800 × 0.007 = 5.6,
			// truncated).
			val paddingWidth =
					if (width > 0) (width * 0.025).toInt() else context.resources.getDimension(R.dimen.pading_list_prizes_width).toInt()
			val paddingHeight =
					if (height > 0) (height * 0.007).toInt() else context.resources.getDimension(R.dimen.pading_list_prizes_heigth).toInt()
			listView.addItemDecoration(MarginPrizeItemDecoration(paddingWidth, paddingHeight))
		}

		/**
		 * Every view argument is optional, and a null view is simply not written.
		 */
		fun drawPrize(prize: Prize,
									endPointConfigService: EndPointConfigService,
									imagePrize: ImageView? = null,
									textTitle: TextView? = null,
									textPrize: TextView? = null,
									imageTypePrize: ImageView? = null,
									textTypePrize: TextView? = null,
									textDescription: TextView? = null,
									textContinueReading: TextView? = null,
									activity: Activity? = null,
									isExpanded: Boolean = false) {
			// Made visible up front; only the case with no amount and no title placed in it hides
			// it again below.
			textPrize?.visibility = View.VISIBLE
			// The activity's enter transition is postponed when loading starts and resumed on the
			// first pre-draw after loading ends, so the transition waits for the image.
			prize.getUrlImagePrize()?.let { urlImagePrize ->
				imagePrize?.let { image ->
					UrlImageViewHelper.loadUrlImage(image, urlImagePrize, object : IUrlImageViewHelperListener {
							override fun onEnd(imageView: ImageView?, drawable: Drawable?) {
								image.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
									override fun onPreDraw(): Boolean {
										// Remove listener to start animation only once
										image.viewTreeObserver.removeOnPreDrawListener(this)
										activity?.startPostponedEnterTransition()
										return true
									}
								})
							}

							override fun onStart(imageView: ImageView?) {
								activity?.postponeEnterTransition()
							}
						})
				}
			}
			imageTypePrize?.let {imageTypePrize.setImageResource(prize.typeEnum.getResource())}

			// The title can take the prize slot only in the collapsed state and when a title
			// exists.
			val writeTitlePrizePosition = !isExpanded && prize.title != null
			// Only true when there is no prize amount and the title took its place
			var titleWrittenInPrize = false

			LoggerService.i("PRIZE_DRAWER", "Se va a escribir el título en la posición del premio ${writeTitlePrizePosition}, para el premio ${prize.title}")
			// Cases: a positive amount shows the amount; otherwise a collapsed prize with a title
			// shows the title on up to two lines; in all other cases the prize text is hidden.
			if (prize.getPrizeAmount() > 0.0) {
				LoggerService.i("PRIZE_DRAWER", "Finalmente el premio se escribe en textPrize, para el premio ${prize.title}")
				textPrize?.text = getPrizeAmountText(endPointConfigService, prize)

			} else {
				if (writeTitlePrizePosition) {
					LoggerService.i("PRIZE_DRAWER", "Finalmente el titulo se escribe en textPrize, para el premio ${prize.title}")
					textPrize?.text = prize.title
					textPrize?.maxLines = 2
				} else {
					LoggerService.i("PRIZE_DRAWER", "Finalmente textPrize se oculta, para el premio ${prize.title}")
					 textPrize?.visibility = View.GONE
				}
				// Stays false whenever an amount was shown, because this assignment runs only in
				// the no-amount branch.
				titleWrittenInPrize = writeTitlePrizePosition
			}

			if (prize.getRangeDescription() != null) {
				textTypePrize?.text = prize.getRangeDescription()
			}

			// When the title already sits in the prize slot, textTitle is blanked so it does not
			// appear twice.
			if (!titleWrittenInPrize) {
				if (prize.title != null) {
					textTitle?.text = prize.title
				}
				textPrize?.maxLines = 1
			} else {
				textTitle?.text = ""
			}
			// Hidden by default; only truncateWithContinueLink shows it again.
			textContinueReading?.visibility = View.GONE
			prize.description?.let {
				textDescription?.text = it
				// Posted so height and lineCount are read after the description has been laid out.
				textDescription?.post { truncateWithContinueLink(textDescription, textContinueReading) }
			}

		}


		private fun scrollListTo(listView: RecyclerView, pos: Int) {
			listView.scrollToPosition(pos)
		}


		/**
		 * The lines that fit are height divided by line height; for example 300 px over 50 px is
		 * 6, so an 8-line description shows the keep-reading link and is cut to 4 lines with an
		 * ellipsis, leaving two lines free.
		 */
		private fun truncateWithContinueLink(textView: TextView, textViewContinueReading: TextView?) {
			val h = textView.height
			var newMaxLines = h / textView.lineHeight
			if (newMaxLines < textView.lineCount) {
				textViewContinueReading?.visibility = View.VISIBLE
				textViewContinueReading?.text = CydaBexApp.strings.withKey.global.keepReading + " >"
				val maxLines = newMaxLines - 2
				textView.maxLines = maxLines
				textView.ellipsize = TextUtils.TruncateAt.END
			}
		}

		/**
		 * A preformatted amount string from the prize wins; otherwise formatAmount receives the
		 * numeric amount and 0.
		 */
		private fun getPrizeAmountText(endPointConfigService: EndPointConfigService, prize: Prize): String {
			return prize.getPrizeAmountString() ?: endPointConfigService.formatAmount(prize.getPrizeAmount(), 0)
		}
	}
}
