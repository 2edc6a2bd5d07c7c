/*
 * Connects a DetailView to a VersionRepository model under the DeviceCommonView contract; its only
 * members are the constructor and createModel.
 */
package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.contract.DetailView;
import com.pelrara.smartime2.contract.DeviceCommonView;
import com.pelrara.smartime2.contract.DeviceModel;
import com.pelrara.smartime2.repository.impl.VersionRepository;

public class ReportPresenter extends HealthDataPresenter<DeviceModel, DetailView> implements DeviceCommonView {
    public ReportPresenter(DetailView view) {
        super(view);
    }

    @Override
    protected DeviceModel createModel() {
        return new VersionRepository(context);
    }
}
