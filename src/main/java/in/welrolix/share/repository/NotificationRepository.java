package in.welrolix.share.repository;

import android.util.Log;

import in.welrolix.share.WelrolixApp;
import in.welrolix.share.database.AppDatabase;
import in.welrolix.share.database.NotificationDao;
import in.welrolix.share.model.NotificationModel;

import java.util.concurrent.Callable;

import k.c.d0.b;
import k.c.l_2;
import k.c.r;
import k.c.w.a.a;
import k.c.z.c;

import n.m_2;
import n.s.c.g_2;

public final class NotificationRepository {
    /**
     * Throws NullPointerException for a null postId before touching the database.
     */
    public final r<NotificationModel> getNotification(String postId) {
        if (postId == null) {
            g_2.a("postId");
            throw null;
        }
        // Opens the database through the application instance on every call.
        r<NotificationModel> result = AppDatabase.Companion.invoke(WelrolixApp.Companion.getInstance()).notificationDao().getNotification(postId).b(b.a());
        g_2.a(result, "AppDatabase.invoke(Golbo…dSchedulers.mainThread())");
        return result;
    }

    public final r<NotificationModel> getNotificationFromUniqueId(String uniqueId) {
        if (uniqueId == null) {
            g_2.a("uniqueId");
            throw null;
        }
        // Passes the unique id to the same DAO getNotification lookup used by getNotification.
        r<NotificationModel> result = AppDatabase.Companion.invoke(WelrolixApp.Companion.getInstance()).notificationDao().getNotification(uniqueId).b(b.a());
        g_2.a(result, "AppDatabase.invoke(Golbo…dSchedulers.mainThread())");
        return result;
    }

    /**
     * Returns nothing to the caller, and success and failure only write a debug log.
     */
    public final void insertNotification(final NotificationModel notificationModel) {
        if (notificationModel == null) {
            g_2.a("notificationModel");
            throw null;
        }
        r.a(new Callable<m_2>() {
            @Override
            public m_2 call() {
                // The captured model is written as given; this method rejects null but does not
                // check its fields.
                AppDatabase.Companion.invoke(WelrolixApp.Companion.getInstance()).notificationDao().insert(notificationModel);
                return m_2.a;
            }
        }).b(b.a()).a(a.a()).a(new c<m_2>() {
            @Override
            public final void accept(m_2 unit) {
                Log.d(NotificationRepository.class.getSimpleName(), "Notification Inserted");
            }
        }, new c<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                Log.d(NotificationRepository.class.getSimpleName(), "Notification Insertion error");
            }
        });
    }

    public final l_2<Integer> getUnreadNotificationCount() {
        l_2<Integer> result = AppDatabase.Companion.invoke(WelrolixApp.Companion.getInstance()).notificationDao().getUnreadNotificationCount().b(b.a()).a(a.a());
        g_2.a(result, "AppDatabase.invoke(Golbo…dSchedulers.mainThread())");
        return result;
    }

    /**
     * Unlike insertNotification, this accepts a null model; message, postId and timestamp then
     * reach the DAO as null.
     */
    public final void updateNotificationStatus(final NotificationModel notificationModel) {
        r.a(new Callable<m_2>() {
            @Override
            public m_2 call() {
                NotificationDao dao = AppDatabase.Companion.invoke(WelrolixApp.Companion.getInstance()).notificationDao();
                NotificationModel model = notificationModel;
                String message = model != null ? model.getMessage() : null;
                NotificationModel model1 = notificationModel;
                String postId = model1 != null ? model1.getPostId() : null;
                NotificationModel model2 = notificationModel;
                // Boxed to Long so that a missing model yields null instead of a primitive zero.
                Long eventTimeStamp = model2 != null ? Long.valueOf(model2.getEventTimeStamp()) : null;
                // Sets the status to "read" for the row matched by message, postId and timestamp.
                dao.updateNotification("read", message, postId, eventTimeStamp);
                return m_2.a;
            }
        }).b(b.a()).a(a.a()).a(new c<m_2>() {
            // Both handlers are empty, so callers get no signal whether any row changed.
            @Override
            public final void accept(m_2 it) {
            }
        }, new c<Throwable>() {
            @Override
            public final void accept(Throwable it) {
            }
        });
    }

    /**
     * Same as updateNotificationStatus, except that the matched row is set back to "unread".
     */
    public final void updateNotificationStatusForSameNotification(final NotificationModel notificationModel) {
        r.a(new Callable<m_2>() {
            @Override
            public m_2 call() {
                NotificationDao dao = AppDatabase.Companion.invoke(WelrolixApp.Companion.getInstance()).notificationDao();
                NotificationModel model = notificationModel;
                String message = model != null ? model.getMessage() : null;
                NotificationModel model1 = notificationModel;
                String postId = model1 != null ? model1.getPostId() : null;
                NotificationModel model2 = notificationModel;
                Long eventTimeStamp = model2 != null ? Long.valueOf(model2.getEventTimeStamp()) : null;
                // Sets the status to "unread"; message, postId and timestamp select the row.
                dao.updateNotification("unread", message, postId, eventTimeStamp);
                return m_2.a;
            }
        }).b(b.a()).a(a.a()).a(new c<m_2>() {
            @Override
            public final void accept(m_2 it) {
            }
        }, new c<Throwable>() {
            @Override
            public final void accept(Throwable it) {
            }
        });
    }

    /**
     * Single shared instance; every method opens the database again.
     */
    public static final NotificationRepository INSTANCE = new NotificationRepository();
}
