/*
 * Turns health records from the model (steps, sleep, heart rate, blood oxygen and blood pressure)
 * into the detail beans that a HealthDetailCallback view draws. Each load method asks the
 * OxygenDataModel for one day or a start-to-end range and maps the returned list on the Flowable
 * into a bean through one of the build methods. It then applies RxSchedulers.applySchedulers and
 * registers the subscription with addDisposable; on error the view still receives a bean built
 * from an empty record or list. Day beans plot one record's detail entries against time of day,
 * while week and month beans put one bar per record at its weekday index or its day index in the
 * month, and label the bean from start and end. The show methods patch a bean that is already
 * displayed with one fresh record, rewrite the matching bar and summary fields, and hand the same
 * bean back to the view.
 */
package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.bean.dao.BloodData;
import com.pelrara.smartime2.bean.dao.BloodDetailData;
import com.pelrara.smartime2.bean.dao.HeartData;
import com.pelrara.smartime2.bean.dao.HeartDetailData;
import com.pelrara.smartime2.bean.dao.OxygenData;
import com.pelrara.smartime2.bean.dao.OxygenDetailData;
import com.pelrara.smartime2.bean.dao.SleepData;
import com.pelrara.smartime2.bean.dao.SleepDetailData;
import com.pelrara.smartime2.bean.dao.StepData;
import com.pelrara.smartime2.bean.dao.StepDetailData;
import com.pelrara.smartime2.bean.health.HealthBloodDetailData;
import com.pelrara.smartime2.bean.health.HealthHeartDetailData;
import com.pelrara.smartime2.bean.health.HealthOxygenDetailData;
import com.pelrara.smartime2.bean.health.HealthSleepDetailData;
import com.pelrara.smartime2.bean.health.HealthStepDetailData;
import com.pelrara.smartime2.contract.HealthDetailCallback;
import com.pelrara.smartime2.contract.HealthDetailView;
import com.pelrara.smartime2.contract.OxygenDataModel;
import com.pelrara.smartime2.repository.impl.PhotoRepository;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.RxSchedulers;
import com.pelrara.smartime2.widgets.ColumnChartView;
import com.pelrara.smartime2.widgets.SleepChartView;
import com.pelrara.smartime2.widgets.SleepHistogramView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 加载并整理计步、睡眠、心率、血氧、血压的详情数据
 */
public class HealthDataPresenter2 extends HealthDataPresenter<OxygenDataModel, HealthDetailCallback> implements HealthDetailView {


    /**
     * Hands the callback to the superclass; the inherited view field, which is checked for null
     * before every delivery below, is where all built beans are sent.
     */
    public HealthDataPresenter2(HealthDetailCallback view) {
        super(view);
    }

    /**
     * Builds the OxygenDataModel from the inherited context; every load method reads through
     * model, whose calls return Flowables of record lists that the map steps below turn into
     * beans.
     */
    @Override
    protected OxygenDataModel createModel() {
        return new PhotoRepository(context);
    }


    @Override
    public void loadDayStepData(final String startTime, final int count) {
        // Queries one day of step records. A null or empty list maps to a bean built from a blank
        // StepData, and buildStepDetail draws hourly bars only when the record's timestamp is
        // non-zero.
        final Flowable<HealthStepDetailData> observable = model.loadStepDataForDate(startTime)
                .map(new Function<List<StepData>, HealthStepDetailData>() {
                    @Override
                    public HealthStepDetailData apply(List<StepData> stepDataList) throws Exception {
                        if (stepDataList != null && stepDataList.size() > 0) {
                            // Only the first record of the returned list is used for a day view;
                            // any further records for the same day are ignored.
                            return buildStepDetail(stepDataList.get(0), startTime, count);
                        }
                        return buildStepDetail(new StepData(), startTime, count);
                    }
                });

        // The mapped Flowable goes through the schedulers chosen by RxSchedulers.applySchedulers,
        // and the returned Disposable is kept through addDisposable together with the presenter's
        // other subscriptions.
        addDisposable(observable.compose(RxSchedulers.<HealthStepDetailData>applySchedulers()).subscribe(new Consumer<HealthStepDetailData>() {
            @Override
            public void accept(HealthStepDetailData data) throws Exception {
                if (view != null) {
                    // Day step results go to saveStepDetail, whereas the week and month step loads
                    // deliver through loadStepDetail, so the two views receive results on
                    // different callbacks.
                    view.saveStepDetail(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null) {
                    // On failure the view gets the same bean an empty query would give, so the
                    // date label and count are still filled even though the totals and bars are
                    // zero or empty.
                    view.saveStepDetail(buildStepDetail(new StepData(), startTime, count));
                }
            }
        }));
    }

    @Override
    public void loadDaySleepData(String startTime, int count) {
        // Follows the same flow as the day step load: the first sleep record of the day, or a
        // blank SleepData when the list is null or empty, is passed to buildSleepDayDetail.
        final Flowable<HealthSleepDetailData> observable = model.loadSleepDataForDate(startTime)
                .map(new Function<List<SleepData>, HealthSleepDetailData>() {
                    @Override
                    public HealthSleepDetailData apply(List<SleepData> sleepDataList) throws Exception {
                        if (sleepDataList != null && sleepDataList.size() > 0) {
                            return buildSleepDayDetail(sleepDataList.get(0), startTime, count);
                        }
                        return buildSleepDayDetail(new SleepData(), startTime, count);
                    }
                });
        addDisposable(observable.compose(RxSchedulers.<HealthSleepDetailData>applySchedulers()).subscribe(new Consumer<HealthSleepDetailData>() {
            @Override
            public void accept(HealthSleepDetailData data) throws Exception {
                if (view != null) {
                    // Day sleep is delivered through loadSleepDetail, while week and month sleep
                    // use saveSleepDetail, which reverses the naming used for steps.
                    view.loadSleepDetail(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null) {
                    // Errors fall back to a bean from a blank SleepData, so the view still
                    // receives the date and count for the requested day.
                    view.loadSleepDetail(buildSleepDayDetail(new SleepData(), startTime, count));
                }
            }
        }));
    }

    @Override
    public void loadMonthStepData(String start, String end, int step) {
        // Uses the same range query as the week step load. Only the false isWeek flag differs: it
        // puts bars at the day index in the month and gives the bean a year-month label.
        final Flowable<HealthStepDetailData> observable = model.loadStepDataRange(start, end).map(new Function<List<StepData>, HealthStepDetailData>() {
            @Override
            public HealthStepDetailData apply(List<StepData> stepDataList) throws Exception {
                if (stepDataList != null && stepDataList.size() > 0) {
                    return buildStepListDetail(stepDataList, false, start, end, step);
                }
                // An empty list still yields a bean with count and date. buildStepListDetail fills
                // totals, maximum and bars only for a non-empty list.
                return buildStepListDetail(new ArrayList<StepData>(), false, start, end, step);
            }
        });
        addDisposable(observable.compose(RxSchedulers.<HealthStepDetailData>applySchedulers()).subscribe(new Consumer<HealthStepDetailData>() {
            @Override
            public void accept(HealthStepDetailData data) throws Exception {
                if (view != null) {
                    // Month steps share loadStepDetail with the week view, so the receiving view
                    // has to tell them apart by the bean's date label or its own state.
                    view.loadStepDetail(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null) {
                    // The fallback on error keeps the false flag, so a failed month load is still
                    // labelled as a month.
                    view.loadStepDetail(buildStepListDetail(new ArrayList<StepData>(), false, start, end, step));
                }
            }
        }));
    }



    @Override
    public void loadDayHeartData(String startTime, int count) {
        // The first heart record of the day feeds buildHeartDetail; a blank HeartData is used when
        // the list is null or empty.
        final Flowable<HealthHeartDetailData> observable = model.loadHeartDataForDate(startTime).map(new Function<List<HeartData>, HealthHeartDetailData>() {
            @Override
            public HealthHeartDetailData apply(List<HeartData> heartDataList) throws Exception {
                if (heartDataList != null && heartDataList.size() > 0) {
                    return buildHeartDetail(heartDataList.get(0), startTime, count);
                }
                return buildHeartDetail(new HeartData(), startTime, count);
            }
        });
        addDisposable(observable.compose(RxSchedulers.<HealthHeartDetailData>applySchedulers()).subscribe(new Consumer<HealthHeartDetailData>() {
            @Override
            public void accept(HealthHeartDetailData data) throws Exception {
                if (view != null) {
                    // Day heart results go to loadHeartDetail; the week and month heart loads both
                    // use saveHeartDetail.
                    view.loadHeartDetail(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null) {
                    // On error the bean comes from a blank HeartData, so its minimum, maximum and
                    // average are whatever that object reports.
                    view.loadHeartDetail(buildHeartDetail(new HeartData(), startTime, count));
                }
            }
        }));
    }

    @Override
    public void loadDayOxygenData(String startTime, int step) {
        // Here the parameter named step is only the chart count passed to buildOxygenDetail; it is
        // not a step total.
        final Flowable<HealthOxygenDetailData> observable = model.loadOxygenDataForDate(startTime)
                .map(new Function<List<OxygenData>, HealthOxygenDetailData>() {
                    @Override
                    public HealthOxygenDetailData apply(List<OxygenData> oxygenDataList) throws Exception {
                        if (oxygenDataList != null && oxygenDataList.size() > 0) {
                            return buildOxygenDetail(oxygenDataList.get(0), startTime, step);
                        }
                        return buildOxygenDetail(new OxygenData(), startTime, step);
                    }
                });
        addDisposable(observable.compose(RxSchedulers.<HealthOxygenDetailData>applySchedulers()).subscribe(new Consumer<HealthOxygenDetailData>() {
            @Override
            public void accept(HealthOxygenDetailData data) throws Exception {
                if (view != null) {
                    // Day oxygen is delivered through saveOxygenDetail; the week and month oxygen
                    // loads deliver through loadOxygenDetail instead.
                    view.saveOxygenDetail(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null) {
                    // Failures still produce a labelled bean for the requested day, with an empty
                    // chart list.
                    view.saveOxygenDetail(buildOxygenDetail(new OxygenData(), startTime, step));
                }
            }
        }));
    }

    @Override
    public void loadMonthSleepData(String start, String end, int step) {
        // Month sleep uses the same loadSleepData range call as the week sleep load; the false
        // flag chooses day-in-month bar positions and a year-month label.
        final Flowable<HealthSleepDetailData> observable = model.loadSleepData(start, end).map(new Function<List<SleepData>, HealthSleepDetailData>() {
            @Override
            public HealthSleepDetailData apply(List<SleepData> sleepDataList) throws Exception {
                if (sleepDataList != null && sleepDataList.size() > 0) {
                    return buildSleepListDetail(sleepDataList, false, start, end, step);
                }
                return buildSleepListDetail(new ArrayList<SleepData>(), false, start, end, step);
            }
        });
        addDisposable(observable.compose(RxSchedulers.<HealthSleepDetailData>applySchedulers()).subscribe(new Consumer<HealthSleepDetailData>() {
            @Override
            public void accept(HealthSleepDetailData data) throws Exception {
                if (view != null) {
                    // Week and month sleep share saveSleepDetail.
                    view.saveSleepDetail(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null) {
                    // Errors fall back to an empty-list bean, which carries only count and date.
                    view.saveSleepDetail(buildSleepListDetail(new ArrayList<SleepData>(), false, start, end, step));
                }
            }
        }));
    }

    @Override
    public void loadWeekOxygenData(String start, String end, int step) {
        // Week oxygen passes true, so each daily reading is placed at its weekday index and the
        // label spans both bounds.
        final Flowable<HealthOxygenDetailData> observable = model.loadOxygenDataRange(start, end).map(new Function<List<OxygenData>, HealthOxygenDetailData>() {
            @Override
            public HealthOxygenDetailData apply(List<OxygenData> oxygenDataList) throws Exception {
                if (oxygenDataList != null && oxygenDataList.size() > 0) {
                    return buildOxygenListDetail(oxygenDataList, true, start, end, step);
                }
                return buildOxygenListDetail(new ArrayList<OxygenData>(), true, start, end, step);
            }
        });
        addDisposable(observable.compose(RxSchedulers.<HealthOxygenDetailData>applySchedulers()).subscribe(new Consumer<HealthOxygenDetailData>() {
            @Override
            public void accept(HealthOxygenDetailData data) throws Exception {
                if (view != null) {
                    // Shares loadOxygenDetail with the month oxygen load.
                    view.loadOxygenDetail(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null) {
                    // On error the view gets an empty-list bean with the week label.
                    view.loadOxygenDetail(buildOxygenListDetail(new ArrayList<OxygenData>(), true, start, end, step));
                }
            }
        }));
    }

    /**
     * Month view of blood pressure. It shares saveBloodDetail with the week view in
     * loadWeekBloodData.
     */
    @Override
    public void loadMonthBloodData(String start, String end, int step) {
        // The false flag makes buildBloodListDetail key the systolic and diastolic bars by day
        // index in the month and label the bean year-month.
        final Flowable<HealthBloodDetailData> observable = model.loadBloodDataRange(start, end).map(new Function<List<BloodData>, HealthBloodDetailData>() {
            @Override
            public HealthBloodDetailData apply(List<BloodData> bloodDataList) throws Exception {
                if (bloodDataList != null && bloodDataList.size() > 0) {
                    return buildBloodListDetail(bloodDataList, false, start, end, step);
                }
                return buildBloodListDetail(new ArrayList<BloodData>(), false, start, end, step);
            }
        });
        addDisposable(observable.compose(RxSchedulers.<HealthBloodDetailData>applySchedulers()).subscribe(new Consumer<HealthBloodDetailData>() {
            @Override
            public void accept(HealthBloodDetailData data) throws Exception {
                if (view != null) {
                    // Month blood goes through saveBloodDetail, while the day blood view uses
                    // loadBloodDetail.
                    view.saveBloodDetail(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null) {
                    // An error still yields a bean with count and date but no series or averages
                    // set.
                    view.saveBloodDetail(buildBloodListDetail(new ArrayList<BloodData>(), false, start, end, step));
                }
            }
        }));
    }

    /**
     * Week view of heart rate. It shares saveHeartDetail with the month view in loadMonthHeartData.
     */
    @Override
    public void loadWeekHeartData(String start, String end, int step) {
        // The true flag places each record's daily average heart rate at its weekday index.
        final Flowable<HealthHeartDetailData> observable = model.loadHeartDataRange(start, end).map(new Function<List<HeartData>, HealthHeartDetailData>() {
            @Override
            public HealthHeartDetailData apply(List<HeartData> heartDataList) throws Exception {
                if (heartDataList != null && heartDataList.size() > 0) {
                    return buildHeartListDetail(heartDataList, true, start, end, step);
                }
                return buildHeartListDetail(new ArrayList<HeartData>(), true, start, end, step);
            }
        });
        addDisposable(observable.compose(RxSchedulers.<HealthHeartDetailData>applySchedulers()).subscribe(new Consumer<HealthHeartDetailData>() {
            @Override
            public void accept(HealthHeartDetailData data) throws Exception {
                if (view != null) {
                    // Shares saveHeartDetail with the month heart load.
                    view.saveHeartDetail(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null) {
                    // The error fallback keeps the week flag, so the label still spans start to
                    // end.
                    view.saveHeartDetail(buildHeartListDetail(new ArrayList<HeartData>(), true, start, end, step));
                }
            }
        }));
    }

    @Override
    public void loadMonthHeartData(String start, String end, int step) {
        // Identical to the week heart load apart from the false flag, which switches to
        // day-in-month bars and a year-month label.
        final Flowable<HealthHeartDetailData> observable = model.loadHeartDataRange(start, end).map(new Function<List<HeartData>, HealthHeartDetailData>() {
            @Override
            public HealthHeartDetailData apply(List<HeartData> heartDataList) throws Exception {
                if (heartDataList != null && heartDataList.size() > 0) {
                    return buildHeartListDetail(heartDataList, false, start, end, step);
                }
                return buildHeartListDetail(new ArrayList<HeartData>(), false, start, end, step);
            }
        });
        addDisposable(observable.compose(RxSchedulers.<HealthHeartDetailData>applySchedulers()).subscribe(new Consumer<HealthHeartDetailData>() {
            @Override
            public void accept(HealthHeartDetailData data) throws Exception {
                if (view != null) {
                    view.saveHeartDetail(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null) {
                    // Errors fall back to an empty-list bean with the month label.
                    view.saveHeartDetail(buildHeartListDetail(new ArrayList<HeartData>(), false, start, end, step));
                }
            }
        }));
    }

    @Override
    public void loadDayBloodData(String startTime, int step) {
        // The step argument is passed through as the chart count; only the first blood record of
        // the day is used.
        final Flowable<HealthBloodDetailData> observable = model.loadBloodDataForDate(startTime)
                .map(new Function<List<BloodData>, HealthBloodDetailData>() {
                    @Override
                    public HealthBloodDetailData apply(List<BloodData> bloodDataList) throws Exception {
                        if (bloodDataList != null && bloodDataList.size() > 0) {
                            return buildBloodDetail(bloodDataList.get(0), startTime, step);
                        }
                        return buildBloodDetail(new BloodData(), startTime, step);
                    }
                });
        addDisposable(observable.compose(RxSchedulers.<HealthBloodDetailData>applySchedulers()).subscribe(new Consumer<HealthBloodDetailData>() {
            @Override
            public void accept(HealthBloodDetailData data) throws Exception {
                if (view != null) {
                    // Day blood is delivered through loadBloodDetail; week and month blood use
                    // saveBloodDetail.
                    view.loadBloodDetail(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null) {
                    // On failure a bean from a blank BloodData is sent, with empty systolic and
                    // diastolic series.
                    view.loadBloodDetail(buildBloodDetail(new BloodData(), startTime, step));
                }
            }
        }));
    }

    /**
     * Week view of steps. It shares loadStepDetail with the month view in loadMonthStepData.
     */
    @Override
    public void loadWeekStepData(String start, String end, int step) {
        // The anonymous functions capture start, end and step, so these parameters must not be
        // reassigned anywhere in this method.
        Flowable<HealthStepDetailData> observable = model.loadStepDataRange(start, end).map(new Function<List<StepData>, HealthStepDetailData>() {
            @Override
            public HealthStepDetailData apply(List<StepData> stepDataList) throws Exception {
                if (stepDataList != null && stepDataList.size() > 0) {
                    return buildStepListDetail(stepDataList, true, start, end, step);
                }
                return buildStepListDetail(new ArrayList<StepData>(), true, start, end, step);
            }
        });

        addDisposable(observable.compose(RxSchedulers.<HealthStepDetailData>applySchedulers()).subscribe(new Consumer<HealthStepDetailData>() {
            @Override
            public void accept(HealthStepDetailData data) throws Exception {
                if (view != null) {
                    // Shares loadStepDetail with the month step view.
                    view.loadStepDetail(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null) {
                    // Errors fall back to an empty-list bean with the week label.
                    view.loadStepDetail(buildStepListDetail(new ArrayList<StepData>(), true, start, end, step));
                }
            }
        }));
    }

    @Override
    public void loadWeekBloodData(String start, String end, int step) {
        // Uses the same range query as the month blood load; the true flag picks weekday bar
        // positions and a start-to-end label.
        final Flowable<HealthBloodDetailData> observable =
                model.loadBloodDataRange(start, end)
                        .map(new Function<List<BloodData>, HealthBloodDetailData>() {
                            @Override
                            public HealthBloodDetailData apply(List<BloodData> bloodDataList) throws Exception {
                                if (bloodDataList != null && bloodDataList.size() > 0) {
                                    return buildBloodListDetail(bloodDataList, true, start, end, step);
                                }
                                return buildBloodListDetail(new ArrayList<BloodData>(), true, start, end, step);
                            }
                        });
        addDisposable(observable.compose(RxSchedulers.<HealthBloodDetailData>applySchedulers()).subscribe(new Consumer<HealthBloodDetailData>() {
            @Override
            public void accept(HealthBloodDetailData data) throws Exception {
                if (view != null) {
                    // Shares saveBloodDetail with the month blood load.
                    view.saveBloodDetail(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null) {
                    view.saveBloodDetail(buildBloodListDetail(new ArrayList<BloodData>(), true, start, end, step));
                }
            }
        }));
    }


    @Override
    public void loadWeekSleepData(String start, String end, int step) {
        // Week sleep uses the same loadSleepData range query as the month view, and the true flag
        // keys each histogram column by weekday.
        final Flowable<HealthSleepDetailData> observable =
                model.loadSleepData(start, end).map(new Function<List<SleepData>, HealthSleepDetailData>() {
                    @Override
                    public HealthSleepDetailData apply(List<SleepData> sleepDataList) throws Exception {
                        if (sleepDataList != null && sleepDataList.size() > 0) {
                            return buildSleepListDetail(sleepDataList, true, start, end, step);
                        }
                        return buildSleepListDetail(new ArrayList<SleepData>(), true, start, end, step);
                    }
                });

        addDisposable(observable.compose(RxSchedulers.<HealthSleepDetailData>applySchedulers()).subscribe(new Consumer<HealthSleepDetailData>() {
            @Override
            public void accept(HealthSleepDetailData data) throws Exception {
                if (view != null) {
                    // Delivered through saveSleepDetail, the same callback as month sleep.
                    view.saveSleepDetail(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null) {
                    view.saveSleepDetail(buildSleepListDetail(new ArrayList<SleepData>(), true, start, end, step));
                }
            }
        }));

    }


    @Override
    public void loadMonthOxygenData(String start, String end, int step) {
        // The false flag gives day-in-month bar positions and a year-month label for oxygen.
        final Flowable<HealthOxygenDetailData> observable =
                model.loadOxygenDataRange(start, end).map(new Function<List<OxygenData>, HealthOxygenDetailData>() {
                    @Override
                    public HealthOxygenDetailData apply(List<OxygenData> oxygenDataList) throws Exception {
                        if (oxygenDataList != null && oxygenDataList.size() > 0) {
                            return buildOxygenListDetail(oxygenDataList, false, start, end, step);
                        }
                        return buildOxygenListDetail(new ArrayList<OxygenData>(), false, start, end, step);
                    }
                });

        addDisposable(observable.compose(RxSchedulers.<HealthOxygenDetailData>applySchedulers()).subscribe(new Consumer<HealthOxygenDetailData>() {
            @Override
            public void accept(HealthOxygenDetailData data) throws Exception {
                if (view != null) {
                    // Shares loadOxygenDetail with the week oxygen load.
                    view.loadOxygenDetail(data);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (view != null) {
                    view.loadOxygenDetail(buildOxygenListDetail(new ArrayList<OxygenData>(), false, start, end, step));
                }
            }
        }));
    }


    /**
     * 按周或按月汇总计步
     */
    public HealthStepDetailData buildStepListDetail(List<StepData> datas, boolean isWeek, String start, String end, int step) {
        // toString is called on the list, so a null list throws here; every load method passes
        // either the query result or a new empty ArrayList.
        LogUtils.logInfo(HealthDataPresenter2.class.getSimpleName(), "dealStepWeekOrMonthData = " + datas.toString());
        HealthStepDetailData data = new HealthStepDetailData();
        int totalStep = 0;
        int maxStep = 0;
        double totalCalorie = 0;
        double totalDistance = 0;

        // Count and date are set even for an empty list, so the view always gets a labelled bean.
        data.setCount(step);
        if (isWeek) {
            // For inputs shaped yyyy-MM-dd, the week label becomes yyyy/MM/dd-yyyy/MM/dd. The
            // month branch keeps the first two dash-separated parts of start, giving yyyy-MM, and
            // needs at least one dash in start.
            data.setDate(start.replace("-", "/") + "-" + end.replace("-", "/"));
        } else {
            data.setDate(start.split("-")[0] + "-" + start.split("-")[1]);
        }
        // Totals, maximum, duration and bars are written only for a non-empty list, so an empty
        // one leaves those fields at the bean's initial values.
        if (datas.size() > 0) {
            List<ColumnChartView.ChartValue> list = new ArrayList<>(datas.size());
            // Each record becomes one bar in list order, and the totals sum every record with none
            // skipped by date.
            for (StepData stepData : datas) {
                if (stepData.getTotalStep() > maxStep) {
                    maxStep = stepData.getTotalStep();
                }
                totalStep += stepData.getTotalStep();
                totalCalorie += stepData.getTotalCalorie();
                totalDistance += stepData.getTotalDistance();

                ColumnChartView.ChartValue chartValue = new ColumnChartView.ChartValue();
                if (isWeek) {
                    // Record timestamps are multiplied by 1000 before the index lookup; week bars
                    // sit at the weekday index and month bars at the day index in the month.
                    chartValue.setTime(DateUtils.getWeekdayIndex(stepData.getTimestamp() * 1000));
                } else {
                    chartValue.setTime(DateUtils.getDayIndexInMonth(stepData.getTimestamp() * 1000));
                }
                chartValue.setValue(stepData.getTotalStep());
                list.add(chartValue);
            }
            // Duration is always 0 for week and month step beans.
            data.setDuration(0);
            data.setCalorie(totalCalorie);
            data.setDistance(totalDistance);
            // maxStep is the largest single record total: records of 3000, 8000 and 5000 steps
            // give a maximum of 8000 and a total of 16000.
            data.setMaxStep(maxStep != 0 ? maxStep : 0);
            data.setStep(totalStep);
            data.setDataList(list);
        }
        return data;
    }


    public HealthHeartDetailData buildHeartListDetail(List<HeartData> datas, boolean isWeek, String start, String end,
                                                      int step) {
        // The current date and time are formatted and parsed back with a day-only pattern. Records
        // stamped later than this value are skipped below, so the comparison relies on record
        // timestamps and this value using the same unit.
        long currentTime = DateUtils.parseToSeconds(DateUtils.formatDateTime(new Date()), "yyyy-MM-dd");
        // These three track the newest kept record and the last reading in its sorted detail list,
        // which is reported as the current heart rate.
        List<HeartDetailData> currentHeartList = null;
        long timeStamp = 0;
        int currentHeart = 0;

        HealthHeartDetailData data = new HealthHeartDetailData();
        // minHeart is seeded from the first kept record, while maxHeart starts at 0 and only rises
        // for positive maxima.
        int minHeart = 0;
        int maxHeart = 0;
        int avgHeart = 0;
        int totalHeart = 0;
        data.setCount(step);
        if (isWeek) {
            data.setDate(start.replace("-", "/") + "-" + end.replace("-", "/"));
        } else {
            // Same label rule as the step builder: a start-to-end range with slashes for a week,
            // or the year-month parts of start otherwise.
            data.setDate(start.split("-")[0] + "-" + start.split("-")[1]);
        }
        if (datas.size() > 0) {
            List<ColumnChartView.ChartValue> list = new ArrayList<>(datas.size());
            boolean isExistData = false;
            for (HeartData heartData : datas) {

                // Records later than currentTime contribute nothing: no bar, no total and no min
                // or max.
                if (heartData.getTimestamp() > currentTime) {
                    continue;
                }

                // A record newer than any seen so far replaces timeStamp. If its detail list is
                // null or empty, currentHeart keeps the value taken from an older record.
                if (heartData.getTimestamp() > timeStamp) {
                    timeStamp = heartData.getTimestamp();
                    currentHeartList = heartData.getHeartDetails();
                    if (currentHeartList != null && currentHeartList.size() > 0) {
                        // Collections.sort reorders the record's own detail list in place, by the
                        // natural order of HeartDetailData, and the last element after sorting
                        // gives the current reading.
                        Collections.sort(currentHeartList);
                        currentHeart = currentHeartList.get(currentHeartList.size() - 1).getHeart();
                    }
                }

                ColumnChartView.ChartValue chartValue = new ColumnChartView.ChartValue();
                // Every kept record adds its average to the total, including records whose average
                // is 0.
                totalHeart += heartData.getAvgHeart();
                if (!isExistData) {
                    minHeart = heartData.getMinHeart();
                    isExistData = true;
                } else if (minHeart > heartData.getMinHeart()) {
                    minHeart = heartData.getMinHeart();
                }
                if (maxHeart < heartData.getMaxHeart()) {
                    maxHeart = heartData.getMaxHeart();
                }
                // Bars are added only for positive averages, so days with no reading leave a gap
                // instead of a zero bar.
                if (heartData.getAvgHeart() > 0) {
                    if (isWeek) {
                        chartValue.setTime(DateUtils.getWeekdayIndex(heartData.getTimestamp() * 1000));
                    } else {
                        chartValue.setTime(DateUtils.getDayIndexInMonth(heartData.getTimestamp() * 1000));
                    }
                    chartValue.setValue(heartData.getAvgHeart());
                    list.add(chartValue);
                }
            }
            // Integer division by the full input size, which includes skipped future records and
            // zero averages: averages 70, 0 and 80 over three records give 150 / 3 = 50.
            avgHeart = totalHeart / datas.size();
            data.setData(list);
            // If no kept record had detail readings, currentHeart is still 0, and the shown heart
            // rate falls back to the computed average.
            data.setHeart(currentHeart == 0 ? avgHeart : currentHeart);
            data.setMinHeart(minHeart);
            data.setMaxHeart(maxHeart);
            data.setAvgHeart(avgHeart);
        }
        return data;
    }

    public HealthOxygenDetailData buildOxygenListDetail(List<OxygenData> datas, boolean isWeek, String start, String end, int step) {
        // Computed the same way as in the heart builder, so oxygen records stamped later than this
        // value are skipped.
        long currentTime = DateUtils.parseToSeconds(DateUtils.formatDateTime(new Date()), "yyyy-MM-dd");
        List<OxygenDetailData> currentOxygenList = null;
        long timeStamp = 0;
        int currentOxygen = 0;
        int minOxygen = 0;
        int maxOxygen = 0;
        int avgOxygen = 0;
        int totalOxygen = 0;

        HealthOxygenDetailData data = new HealthOxygenDetailData();
        data.setCount(step);
        if (isWeek) {
            data.setDate(start.replace("-", "/") + "-" + end.replace("-", "/"));
        } else {
            data.setDate(start.split("-")[0] + "-" + start.split("-")[1]);
        }
        if (datas.size() > 0) {
            List<ColumnChartView.ChartValue> list = new ArrayList<>(datas.size());
            boolean isExistData = false;
            for (OxygenData oxygenData : datas) {
                if (oxygenData.getTimestamp() > currentTime) {
                    continue;
                }
                // The newest kept record supplies currentOxygen from the last entry of its detail
                // list as stored; unlike the heart builder, this list is not sorted.
                if (oxygenData.getTimestamp() > timeStamp) {
                    timeStamp = oxygenData.getTimestamp();
                    currentOxygenList = oxygenData.getOxygenDetailDataList();
                    if (currentOxygenList != null && currentOxygenList.size() > 0) {
                        currentOxygen = currentOxygenList.get(currentOxygenList.size() - 1).getOxygen();
                    }
                }

                ColumnChartView.ChartValue chartValue = new ColumnChartView.ChartValue();
                // totalOxygen sums every kept record's reading, zeros included, but zeros add
                // nothing to the sum.
                totalOxygen += oxygenData.getOxygen();
                // The first kept record seeds minOxygen; maxOxygen starts at 0 and only rises for
                // larger values.
                if (!isExistData) {
                    minOxygen = oxygenData.getMinOxygen();
                    isExistData = true;
                } else if (minOxygen > oxygenData.getMinOxygen()) {
                    minOxygen = oxygenData.getMinOxygen();
                }
                if (maxOxygen < oxygenData.getMaxOxygen()) {
                    maxOxygen = oxygenData.getMaxOxygen();
                }
                // Only positive readings become bars, and list.size() later serves as the
                // averaging divisor.
                if (oxygenData.getOxygen() > 0) {
                    if (isWeek) {
                        chartValue.setTime(DateUtils.getWeekdayIndex(oxygenData.getTimestamp() * 1000));
                    } else {
                        chartValue.setTime(DateUtils.getDayIndexInMonth(oxygenData.getTimestamp() * 1000));
                    }
                    chartValue.setValue(oxygenData.getOxygen());
                    list.add(chartValue);
                }
            }
            // The average divides by the number of bars, not records: readings 97, 0 and 95 give
            // 192 / 2 = 96, and no bars gives 0.
            avgOxygen = list.size() > 0 ? totalOxygen / list.size() : 0;
            // Falls back to the average when the newest record had no detail entries or its last
            // entry read 0.
            data.setOxygen(currentOxygen == 0 ? avgOxygen : currentOxygen);
            // isExistData stays false when every record was later than currentTime; minimum,
            // maximum and average are then reported as 0.
            data.setMinOxygen((isExistData ? minOxygen : 0));
            data.setMaxOxygen((isExistData ? maxOxygen : 0));
            data.setAvgOxygen((isExistData ? avgOxygen : 0));
            data.setData(list);
        }
        return data;
    }

    /**
     * Unlike the heart, oxygen and blood list builders, this one skips no record by date; every
     * record becomes a histogram column.
     */
    public HealthSleepDetailData buildSleepListDetail(List<SleepData> sleepDataList, boolean isWeek, String start, String end, int step) {
        HealthSleepDetailData detailData = new HealthSleepDetailData();
        int totalDeepSleep = 0;
        int totalLightSleep = 0;
        int totalSleepTime = 0;
        int totalAwakeTime = 0;
        detailData.setCount(step);
        if (isWeek) {
            detailData.setDate(start.replace("-", "/") + "-" + end.replace("-", "/"));
        } else {
            detailData.setDate(start.split("-")[0] + "-" + start.split("-")[1]);
        }
        if (sleepDataList.size() > 0) {
            // Column times follow the same weekday or day-in-month indexing as the other list
            // builders.
            List<SleepHistogramView.SleepHistogramData> list = new ArrayList<>(sleepDataList.size());
            for (SleepData sleepData : sleepDataList) {
                SleepHistogramView.SleepHistogramData histogramData = new SleepHistogramView.SleepHistogramData();
                // Durations are divided by 60 with integer division, so 5430 becomes 90 and any
                // remainder below 60 is dropped.
                histogramData.setDeepSleep(sleepData.getDeepSleepDuration() / 60);
                histogramData.setLightSleep(sleepData.getLightSleepDuration() / 60);
                histogramData.setAwakeTime(sleepData.getAwakeDuration() / 60);
                if (isWeek) {
                    histogramData.setTime(DateUtils.getWeekdayIndex(sleepData.getTimestamp() * 1000));
                } else {
                    histogramData.setTime(DateUtils.getDayIndexInMonth(sleepData.getTimestamp() * 1000));
                }
                list.add(histogramData);
                // Totals add the already-truncated per-record values, so they equal the sum of the
                // columns shown.
                totalDeepSleep += sleepData.getDeepSleepDuration() / 60;
                totalLightSleep += sleepData.getLightSleepDuration() / 60;
                totalAwakeTime += sleepData.getAwakeDuration() / 60;
                // Sleep time counts deep plus light and leaves out awake time. Each part is
                // truncated separately, so 5430 deep and 1830 light give 90 + 30 = 120 rather than
                // 121.
                totalSleepTime += sleepData.getDeepSleepDuration() / 60 +
                        sleepData.getLightSleepDuration() / 60;
            }
            // All four totals and the column list are set only when the input list is non-empty;
            // count and date are always set.
            detailData.setDeepSleep(totalDeepSleep);
            detailData.setLightSleep(totalLightSleep);
            detailData.setSleepTime(totalSleepTime);
            detailData.setAwakeTime(totalAwakeTime);
            detailData.setHistogramDataList(list);
        }
        return detailData;
    }

    public HealthSleepDetailData buildSleepDayDetail(SleepData sleepData, String startTime, int step) {
        HealthSleepDetailData detailData = new HealthSleepDetailData();
        // Day totals use the same divide-by-60 truncation as the list builder, and sleep time
        // again leaves out awake time.
        detailData.setDeepSleep(sleepData.getDeepSleepDuration() / 60);
        detailData.setLightSleep(sleepData.getLightSleepDuration() / 60);
        detailData.setAwakeTime(sleepData.getAwakeDuration() / 60);
        detailData.setCount(step);
        // The day label is the start string with dashes turned into slashes.
        detailData.setDate(startTime.replace("-", "/"));
        detailData.setSleepTime(sleepData.getDeepSleepDuration() / 60 +
                sleepData.getLightSleepDuration() / 60);
        List<SleepChartView.SleepChartData> list = new ArrayList<>();
        // Chart segments are built only when the record's timestamp is non-zero; in that case its
        // detail list is iterated without a null check, so it must be non-null.
        if (sleepData.getTimestamp() != 0) {
            List<SleepDetailData> detailDataList = sleepData.getSleepDetails();
            for (SleepDetailData detail : detailDataList) {
                SleepChartView.SleepChartData chartData = new SleepChartView.SleepChartData();
                // Each segment keeps its start as an HH:mm string and its duration divided by 60.
                chartData.setBeginTime(DateUtils.formatTimestamp(detail.getBeginTime(), "HH:mm"));
                chartData.setDuration((int) detail.getSleepDuration() / 60);
                // The begin mode is copied as is for SleepChartView to interpret.
                chartData.setSleepMode(detail.getSleepBeginMode());
                list.add(chartData);
            }
        }
        // The chart list is always set, and it is empty for a record with a zero timestamp.
        detailData.setChartDataList(list);
        return detailData;
    }

    @Override
    public HealthStepDetailData buildStepDetail(StepData stepData, String startTime, int step) {
        // toString on the record requires a non-null StepData; every load path passes either a
        // query result or a new StepData.
        LogUtils.logError(HealthDataPresenter2.class.getSimpleName(), "dealStepData stepData = " + stepData.toString());
        HealthStepDetailData data = new HealthStepDetailData();
        // Totals come straight from the record, while the bars come from its detail list.
        data.setStep(stepData.getTotalStep());
        data.setDistance(stepData.getTotalDistance());
        data.setCalorie(stepData.getTotalCalorie());
        data.setCount(step);
        data.setDate(startTime.replace("-", "/"));
        List<ColumnChartView.ChartValue> list = new ArrayList<>();
        int maxStep = 0;
        // Bars need both a non-zero timestamp and a non-empty detail list; otherwise the list
        // stays empty and maxStep stays 0.
        if (stepData.getTimestamp() != 0) {
            List<StepDetailData> detailDataList = stepData.getStepDetails();
            if (detailDataList != null && detailDataList.size() > 0) {
                LogUtils.logInfo(HealthDataPresenter2.class.getSimpleName(), "dealStepData detail = " + detailDataList.toString());
                for (int i = 0; i < detailDataList.size(); i++) {
                    ColumnChartView.ChartValue chartValue = new ColumnChartView.ChartValue();
                    StepDetailData detail = detailDataList.get(i);
                    int realStep = detail.getRealStep();
                    // maxStep ends as the largest single-hour value, not the day total.
                    if (maxStep < realStep) {
                        maxStep = realStep;
                    }
                    chartValue.setValue(realStep);
                    // Bars sit at hour times 60, so hour 9 lands at 540, on the same minute-of-day
                    // scale as the heart, blood and oxygen day charts.
                    chartValue.setTime(detail.getHour() * 60);
                    list.add(chartValue);
                }
            }
        }
        data.setDataList(list);
        data.setMaxStep(maxStep != 0 ? maxStep : 0);
        return data;
    }

    @Override
    public HealthHeartDetailData buildHeartDetail(HeartData heartData, String date, int step) {
        HealthHeartDetailData data = new HealthHeartDetailData();
        // Average, maximum and minimum are copied from the record without recomputation.
        data.setAvgHeart(heartData.getAvgHeart());
        data.setMaxHeart(heartData.getMaxHeart());
        data.setMinHeart(heartData.getMinHeart());
        List<HeartDetailData> currentHeartList = heartData.getHeartDetails();
        // The current reading is the last detail after sorting in natural order; with no details
        // it falls back to the record's heart rate field.
        if (currentHeartList != null && currentHeartList.size() > 0) {
            Collections.sort(currentHeartList);
            data.setHeart(currentHeartList.get(currentHeartList.size() - 1).getHeart());
        } else {
            data.setHeart(heartData.getHeartRate());
        }
        data.setCount(step);
        data.setDate(date.replace("-", "/"));
        List<ColumnChartView.ChartValue> list = new ArrayList<>();
        // Chart points are built only for a non-zero timestamp, and the detail list must then be
        // non-null because toString and the loop use it directly.
        if (heartData.getTimestamp() != 0) {
            List<HeartDetailData> detailDataList = heartData.getHeartDetails();
            LogUtils.logInfo(HealthDataPresenter2.class.getSimpleName(), "dealHeartData = " + detailDataList.toString());
            for (HeartDetailData detail : detailDataList) {
                ColumnChartView.ChartValue chartValue = new ColumnChartView.ChartValue();
                // Hour and minute are formatted separately from the detail timestamp and parsed
                // back, so 14:35 gives 14 × 60 + 35 = 875 minutes into the day.
                int hour = Integer.parseInt(DateUtils.formatTimestamp(detail.getTimestamp(), "HH"));
                int minute = Integer.parseInt(DateUtils.formatTimestamp(detail.getTimestamp(), "mm"));
                LogUtils.logWarning(HealthDataPresenter2.class.getSimpleName(), "hour = " + hour + " ; minute = " + minute);
                chartValue.setTime(hour * 60 + minute);
                chartValue.setValue(detail.getHeart());
                list.add(chartValue);
            }
            LogUtils.logError(HealthDataPresenter2.class.getSimpleName(), "dealHeartData = " + list.toString());
        }
        // The list is always set, and it is empty when the record's timestamp is 0.
        data.setData(list);
        return data;
    }

    @Override
    public HealthBloodDetailData buildBloodDetail(BloodData bloodData, String startTime, int step) {
        HealthBloodDetailData data = new HealthBloodDetailData();
        // Only the averages are copied; the day blood bean carries no minimum or maximum.
        data.setAvgDBP(bloodData.getAvgDBP());
        data.setAvgSBP(bloodData.getAvgSBP());
        data.setCount(step);
        data.setDate(startTime.replace("-", "/"));
        List<ColumnChartView.ChartValue> sbpList = new ArrayList<>();
        List<ColumnChartView.ChartValue> dbpList = new ArrayList<>();
        // Series are built only for a non-zero timestamp, and the detail list must be non-null in
        // that case.
        if (bloodData.getTimestamp() != 0) {
            List<BloodDetailData> detailDataList = bloodData.getBloodDetails();
            LogUtils.logInfo(HealthDataPresenter2.class.getSimpleName(), "dealBloodData = " + detailDataList.toString());
            for (BloodDetailData detail : detailDataList) {
                ColumnChartView.ChartValue sbpValue = new ColumnChartView.ChartValue();
                ColumnChartView.ChartValue dbpValue = new ColumnChartView.ChartValue();
                // Minutes into the day, computed as in the heart day chart: 08:10 gives 490.
                int time = Integer.parseInt(DateUtils.formatTimestamp(detail.getTimestamp(), "HH")) * 60 +
                        Integer.parseInt(DateUtils.formatTimestamp(detail.getTimestamp(), "mm"));
                // Every detail adds one point to each series at the same time, so the systolic and
                // diastolic lists always have equal length here.
                sbpValue.setTime(time);
                sbpValue.setValue(detail.getSBP());
                sbpList.add(sbpValue);
                dbpValue.setTime(time);
                dbpValue.setValue(detail.getDBP());
                dbpList.add(dbpValue);
            }
        }
        data.setSbpData(sbpList);
        data.setDbpData(dbpList);
        return data;
    }

    @Override
    public HealthOxygenDetailData buildOxygenDetail(OxygenData oxygenData, String startTime, int step) {
        HealthOxygenDetailData data = new HealthOxygenDetailData();
        // The detail list is read once for the current reading, and the same getter is called
        // again below for the chart.
        List<OxygenDetailData> currentOxygenList = oxygenData.getOxygenDetailDataList();
        data.setAvgOxygen(oxygenData.getAvgOxygen());
        data.setMaxOxygen(oxygenData.getMaxOxygen());
        data.setMinOxygen(oxygenData.getMinOxygen());
        // The current reading is the last detail as stored, with no sort, unlike the heart day
        // builder; with no details it uses the record's own oxygen value.
        if (currentOxygenList != null && currentOxygenList.size() > 0) {
            data.setOxygen(currentOxygenList.get(currentOxygenList.size() - 1).getOxygen());
        } else {
            data.setOxygen(oxygenData.getOxygen());
        }
        data.setCount(step);
        data.setDate(startTime.replace("-", "/"));
        List<ColumnChartView.ChartValue> list = new ArrayList<>();
        // Points are built only for a non-zero timestamp, and the detail list must be non-null
        // because toString and the loop use it directly.
        if (oxygenData.getTimestamp() != 0) {
            List<OxygenDetailData> detailDataList = oxygenData.getOxygenDetailDataList();
            LogUtils.logInfo(HealthDataPresenter2.class.getSimpleName(), "dealOxygenData = " + detailDataList.toString());
            for (OxygenDetailData detail : detailDataList) {
                ColumnChartView.ChartValue chartValue = new ColumnChartView.ChartValue();
                // Minute-of-day x position, matching the other day charts.
                int time = Integer.parseInt(DateUtils.formatTimestamp(detail.getTimestamp(), "HH")) * 60 +
                        Integer.parseInt(DateUtils.formatTimestamp(detail.getTimestamp(), "mm"));
                chartValue.setTime(time);
                chartValue.setValue(detail.getOxygen());
                list.add(chartValue);
            }
        }
        data.setData(list);
        return data;
    }

    /**
     * 按周或按月汇总血压
     */
    public HealthBloodDetailData buildBloodListDetail(List<BloodData> bloodDataList, boolean isWeek, String start, String end, int step) {
        // Built the same way as in the other list builders; blood records stamped later than this
        // value are skipped.
        long currentTime = DateUtils.parseToSeconds(DateUtils.formatDateTime(new Date()), "yyyy-MM-dd");
        HealthBloodDetailData data = new HealthBloodDetailData();
        int avgSBP = 0;
        int avgDBP = 0;
        int avgSBPTotal = 0;
        int avgDBPTotal = 0;
        data.setCount(step);
        if (isWeek) {
            data.setDate(start.replace("-", "/") + "-" + end.replace("-", "/"));
        } else {
            data.setDate(start.split("-")[0] + "-" + start.split("-")[1]);
        }
        // Series and averages are set only for a non-empty list; count and date are always set.
        if (bloodDataList.size() > 0) {
            List<ColumnChartView.ChartValue> sbpList = new ArrayList<>(bloodDataList.size());
            List<ColumnChartView.ChartValue> dbpList = new ArrayList<>(bloodDataList.size());
            for (BloodData bloodData : bloodDataList) {
                // Future records add to neither total nor series.
                if (bloodData.getTimestamp() > currentTime) {
                    continue;
                }
                ColumnChartView.ChartValue sbpValue = new ColumnChartView.ChartValue();
                ColumnChartView.ChartValue dbpValue = new ColumnChartView.ChartValue();
                // Both totals include records whose average is 0, but zeros add nothing.
                avgSBPTotal += bloodData.getAvgSBP();
                avgDBPTotal += bloodData.getAvgDBP();
                // The systolic and diastolic points are added independently, each only when
                // positive, so the two series can differ in length.
                if (bloodData.getAvgSBP() > 0) {
                    if (isWeek) {
                        sbpValue.setTime(DateUtils.getWeekdayIndex(bloodData.getTimestamp() * 1000));
                    } else {
                        sbpValue.setTime(DateUtils.getDayIndexInMonth(bloodData.getTimestamp() * 1000));
                    }
                    sbpValue.setValue(bloodData.getAvgSBP());
                    sbpList.add(sbpValue);

                }
                if (bloodData.getAvgDBP() > 0) {
                    if (isWeek) {
                        dbpValue.setTime(DateUtils.getWeekdayIndex(bloodData.getTimestamp() * 1000));
                    } else {
                        dbpValue.setTime(DateUtils.getDayIndexInMonth(bloodData.getTimestamp() * 1000));
                    }
                    dbpValue.setValue(bloodData.getAvgDBP());
                    dbpList.add(dbpValue);
                }
            }
            // Each average divides by its own series length: systolic 120, 0 and 130 give 250 / 2
            // = 125, and an empty series gives 0.
            avgSBP = sbpList.size() > 0 ? avgSBPTotal / sbpList.size() : 0;
            avgDBP = dbpList.size() > 0 ? avgDBPTotal / dbpList.size() : 0;
            data.setDbpData(dbpList);
            data.setSbpData(sbpList);
            data.setAvgSBP(avgSBP);
            data.setAvgDBP(avgDBP);
        }
        return data;
    }


    /**
     * Merges a fresh day total into a step bean that is already shown. It acts only when the bar
     * at the record's weekday index (its day index in the month for a month) exists and the new total is higher.
     */
    @Override
    public void showStepDetail(StepData stepData, HealthStepDetailData detailData, boolean isWeek, String start, String end, int step) {
        // The index follows the same weekday or day-in-month rule as buildStepListDetail, so it
        // can be matched against the bean's bar times.
        int index = isWeek ? DateUtils.getWeekdayIndex(stepData.getTimestamp() * 1000)
                : DateUtils.getDayIndexInMonth(stepData.getTimestamp() * 1000);
        // The bar list must be non-null. A bean from buildStepListDetail with no records may not
        // have had setDataList called, and buildStepDetail beans use hour-based times instead.
        List<ColumnChartView.ChartValue> list = detailData.getDataList();
        for (ColumnChartView.ChartValue chartValue : list) {
            if (chartValue.getTime() == index) {
                // A day bar is only ever raised; a lower or equal total leaves the bean untouched
                // and sends nothing to the view.
                if (stepData.getTotalStep() > chartValue.getValue()) {
                    // The total shifts by the difference between the new and old bar: with a bar
                    // of 3000, a total of 20000 and a fresh 4500, the total becomes 21500.
                    detailData.setStep(stepData.getTotalStep() - chartValue.getValue() + detailData.getStep());
                    chartValue.setValue(stepData.getTotalStep());
                    // The maximum, count and date are rewritten only when the new day total is
                    // above the current maximum.
                    if (detailData.getMaxStep() < stepData.getTotalStep()) {
                        detailData.setMaxStep(stepData.getTotalStep() != 0 ? stepData.getTotalStep() : 1);
                        detailData.setCount(step);
                        if (isWeek) {
                            detailData.setDate(start.replace("-", "/") + "-" + end.replace("-", "/"));
                        } else {
                            detailData.setDate(start.split("-")[0] + "-" + start.split("-")[1]);
                        }
                    }
                    // The patched bean goes back through loadStepDetail, the same callback the
                    // week and month step loads use.
                    if (view != null) {
                        view.loadStepDetail(detailData);
                    }
                    // Only the first matching bar that was raised is updated; if no bar has this
                    // index, the view is not notified.
                    break;
                }
            }
        }
    }

    /**
     * Merges a fresh heart record into the shown bean by matching bars on the record's weekday
     * index for a week, or on its day index in the month otherwise.
     */
    @Override
    public void showHeartDetail(HeartData heartData, HealthHeartDetailData detailData, boolean isWeek, String start, String end, int step) {
        // Timestamps are multiplied by 1000 for the index lookup, as in the list builders.
        long timeStamp = heartData.getTimestamp();
        int index = isWeek ? DateUtils.getWeekdayIndex(timeStamp * 1000)
                : DateUtils.getDayIndexInMonth(timeStamp * 1000);
        List<ColumnChartView.ChartValue> list = detailData.getData();
        for (ColumnChartView.ChartValue chartValue : list) {
            if (chartValue.getTime() == index) {
                // Maximum and minimum only widen; a fresh record never narrows the range already
                // shown.
                if (detailData.getMaxHeart() < heartData.getMaxHeart()) {
                    detailData.setMaxHeart(heartData.getMaxHeart());
                }
                if (detailData.getMinHeart() > heartData.getMinHeart()) {
                    detailData.setMinHeart(heartData.getMinHeart());
                }
                // The bar takes the record's average whether it is higher or lower, so a repeated
                // push simply overwrites it.
                chartValue.setValue(heartData.getAvgHeart());

                List<HeartDetailData> dataList = heartData.getHeartDetails();
                if (dataList != null && dataList.size() > 0) {
                    // The detail list is sorted in place before its last entry is taken as the
                    // current reading.
                    Collections.sort(dataList);
                    detailData.setHeart(dataList.get(dataList.size() - 1).getHeart());
                } else {
                    // With no details the current reading falls back to the record's average
                    // rather than its heart rate field as buildHeartDetail does, and the bean's
                    // average field is not recomputed.
                    detailData.setHeart(heartData.getAvgHeart());
                }
                detailData.setCount(step);
                if (isWeek) {
                    detailData.setDate(start.replace("-", "/") + "-" + end.replace("-", "/"));
                } else {
                    detailData.setDate(start.split("-")[0] + "-" + start.split("-")[1]);
                }
                if (view != null) {
                    // The patched bean goes back through saveHeartDetail, the callback the week
                    // and month heart loads use.
                    view.saveHeartDetail(detailData);
                }
                // Only the first bar with this index is updated; a record whose day has no bar,
                // for example because its average was 0 at build time, is ignored.
                break;
            }
        }
    }

    /**
     * Merges a fresh blood record into the systolic and diastolic series, matched on weekday for a
     * week or on day index in the month otherwise.
     * Each series updates at most one bar.
     */
    @Override
    public void showBloodDetail(BloodData bloodData, HealthBloodDetailData detailData, boolean isWeek, String start, String end, int step) {
        // Index rule as in the other show methods; both series are searched with the same index.
        long timeStamp = bloodData.getTimestamp();
        int index = isWeek ? DateUtils.getWeekdayIndex(timeStamp * 1000)
                : DateUtils.getDayIndexInMonth(timeStamp * 1000);
        List<ColumnChartView.ChartValue> sbpList = detailData.getSbpData();
        List<ColumnChartView.ChartValue> dbpList = detailData.getDbpData();
        boolean isChange = false;
        // The loop stops at the first matching bar whose value differs. A matching bar that
        // already holds the same value does not stop the search.
        for (ColumnChartView.ChartValue chartValue : sbpList) {
            if (chartValue.getTime() == index) {
                if (bloodData.getAvgSBP() != chartValue.getValue()) {
                    chartValue.setValue(bloodData.getAvgSBP());
                    isChange = true;
                    break;
                }
            }
        }

        // Diastolic is checked independently, so either series alone can trigger a refresh.
        for (ColumnChartView.ChartValue chartValue : dbpList) {
            if (chartValue.getTime() == index) {
                if (bloodData.getAvgDBP() != chartValue.getValue()) {
                    chartValue.setValue(bloodData.getAvgDBP());
                    isChange = true;
                    break;
                }
            }
        }
        // The view is notified only when at least one bar changed; averages are not recomputed.
        if (isChange) {
            detailData.setCount(step);
            if (isWeek) {
                detailData.setDate(start.replace("-", "/") + "-" + end.replace("-", "/"));
            } else {
                detailData.setDate(start.split("-")[0] + "-" + start.split("-")[1]);
            }
            if (view != null) {
                // Sent through saveBloodDetail, the callback the week and month blood loads use.
                view.saveBloodDetail(detailData);
            }
        }
    }

    /**
     * Merges a fresh oxygen record into the shown bean, matched on weekday for a week or on day index
     * in the month otherwise.
     */
    @Override
    public void showOxygenDetail(OxygenData oxygenData, HealthOxygenDetailData detailData, boolean isWeek, String start, String end, int step) {
        // Uses the same millisecond index rule as the other show methods.
        long timeStamp = oxygenData.getTimestamp();
        int index = isWeek ? DateUtils.getWeekdayIndex(timeStamp * 1000)
                : DateUtils.getDayIndexInMonth(timeStamp * 1000);
        List<ColumnChartView.ChartValue> list = detailData.getData();
        for (ColumnChartView.ChartValue chartValue : list) {
            if (chartValue.getTime() == index) {
                // Maximum and minimum only widen, as in showHeartDetail.
                if (detailData.getMaxOxygen() < oxygenData.getMaxOxygen()) {
                    detailData.setMaxOxygen(oxygenData.getMaxOxygen());
                }
                if (detailData.getMinOxygen() > oxygenData.getMinOxygen()) {
                    detailData.setMinOxygen(oxygenData.getMinOxygen());
                }
                // The bar value is overwritten with the record's reading regardless of direction.
                chartValue.setValue(oxygenData.getOxygen());
                List<OxygenDetailData> detailDataList = oxygenData.getOxygenDetailDataList();
                if (detailDataList != null && detailDataList.size() > 0) {
                    // The current reading is the last detail entry as stored, with no sort; with
                    // no details it is the record's own reading.
                    detailData.setOxygen(detailDataList.get(detailDataList.size() - 1).getOxygen());
                } else {
                    detailData.setOxygen(oxygenData.getOxygen());
                }
                detailData.setCount(step);
                if (isWeek) {
                    detailData.setDate(start.replace("-", "/") + "-" + end.replace("-", "/"));
                } else {
                    detailData.setDate(start.split("-")[0] + "-" + start.split("-")[1]);
                }
                if (view != null) {
                    // Sent through loadOxygenDetail, the callback the week and month oxygen loads
                    // use; nothing is sent if no bar has this index.
                    view.loadOxygenDetail(detailData);
                }
                break;
            }
        }
    }
}
