package com.pelrara.smartime2.dial;

import androidx.cardview.widget.CardView;

/**
 * 表盘指针数据提供者
 */
public interface DialPointerProvider {
    /**
     * 取得指针总数量
     * @return 数量
     */
    int getCount();

    /**
     * 取得CardView
     * @return CardView
     */
    CardView getCardView(int position);

    /**
     * 取得CardView阴影
     * @return 阴影
     */
    float getElevation();

}
