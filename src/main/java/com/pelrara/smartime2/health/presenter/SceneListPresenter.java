package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.health.contract.SceneListContract;
import com.pelrara.smartime2.health.contract.SceneListView;
import com.pelrara.smartime2.contract.TemperatureDataModel;
import com.pelrara.smartime2.repository.impl.ReminderRepository;

/**
 * Supplies the model for this screen: a ReminderRepository, used here as the TemperatureDataModel
 * and built from the inherited context.
 */
public class SceneListPresenter extends HealthDataPresenter<TemperatureDataModel, SceneListView>
        implements SceneListContract {
    public SceneListPresenter(SceneListView view) {
        super(view);
    }

    @Override
    protected TemperatureDataModel createModel() {
        return new ReminderRepository(context);
    }
}
