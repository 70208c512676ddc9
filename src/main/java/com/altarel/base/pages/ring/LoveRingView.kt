/*
 * Builds a profile overlay for a LoveRingMessage from layout_love_ring: avatar, age, country,
 * gender icon and common-interest tags, plus close and chat buttons. A caller constructs it, then
 * calls show(container). show() attaches the root below the status bar and, after 200 ms,
 * vibrates, plays the bell sound and starts the love_bell.pag animation through pagPlayer. When
 * that animation ends, the tip is hidden and startBellAnimation() plays bell_out on the PAG view,
 * reveals the profile views 150 ms after it starts, and hides the PAG view at its end. close()
 * stops the player and detaches the root from its parent.
 */
package com.altarel.base.pages.ring

import android.content.Context
import android.os.Vibrator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.altarel.base.R
import com.altarel.base.im.model.LoveRingMessage
import com.altarel.base.pages.chat.p2p.SingleChatActivity
import com.altarel.base.pojo.User
import com.altarel.base.utils.LayoutManagerUtil
import com.altarel.base.utils.PagPlayer
import com.altarel.base.utils.SoundPoolUtil
import com.altarel.base.utils.SysUtils
import com.altarel.base.widgets.AvatarCircleView
import org.libpag.PAGView

class LoveRingView(
    val context: Context,
    val data: LoveRingMessage
) {

    companion object {
        const val TAG = "LoveRingView"
    }

    /**
     * Inflated with no parent, so its layout params come only from show().
     */
    var rootView: View? = null

    var avatarContainer: View? = null

    var commonTagView: View? = null

    var tipContainer: View? = null

    var chat: ImageView? = null

    var infoView: View? = null
    var pagView: PAGView? = null
    var pagPlayer: PagPlayer? = null

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_love_ring, null)
        // Swallow clicks so they don't reach the views underneath
        rootView?.setOnClickListener { }
        val avatar = rootView?.findViewById<AvatarCircleView>(R.id.avatar)
        avatar?.setTextSize(22f)
        val genderView = rootView?.findViewById<ImageView>(R.id.gender)
        val ageView = rootView?.findViewById<TextView>(R.id.age)
        val countryView = rootView?.findViewById<TextView>(R.id.country)
        val tagRecycleView = rootView?.findViewById<RecyclerView>(R.id.tag_recycle_view)
        avatarContainer = rootView?.findViewById<View>(R.id.avatar_container)
        commonTagView = rootView?.findViewById<View>(R.id.cl_tag)
        tipContainer = rootView?.findViewById<View>(R.id.tip_container)
        chat = rootView?.findViewById<ImageView>(R.id.chat)
        infoView = rootView?.findViewById<View>(R.id.ll_info)
        pagView = rootView?.findViewById<PAGView>(R.id.pagview)
        rootView?.findViewById<View>(R.id.close)?.setOnClickListener {
            close()
        }
        if (data != null) {
            // The overlay is closed before the chat screen for data.userId opens, with both
            // boolean flags false.
            rootView?.findViewById<View>(R.id.chat)?.setOnClickListener {
                close()
                SingleChatActivity.start(context, data.userId, false, false)
            }
            avatar?.setNickText(data.userName)
            avatar?.setPlanetColor(data.planetType)
            ageView!!.text = data.age.toString()
            // TextUtils.isEmpty is true for both null and "", so a missing country hides the
            // label.
            if (TextUtils.isEmpty(data.country)) {
                countryView!!.visibility = View.GONE
            } else {
                countryView!!.visibility = View.VISIBLE
                countryView.text = data.country
            }
            // Any gender value other than the two User constants sets resource 0, which clears the
            // icon.
            when (data.gender) {
                User.GENDER_MALE -> genderView!!.setImageResource(R.mipmap.icon_gender_male)
                User.GENDER_FEMALE -> genderView!!.setImageResource(R.mipmap.icon_gender_female)
                else -> genderView!!.setImageResource(0)
            }
            val commonInterests = data.commonInterests
            // The tag list gets a layout manager and adapter only when there is at least one
            // interest. Otherwise the RecyclerView stays empty.
            if (commonInterests != null && !commonInterests.isEmpty()) {
                tagRecycleView!!.layoutManager =
                    LayoutManagerUtil.createLayoutManagerNoScroll(tagRecycleView.context)
                tagRecycleView.adapter = CommonInterestAdapter(commonInterests)
            }
        }
        // Of the listener's callbacks, only onAnimationEnd has code. It chains the PAG playback
        // into the bell-out view animation, so that reveal depends on the PAG animation finishing.
        pagPlayer = PagPlayer.Builder(context)
            .duration(1000)
            .addListener(object : PAGView.PAGViewListener {
                override fun onAnimationStart(view: PAGView) {
                }

                override fun onAnimationEnd(view: PAGView) {
                    tipContainer?.visibility = View.GONE
                    startBellAnimation()
                }

                override fun onAnimationCancel(view: PAGView) {
                }

                override fun onAnimationRepeat(view: PAGView) {
                }

            })
            .addPag("love_bell.pag")
            .bindView(pagView)
            .build()
    }

    /**
     * The avatar container becomes visible when avatar_in starts, not before it.
     */
    fun startAvatarAnimation() {
        val animationIn = AnimationUtils.loadAnimation(context, R.anim.avatar_in)
        animationIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                avatarContainer?.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation?) {
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        avatarContainer?.startAnimation(animationIn)
    }

    fun startBellAnimation() {
        val otherAnimation = AnimationUtils.loadAnimation(context, R.anim.bell_out)
        otherAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // The info, tags, avatar and chat views appear 150 ms into bell_out, so they
                // overlap the bell leaving rather than waiting for it to end.
                avatarContainer?.postDelayed({
                    infoView?.visibility = View.VISIBLE
                    commonTagView?.visibility = View.VISIBLE
                    avatarContainer?.visibility = View.VISIBLE
                    chat?.visibility = View.VISIBLE
                }, 150)
            }

            override fun onAnimationEnd(animation: Animation?) {
                // The PAG view is removed from the layout only after bell_out completes, so the
                // outgoing bell stays drawn for the whole animation.
                pagView?.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
        pagView?.startAnimation(otherAnimation)
    }

    /**
     * The overlay fills the container's width minus the side margins and is only as tall as its
     * content.
     */
    fun show(container: ViewGroup) {
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The top margin is the status bar height plus 125 dp converted to pixels. For example, a
        // 72 px status bar and a conversion result of 375 px give 447 px.
        layoutParams.topMargin = SysUtils.getStatusBarHeight(context) + SysUtils.dip2px(125f)
        layoutParams.leftMargin = SysUtils.dip2px(41f)
        layoutParams.rightMargin = SysUtils.dip2px(41f)
        container.addView(rootView, layoutParams)
        // The 200 ms delay lets the root be added before the effects start. The vibration lasts
        // 1000 ms, and SoundPoolUtil is unloaded before bell_ring is played.
        container?.postDelayed({
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            vibrator.vibrate(1000)
            SoundPoolUtil.getInstance(context).unload()
            SoundPoolUtil.getInstance(context).playSoundWithRedId(R.raw.bell_ring)
            pagPlayer?.play()
        }, 200)
    }

    /**
     * The root is removed only if its parent is a ViewGroup. A second call finds no parent and
     * only stops the player and hides the root again.
     */
    fun close() {
        pagPlayer?.stop()
        rootView?.visibility = View.GONE
        val parent = rootView?.parent
        if (parent is ViewGroup) {
            parent.removeView(rootView)
        }
    }

    /**
     * Shows one row per common interest, each holding the interest's label.
     */
    class CommonInterestAdapter(val data: ArrayList<LoveRingMessage.CommonInterests>) :
        RecyclerView.Adapter<CommonInterestViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CommonInterestViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.adpter_common_interest_item, parent, false)
            return CommonInterestViewHolder(view)
        }

        override fun onBindViewHolder(holder: CommonInterestViewHolder, position: Int) {
            // An item whose label is null is bound with an empty title.
            holder.bindData(data?.get(position)?.label ?: "")
        }

        override fun getItemCount(): Int {
            return data.size
        }
    }

    class CommonInterestViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Looked up once per holder, so binding only sets text.
         */
        private var tView: TextView? = null

        init {
            tView = itemView.findViewById(R.id.title)
        }

        fun bindData(data: String) {
            tView?.text = data
        }
    }
}
