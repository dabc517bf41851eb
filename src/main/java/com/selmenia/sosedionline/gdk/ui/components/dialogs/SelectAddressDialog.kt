/*
 * Dialog that lists each subscription from CompanyHolder as a tappable row showing its address in
 * upper case. Tapping a row passes that subscription to onSelected and then dismisses the dialog,
 * while the cancel button only dismisses it. Rows are built in onViewReady, after the bound views
 * exist, using the nested item view.
 */
package com.selmenia.sosedionline.gdk.ui.components.dialogs

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import com.selmenia.sosedionline.R
import com.selmenia.sosedionline.data.model.CompanyHolder
import com.selmenia.sosedionline.data.model.Subscription
import com.selmenia.sosedionline.layout.LayoutHelper
import com.selmenia.sosedionline.gdk.ui.components.BaseItemView
import com.selmenia.sosedionline.ui.dialogs.BaseDialog

class SelectAddressDialog(context: Context, val onSelected: (Subscription) -> Unit) : BaseDialog(context) {
    @BindView(R.id.contentButtons)
    lateinit var contentButtons: LinearLayout
    @BindView(R.id.cancelButton)
    lateinit var cancelButton: TextView

    override fun getLayoutResId(): Int = R.layout.gdk_dialog_select_address

    override fun onViewReady() {
        super.onViewReady()
        // One row per subscription, in list order; with no subscriptions only the cancel button is
        // offered.
        CompanyHolder.get.subscriptions.forEach { sub ->
            val item = SelectAddressDialogItem(context)
            item.setTitleText(sub.fullAddress.toUpperCase())
            item.setOnClickListener {
                onSelected(sub)
                // Dismiss runs after the callback, so onSelected executes while the dialog is
                // still showing.
                dismiss()
            }
            contentButtons.addView(item, LayoutHelper.linearParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        cancelButton.setOnClickListener { dismiss() }
    }

    class SelectAddressDialogItem(context: Context): BaseItemView(context) {
        @BindView(R.id.itemTitle)
        lateinit var itemTitle: TextView

        fun setTitleText(title: String) {
            itemTitle.text = title
        }

        override fun getLayoutRes(): Int {
            return R.layout.gdk_dialog_address_item
        }
    }
}
