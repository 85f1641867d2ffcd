package in.welrolix.share.testsupport;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;

import in.welrolix.share.database.AppDatabase;
import in.welrolix.share.helper.BaseUrlHelper;
import in.welrolix.share.helper.ContactsHelper;
import in.welrolix.share.helper.InternetConnectionHelper;
import in.welrolix.share.helper.SharedPreferenceHelper;
import in.welrolix.share.model.request.Meta;
import in.welrolix.share.model.response.UserModel;
import in.welrolix.share.repository.RegistrationRepository;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import io.reactivex.Single;

import org.junit.rules.ExternalResource;

import stub.server.ReplacementServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support shared by every test. Starts the replacement server (stub.server.ReplacementServer)
 * in-process on a free loopback port, once per Robolectric sandbox, points the app at it (system
 * property welrolix.config.url, which the config client and SharedPreferenceHelper's default user
 * base URL read) and, before each test, puts the server back to its seed and empties
 * BaseUrlHelper's lists; after each test it closes the app's Room database.
 *
 * <pre>
 * &#64;Rule public final ServerRule server = new ServerRule();
 * server.get().lastOtp("+91...");                  // the server object: OTPs, users, posts, hooks
 * JsonObject user = server.signInApp("+91...");     // a registered user, stored as the app's own
 * T value = ServerRule.await(repository.call());    // result of a Single that ends on the main thread
 * ServerRule.waitFor(() -> liveData.getValue() != null); // runs the main looper until true (10 s)
 * ServerRule.waitFor(() -> ..., Duration.ofMillis(16));  // the same with the clock moving a frame at a time
 * </pre>
 */
public final class ServerRule extends ExternalResource {

    /** One per sandbox class loader, so the app's clients built in that sandbox keep their port. */
    private static ReplacementServer server;

    @Override
    protected void before() throws IOException {
        if (server == null) {
            server = new ReplacementServer(0);
            server.start();
        }
        server.reset();
        System.setProperty("welrolix.config.url", server.baseUrl());
        BaseUrlHelper.INSTANCE.updateBaseUrlUserList(null);
        BaseUrlHelper.INSTANCE.updateBaseUrlUGCList(null);
        BaseUrlHelper.INSTANCE.updateBaseUrlContactList(null);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void after() {
        try {
            Field field = AppDatabase.class.getDeclaredField("instance");
            field.setAccessible(true);
            AppDatabase database = (AppDatabase) field.get(null);
            if (database != null) {
                // Waits for an opening in flight on a background thread: closing in the middle of it deadlocks Room.
                database.getOpenHelper().getWritableDatabase();
                database.close();
                field.set(null, null);
            }
            // Process-wide helpers bound to this test's Application go with it, as with a new
            // process (Glide and LocalBroadcastManager too): their observers are let go (so they unregister from this Application) first.
            Glide.tearDown();
            Field local = LocalBroadcastManager.class.getDeclaredField("mInstance"); // and the local broadcasts' receivers
            local.setAccessible(true);
            local.set(null, null);
            Field observers = LiveData.class.getDeclaredField("mObservers");
            observers.setAccessible(true);
            for (Class<?> type : new Class<?>[]{InternetConnectionHelper.class, ContactsHelper.class}) {
                Field instance = type.getDeclaredField("INSTANCE");
                instance.setAccessible(true);
                LiveData<Object> live = (LiveData<Object>) instance.get(null);
                if (live != null) {
                    List<Observer<Object>> active = new ArrayList<>();
                    for (Map.Entry<Observer<Object>, ?> entry : (Iterable<Map.Entry<Observer<Object>, ?>>) observers.get(live)) {
                        active.add(entry.getKey());
                    }
                    active.forEach(live::removeObserver);
                    instance.set(null, null);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public ReplacementServer get() {
        return server;
    }

    /** http://127.0.0.1:PORT/ */
    public String url() {
        return server.baseUrl();
    }

    /** Signs a user with this number in on the server and stores it as the app's signed-in user. */
    public JsonObject signInApp(String phoneNumber) {
        JsonObject user = server.signIn(phoneNumber);
        SharedPreferenceHelper.INSTANCE.setUserId(user.get("id").getAsString());
        SharedPreferenceHelper.INSTANCE.setAuthToken(user.get("authToken").getAsString());
        SharedPreferenceHelper.INSTANCE.setUserSecret(user.get("userSecret").getAsString());
        SharedPreferenceHelper.INSTANCE.setUserRole(user.get("role").getAsString());
        SharedPreferenceHelper.INSTANCE.setPhoneNumber(phoneNumber);
        return user;
    }

    /** Creates a guest on the server as the app's first start does and stores it as the app's user. */
    public UserModel guestApp() {
        UserModel guest = await(RegistrationRepository.createGuestUser(new Meta("test-device")));
        SharedPreferenceHelper.INSTANCE.setUserId(guest.getId());
        SharedPreferenceHelper.INSTANCE.setAuthToken(guest.getAuthToken());
        SharedPreferenceHelper.INSTANCE.setUserSecret(guest.getUserSecret());
        SharedPreferenceHelper.INSTANCE.setUserRole(guest.getRole());
        return guest;
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        waitFor(condition, Duration.ZERO);
    }

    /** As waitFor, the main looper's clock moving by step before each run, as in use (frames, delayed tasks). */
    public static void waitFor(BooleanSupplier condition, Duration step) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(step);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Subscribes, runs the main looper until the Single ends, and returns its value or throws. */
    public static <T> T await(Single<T> single) {
        AtomicReference<T> value = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        single.subscribe(value::set, error::set);
        waitFor(() -> value.get() != null || error.get() != null);
        if (error.get() != null) {
            throw new AssertionError("request failed: " + error.get(), error.get());
        }
        return value.get();
    }
}
