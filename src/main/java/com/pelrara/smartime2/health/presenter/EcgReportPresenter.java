/*
 * Presents ECG report data. It saves a report through the EcgReportRepository model and echoes it
 * to the view, and it queries stored reports by date range or by start time and type. Each request
 * builds an Rx chain, composes RxSchedulers.applySchedulers, and registers the subscription
 * through addDisposable. Results reach the view only while it is non-null: empty lists and errors
 * from the queries map to onEcgStop, and an error in the echo maps to onEcgStart.
 */
package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.bean.dao.EcgReportData;
import com.pelrara.smartime2.contract.EcgRecordView;
import com.pelrara.smartime2.contract.EcgReportApi;
import com.pelrara.smartime2.contract.EcgReportView2;
import com.pelrara.smartime2.repository.impl.EcgReportRepository;
import com.pelrara.smartime2.util.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class EcgReportPresenter extends HealthDataPresenter<EcgReportApi, EcgRecordView>
        implements EcgReportView2 {
    public EcgReportPresenter(EcgRecordView view) {
        super(view);
    }

    @Override
    public void showEcgReport(EcgReportData data) {
        // The save runs synchronously on the caller's thread before the chain is built, and
        // nothing it returns feeds the chain below.
        model.saveEcgReportItem(data);

        // Flowable.just wraps the same object, so that the view callback is delivered through the
        // schedulers that applySchedulers sets.
        addDisposable(Flowable.just(data)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<EcgReportData>() {
                    @Override
                    public void accept(EcgReportData reportData) throws Exception {
                        if (reportData != null) {
                            if (view != null) {
                                view.showEcgReport(reportData);
                            }
                        } else {
                            if (view != null) {
                                view.onEcgStart();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.onEcgStart();
                        }
                    }
                }));
    }

    @Override
    public void showEcgMessage(String startDate, String endDate) {
        // The date strings are passed through unchanged; their format is whatever
        // queryEcgReportRange expects.
        addDisposable(model.queryEcgReportRange(startDate, endDate)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<List<EcgReportData>>() {
                    @Override
                    public void accept(List<EcgReportData> list) throws Exception {
                        // Null and empty lists are treated alike, so a range with no reports calls
                        // onEcgStop and never calls showEcgReportList with an empty list.
                        if (list == null || list.size() <= 0) {
                            if (view != null) {
                                view.onEcgStop();
                            }
                        } else {
                            if (view != null) {
                                view.showEcgReportList(list);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (view != null) {
                            view.onEcgStop();
                        }
                    }
                }));
    }

    @Override
    protected EcgReportApi createModel() {
        return new EcgReportRepository(context);
    }

    @Override
    public void showEcgStatus(long startTime, String type) {
        // Only the first element of the result goes on to saveEcgReport; which report is first
        // depends on the order queryEcgReports returns.
        addDisposable(model.queryEcgReports(startTime, type)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<List<EcgReportData>>() {
                    @Override
                    public void accept(List<EcgReportData> reportData) throws Exception {
                        if (reportData == null || reportData.size() <= 0) {
                            if (view != null) {
                                view.onEcgStop();
                            }
                        } else {
                            if (view != null) {
                                view.saveEcgReport(reportData.get(0));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed query is reported the same way as an empty result.
                        if (view != null) {
                            view.onEcgStop();
                        }
                    }
                }));
    }
}
