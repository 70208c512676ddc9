/*
 * Supplies planet views to a tag-cloud widget. getView inflates one item per call and fills it
 * from the next User, chosen by an internal cursor rather than by position. It records each name
 * view so that onStart and onPause can resume or pause all their marquee scrolling together. Each
 * item passes the shared WebView to its root layout, colours its avatar by planetType, and opens
 * the user's profile on click. Clicks are throttled by a single timestamp shared across all items,
 * and a null planet list counts as empty.
 */
package com.altarel.space.pages

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity

import com.moxun.tagcloudlib.view.TagsAdapter
import com.altarel.base.pages.profile.UserProfileActivity
import com.altarel.base.widgets.AvatarCircleView
import com.altarel.base.widgets.dialog.EmptyDlg
import com.altarel.space.R
import com.altarel.space.analystic.SpaceAnalystic
import com.altarel.space.pages.model.User
import com.altarel.space.view.MarqueeTextView
import com.altarel.space.view.SpaceLinearLayout

import java.util.ArrayList

class SpaceAdapter(private val planets: ArrayList<User>?, private val webView: WebView?) :
    TagsAdapter() {

    private val viewList = ArrayList<MarqueeTextView>()

    private var count = 0

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getCount(): Int {
        return planets?.size ?: 0
    }

    override fun getView(context: Context, position: Int, parent: ViewGroup): View {
        val view: View? = LayoutInflater.from(context)
            .inflate(R.layout.item_space_view, parent, false)
        val name = view?.findViewById<MarqueeTextView>(R.id.name)
        val root = view?.findViewById<SpaceLinearLayout>(R.id.root)
        val ivAvatar = view?.findViewById<AvatarCircleView>(R.id.avatar)
        // items are handed out in order, one per call
        if (count == 0) {
            viewList.clear()
        }
        // The wrap below keeps count under getCount(), so this index stays in range; with 3
        // planets, successive calls read indices 0, 1, 2, 0.
        val planet = planets?.get(count)
        name?.text = planet?.userName
        name?.let {
            viewList.add(it)
        }
        name?.isSelected = true
        root?.setWebView(webView)
        // A missing planet or planetType falls back to colour type 1.
        ivAvatar?.setPlanetColor(planet?.planetType ?: 1)
        // A null or empty name hides the label but keeps its space, and its scrolling is stopped.
        if (TextUtils.isEmpty(planet?.userName ?: "")) {
            name?.visibility = View.INVISIBLE
            name?.stopScroll()
        } else {
            name?.visibility = View.VISIBLE
            name?.startScroll()
        }
        view?.setOnClickListener {
            val uid = planet?.userId
            if (!TextUtils.isEmpty(uid ?: "")) {
                // lastTime is one field for the whole adapter, so after any accepted planet click
                // every other click within 1000 ms is ignored; taps at 0 ms and 600 ms open only
                // one profile.
                if (System.currentTimeMillis() - lastTime > 1000) {
                    lastTime = System.currentTimeMillis()
                    SpaceAnalystic.matchPlanetClick(planet?.userId ?: "")
                    UserProfileActivity.start(view.context, planet?.userId)
                }
            }
        }
        // After the last planet the cursor wraps to 0; the collected scrolling views are
        // dropped when the next pass starts, so onStart and onPause reach the current set.
        count++
        if (count >= getCount()) {
            count = 0
        }
        // If the first inflation gave null, the layout is inflated again so the method still
        // returns a View.
        return view ?: LayoutInflater.from(context)
            .inflate(R.layout.item_space_view, parent, false)

    }


    override fun getPopularity(position: Int): Int {
        return 1
    }

    override fun onThemeColorChanged(view: View, themeColor: Int, alpha: Float) {
    }

    /**
     * Time in ms of the last accepted planet click; it starts at 0, so the first click always
     * passes the throttle.
     */
    private var lastTime: Long = 0

    fun onStart() {
        viewList.forEach {
            it.resumeScroll()
        }
        (webView?.context as? FragmentActivity)?.let {
            EmptyDlg(it)
        }
    }

    fun onPause() {
        viewList.forEach {
            it.pauseScroll()
        }
    }
}
