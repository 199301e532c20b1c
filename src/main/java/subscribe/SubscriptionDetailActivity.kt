package subscribe

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.chat.ui2.BaseChatActivity
import me.easyline.call.text.R

/**
 * Plan detail for a user who has no number yet. "Get a number" goes to the area code input.
 */
class SubscriptionDetailActivity : BaseChatActivity() {

    companion object {
        fun launch(context: Context?) {
            context?.run { startActivity(Intent(this, SubscriptionDetailActivity::class.java)) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_detail)
        findViewById<TextView>(R.id.tv_get_number).setOnClickListener {
            SubscribeService.showDialog(this, null, null)
            finish()
        }
    }
}
