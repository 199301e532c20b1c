package app.chat.ui

import account.signin.tasks.ActionClickListener
import account.signin.tasks.ClickActionListener
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.chat.ScheduleSmsManager
import app.hub.AccountHolder
import com.tz.android.businessline.core.model.response.bindNumber
import com.tz.android.businessline.core.model.response.isInFreeTrialPeriod
import com.tz.android.businessline.widget.ELTipAView
import me.syvovik.im.core.connect.Connector

/**
 * Home tab 0: the own number bar, the trial tip, the tips area and the conversation list
 * ([com.tz.android.businessline.chat.InboxView]).
 */
class InboxFragment : Fragment() {
    val TAG = "InboxFragment"
    val DOTS = arrayOf("", ".", "..", "...")

    lateinit var binding: FragmentInboxBinding
    private var connectingAnimator: ValueAnimator? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentInboxBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.numberText.setOnClickListener(CopyNumberClickListener(this, 0))
        binding.trialTip.setOnClickListener(CopyNumberClickListener(this, 1))
        binding.btnDial.setOnClickListener(FragmentClickListener(this, 0))
        binding.btnNewChat.setOnClickListener(ActionClickListener(this, 8))
    }

    override fun onResume() {
        super.onResume()
        val user = AccountHolder.currentUser
        // the business line's number ("EasyLine Number" when copied), else the bound phone
        binding.numberText.text = user?.teamInfo?.teamPhoneNum ?: user.bindNumber
        binding.trialTip.visibility = if (user.isInFreeTrialPeriod) View.VISIBLE else View.GONE
        binding.contentView?.refresh()
        // Scheduled texts waiting to be sent show a tip that opens the manage screen.
        ScheduleSmsManager.getScheduleSmsListAndNotify({ list, _ ->
            activity?.runOnUiThread { if (isAdded) ScheduleTipCoroutine(list?.size?.takeIf { it > 0 }, this).run() }
        }, false, false)
        if (!Connector.isConnected()) showConnectingTip() else hideConnectingTip()
    }

    override fun onPause() {
        super.onPause()
        hideConnectingTip()
    }

    /** The stored entry of the user's number, or an empty one before any is stored. */
    fun getThreadEntry(): NumberThreadEntry? =
        NumberInfoDbInstance.NumberInfoDb.getInstance()?.queryNumberInfo() ?: NumberThreadEntry(null)

    /** Shows "connecting" with animated dots at the top of the tips area. */
    private fun showConnectingTip() {
        if (connectingAnimator != null) return
        val tipView = ELTipAView(requireContext())
        binding.connectingArea.removeAllViews()
        binding.connectingArea.addView(tipView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        connectingAnimator = ValueAnimator.ofInt(0, DOTS.size).apply {
            duration = 1500L
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(TipTextAnimator(tipView, this@InboxFragment))
            start()
        }
    }

    private fun hideConnectingTip() {
        connectingAnimator?.cancel()
        connectingAnimator = null
        binding.connectingArea.removeAllViews()
    }

    fun SchduleManageTipClick() {
        ClickActionListener(this, 6).onClick(binding.root)
    }
}
