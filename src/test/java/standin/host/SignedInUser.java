package standin.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import app.account.AccountService;
import app.api.ApiService2;
import app.hub.AccountHolder;
import com.tz.android.businessline.core.model.response.PhoneNumber;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import login.DeviceRegistrant;
import me.syvovik.im.core.edgehttp.DtBaseModel;
import me.syvovik.im.core.edgehttp.DtHttpUtil;
import me.syvovik.app.im.datatype.DTLoginResponse;
import me.syvovik.core.account.login.model.UserInfo;

import standin.server.StandInServer;

/**
 * A user of this device, signed up after the app's start through the app's own calls, the way the
 * guide and the registration screens make them: device register and login, SMS code, bound phone,
 * password; with a plan, a locked number and the subscription the store stand-in never sells
 * (StandInServer.grantSubscription, for tests only). The user info is then fetched, so
 * AccountHolder.currentUser is set.
 */
public final class SignedInUser {

    private static final AtomicInteger NEXT_PHONE = new AtomicInteger();

    public final StandInServer server;
    public final long userId;
    public final String phone;
    public final String businessNumber;

    private SignedInUser(StandInServer server, long userId, String phone, String businessNumber) {
        this.server = server;
        this.userId = userId;
        this.phone = phone;
        this.businessNumber = businessNumber;
    }

    // Robolectric empties the main looper between tests, and with it the answers and time-outs of edge
    // requests an earlier test of the class left under way: their call types (SealRestCallTypePool holds
    // two) would never come back and this sign-up's requests would wait for one forever. Those time-outs run.
    private static void timeOutEdgeRequestsOfEarlierTests() throws Exception {
        Field handler = DtHttpUtil.class.getDeclaredField("handler$delegate");
        Field timeouts = DtHttpUtil.class.getDeclaredField("mTimeoutRunnableMap");
        handler.setAccessible(true);
        timeouts.setAccessible(true);
        Handler main = (Handler) ((kotlin.Lazy<?>) handler.get(null)).getValue();
        for (Object timeout : ((Map<?, ?>) timeouts.get(null)).values().toArray()) {
            if (!main.hasCallbacks((Runnable) timeout)) ((Runnable) timeout).run();
        }
    }

    public static SignedInUser create(boolean subscribed) throws Exception {
        StandInServer server = StandInServer.startFromSetting();
        timeOutEdgeRequestsOfEarlierTests();
        DTLoginResponse login = await(c -> DeviceRegistrant.INSTANCE.easyLineLogin(UserInfo.INSTANCE.getElraniaID(), c));
        assertNotNull("device login", login);
        assertEquals(0, login.errCode);
        String phone = String.format("41555%05d", 20000 + NEXT_PHONE.incrementAndGet() * 7 + (int) (System.nanoTime() % 7));
        await(c -> ApiService2.INSTANCE.sendSmsCode(1, phone, 0, c));
        String code = smsCode(server, phone);
        assertTrue("bound", AccountHolder.api != null
                && isOk(await(c -> AccountService.INSTANCE.updatePhoneNumber(1, phone, code, c))));
        await(c -> AccountService.INSTANCE.setPassword(phone, "Passw0rd!", code, c));
        String number = null;
        if (subscribed) {
            DtBaseModel<List<PhoneNumber>> list = await(c -> ApiService2.INSTANCE.queryNumberList("US", "415", c));
            List<PhoneNumber> free = list.getData();
            number = free.get(0).getPhoneNumber();
            String lock = number;
            await(c -> ApiService2.INSTANCE.lockNumber(1, lock, String.valueOf(free.get(0).getProviderId()), c));
            server.grantSubscription(login.userId, number, "bussiness_plan_999_1", 30);
        }
        AccountHolder.currentUser = null;
        AccountService.INSTANCE.fetchUserInfoIfLoggedIn();
        pumpUntil(() -> AccountHolder.currentUser != null);
        return new SignedInUser(server, login.userId, phone, number);
    }

    /** The user allowed contacts and notifications before, so Home opens with no permission prompt over it. */
    public static void allowedHomePermissions() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_CONTACTS",
                "android.permission.WRITE_CONTACTS", "android.permission.POST_NOTIFICATIONS");
    }

    /** The last verification code the server sent to this phone (its log is where SMS go). */
    public static String smsCode(StandInServer server, String phone) {
        Pattern p = Pattern.compile(" " + phone + ": verification code (\\d+)");
        String code = null;
        for (String line : server.logLines()) {
            Matcher m = p.matcher(line);
            if (m.find()) code = m.group(1);
        }
        assertNotNull("no code for " + phone, code);
        return code;
    }

    private static boolean isOk(Object model) {
        return model instanceof me.syvovik.im.core.edgehttp.DtBaseModel
                && ((me.syvovik.im.core.edgehttp.DtBaseModel<?>) model).getResult() == 1;
    }

    /** Runs a suspend function of the app from a test and pumps the main looper until it answers. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Function<Continuation<? super T>, Object> call) throws InterruptedException {
        AtomicReference<Object[]> box = new AtomicReference<>();
        Object direct = call.apply(new Continuation<T>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                box.set(new Object[] {result});
            }
        });
        if (direct != IntrinsicsKt.getCOROUTINE_SUSPENDED()) box.set(new Object[] {direct});
        pumpUntil(() -> box.get() != null);
        Object result = box.get()[0];
        ResultKt.throwOnFailure(result);
        return (T) result;
    }

    /** Idles the main looper, its clock running with real time, until done (fails after 180 s of wall time: a loaded two-core CI machine is slow). */
    public static void pumpUntil(BooleanSupplier done) throws InterruptedException {
        assertTrue("timed out", pumped(done));
    }

    /** As pumpUntil, for a caller with its own message: whether done came within the 180 s. */
    static boolean pumped(BooleanSupplier done) throws InterruptedException {
        long deadline = System.nanoTime() + Duration.ofSeconds(180).toNanos();
        while (System.nanoTime() < deadline && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return done.getAsBoolean();
    }

    /** pumpUntil, laying the list's window out on the 480x800 screen before each check, as a phone draws it, so its rows exist. */
    public static void pumpUntilLaidOut(android.view.View list, BooleanSupplier done) throws InterruptedException {
        pumpUntil(() -> {
            Screen.layOut(list.getRootView());
            return done.getAsBoolean();
        });
    }
}
