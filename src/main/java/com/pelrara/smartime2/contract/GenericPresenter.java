package com.pelrara.smartime2.contract;

/**
 * Adds no members, so it is interchangeable with CommonView for callers.
 */
public interface GenericPresenter extends CommonView {

    // interface mrker

}
