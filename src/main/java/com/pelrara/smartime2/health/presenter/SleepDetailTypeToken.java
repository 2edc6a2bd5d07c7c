/*
 * Captures the generic type List<ServerSleepDetailBean> so Gson can deserialize JSON arrays into
 * that list type.
 */
package com.pelrara.smartime2.health.presenter;

import com.google.gson.reflect.TypeToken;
import com.pelrara.smartime2.http.bean.ServerSleepDetailBean;

import java.util.List;

class SleepDetailTypeToken extends TypeToken<List<ServerSleepDetailBean>> {
    SleepDetailTypeToken(HealthDataPresenter presenter) {}
}
