package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.contract.HealthDataMarker;
import com.pelrara.smartime2.health.contract.NoteContract;
import com.pelrara.smartime2.health.contract.NoteView;
import com.pelrara.smartime2.repository.impl.FeedbackRepository;

/**
 * Presenter whose HealthDataMarker model is a FeedbackRepository built from the inherited context.
 */
public class NotePresenter extends HealthDataPresenter<HealthDataMarker, NoteView>
        implements NoteContract {

    public NotePresenter(NoteView view) {
        super(view);
    }

    @Override
    protected HealthDataMarker createModel() {
        return new FeedbackRepository(context);
    }
}
