/*
 * Reads everything from the arguments Bundle that getInstance fills, so the values outlive a
 * recreated fragment. The positive button posts the url on the default EventBus, and the
 * AlertDialog closes itself after a button tap. Any grade other than 3 gets a cancelable dialog
 * with a later button that only closes it.
 */
package com.selvavio.chaozhi.widget.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.selvavio.chaozhi.event.UpdateEvent
import com.selvavio.xinli.R
import org.greenrobot.eventbus.EventBus

/**
 * Offers a new version. "Update" posts UpdateEvent(url), which HomeBaseActivity downloads or
 * opens; grade 3 is a forced update that cannot be put off.
 */
class UpdateDialogFragment : DialogFragment() {

    companion object {
        fun getInstance(version: String?, note: String?, grade: Int, url: String?): UpdateDialogFragment {
            val fragment = UpdateDialogFragment()
            // Null strings are stored as they are; onCreateDialog turns a null version or url into
            // an empty string.
            fragment.arguments = Bundle().apply {
                putString("version", version)
                putString("note", note)
                putInt("grade", grade)
                putString("url", url)
            }
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // Grade 3 blocks back presses and outside taps and also drops the later button, so only
        // update can be chosen.
        val forced = args.getInt("grade") == 3
        isCancelable = !forced
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.update_title, args.getString("version") ?: ""))
            .setMessage(args.getString("note"))
            .setPositiveButton(R.string.update_now) { _, _ ->
                EventBus.getDefault().post(UpdateEvent(args.getString("url") ?: ""))
            }
        if (!forced) {
            builder.setNegativeButton(R.string.update_later, null)
        }
        return builder.create()
    }
}
