/*
 * Presenter for a sport detail screen with no behaviour of its own beyond HealthDataPresenter. Its
 * only override supplies a ProfileRepository, built from the inherited context, as the ChartModel.
 */
package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.module.contract.SportDetailPresenterContract;
import com.pelrara.smartime2.health.contract.ChartModel;
import com.pelrara.smartime2.module.contract.SportDetailView;
import com.pelrara.smartime2.repository.impl.ProfileRepository;

public class ChartPresenter extends HealthDataPresenter<ChartModel, SportDetailView>
        implements SportDetailPresenterContract {

    public ChartPresenter(SportDetailView view) {
        super(view);
    }

    @Override
    protected ChartModel createModel() {
        return new ProfileRepository(context);
    }
}
