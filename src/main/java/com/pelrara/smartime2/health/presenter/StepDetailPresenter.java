/*
 * Loads sport detail lists through a sport detail repository and routes the outcome to a
 * SportDetailCallback. Each request passes through RxSchedulers.applySchedulers and is registered
 * with addDisposable. Every callback checks that view is non-null before casting and calling it.
 * There are two query shapes: one page selected by time, items and code, and the full set.
 */
package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.contract.SportDetailApi;
import com.pelrara.smartime2.contract.SportDetailCallback;
import com.pelrara.smartime2.module.contract.SportListPresenter;
import com.pelrara.smartime2.repository.impl.SportDetailRepository;
import com.pelrara.smartime2.util.RxSchedulers;

public class StepDetailPresenter extends HealthDataPresenter<SportDetailApi, SportDetailCallback>
        implements SportListPresenter {

    public StepDetailPresenter(SportDetailCallback view) {
        super(view);
    }

    /**
     * Queries one page by time, items and code. Only a non-empty result reaches showSportListData;
     * a null result, an empty result and an error all end in showEmptyData.
     */
    @Override
    public void onSportSaved(String time, String items, int code) {
        addDisposable(
            model.querySportDetailPage(time, items, code).compose(RxSchedulers.applySchedulers())
                .subscribe(sportDetails -> {
                    // A list with a single item is already enough to show the data.
                    if (sportDetails != null && sportDetails.size() > 0) {
                        if (view != null) {
                            ((SportDetailCallback) view).showSportListData(sportDetails);
                        }
                    } else {
                        if (view != null) {
                            ((SportDetailCallback) view).showEmptyData();
                        }
                    }
                }, throwable -> {
                    if (view != null) {
                        ((SportDetailCallback) view).showEmptyData();
                    }
                }));
    }

    @Override
    public void onSportClear() {
        // Loads every stored sport detail. A non-empty list goes to onSportListLoaded; a null or
        // empty result, or an error, calls onSportRefresh. Each emitted result or error therefore
        // triggers one of these two callbacks.
        addDisposable(
            model.querySportDetailAll().compose(RxSchedulers.applySchedulers()).subscribe(sportDetails -> {
                if (sportDetails != null && sportDetails.size() > 0) {
                    if (view != null) {
                        ((SportDetailCallback) view).onSportListLoaded(sportDetails);
                    }
                } else {
                    if (view != null) {
                        ((SportDetailCallback) view).onSportRefresh();
                    }
                }
            }, throwable -> {
                if (view != null) {
                    ((SportDetailCallback) view).onSportRefresh();
                }
            }));
    }

    @Override
    protected SportDetailApi createModel() {
        return new SportDetailRepository(context);
    }
}
