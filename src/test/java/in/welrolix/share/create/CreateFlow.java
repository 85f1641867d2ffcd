/*
 * Static helpers shared by the create-flow tests. signIn signs a user in on the server, points UGC
 * requests at it, grants storage permissions and installs GalleryProvider as the media store.
 * Callers must run it before using the gallery field. settle advances the paused main looper in
 * small steps while real time passes, so background uploads can finish and post their results.
 * photo and addToGallery create solid-colour PNG files and register them in the fake gallery;
 * showsText searches a view tree for visible text.
 */
package in.welrolix.share.create;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.welrolix.share.helper.BaseUrlHelper;
import in.welrolix.share.testsupport.ServerRule;
import in.welrolix.share.view.activity.DetailActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the remix, filter and post-share tests: a signed-in user, the detail screen, a device gallery. */
final class CreateFlow {

    /** The media store that signIn set up. */
    static GalleryProvider gallery;

    /**
     * Only static members, so there are no instances.
     */
    private CreateFlow() {
    }

    /** Signs a user in, points the UGC client at the server and grants storage. Returns the user id. */
    static String signIn(ServerRule server) {
        // The server's sign-in reply carries the user id under "id".
        String userId = server.signInApp("+919811100001").get("id").getAsString();
        // Post requests go to the UGC base URL, so this sends them to the test server.
        BaseUrlHelper.INSTANCE.updateBaseUrlUGCList(List.of(server.url()));
        Application app = RuntimeEnvironment.getApplication();
        // Granting storage permissions up front lets the app's permission checks pass without a
        // request dialog.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers GalleryProvider under the MediaStore authority, so the app's MediaStore
        // queries and inserts reach it.
        gallery = Robolectric.setupContentProvider(GalleryProvider.class, MediaStore.AUTHORITY);
        return userId;
    }

    static DetailActivity launch(Intent intent) {
        // setup() takes the activity through create, start and resume before the test touches it.
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    static Intent detailIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
    }

    /** Runs the main looper and its clock until the condition holds (10 s). */
    static void settle(BooleanSupplier condition) {
        // A wall-clock deadline, because the condition often waits on background threads that the
        // looper's clock does not drive.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            // Each pass moves the paused looper 50 ms and runs what has fallen due, then sleeps 10
            // ms of real time so worker threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
    }

    static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // An interrupt becomes an AssertionError, so callers need not declare
            // InterruptedException.
            throw new AssertionError(e);
        }
    }

    /** A solid-colour photo written as a PNG file. */
    static File photo(String name, int color, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Every pixel gets the same colour, so any pixel can be compared against it.
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless; the quality argument of 100 has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Adds a photo to the device gallery the way a camera app does: a MediaStore insert. */
    static void addToGallery(File photo) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, photo.getAbsolutePath());
        // DATE_ADDED is stored in seconds, hence the division by 1000.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        // EXTERNAL_CONTENT_URI falls under the MediaStore authority, so after signIn this lands in
        // GalleryProvider.insert.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    static boolean showsText(View view, String text) {
        // contentEquals compares against any CharSequence, including styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // A match that is not shown answers false for that view only; the parent's loop goes
            // on and can still find a shown match elsewhere.
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static int grey() {
        // A mid grey; the filter test expects a filter to change it at the centre pixel.
        return Color.rgb(120, 120, 120);
    }

    /** The device's media store as the tests need it: inserted images, listed newest first. */
    public static final class GalleryProvider extends ContentProvider {
        /**
         * Rows are kept in insertion order; query walks them backwards.
         */
        private final List<ContentValues> images = new ArrayList<>();
        /** How many times the gallery was read. */
        int queries;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Counts every read, so tests can check how often the app queried the gallery.
            queries++;
            // The cursor has exactly the caller's columns; a column a row lacks comes back as
            // null, because ContentValues.get returns null for a missing key.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Walking back from the last insert lists the newest first; selection, args and
            // sortOrder are not used.
            for (int i = images.size() - 1; i >= 0; i--) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    row[c] = images.get(i).get(projection[c]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            images.add(values);
            // The returned Uri ends in the 1-based position of the new row, e.g. the third insert
            // ends in 3.
            return Uri.withAppendedPath(uri, String.valueOf(images.size()));
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri reports image/png, matching the files that photo writes.
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Changes nothing and reports zero rows affected.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Changes nothing and reports zero rows affected.
            return 0;
        }
    }
}
