// Stand-in for the maker's sign-in SDK's account pages (account.AccountIntents), which no registry serves: sign-in can't be
// had here, so its page only says so.
package account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The intents of the sign-in SDK's account pages (log in or register, manage the account). */
object AccountIntents {
    fun create(context: Context): Intent = Intent(context, AccountActivity::class.java)
}

/** The account page: signing in isn't available. */
class AccountActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "Signing in isn't available."; setPadding(48, 48, 48, 48) })
    }
}
