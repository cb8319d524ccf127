// The view accessors that the Kotlin Android Extensions plugin generated for dialog_protocol (the
// plugin is gone from current Kotlin); only the ids that ProtocolDialog uses.
package kotlinx.android.synthetic.main.dialog_protocol

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.selvavio.xinli.R

val Dialog.content: TextView get() = findViewById(R.id.content)
val Dialog.notAgree: View get() = findViewById(R.id.notAgree)
val Dialog.readAgree: View get() = findViewById(R.id.readAgree)
val Dialog.name: EditText get() = findViewById(R.id.name)
val Dialog.idcard: EditText get() = findViewById(R.id.idcard)
