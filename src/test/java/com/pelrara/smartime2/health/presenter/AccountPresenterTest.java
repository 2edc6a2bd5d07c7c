package com.pelrara.smartime2.health.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.bean.dao.BloodData;
import com.pelrara.smartime2.bean.dao.DeviceAdapterData;
import com.pelrara.smartime2.bean.dao.HeartData;
import com.pelrara.smartime2.bean.dao.OxygenData;
import com.pelrara.smartime2.bean.dao.QRCodeData;
import com.pelrara.smartime2.bean.dao.SleepData;
import com.pelrara.smartime2.bean.dao.SportDetailData;
import com.pelrara.smartime2.bean.dao.StepData;
import com.pelrara.smartime2.bean.dao.TemperatureData;
import com.pelrara.smartime2.bean.dao.room.AppDatabase;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.health.contract.IQRCodeView;
import com.pelrara.smartime2.health.contract.IRegisterView;
import com.pelrara.smartime2.health.contract.IUserInfoView;
import com.pelrara.smartime2.http.ApiRetrofit;
import com.pelrara.smartime2.http.bean.ServerUserInfo;
import com.pelrara.smartime2.module.contract.ILoginView;
import com.pelrara.smartime2.server.ApiServerStandIn;
import com.pelrara.smartime2.ui.contract.DeviceView;
import com.pelrara.smartime2.util.Md5Utils;
import com.pelrara.smartime2.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The account, device and QR jobs of the presenters against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPresenterTest {

    private ApiServerStandIn server;
    private RecordingView view;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Falls back to the local default when no base URL property is set.
        String url = System.getProperty(ApiRetrofit.BASE_URL_PROPERTY, "http://127.0.0.1:18089/xky/");
        server = new ApiServerStandIn().start(URI.create(url).getPort());
        context = RuntimeEnvironment.getApplication();
        // Clears any user left by an earlier test, so each test starts logged out.
        UserSession.getInstance().clearUserInfo();
        view = new RecordingView();
    }

    @After
    public void tearDown() {
        server.stop();
        UserSession.getInstance().clearUserInfo();
    }

    @Test
    public void wrongPasswordAndUnknownEmailComeBackAsTheMappedMessages() {
        server.addUser("ann@example.com", Md5Utils.md5("secret"));
        HistoryPresenter presenter = new HistoryPresenter(view);

        presenter.login("ann@example.com", Md5Utils.md5("wrong"));
        await(() -> view.loginErrors.size() == 1);
        // Login errors reach the view through showUpdateTime as the text of the mapped string
        // resource.
        assertEquals(context.getString(R.string.string_password_error), view.loginErrors.get(0));

        presenter.login("bob@example.com", Md5Utils.md5("secret"));
        await(() -> view.loginErrors.size() == 2);
        assertEquals(context.getString(R.string.string_email_does_not_exists), view.loginErrors.get(1));

        // After both failures nothing is kept: no login flag, no session user and no stored
        // user_info.
        assertFalse(view.loggedIn);
        assertNull(UserSession.getInstance().getUserInfo());
        assertEquals("", SpUtils.get(context, "user_info", ""));
    }

    @Test
    public void registerWithTheIssuedCodeLogsInKeepsTheUserAndSendsItsToken() {
        SceneListPresenter presenter = new SceneListPresenter(view);
        // The code request completes when the presenter calls clearValue, which sets codeSent.
        presenter.sendRegisterCode("cat@example.com");
        await(() -> view.codeSent);
        String code = server.lastCodeFor("cat@example.com");
        assertNotNull(code);

        presenter.register("cat@example.com", Md5Utils.md5("pw123"), code);
        await(() -> view.loggedIn);
        // After register, the logged-in user is kept as JSON under user_info.
        ServerUserInfo stored = new Gson().fromJson((String) SpUtils.get(context, "user_info", ""), ServerUserInfo.class);
        assertEquals("cat@example.com", stored.getEmail());
        assertEquals(Md5Utils.md5("pw123"), stored.getPassword());
        // The session's token equals the stored user's token, the one the profile request below
        // must carry.
        assertEquals(stored.getToken(), UserSession.getInstance().getToken());
        assertEquals(Md5Utils.md5("pw123"), server.findUser("cat@example.com").get("password").getAsString());

        // The profile is only answered for the token the login gave.
        new SettingsPresenter(view).loadUserInfo();
        await(() -> view.userInfoSynced);
        // Exactly one profile request was made.
        assertEquals(1, server.hits("user/findCurrentUser"));
        assertEquals("cat@example.com", UserSession.getInstance().getUserInfo().getEmail());
    }

    @Test
    public void bindStoresTheDeviceAdapterInRoomAndUnbindDropsTheDevice() {
        server.addUser("dan@example.com", Md5Utils.md5("pw"));
        server.addAdapter(3, 1201, "Band 1201");
        NotePresenter presenter = new NotePresenter(view);
        presenter.login("dan@example.com", Md5Utils.md5("pw"));
        await(() -> view.loggedIn);

        // The arguments are type, number, a uuid, the band's address and its firmware version.
        presenter.requestDeviceAdapter(3, 1201, "uuid-1201", "AA:BB:CC:DD:EE:01", "V1.0.0");
        await(() -> view.adapter != null);
        // The adapter reaches Room as well as the view, looked up by the same type and number.
        List<DeviceAdapterData> rows = AppDatabase.getInstance(context).deviceAdapterDao().query(3, 1201);
        assertEquals(1, rows.size());
        assertEquals("Band 1201", rows.get(0).getName());
        // Binding sets the device on both the server's user and the session's user.
        assertEquals(1201, server.findUser("dan@example.com").getAsJsonObject("device").get("number").getAsInt());
        assertEquals(1201, UserSession.getInstance().getUserInfo().getDevice().getNumber());

        presenter.unbindDevice();
        await(() -> view.unbound);
        // Unbinding removes the device key on the server and nulls it in the session.
        assertFalse(server.findUser("dan@example.com").has("device"));
        assertNull(UserSession.getInstance().getUserInfo().getDevice());
    }

    @Test
    public void qrCodeCreatedOnTheServerIsStoredAndASyncStoresTheServerList() {
        server.addUser("eve@example.com", Md5Utils.md5("pw"));
        ProfilePresenter presenter = new ProfilePresenter(view);
        presenter.login("eve@example.com", Md5Utils.md5("pw"));
        await(() -> view.loggedIn);
        int uid = UserSession.getInstance().getUid();
        AppDatabase db = AppDatabase.getInstance(context);
        // The singleton database may hold QR rows from other tests, so they are cleared before
        // counting.
        db.qRCodeDao().deleteAll();

        // Text, type 2 and 0, then 120 by 120 and a label; the type is what the query below
        // filters on.
        presenter.createQRCode("https://example.com/pay/eve", 2, 0, 120, 120, "pay");
        // Waits on Room rather than on a view flag, since the row is stored in the database.
        await(() -> db.qRCodeDao().query(2, uid).size() == 1);
        assertEquals("https://example.com/pay/eve", db.qRCodeDao().query(2, uid).get(0).getQrCodeText());

        // Cleared locally, the server's list comes back.
        db.qRCodeDao().deleteAll();
        presenter.syncQRCodes();
        await(() -> db.qRCodeDao().query(uid).size() == 1);
        QRCodeData restored = db.qRCodeDao().query(uid).get(0);
        assertEquals(2, restored.getType());
        // The restored row carries data from the server's list, not just its type.
        assertNotNull(restored.getData());
    }

    /** Runs the main looper until the condition holds (the presenters answer on the main thread). */
    private static void await(BooleanSupplier condition) {
        // Ten-second deadline, measured in wall time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Idling runs the presenters' posted main-thread work; the sleep gives their network
            // threads time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** The screens' side of the contracts, recording what the presenters report. */
    private static class RecordingView implements ILoginView, IRegisterView, IUserInfoView, DeviceView, IQRCodeView {
        /**
         * Each callback the tests wait on maps to a field: showUpdateTime fills loginErrors,
         * showOffline sets loggedIn and clearValue sets codeSent. The rest are set by their own
         * callbacks.
         */
        final List<String> loginErrors = new ArrayList<>();
        boolean loggedIn;
        boolean codeSent;
        boolean userInfoSynced;
        boolean unbound;
        DeviceAdapterData adapter;

        @Override
        public Context provideContext() {
            return RuntimeEnvironment.getApplication();
        }

        @Override
        public void attach() {
        }

        @Override
        public void detach() {
        }

        @Override
        public void showToast(String msg) {
        }

        @Override
        public void showUpdateTime(String message) {
            loginErrors.add(message);
        }

        @Override
        public void showOffline() {
            loggedIn = true;
        }

        @Override
        public void clearValue() {
            codeSent = true;
        }

        @Override
        public void onUserInfoSynced() {
            userInfoSynced = true;
        }

        @Override
        public void onUnbindSuccess() {
            unbound = true;
        }

        @Override
        public void onDeviceAdapterData(DeviceAdapterData deviceAdapterData) {
            adapter = deviceAdapterData;
        }

        @Override
        public void onStepData(StepData stepData) {
        }

        @Override
        public void onHeartData(HeartData heartData) {
        }

        @Override
        public void onSleepData(SleepData sleepData) {
        }

        @Override
        public void onBloodData(BloodData bloodData) {
        }

        @Override
        public void onOxygenData(OxygenData oxygenData) {
        }

        @Override
        public void onTemperatureData(TemperatureData temperatureData) {
        }

        @Override
        public void onSportDetailList(List<SportDetailData> sportDetailList) {
        }

        @Override
        public void onQRCodeList(List<QRCodeData> qrCodeDataList) {
        }
    }
}
