/*
 * Reminder presenter with no methods of its own besides the constructor and createModel.
 * createModel builds a MessageRepository from the inherited context as the ReminderModel.
 */
package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.health.contract.ReminderContract;
import com.pelrara.smartime2.health.contract.ReminderModel;
import com.pelrara.smartime2.health.contract.ReminderView;
import com.pelrara.smartime2.repository.impl.MessageRepository;

public class ReminderPresenter extends HealthDataPresenter<ReminderModel, ReminderView>
        implements ReminderContract {

    public ReminderPresenter(ReminderView view) {
        super(view);
    }

    @Override
    protected ReminderModel createModel() {
        return new MessageRepository(context);
    }
}
