package com.pelrara.smartime2.contract;

import com.pelrara.smartime2.base.BaseView;

/**
 * Unlike the other view markers, this one extends BaseView directly.
 */
public interface EmptyView extends BaseView {

    /**
     * 扩展接口标记
     */

}
