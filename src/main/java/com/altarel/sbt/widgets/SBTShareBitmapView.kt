/*
 * Inflates a share-card layout into this frame and holds its child views, which are looked up once
 * in init. setData fills in the level, user name, id and time text, switches the card, heart,
 * figure and level-badge art by level tier, and draws a QR code for the share URL. The QR bitmap
 * size comes from the QR view's measured height, which is 0 until a measure pass has run. So
 * setData should be called after the view has been laid out.
 */
package com.altarel.sbt.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.journeyapps.barcodescanner.EncodingHandler
import com.altarel.base.utils.SBTUtil
import com.altarel.sbt.R

class SBTShareBitmapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {
    var rView: View? = null
    var sbtView: ViewGroup? = null
    var heart: ImageView? = null
    var ivNuwa: ImageView? = null
    var qrCode: ImageView? = null
    var level: TextView? = null
    var userName: TextView? = null
    var sbtId: TextView? = null
    var time: TextView? = null

    init {
        // Inflating with a null root drops the layout root's own params, so the LayoutParams given
        // to addView below decide the size.
        rView = LayoutInflater.from(context).inflate(R.layout.layout_sbt_share_bitmap, null)
        sbtView = rView?.findViewById(R.id.sbt_card)
        level = rView?.findViewById(R.id.level)
        userName = rView?.findViewById(R.id.username)
        sbtId = rView?.findViewById(R.id.sbt_id)
        time = rView?.findViewById(R.id.sbt_time)
        heart = rView?.findViewById(R.id.sbt_heart)
        ivNuwa = rView?.findViewById(R.id.iv_nuwa)
        qrCode = rView?.findViewById(R.id.qrcode)
        // The card fills this frame in both directions.
        addView(rView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setData(lev: Int, username: String?, sId: String?, sTime: String?, shareUrl: String?) {
        // Level 0 shows "NEW"; any other value shows, for example, "LV.3" for 3.
        level?.text = if (lev == 0) "NEW" else "LV.$lev"
        // A null username becomes "@null" through the string template, and a null sId likewise
        // becomes "No.null".
        userName?.text = "@$username"
        sbtId?.text = "No.$sId"
        time?.text = sTime
        // The raw level is mapped to one of four tiers. A tier matching none of the branches
        // leaves whatever art the views already had.
        when (SBTUtil.getUserLevel(lev)) {
            SBTUtil.LEVEL_1 -> {
                sbtView?.setBackgroundResource(R.mipmap.sbt_ic_card_level_1_bg)
                heart?.setImageResource(R.mipmap.sbt_ic_heart_level_1)
                ivNuwa?.setImageResource(R.mipmap.sbt_ic_nuwa_sbt_1)
                level?.setBackgroundResource(R.drawable.sbt_card_level_1_bg)
            }
            SBTUtil.LEVEL_2 -> {
                sbtView?.setBackgroundResource(R.mipmap.sbt_ic_card_level_2_bg)
                heart?.setImageResource(R.mipmap.sbt_ic_heart_level_2)
                ivNuwa?.setImageResource(R.mipmap.sbt_ic_nuwa_sbt_2)
                level?.setBackgroundResource(R.drawable.sbt_card_level_2_bg)

            }
            SBTUtil.LEVEL_3 -> {
                sbtView?.setBackgroundResource(R.mipmap.sbt_ic_card_level_3_bg)
                heart?.setImageResource(R.mipmap.sbt_ic_heart_level_3)
                ivNuwa?.setImageResource(R.mipmap.sbt_ic_nuwa_sbt_3)
                level?.setBackgroundResource(R.drawable.sbt_card_level_3_bg)
            }
            SBTUtil.LEVEL_4 -> {
                sbtView?.setBackgroundResource(R.mipmap.sbt_ic_card_level_4_bg)
                heart?.setImageResource(R.mipmap.sbt_ic_heart_level_4)
                ivNuwa?.setImageResource(R.mipmap.sbt_ic_nuwa_sbt_4)
                level?.setBackgroundResource(R.drawable.sbt_card_level_4_bg)
            }
        }
        // The QR image is drawn square at the view's measured height, in pixels.
        qrCode?.let {
            val bitmap = EncodingHandler.createQRCode(
                shareUrl, it.measuredHeight
            )
            it.setImageBitmap(bitmap)
        }
    }
}
