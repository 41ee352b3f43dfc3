/*
 * Shows the scanner help screen: a horizontal, snapping carousel of three ticket images above a
 * title, an HTML description and a phone image. onCreate sizes the views from the screen width and
 * pads the list so one item sits centred. It then waits for scrolling to stop: findCurrentPosition
 * asks the snap helper for the snapped item, and showHelpPage and the bullet indicator follow that
 * position. HelpFragmentAdapter is used only for its page count of three, which sizes the bullets.
 */
package com.cydabex.scanner

import android.app.Activity
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.AbstractActivity
import com.cydabex.utils.ViewUtils
import app.binding.ActivityScanInfoBinding
import app.fragments.DummyPageFragment
import logging.Logger

class ScanInfoActivity : AbstractActivity() {
    private lateinit var manager: LinearLayoutManager
    private lateinit var snapHelper: LinearSnapHelper
    private lateinit var binding: ActivityScanInfoBinding
    private lateinit var adapter: HelpFragmentAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.info(TAG, "onCreate")
        binding = ActivityScanInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setup here your custom actionbar
        setupDefaultToolbar(CydaBexApp.strings.withKey.check.scanner.help.header, binding.actionbarCustomview.root)

        // Hide the action icon
        val actionIcon: ImageView = binding.actionbarCustomview.actionIcon
        actionIcon.visibility = View.GONE
        // Only getCount is used here, to set how many indicator bullets are drawn.
        adapter = HelpFragmentAdapter(supportFragmentManager)

        binding.horizontalList.setHasFixedSize(true)

        manager = LinearLayoutManager(this)
        manager.setOrientation(RecyclerView.HORIZONTAL)
        binding.horizontalList.setLayoutManager(manager)
        val point = Point()
        // The display size in pixels; its width drives every size computed below.
        getWindow().getWindowManager().getDefaultDisplay().getSize(point)
        val width: Int = point.x
        resizeViews(width)
        val scaleMultiplier = 1.2
        // This must be read after resizeViews, which has just set the image width to half the
        // screen. For example, with width 1080 the image is 540, percentWidth = 540 × 1.2 / 1080 =
        // 0.6, and the padding is 1080 × 0.2 = 216 px on each side.
        val expectedImageWidth: Double = binding.imageHelpPhone.getLayoutParams().width.toDouble()
        val percentWidth = expectedImageWidth * scaleMultiplier / width
        val padding = (width * ((1 - percentWidth) / 2)).toInt()
        binding.horizontalList.setPadding(padding, 0, padding, 0)
        // With clipping off, neighbouring items stay visible inside the side padding.
        binding.horizontalList.setClipToPadding(false)

        // percentWidth is passed as the scale, so each carousel item is a square of width × scale;
        // for example, 1080 × 0.6 = 648 px.
        binding.horizontalList.setAdapter(CarouselAdapter(layoutInflater, this, width, point.y, percentWidth))

        // Snap styles recycler view
        snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.horizontalList)
        binding.horizontalList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acting only when the list is idle means the snap has finished, so the snapped
                // view is the final one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val currentPos: Int? = findCurrentPosition()
                    if (currentPos != null) {
                        showHelpPage(currentPos)
                        ViewUtils.createBullets(
                            currentPos, adapter.getCount(), this@ScanInfoActivity,
                            binding.layoutIndicatorNumHelp
                        )
                    }
                }
            }
        })
        // Before any scroll the bullets mark position 0.
        ViewUtils.createBullets(0, adapter.getCount(), this, binding.layoutIndicatorNumHelp)
    }

    /**
     * Builds each item as a square FrameLayout holding one ImageView that fills it. There are
     * exactly three items: position 0 shows the décimo image, 1 the voucher image, and any other
     * position the ticket image.
     */
    class CarouselAdapter(private val inflater: LayoutInflater, private val context: Activity, width: Int, height: Int, scale: Double) :
        RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder>() {
        private val width: Int
        private val height: Int
        private val scale: Double
        override fun onCreateViewHolder(parent: ViewGroup, position: Int): CarouselViewHolder {
            val layout = FrameLayout(context)
            val size = (width * scale).toInt()
            layout.layoutParams = ViewGroup.LayoutParams(size, size)
            val imageView = ImageView(context)
            imageView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            layout.addView(imageView)
            return CarouselViewHolder(layout)
        }

        override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
            when (position) {
                0 -> holder.imageView.setImageResource(R.drawable.decimo_carrusel)
                1 -> holder.imageView.setImageResource(R.drawable.papeleta_carrusel)
                else -> holder.imageView.setImageResource(R.drawable.boleto_carrusel)
            }
        }

        override fun getItemCount(): Int {
            return 3
        }

        init {
            this.width = width
            this.height = height
            this.scale = scale
        }

        /**
         * The holder takes the FrameLayout's first child as its image. This relies on
         * onCreateViewHolder adding exactly that ImageView.
         */
        class CarouselViewHolder(private val view: FrameLayout) : RecyclerView.ViewHolder(view) {
            private val layout: FrameLayout
            val imageView: ImageView

            init {
                layout = view
                imageView = view.getChildAt(0) as ImageView
            }
        }
    }

    /**
     * Sizes are fractions of the screen width. For example, width 1080 gives an image 540 wide, a
     * content box of 864 × 216 and a title height of 162.
     */
    private fun resizeViews(width: Int) {
        // image
        val percentWidth = 0.5
        val imageHeightWidth = (width * percentWidth).toInt()
        var paramsImage = binding.imageHelpPhone.getLayoutParams()
        paramsImage.width = imageHeightWidth
        binding.imageHelpPhone.setLayoutParams(paramsImage)

        // Text middle
        paramsImage = binding.textHelpContent.getLayoutParams()
        paramsImage.width = (width * 0.8).toInt()
        paramsImage.height = (width * 0.2).toInt()
        binding.textHelpContent.setLayoutParams(paramsImage)

        // Text title
        paramsImage = binding.textHelpTitle.getLayoutParams()
        paramsImage.height = (width * 0.15).toInt()
    }

    /**
     * Maps carousel positions to help pages: 0 lottery ticket, 1 voucher, 2 ticket. Any other
     * position changes nothing.
     */
    private fun showHelpPage(selectedPosition: Int) {
        when (selectedPosition) {
            2 -> showTicketHelp()
            1 -> showVoucherHelp()
            0 -> showLotteryTicketHelp()
        }
    }

    private fun showTicketHelp() {
        binding.textHelpTitle.setText(CydaBexApp.strings.withKey.check.scanner.help.ticket.title)
        binding.textHelpContent.setText(
            HtmlCompat.fromHtml(
                CydaBexApp.strings.withKey
                    .check.scanner.help.ticket.description, HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )
        // When either Formatter check returns true the _es drawable is used; otherwise the _en
        // one.
        binding.imageHelpPhone.setImageResource(if ((Formatter.isSpanish() || Formatter.isCatalan())) R.drawable.ayuda_escaneo_tel_decimo_es else R.drawable.ayuda_escaneo_tel_decimo_en)
    }

    private fun showVoucherHelp() {
        binding.textHelpTitle.setText(CydaBexApp.strings.withKey.check.scanner.help.voucher.title)
        binding.textHelpContent.setText(
            HtmlCompat.fromHtml(
                CydaBexApp.strings.withKey
                    .check.scanner.help.voucher.description, HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )
        binding.imageHelpPhone.setImageResource(if ((Formatter.isSpanish() || Formatter.isCatalan())) R.drawable.ayuda_escaneo_tel_papeleta_es else R.drawable.ayuda_escaneo_tel_papeleta_en)
    }

    private fun showLotteryTicketHelp() {
        // Only this page also parses its title as HTML; the other pages set their titles as plain
        // text.
        binding.textHelpTitle.setText(
            HtmlCompat.fromHtml(
                CydaBexApp.strings.withKey
                    .check.scanner.help.lotteryTicket.title, HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )
        binding.textHelpContent.setText(
            HtmlCompat.fromHtml(
                CydaBexApp.strings.withKey
                    .check.scanner.help.lotteryTicket.description, HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )
        binding.imageHelpPhone.setImageResource(if ((Formatter.isSpanish() || Formatter.isCatalan())) R.drawable.ayuda_escaneo_tel_decimo_es else R.drawable.ayuda_escaneo_tel_decimo_en)
    }

    /**
     * Returns null when the snap helper finds no view, for example while the list has no laid-out
     * items; the scroll listener then skips its update.
     */
    private fun findCurrentPosition(): Int? {
        val snappedView: View? = snapHelper.findSnapView(manager)
        return if (snappedView == null) {
            null
        } else manager.getPosition(snappedView)
    }

    // 1: only the current fragment is resumed
    private class HelpFragmentAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Position 1 gives the voucher layout and every other position the décimo layout.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                1 -> DummyPageFragment.Companion.newInstance(R.layout.layout_page_scanner_help_papeletas)
                else -> DummyPageFragment.Companion.newInstance(R.layout.layout_page_scanner_help_decimos)
            }
        }

        override fun getCount(): Int {
            return 3
        }
    }

    companion object {
        private val TAG: String = "ScanInfoActivity"
    }
}
