/*
 * Loads calendar data for a menstrual view. onBindResult runs the model's loadCalendarData with
 * the given type and date inside fromCallable. It then passes the resulting map of Calendar
 * entries to onCalendarData on the view.
 */
package com.pelrara.smartime2.health.presenter;

import com.haibin.calendarview.Calendar;
import com.pelrara.smartime2.contract.CalendarDataApi;
import com.pelrara.smartime2.contract.CalendarDataCallback;
import com.pelrara.smartime2.mvp.contract.MenstrualPresenter;
import com.pelrara.smartime2.repository.impl.MenstrualCalendarRepository;
import com.pelrara.smartime2.util.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.Callable;

public class QueryPresenter extends HealthDataPresenter<CalendarDataApi, CalendarDataCallback>
        implements MenstrualPresenter {
    public QueryPresenter(CalendarDataCallback view) {
        super(view);
    }

    @Override
    public void onBindResult(final String type, final String date) {
        // fromCallable defers the load until subscription, unlike Flowable.just, so the call runs
        // inside the chain and any exception it throws reaches the error consumer.
        addDisposable(Flowable.fromCallable(new Callable<Map<String, Calendar>>() {
                    @Override
                    public Map<String, Calendar> call() throws Exception {
                        return model.loadCalendarData(type, date);
                    }
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<Map<String, Calendar>>() {
                    @Override
                    public void accept(Map<String, Calendar> calendarData) throws Exception {
                        // Nothing is delivered once the view is gone.
                        if (calendarData != null && view != null) {
                            view.onCalendarData(calendarData);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                }));
    }

    @Override
    protected CalendarDataApi createModel() {
        return new MenstrualCalendarRepository(context);
    }
}
