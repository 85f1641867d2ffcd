package in.welrolix.share;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.welrolix.share.testsupport.ServerRule;
import in.welrolix.share.view.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's example (not a test; run with -Dtest=StartExample). It does the host's part
 * and a person's: starts the replacement server, launches the launcher activity as Android would,
 * follows each activity that the app starts, taps and types on the app's views, delivers what
 * Android delivers (permission answers, the device's photos and contacts), and writes a PNG and
 * the texts of every screen and dialog it reaches to target/screens/. A part that fails is printed
 * ("stopped at ...") and the tour goes on with the next.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartExample {

    private static final String PHONE = "9811111111";

    @Rule
    public final ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private final File out = new File("target/screens");
    private final List<ActivityController<?>> running = new ArrayList<>();
    private final Set<Dialog> savedDialogs = new HashSet<>();
    private int count;
    private String part = "start";

    private interface Part {
        void run() throws Exception;
    }

    @Test
    public void start() throws Exception {
        out.mkdirs();
        for (File old : out.listFiles()) {
            old.delete();
        }
        // What Android sends to every receiver of CONNECTIVITY_ACTION: the sticky "connected" state.
        Intent connected = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        connected.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendStickyBroadcast(connected);
        // The device's media and contacts stores, holding a photo from the camera and two contacts.
        Robolectric.setupContentProvider(DeviceStore.class, MediaStore.AUTHORITY);
        Robolectric.setupContentProvider(DeviceStore.class, ContactsContract.AUTHORITY);
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values(MediaStore.Images.Media.DATA, photo()));
        for (String[] c : new String[][]{{"1", "Ravi Kumar", "9812345678"}, {"2", "Anita", "+919898989898"}}) {
            app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values("contact_id", c[0], "display_name", c[1],
                    "in_visible_group", "1", "mimetype", ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "data1", c[2]));
        }

        Activity home = startApp();
        part("4 sign-in", () -> {
            tap(home.findViewById(R.id.profile));
            save(home, "phone");
            ((TextView) home.findViewById(R.id.edit_text_phone_no)).setText(PHONE);
            tap(text(home, "Send OTP"));
            save(home, "otp");
            String otp = server.get().lastOtp("+91" + PHONE); // the person reads the SMS
            int[] boxes = {R.id.editText_otp_one, R.id.editText_otp_two, R.id.editText_otp_three, R.id.editText_otp_four};
            for (int i = 0; i < 4; i++) {
                ((TextView) home.findViewById(boxes[i])).setText(otp.substring(i, i + 1));
            }
            save(home, "profile");
        });
        part("5 feed", () -> {
            tap(home.findViewById(R.id.home));
            settle();
            RecyclerView feed = home.findViewById(R.id.rc_view_home);
            for (int i = 0; i < 30 && feed.findViewById(R.id.layout_feed_image) == null; i++) {
                feed.scrollBy(0, 200);
            }
            feed.scrollBy(0, feed.findContainingItemView(feed.findViewById(R.id.layout_feed_image)).getTop());
            save(home, "frame-card");
        });
        part("6 remix", () -> {
            tap(home.findViewById(R.id.layout_feed_image).findViewById(R.id.image_feed));
            Activity remix = follow();
            allow(remix);
            settle();
            // the person picks the photo in the gallery grid
            tap(((RecyclerView) remix.findViewById(R.id.rc_view_image_list)).getChildAt(0));
            save(remix, "photo-placed");
            tap(remix.findViewById(R.id.cardview_create_post));
            save(remix, "filter");
        });
        part("9 engagement", () -> {
            RecyclerView feed = home.findViewById(R.id.rc_view_home);
            feed.scrollBy(0, -100_000);
            tap(text(home, "asha rao"));
            Activity profile = follow();
            tap(text(profile, "See likes"));
            save(profile, "engagement");
        });
        part("9 hashtag", () -> {
            tap(text(home, "#cricket"));
            follow();
        });
        part("9 invite", () -> {
            tap(home.findViewById(R.id.img_invite_friends));
            Activity invite = follow();
            tap(inDialog(app.getString(R.string.yes_text)));
            allow(invite);
            save(invite, "contacts");
        });
        part("7 onboarding", () -> {
            Activity again = startApp(); // a counted session: a user without name, gender, ... is asked
            View dialog = inDialog(app.getString(R.string.label_your_name)).getRootView();
            ((TextView) dialog.findViewById(R.id.edit_text_input_user_name)).setText("Ravi Kumar");
            save(dialog, "name");
            tap(dialog.findViewById(R.id.button_move_ahead));
            tap(again.findViewById(R.id.profile));
            save(again, "profile");
            tap(text(again, app.getString(R.string.label_edit_profile)));
            follow();
        });
        part("9 rate", () -> {
            Activity again = startApp(); // the third start: back asks for a rating
            again.onBackPressed();
            save(again, "back");
        });
        part("9 app-down", () -> {
            server.get().setAppDown(true);
            startApp();
        });
    }

    private void part(String name, Part steps) {
        part = name.replace(' ', '-');
        try {
            steps.run();
            System.out.println("tour: " + name + " done");
        } catch (Throwable e) {
            System.out.println("tour: stopped at " + name + ": " + e);
        }
    }

    /** A fresh start after the person closed the app: its screens end, the launcher starts it again. */
    private Activity startApp() throws Exception {
        for (ActivityController<?> controller : running) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        running.clear();
        app.startActivity(new Intent(app, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return follow();
    }

    /** Launches each activity of the app started so far, as Android would, saving each; returns the last. */
    private Activity follow() throws Exception {
        Activity last = null;
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName(), true,
                        getClass().getClassLoader()).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next);
                running.add(controller);
                last = controller.setup().get();
                save(last, type.getSimpleName());
            }
        }
        return last;
    }

    /** The person allows what the app last asked for; Android hands the answer to the activity. */
    private static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
    }

    private static View text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** The first view on screen showing this text, as a person finds it. */
    private static View text(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                return view;
            }
        }
        throw new IllegalStateException("\"" + text + "\" is not on screen");
    }

    /** The first view showing this text in the dialogs on screen, newest first. */
    private static View inDialog(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            try {
                return text(dialogs.get(i).getWindow().getDecorView(), text);
            } catch (IllegalStateException notThere) {
                // next dialog
            }
        }
        throw new IllegalStateException("no dialog shows \"" + text + "\"");
    }

    /** A tap on the view: the clickable view it lies in takes it. */
    private static void tap(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper, timers and background requests run for two seconds. */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void save(Activity activity, String label) throws IOException {
        save(activity.getWindow().getDecorView(), label);
    }

    /** After two seconds, saves the window, then every dialog window newly on screen. */
    private void save(View root, String label) throws IOException {
        settle();
        String name = String.format("%02d-%s-%s", ++count, part, label);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        Files.write(new File(out, name + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("screen " + name + ": " + texts.toString().replace('\n', '|'));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && savedDialogs.add(dialog)) {
                save(dialog.getWindow().getDecorView(), label + "-dialog");
            }
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** A photo as the camera leaves it in the device's pictures folder: sky, sun and grass. */
    private static String photo() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawColor(0xFF4FC3F7);
        paint.setColor(0xFF43A047);
        canvas.drawRect(0, 440, 480, 640, paint);
        paint.setColor(0xFFFFD600);
        canvas.drawCircle(240, 220, 110, paint);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "IMG_0001.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        return file.getPath();
    }

    private static ContentValues values(String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        return values;
    }

    /** The device's store behind a content authority (media, contacts): rows put in, read back by column. */
    public static class DeviceStore extends ContentProvider {
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (ContentValues row : rows) {
                MatrixCursor.RowBuilder builder = cursor.newRow();
                for (String column : columns) {
                    builder.add(row.get(column));
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return Uri.withAppendedPath(uri, String.valueOf(rows.size()));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
