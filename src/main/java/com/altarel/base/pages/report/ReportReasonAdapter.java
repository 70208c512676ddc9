/*
 * Turns each reason string into a row inflated from item_report through HolderAdapter's build and
 * bind hooks, and shows the row's top area only on the first row.
 */
package com.altarel.base.pages.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.altarel.base.R;
import com.altarel.base.pages.base.adapter.HolderAdapter;

import java.util.List;

public class ReportReasonAdapter extends HolderAdapter<String, ReportReasonAdapter.ViewHolder> {

    public ReportReasonAdapter(Context mContext, List<String> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public View buildConvertView(LayoutInflater inflater, String data, int pos) {
        // With a null parent, LayoutInflater does not apply the layout_ attributes of the row's
        // root.
        return inflater.inflate(R.layout.item_report, null, false);
    }

    @Override
    public ViewHolder buildHolder(View convertView, String data, int pos) {
        return new ViewHolder(convertView);
    }

    @Override
    public void bindViewDatas(ViewHolder holder, String data, int pos) {
        // Visibility is set in both branches, so a row never keeps the state it had at another
        // position.
        holder.topArea.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);
        holder.reason.setText(data);
    }

    /**
     * Looks up both child views once per inflated row, so binding needs no further findViewById
     * calls.
     */
    class ViewHolder {
        View itemView;

        View topArea;
        TextView reason;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
            topArea = itemView.findViewById(R.id.top_area);
            reason = itemView.findViewById(R.id.reason);
        }

    }
}
