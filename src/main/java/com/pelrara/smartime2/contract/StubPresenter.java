package com.pelrara.smartime2.contract;

/**
 * Adds no members, so it is interchangeable with CommonView for callers.
 */
public interface StubPresenter extends CommonView {

    /**
     * 扩展接口标记
     */

}
