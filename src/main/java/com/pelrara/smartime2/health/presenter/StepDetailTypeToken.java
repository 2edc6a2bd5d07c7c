/*
 * Captures the generic type List<ServerStepDetailBean> so Gson can deserialize JSON arrays into
 * that list type.
 */
package com.pelrara.smartime2.health.presenter;

import com.google.gson.reflect.TypeToken;
import com.pelrara.smartime2.http.bean.ServerStepDetailBean;

import java.util.List;

class StepDetailTypeToken extends TypeToken<List<ServerStepDetailBean>> {
    StepDetailTypeToken(HealthDataPresenter presenter) {}
}
