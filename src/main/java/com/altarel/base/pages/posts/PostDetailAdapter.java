/*
 * Serves the activity's PostFragment list to a ViewPager2 and shares that list without copying it,
 * so removals made by the activity are seen directly. Item ids come from each fragment's label,
 * not its position, and containsItem searches those labels. This lets the pager keep the right
 * fragment state when a page is removed from the middle.
 */
package com.altarel.base.pages.posts;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import java.util.List;

public class PostDetailAdapter extends FragmentStateAdapter {

    private List<PostFragment> fragments;

    public PostDetailAdapter(FragmentActivity activity, List<PostFragment> list) {
        super(activity);

        fragments = list;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the prebuilt instance from the shared list instead of creating a new fragment.
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return fragments.get(position).getFragmentLabel();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (PostFragment fragment : fragments) {
            if (fragment.getFragmentLabel() == itemId) {
                return true;
            }
        }
        return false;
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
