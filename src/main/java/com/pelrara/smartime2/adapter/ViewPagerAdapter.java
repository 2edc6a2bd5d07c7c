/*
 * Backs a ViewPager with a fixed array of page Views that are added to the pager once and never
 * removed. getCount is the length of the array, so it is 1001 until setPages replaces the array.
 * Slots are filled with setPage or setPages, and a slot that holds no View produces no page.
 * Because getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the ViewPager
 * instantiate its positions again.
 */
package com.pelrara.smartime2.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class ViewPagerAdapter extends PagerAdapter {
    private View[] pages;


    public ViewPagerAdapter(){
        super();
        pages = new View[1001];
    }

   public void setPages(View[] datas){
        pages=datas;
   }

    /**
     * 更新ViewPaper数据 刷新
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * 获取所有数据
     *
     */
    public View[] getPages() {
        return pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // pages stay attached to the container
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // add the page only if it is not yet attached to a parent
        if (pages[position]!=null){
          // A View can have only one parent. Because destroyItem never detaches pages, a page that
          // is still attached is returned as it is instead of being added again.
          if (((ViewGroup) pages[position].getParent())==null){
              container.addView(pages[position]);
          }
          return pages[position];
        }
        // A slot that holds no View returns null, so no page object is created for that position.
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    /**
     * 设置数据
     *
     * @param p               更新后的数据
     * @param curentselected 需要更新的位置
     */
    public void setPage(View p, int curentselected) {
        pages[curentselected] = p;
    }



    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key, because instantiateItem returns the View itself.
        return view == object;
    }
}
