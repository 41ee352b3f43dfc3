/*
 * Shows one review in a full-screen dialog. newInstance stores the review as a parcelable in the
 * arguments Bundle, and the setArguments override reads it straight back into the review field, so
 * the review is set before onCreateDialog runs. onCreateDialog first injects the FontManager from
 * the application component, then inflates the layout. It styles and fills the views only when a
 * review is present, then wraps the view in a title-less Dialog whose window fills the screen. A
 * tap on the close button or anywhere on the content view dismisses it.
 */
package com.cydabex.utils.customViews.ratingsandreviews

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.fragments.AbstractDialogFragment
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.beans.ReviewsBean
import com.cydabex.utils.FontManager
import com.cydabex.utils.FontManager.FontFile
import javax.inject.Inject

class ReviewExpandedDialog : AbstractDialogFragment() {

    /**
     * Filled by the injectReviewExpandedDialog call at the start of onCreateDialog; reading it
     * before then throws, since it is lateinit.
     */
    @Inject
    lateinit var fontUtils: FontManager

    private var review: ReviewsBean? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        (requireActivity().application as CydaBexApp)
            .component
            .injectReviewExpandedDialog(this)
        val view = requireActivity().layoutInflater.inflate(R.layout.activity_review_expanded, null, false)
        val titleTextView: TextView = view.findViewById(R.id.textTitle)
        val closeButton: ImageView = view.findViewById(R.id.closeButton)
        val subtitleTextView: TextView = view.findViewById(R.id.textSubTitle)
        val nameTextView: TextView = view.findViewById(R.id.textNameUser)
        val dateTextView: TextView = view.findViewById(R.id.textDate)
        val startImageView: ImageView = view.findViewById(R.id.imageStars)

        // With no review the views keep their layout defaults and the close button gets no
        // listener, though a tap on the content view still dismisses.
        review?.let {
            titleTextView.typeface = fontUtils.getTypeface(FontFile.SF_UI_DISPLAY_BOLD)
            subtitleTextView.typeface = fontUtils.getTypeface(FontFile.SF_UI_DISPLAY_REGULAR)
            nameTextView.typeface = fontUtils.getTypeface(FontFile.SF_UI_DISPLAY_MEDIUM)
            dateTextView.typeface = fontUtils.getTypeface(FontFile.SF_UI_DISPLAY_REGULAR)
            // Only exactly 5 stars shows the five-star image; null, 3 or 4 all show stars_4.
            if (it.stars == null || it.stars != 5) startImageView.setImageResource(R.drawable.stars_4)
            else startImageView.setImageResource(R.drawable.stars_5)
            titleTextView.text = it.title
            subtitleTextView.text = it.text
            // The trailing comma separates the author from the date shown after it.
            nameTextView.text = "${it.author},"
            dateTextView.text = it.date
            closeButton.setOnClickListener { v -> onCloseClicked(v) }
        }

        val dialog = Dialog(requireActivity()).apply {
            // This must come before setContentView, because Android throws if a window feature is
            // requested after content is set.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(view)
            window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            window!!.setBackgroundDrawableResource(R.drawable.shape_review_expanded_background)
        }

        view.setOnClickListener { v -> onDialogClicked(dialog, v) }

        return dialog
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onDialogClicked(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Overridden so the review is unpacked whenever arguments are assigned, as newInstance does.
     */
    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        if (args != null) readReviewArgument(args)
    }

    private fun readReviewArgument(args: Bundle) {
        review = args.getParcelable(REVIEW_ARGUMENT)
    }

    companion object {
        fun newInstance(review: ReviewsBean): ReviewExpandedDialog {
            val fragment = ReviewExpandedDialog()
            val args = Bundle().apply {
                putReviewArgument(this, review)
            }
            fragment.arguments = args
            return fragment
        }

        private const val REVIEW_ARGUMENT = "REVIEW"

        private fun putReviewArgument(args: Bundle, review: ReviewsBean) =
            args.apply {
                putParcelable(REVIEW_ARGUMENT, review)
            }
    }
}
