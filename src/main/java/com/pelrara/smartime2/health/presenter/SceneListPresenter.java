/*
 * Presenter for a register view that takes all its behaviour from HealthDataPresenter. createModel
 * returns a ReminderRepository, built from the inherited context, as its TemperatureDataModel.
 */
package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.health.contract.IRegisterPresenter;
import com.pelrara.smartime2.health.contract.IRegisterView;
import com.pelrara.smartime2.contract.TemperatureDataModel;
import com.pelrara.smartime2.repository.impl.ReminderRepository;

public class SceneListPresenter extends HealthDataPresenter<TemperatureDataModel, IRegisterView>
        implements IRegisterPresenter {
    public SceneListPresenter(IRegisterView view) {
        super(view);
    }

    @Override
    protected TemperatureDataModel createModel() {
        return new ReminderRepository(context);
    }
}
