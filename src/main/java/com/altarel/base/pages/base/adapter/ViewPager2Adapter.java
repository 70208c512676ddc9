/*
 * Feeds a fixed list of existing Fragment instances to ViewPager2 and uses each position as the
 * item id.
 */
package com.altarel.base.pages.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import java.util.List;

public class ViewPager2Adapter extends FragmentStateAdapter {

    private List<Fragment> fragments;

    public ViewPager2Adapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the instance already in the list rather than a new one. Asking again for the
        // same position gives the same object.
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions. Reordering the list therefore changes which fragment an id refers
        // to.
        return position;
    }

    @Override
    public boolean containsItem(long itemId) {
        // Accepts exactly 0 to count-1, matching getItemId. Example: with 3 fragments, id 3 is
        // treated as no longer present.
        return itemId >= 0 && itemId < getItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);

    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull FragmentViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

    }

}
