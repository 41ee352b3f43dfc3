/*
 * Shows one review full-screen in a dialog. newInstance stores the review as a parcelable in the
 * arguments, the overridden setArguments reads it back into review, and onCreateDialog later fills
 * the inflated layout from it. Injection runs first in onCreateDialog because fontUtils is only
 * set once inject has run. With no review, the layout appears unfilled, and only tapping the
 * content closes it.
 */
package com.cydabex.utils.customViews.ratingsandreviews

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.ReviewsBean
import com.cydabex.fragments.AbstractDialogFragment
import com.cydabex.utils.FontsUtils
import com.cydabex.utils.FontsUtils.Font
import javax.inject.Inject

class FullDialogReviewsFragment : AbstractDialogFragment() {

    @Inject
    lateinit var fontUtils: FontsUtils

    /**
     * Null until arguments holding a review are set, and stays null if the bundle has no entry
     * under REVIEW.
     */
    private var review: ReviewsBean? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        (requireActivity().application as CydaBexApp).getComponent().inject(this)

        val view =
            requireActivity().layoutInflater.inflate(R.layout.activity_review_expanded, null, false)

        val textTitle = view.findViewById<TextView>(R.id.textTitle)
        val closeButton = view.findViewById<ImageView>(R.id.closeButton)
        val textSubTitle = view.findViewById<TextView>(R.id.textSubTitle)
        val textNameUser = view.findViewById<TextView>(R.id.textNameUser)
        val textDate = view.findViewById<TextView>(R.id.textDate)
        val imageStars = view.findViewById<ImageView>(R.id.imageStars)

        review?.let { review ->

            textTitle.typeface = fontUtils.getTypeface(Font.SF_UI_DISPLAY_BOLD)
            textSubTitle.typeface = fontUtils.getTypeface(Font.SF_UI_DISPLAY_REGULAR)
            textNameUser.typeface = fontUtils.getTypeface(Font.SF_UI_DISPLAY_MEDIUM)
            textDate.typeface = fontUtils.getTypeface(Font.SF_UI_DISPLAY_REGULAR)

            // Any value other than 5, null included, shows the four-star image, so 3 and 4 both
            // give stars_4.
            if (review.stars == null || review.stars != 5) {
                imageStars.setImageResource(R.drawable.stars_4)
            } else {
                imageStars.setImageResource(R.drawable.stars_5)
            }
            textTitle.text = review.title
            textSubTitle.text = review.text
            // The comma is appended to the author, so an author X reads "X," beside the date.
            textNameUser.text = "${review.author},"
            textDate.text = review.date

            closeButton.setOnClickListener {
                dismiss()
            }
        }

        val dialog = Dialog(requireActivity())
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(view)
        // Both dimensions fill the screen, which together with the custom background gives the
        // full-screen look.
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog.window!!.setBackgroundDrawableResource(R.drawable.shape_review_expanded_background)

        // Tapping anywhere on the content dismisses the dialog, not only the close button.
        view.setOnClickListener {
            dialog.dismiss()
        }
        return dialog
    }

    /**
     * Reads the review as soon as arguments are assigned, so after newInstance the review is
     * filled before the dialog is built. A null bundle leaves the current review unchanged.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args?.let {
            readReviewFromArgs(args)
        }
    }

    private fun readReviewFromArgs(bundle: Bundle) {
        review = bundle.getParcelable(REVIEW)
    }

    companion object {
        private const val REVIEW = "REVIEW"

        fun newInstance(review: ReviewsBean): FullDialogReviewsFragment {
            val fragment = FullDialogReviewsFragment()
            val args = Bundle().putReview(review)
            fragment.arguments = args

            return fragment
        }

        private fun Bundle.putReview(review: ReviewsBean) = this.apply {
            putParcelable(REVIEW, review)
        }
    }
}
