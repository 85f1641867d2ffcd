/*
 * Static wrappers over the app database's notification DAO. Lookups by post id or unique id return
 * Singles, and the unread count is an Observable. Insert and status updates are fired immediately
 * and never report back to the caller. Each chain subscribes on the io scheduler and delivers on
 * the Android main thread. The two update methods differ only in the status string they write,
 * "read" or "unread", passing the model's message, post id and event timestamp alongside it.
 */
package in.welrolix.share.repository;

import android.util.Log;

import in.welrolix.share.WelrolixApp;
import in.welrolix.share.database.AppDatabase;
import in.welrolix.share.database.NotificationDao;
import in.welrolix.share.model.NotificationModel;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationRepository {
    public static final Single<NotificationModel> getNotification(String postId) {
        if (postId == null) {
            // Reached only when postId is null, so checkNotNullParameter throws here and the
            // lookup never starts.
            Intrinsics.checkNotNullParameter(postId, "postId");
            throw null;
        }
        Single<NotificationModel> result = AppDatabase.Companion.invoke(WelrolixApp.Companion.getInstance()).notificationDao().getNotification(postId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // Throws if the chain is null; the string is only the error label.
        Intrinsics.checkNotNullExpressionValue(result, "AppDatabase.invoke(Golbo…dSchedulers.mainThread())");
        return result;
    }

    public static final Single<NotificationModel> getNotificationFromUniqueId(String uniqueId) {
        if (uniqueId == null) {
            Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
            throw null;
        }
        // Looks the row up by its unique id.
        Single<NotificationModel> result = AppDatabase.Companion.invoke(WelrolixApp.Companion.getInstance()).notificationDao().getNotificationFromUniqueId(uniqueId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, "AppDatabase.invoke(Golbo…dSchedulers.mainThread())");
        return result;
    }

    public static final void insertNotification(final NotificationModel notificationModel) {
        if (notificationModel == null) {
            Intrinsics.checkNotNullParameter(notificationModel, "notificationModel");
            throw null;
        }
        // fromCallable runs the insert on an io thread once subscribed below; the call is not
        // awaited, so callers get no completion signal beyond the log line.
        Single.fromCallable(new Callable<Unit>() {
            @Override
            public Unit call() {
                AppDatabase.Companion.invoke(WelrolixApp.Companion.getInstance()).notificationDao().insert(notificationModel);
                // Returns Unit rather than null because RxJava 2's fromCallable treats a null
                // result as an error.
                return Unit.INSTANCE;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                Log.d(NotificationRepository.class.getSimpleName(), "Notification Inserted");
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                // Logs and drops the error; passing this consumer also keeps RxJava from routing
                // the failure to its global error handler.
                Log.d(NotificationRepository.class.getSimpleName(), "Notification Insertion error");
            }
        });
    }

    public static final Observable<Integer> getUnreadNotificationCount() {
        Observable<Integer> result = AppDatabase.Companion.invoke(WelrolixApp.Companion.getInstance()).notificationDao().getUnreadNotificationCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, "AppDatabase.invoke(Golbo…dSchedulers.mainThread())");
        return result;
    }

    public static final void updateNotificationStatus(final NotificationModel notificationModel) {
        Single.fromCallable(new Callable<Unit>() {
            @Override
            public Unit call() {
                NotificationDao dao = AppDatabase.Companion.invoke(WelrolixApp.Companion.getInstance()).notificationDao();
                // If notificationModel is null, all three values become null instead of throwing,
                // and the update still runs.
                String message = notificationModel != null ? notificationModel.getMessage() : null;
                String postId = notificationModel != null ? notificationModel.getPostId() : null;
                // Boxed into a Long so it shares a type with the null branch.
                Long eventTimeStamp = notificationModel != null ? Long.valueOf(notificationModel.getEventTimeStamp()) : null;
                // Writes the status "read"; the sibling method below writes "unread" with the same
                // three values.
                dao.updateNotification("read", message, postId, eventTimeStamp);
                return Unit.INSTANCE;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
            }
        }, new Consumer<Throwable>() {
            // Empty handler: a failed update is swallowed with no log, unlike insertNotification,
            // which at least logs.
            @Override
            public final void accept(Throwable it) {
            }
        });
    }

    public static final void updateNotificationStatusForSameNotification(final NotificationModel notificationModel) {
        Single.fromCallable(new Callable<Unit>() {
            @Override
            public Unit call() {
                NotificationDao dao = AppDatabase.Companion.invoke(WelrolixApp.Companion.getInstance()).notificationDao();
                String message = notificationModel != null ? notificationModel.getMessage() : null;
                String postId = notificationModel != null ? notificationModel.getPostId() : null;
                Long eventTimeStamp = notificationModel != null ? Long.valueOf(notificationModel.getEventTimeStamp()) : null;
                // Same as updateNotificationStatus except that "unread" is written.
                dao.updateNotification("unread", message, postId, eventTimeStamp);
                return Unit.INSTANCE;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit it) {
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
            }
        });
    }

    /**
     * Holds no state; every member is static and reached through the class.
     */
    public static final NotificationRepository INSTANCE = new NotificationRepository();
}
