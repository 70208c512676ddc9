/*
 * A horizontal list adapter that shows each font resource id as a text preview in that typeface
 * and marks the selected row. The selection is kept only in selectedIndex. Tapping a row sets it,
 * rebinds every row so the old mark clears, and reports the tapped font id to the listener.
 * resetSelectedPosition sets the selection from outside without calling the listener.
 */
package com.altarel.base.pages.edit;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.altarel.base.R;

import java.util.List;

public class TextEditFontAdapter extends RecyclerView.Adapter<TextEditFontAdapter.FontHolder> {
    /**
     * -1 means no row shows the mark. That also happens when the owner passes an index of -1.
     */
    private int selectedIndex = -1;
    private List<Integer> fontIds;
    private OnFontChangedListener listener;

    public TextEditFontAdapter(List<Integer> fontIds) {
        this.fontIds = fontIds;
    }

    public void setListener(OnFontChangedListener listener) {
        this.listener = listener;
    }

    public void resetSelectedPosition(int pos) {
        selectedIndex = pos;
        notifyDataSetChanged();
    }

    @Override
    public FontHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font_preview, null);
        return new FontHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull FontHolder holder, int position) {
        // Loads the typeface for this row on every bind.
        Typeface typeface = ResourcesCompat.getFont(holder.itemView.getContext(), fontIds.get(position));
        holder.text.setTypeface(typeface);
        holder.thumb.setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured at bind time. notifyDataSetChanged rebinds all
                // rows so only the new row keeps its mark. The listener is optional.
                selectedIndex = position;
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onFontChanged(fontIds.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fontIds.size();
    }

    public class FontHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView thumb;

        public FontHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text);
            thumb = itemView.findViewById(R.id.thumb);
        }
    }

    public interface OnFontChangedListener {
        void onFontChanged(Integer fontResId);
    }
}
