/*
 * Clears the user's head and cover images on the server and mirrors the change locally. onClear
 * reads the session token and calls the model's clearHeadImage. On a successful response it nulls
 * both images in the session's ServerUserInfo, rewrites the cached JSON under "user_info", and
 * then calls onHealthStart. An unsuccessful response or an error calls onHealthStop.
 */
package com.pelrara.smartime2.health.presenter;

import com.google.gson.Gson;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.ui.contract.HeadImageContract;
import com.pelrara.smartime2.contract.HeadImageApi;
import com.pelrara.smartime2.contract.HealthSyncCallback;
import com.pelrara.smartime2.repository.impl.HeadImageRepository;
import com.pelrara.smartime2.util.RxSchedulers;
import com.pelrara.smartime2.util.SpUtils;
import com.pelrara.smartime2.http.BaseEntity;
import com.pelrara.smartime2.http.bean.ServerUserInfo;

import io.reactivex.functions.Consumer;

public class HeadImagePresenter extends HealthDataPresenter<HeadImageApi, HealthSyncCallback>
        implements HeadImageContract {
    public HeadImagePresenter(HealthSyncCallback view) {
        super(view);
    }

    @Override
    public void onClear() {
        String token = UserSession.getInstance().getToken();
        // With a null or empty token no request is made, and the view gets no callback at all.
        if (token != null && !"".equals(token)) {
            addDisposable(model.clearHeadImage(token)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new Consumer<BaseEntity>() {
                        @Override
                        public void accept(BaseEntity baseEntity) throws Exception {
                            // A response that arrives but whose isSuccess is false is handled the
                            // same way as a failed request.
                            if (baseEntity.isSuccess()) {
                                ServerUserInfo userInfo = UserSession.getInstance().getUserInfo();
                                if (userInfo != null) {
                                    // The object from getUserInfo is changed in place and then
                                    // serialized whole with Gson, so every other field is cached
                                    // as well.
                                    userInfo.setHeadImage(null);
                                    userInfo.setCoverImage(null);
                                    // 缓存用户信息
                                    SpUtils.put(context, "user_info", new Gson().toJson(userInfo));
                                }

                                // Success is reported even when no userInfo was available to
                                // update.
                                if (view != null) {
                                    view.onHealthStart();
                                }
                            } else {
                                if (view != null) {
                                    view.onHealthStop();
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (view != null) {
                                view.onHealthStop();
                            }
                        }
                    }));
        }
    }

    @Override
    protected HeadImageApi createModel() {
        return new HeadImageRepository(context);
    }
}
