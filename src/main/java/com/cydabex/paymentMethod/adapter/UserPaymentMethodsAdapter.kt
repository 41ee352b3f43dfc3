/*
 * Builds the rows of a list of a user's payment methods, filtering and enabling each one according
 * to the host activity's type. The constructor copies the input into items, keeping only methods
 * whose type config allows display for CargarActivity or RetirarActivity, or all of them for other
 * hosts. getCount and getItem read items. getView inflates or reuses a row, caching a ViewHolder
 * in the view tag, and bindView fills it in. bindView dims disabled methods, moves the activity's
 * selection off a disabled selected method, marks the selected row, and wires click and delete
 * actions back to the activity, which holds the selection and is read on every bind.
 */
package com.cydabex.paymentMethod.adapter

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.cydabex.R
import com.cydabex.CydaBexApp
import com.cydabex.activities.CargarActivity
import com.cydabex.activities.RetirarActivity
import com.cydabex.beans.UserPaymentMethod
import com.cydabex.library.databinding.UserPaymentMethodRowBinding
import com.cydabex.library.databinding.WarningOrangeBannerBinding
import payments.activity.ActivityWithPaymentMethods
import com.cydabex.utils.OnSingleClickListener
import com.cydabex.utils.imageLoading.urlimageviewhelper.UrlImageViewHelper

class UserPaymentMethodsAdapter(
    private val activity: ActivityWithPaymentMethods,
    userPaymentMethods: List<UserPaymentMethod>
) : ArrayAdapter<UserPaymentMethod>(activity, R.layout.user_payment_method_row) {
    /**
     * Filled once in init with references from the caller's list, so later changes to that list
     * are not seen by the adapter.
     */
    private val items: MutableList<UserPaymentMethod> = ArrayList<UserPaymentMethod>()

    /**
     * Radio-border tints for selected and unselected rows, resolved once from the adapter's
     * context.
     */
    private val activeTintList =
        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green_dark_seafoam))
    private val inactiveTintList =
        ColorStateList.valueOf(ContextCompat.getColor(context, R.color.gray_brown))

    /**
     * A missing config counts as allowed, so such methods are always listed. A method whose config
     * has allowDisplayLoad false is dropped only under CargarActivity.
     */
    init {
        if (activity is CargarActivity) {
            val list: MutableList<UserPaymentMethod> = ArrayList<UserPaymentMethod>()
            for (u in userPaymentMethods) {
                val ptConfig = u.paymentMethodTypeInfo?.config
                if (ptConfig == null || ptConfig.allowDisplayLoad) {
                    list.add(u)
                }
            }
            items.addAll(list)
        } else if (activity is RetirarActivity) {
            val list: MutableList<UserPaymentMethod> = ArrayList<UserPaymentMethod>()
            for (u in userPaymentMethods) {
                val ptConfig = u.paymentMethodTypeInfo?.config
                if (ptConfig == null || ptConfig.allowDisplayWithdraw) {
                    list.add(u)
                }
            }
            items.addAll(list)
        } else {
            items.addAll(userPaymentMethods)
        }
    }

    private fun bindView(holder: ViewHolder, item: UserPaymentMethod) {
        // Stays false for any other host activity, so rows there are dimmed and get no click
        // listener.
        var paymentMethodEnabled = false
        if (activity is CargarActivity) {
            val ptConfig = item.paymentMethodTypeInfo?.config
            paymentMethodEnabled = ptConfig == null || ptConfig.allowLoad
        } else if (activity is RetirarActivity) {
            val ptConfig = item.paymentMethodTypeInfo?.config
            paymentMethodEnabled = ptConfig == null || ptConfig.allowWithdraw
        }

        setDeactivatedAlpha(holder, !paymentMethodEnabled)
 //Provide defaults if an item is selected but not able to load.
        var selectedPaymentMethod = activity.selectedPaymentMethod

        // When the activity's selected method is this disabled row, the selection moves to the
        // first item with a different id, or to null if none exists. Under CargarActivity it goes
        // to selectedLoadPaymentMethod, under RetirarActivity to selectedPaymentMethod, and a
        // non-null id is marked as favourite.
        if (selectedPaymentMethod?.id == item.id && !paymentMethodEnabled) {
            selectedPaymentMethod = items.firstOrNull { it.id != activity.selectedPaymentMethod?.id }

            if (activity is CargarActivity) {
                activity.selectedLoadPaymentMethod = selectedPaymentMethod
            } else if (activity is RetirarActivity) {
                activity.selectedPaymentMethod = selectedPaymentMethod
            }
            if (selectedPaymentMethod != null && selectedPaymentMethod.id != null) {
                activity.markAsFavorite(selectedPaymentMethod.id!!)
            }
        }

        // Typeface.create with a weight needs API 28 or later; 500 is medium on the 100–900 weight
        // scale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val typeface = Typeface.create(holder.description.typeface, 500, false)
            holder.description.typeface = typeface
        }
            
        holder.description.text = item.description
        UrlImageViewHelper.loadUrl(holder.icon, item.iconUrl, 0, 0, 0)
        holder.subTitle.text = item.subTitle

        // Read back from the TextView, which turns a null subTitle into empty text, so the block
        // below is skipped.
        val subTitle = holder.subTitle.text

        //Add android label 'card expired'
        if (subTitle != null && subTitle.isNotEmpty()) {
            // A subtitle containing a slash is read as an expiry date: "08/27" passes day "08" and
            // year "27" to the accessibility template, with an empty alias.
            if(holder.subTitle.text.contains("/")) {

                val cardExpiredAndroidForAccesibility = CydaBexApp.S.withKey.payments.creditCard.cardExpiredAndroidForAccesibility
              val cardExpired =  CydaBexApp.S.withPlaceholders(cardExpiredAndroidForAccesibility,mapOf("alias" to "","day" to holder.subTitle.text.split("/")[0],"year" to holder.subTitle.text.split("/")[1]))

                holder.subTitle.contentDescription = cardExpired
            }

        }

        // Compared with equals on the whole item, not by id as in the check above.
        val selectedItemMethod = activity.selectedPaymentMethod

        if (selectedItemMethod == item) {
            holder.background.setSelected(true)
            holder.radioSelector.visibility = View.VISIBLE
            holder.radioSelectorBorder.backgroundTintList = activeTintList
        } else {
            holder.background.setSelected(false)
            holder.radioSelector.visibility = View.GONE
            holder.radioSelectorBorder.backgroundTintList = inactiveTintList
        }

        // Disabled rows get a null listener, so tapping them does nothing.
        holder.root.setOnClickListener(
            if (paymentMethodEnabled) {
                View.OnClickListener { v: View? ->
                    val activity = activity
                    // CargarActivity with decimal amounts (fees shown) stores the choice in
                    // selectedLoadPaymentMethod. Every other case uses selectedPaymentMethod.
                    if (activity is CargarActivity && activity.endPointConfigService.usesDecimalAmounts()) {
                        activity.selectedLoadPaymentMethod = item
                    } else {
                        activity.selectedPaymentMethod = item
                    }
                    item.id?.let { activity.markAsFavorite(it) }
                }
            } else {
                null
            })

        // Deletion itself is left to the activity; this listener only forwards the item.
        holder.deleteButton.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                activity.deletePaymentMethod(item)
            }
        })

        // A message is rendered as legacy-mode HTML in the orange banner, whose icon is always
        // hidden.
        val hasMessage = item.message != null
        holder.warningOrangeBanner.root.visibility = if (hasMessage) View.VISIBLE else View.GONE
        holder.warningOrangeBanner.warningIcon.visibility = View.GONE
        if (hasMessage) {
            holder.warningOrangeBanner.warningMessage.setText(
                HtmlCompat.fromHtml(item.message!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
            )
        }
    }

    private fun createViewHolder(pmBinding: UserPaymentMethodRowBinding): ViewHolder {
        val viewHolder = ViewHolder()
        viewHolder.root = pmBinding.root
        viewHolder.background = pmBinding.background
        viewHolder.description = pmBinding.description
        viewHolder.icon = pmBinding.icon
        viewHolder.subTitle = pmBinding.subtitle
        viewHolder.deleteButton = pmBinding.deleteButton
        viewHolder.radioSelector = pmBinding.radioSelector
        viewHolder.radioSelectorBorder = pmBinding.radioSelectorBorder
        viewHolder.warningOrangeBanner = pmBinding.warningOrangeBanner
        return viewHolder
    }

    /**
     * Disabled methods use 0.4 alpha and others 1.0; the delete button and background keep full
     * alpha.
     */
    private fun setDeactivatedAlpha(holder: ViewHolder, isPaymentMethodDeactivated: Boolean) {
        val alpha = if (isPaymentMethodDeactivated) 0.4f else 1.0f

        holder.radioSelectorBorder.alpha = alpha
        holder.description.alpha = alpha
        holder.subTitle.alpha = alpha
        holder.icon.alpha = alpha
    }

    /**
     * Reads items instead of ArrayAdapter's own list, which stays empty because no objects are
     * passed to the super constructor.
     */
    override fun getItem(position: Int): UserPaymentMethod {
        return items.get(position)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        var holder: ViewHolder
        var rowView: View? = convertView
        // A recycled view without a tag is treated as new and inflated again.
        if (rowView == null || rowView.tag == null) {
            val pmBinding = UserPaymentMethodRowBinding.inflate(activity.layoutInflater)
            rowView = pmBinding.root
            holder = createViewHolder(pmBinding)
            rowView.tag = holder
        } else {
            holder = rowView.tag as ViewHolder
        }
        bindView(holder, item)
        return rowView!!
    }

    /**
     * Cached child views of one row; createViewHolder sets every field before the holder is bound.
     */
    class ViewHolder {
        lateinit var root: View
        lateinit var background: View
        lateinit var description: TextView
        lateinit var icon: ImageView
        lateinit var subTitle: TextView
        lateinit var deleteButton: TextView
        lateinit var radioSelector: View
        lateinit var radioSelectorBorder: View
        lateinit var warningOrangeBanner: WarningOrangeBannerBinding
    }
}
