/*
 * Presenter for a device screen with no logic of its own. It relies on HealthDataPresenter and
 * only supplies a FeedbackRepository, built from the inherited context, as its HealthDataMarker
 * model.
 */
package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.contract.HealthDataMarker;
import com.pelrara.smartime2.ui.contract.DevicePresenter;
import com.pelrara.smartime2.ui.contract.DeviceView;
import com.pelrara.smartime2.repository.impl.FeedbackRepository;

public class NotePresenter extends HealthDataPresenter<HealthDataMarker, DeviceView>
        implements DevicePresenter {

    public NotePresenter(DeviceView view) {
        super(view);
    }

    @Override
    protected HealthDataMarker createModel() {
        return new FeedbackRepository(context);
    }
}
