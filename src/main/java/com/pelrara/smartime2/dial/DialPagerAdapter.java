/*
 * Pager adapter that inflates one card per DialPointerItem and loads the item's image URL into it.
 * It keeps each live CardView by position so the DialPointerProvider methods can hand the card out
 * for scaling and elevation changes.
 */
package com.pelrara.smartime2.dial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 取得表盘指针的适配器
 */
public class DialPagerAdapter extends PagerAdapter implements DialPointerProvider {
    /** CardView缓存数组 */
    private List<CardView> cardViews = new ArrayList<>();
    /** 指针数据 */
    private List<DialPointerItem> items;
    /** 阴影 */
    private float elevation;

    public DialPagerAdapter(List<DialPointerItem> items) {
        this.items = items;

        // 初始化CardView缓存数组使它的元素数和表盘指针数相同
        for (DialPointerItem item : items) {
            // Filling the list with nulls gives one slot per item, so set(position, …) in
            // instantiateItem stays in range. A null slot means the page is not instantiated.
            cardViews.add(null);
        }
    }

    @Override
    public float getElevation() {
        return elevation;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CardView getCardView(int position) {
        // Returns null for pages that are not instantiated or have been destroyed.
        return cardViews.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View root = LayoutInflater.from(container.getContext()).inflate(R.layout.adapter_dial_pointer, container, false);
        container.addView(root);
        DialPointerItem item = items.get(position);
        ImageView iv = root.findViewById(R.id.dial_pointer_iv);
        ImageLoader.getInstance(container.getContext()).displayUrl(item.getImageUrl(), iv);
        CardView cardView = root.findViewById(R.id.clock_dial_pointer_cv);
        // The base elevation is taken from the first card inflated. Every card's maximum is set to
        // eight times that value, the most DialPageChangeListener applies (base plus seven times
        // base).
        if (elevation == 0) {
            elevation = cardView.getCardElevation();
        }
        cardView.setMaxCardElevation(elevation * 8);
        cardViews.set(position, cardView);

        return root;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        cardViews.set(position, null);
    }
}
