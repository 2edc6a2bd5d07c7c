/*
 * Connects an ILoginView to a CourseRepository model under the ILoginPresenter contract; it
 * declares only its constructor and createModel.
 */
package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.health.contract.HistoryModel;
import com.pelrara.smartime2.module.contract.ILoginPresenter;
import com.pelrara.smartime2.module.contract.ILoginView;
import com.pelrara.smartime2.repository.impl.CourseRepository;

public class HistoryPresenter extends HealthDataPresenter<HistoryModel, ILoginView>
        implements ILoginPresenter {
    public HistoryPresenter(ILoginView view) {
        super(view);
    }

    @Override
    protected HistoryModel createModel() {
        return new CourseRepository(context);
    }
}
