package app.quavoza

import android.content.Context
import android.content.Intent
import app.zalratia.ArgumentsHolder
import app.zalratia.IntentFactory

object QuavoZaIntents {

    /**
     * The id is wrapped as an ArticleIdArgument. QuavoZaModule.provideLayoutArguments
     * reads arguments back only from the Intent extras.
     */
    fun createQuavoZaIntent(context: Context, id: String): Intent {
        return IntentFactory.create(context = context,
                activityClassName = "com.evtetec.velmedex.quavoza.QuavoZaActivity",
                argument = ArgumentsHolder.ArticleIdArgument(id),
                name = "Manage Interests")
    }
}
