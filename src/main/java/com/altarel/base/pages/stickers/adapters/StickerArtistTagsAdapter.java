/*
 * Builds colored tags in a FlowLayout, one per artist link, each showing the link name and opening
 * the link URL when tapped. The tag color and text color are picked from the link name, compared
 * without regard to case. A few known names get a filled color with white text, and any other name
 * gets white with black text. The context passed in must be an Activity, because the tap handler
 * casts it to one.
 */
package com.altarel.base.pages.stickers.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.pages.stickers.pojo.StickerArtist;
import com.altarel.base.utils.ShareUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class StickerArtistTagsAdapter extends TagAdapter<StickerArtist.StickerArtistLink> {

    private LayoutInflater inflater;
    private Context context;


    public StickerArtistTagsAdapter(Context context, List<StickerArtist.StickerArtistLink> links) {
        super(links);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(FlowLayout parent, int position, StickerArtist.StickerArtistLink artistLink) {
        // No parent is passed, so the layout's root gets no parent layout params.
        View inflate = inflater.inflate(R.layout.item_copyright_links, null);
        TextView textView = inflate.findViewById(R.id.tag);
        textView.setText(artistLink.name);
        ((GradientDrawable) textView.getBackground()).setColor(getBackgroundColor(artistLink.name));
        textView.setTextColor(getTextColor(artistLink.name));
        // Throws ClassCastException if the adapter was built with a non-Activity context.
        textView.setOnClickListener(view -> ShareUtils.openUrl((Activity) context, artistLink.linkUrl));
        return inflate;
    }

    /**
     * The name must be non-null, since equalsIgnoreCase is called on it; for example "Twitter" and
     * "twitter" both give #4BB0FA.
     */
    private int getBackgroundColor(String name) {
        if (name.equalsIgnoreCase("twitter")) {
            return Color.parseColor("#4BB0FA");
        } else if (name.equalsIgnoreCase("ins") || name.equalsIgnoreCase("instagram")) {
            return Color.parseColor("#3160BB");
        } else if (name.equalsIgnoreCase("discord")) {
            return Color.parseColor("#5566FB");
        } else if (name.equalsIgnoreCase("xiaohongshu") || name.equalsIgnoreCase("小红书")) {
            return Color.parseColor("#BB3131");
        } else {
            return Color.WHITE;
        }
    }

    /**
     * Matches the same names that get a fill color in getBackgroundColor, giving white text on
     * those and black on the white default; the two lists must change together.
     */
    private int getTextColor(String name) {
        if (name.equalsIgnoreCase("twitter") || name.equalsIgnoreCase("ins")
                || name.equalsIgnoreCase("discord") || name.equalsIgnoreCase("instagram")
                || name.equalsIgnoreCase("xiaohongshu") || name.equalsIgnoreCase("小红书")) {
            return Color.WHITE;
        } else {
            return Color.BLACK;
        }
    }
}
