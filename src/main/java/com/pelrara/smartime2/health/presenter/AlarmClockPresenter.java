/*
 * Drives an alarm list screen from an alarm repository. Each call starts one reactive request on
 * the model, passes it through RxSchedulers.applySchedulers and hands the subscription to
 * addDisposable. Results go to the AlarmListView, and every callback first checks that view is
 * non-null, so calls made after the view is gone do nothing. createModel builds the model from the
 * inherited context.
 */
package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.base.BasePresenter2;
import com.pelrara.smartime2.bean.dao.AlarmClockData;
import com.pelrara.smartime2.contract.AlarmClockModel;
import com.pelrara.smartime2.contract.AlarmClockView;
import com.pelrara.smartime2.contract.AlarmListView;
import com.pelrara.smartime2.repository.impl.AlarmClockRepository;
import com.pelrara.smartime2.util.RxSchedulers;

public class AlarmClockPresenter extends BasePresenter2<AlarmClockModel, AlarmListView> implements AlarmClockView {

    public AlarmClockPresenter(AlarmListView view) {
        super(view);
    }

    @Override
    public void refreshAlarmClocks() {
        // A failed load is swallowed, so the view gets no call at all when loading fails.
        addDisposable(model.loadAlarmClocks().compose(RxSchedulers.applySchedulers())
                      .subscribe(alarmClockData -> {
                          if (view != null) {
                              ((AlarmListView) view).showAlarmClockList(alarmClockData);
                          }
                      }, throwable -> {}));
    }

    @Override
    public void deleteAlarmClock(AlarmClockData data) {
        addDisposable(model.deleteAlarmClock(data).compose(RxSchedulers.applySchedulers())
                      .subscribe(alarm -> {
                          if (view != null) {
                              ((AlarmListView) view).showAlarmClock(data);
                          }
                      }, throwable -> {
                          // A failed delete tells the view to show its loading state.
                          if (view != null) {
                              ((AlarmListView) view).showAlarmListLoading();
                          }
                      }));

    }

    @Override
    public void saveAlarmClock(AlarmClockData data) {
        addDisposable(model.saveAlarmClock(data).compose(RxSchedulers.applySchedulers())
                      .subscribe(clock->{
                          // Only a non-null saved clock reaches showAlarmClockSaved.
                          if (clock != null) {
                              if (view != null) {
                                  ((AlarmListView) view).showAlarmClockSaved(clock);
                              }
                          }
                      }, throwable -> {
                          // A failed save hides the loading indicator.
                          if (view != null) {
                              ((AlarmListView) view).hideAlarmListLoading();
                          }
                      }));
    }

    @Override
    protected AlarmClockModel createModel() {
        return new AlarmClockRepository(context);
    }
}
