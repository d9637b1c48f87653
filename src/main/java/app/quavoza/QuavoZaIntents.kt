package app.quavoza

import android.content.Context
import android.content.Intent
import app.zalratia.ArgumentsHolder
import app.zalratia.IntentFactory
import com.evtetec.velmedex.quavoza.QuavoZaActivity

object QuavoZaIntents {

    /**
     * The id is wrapped as an ArticleIdArgument. QuavoZaModule.provideLayoutArguments
     * reads arguments back only from the Intent extras.
     */
    fun createQuavoZaIntent(context: Context, id: String): Intent {
        return IntentFactory.create(context = context,
                activity = QuavoZaActivity::class.java,
                argument = ArgumentsHolder.ArticleIdArgument(id),
                name = "Manage Interests")
    }
}
