/*
 * Feeds a fixed list of pages to a ViewPager2 through FragmentStateAdapter: the page count and
 * each page come straight from the list given to the constructor, and each page's item id is
 * simply its position.
 */
package com.altarel.android.avatar.activitys.fragment.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.altarel.base.pages.base.BaseFragment;

import java.util.List;

public class ViewPager2Adapter extends FragmentStateAdapter {
    //声明适配器属性
    private List<BaseFragment> fragments;

    //实现构造方法，实例并初始化List<Fragment>
    public ViewPager2Adapter(FragmentActivity fragmentActivity, List<BaseFragment> list) {
        super(fragmentActivity);
        // The list is stored by reference, so getItemCount and createFragment see later changes
        // made to it.
        this.fragments = list;
    }

    //返回适配器的条目数量
    @Override
    public int getItemCount() {
        return fragments.size();
    }

    //根据fragment列表位置，获取对应的fragment对象
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull FragmentViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull FragmentViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Since ids equal positions, an id is valid only from 0 to count minus one; with 3 pages, id 2
     * passes and id 3 fails.
     */
    @Override
    public boolean containsItem(long itemId) {
        return itemId >= 0 && itemId < getItemCount();
    }
}
