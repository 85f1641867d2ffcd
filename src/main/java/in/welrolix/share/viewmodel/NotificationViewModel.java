package in.welrolix.share.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import in.welrolix.share.WelrolixApp;
import in.welrolix.share.database.AppDatabase;
import in.welrolix.share.database.NotificationDao;
import in.welrolix.share.model.NotificationModel;
import in.welrolix.share.repository.NotificationRepository;

import io.reactivex.functions.Consumer;

/**
 * The notification page: the unread count, the new notifications (unread appreciations) and the
 * earlier ones (everything else), both as Room paged lists, and marking a tapped one read.
 */
public final class NotificationViewModel extends ViewModel {
    /**
     * Appreciations are the only event type that counts as new while unread.
     */
    private static final String NEW_EVENT_TYPE = "appreciation";

    private final MutableLiveData<Integer> notificationUnreadCountListener = new MutableLiveData<>();
    private LiveData<PagedList<NotificationModel>> newPagedListLiveData;
    private LiveData<PagedList<NotificationModel>> earlierPagedListLiveData;

    /**
     * No placeholders, so the fragment's copies of the lists never hold nulls.
     */
    private final PagedList.Config config = new PagedList.Config.Builder()
            .setPageSize(20)
            .setEnablePlaceholders(false)
            .build();

    public final MutableLiveData<Integer> getNotificationUnreadCountListener() {
        return notificationUnreadCountListener;
    }

    /**
     * The count follows the table: every change of a row's read status posts it again.
     */
    public final void getNotificationCount() {
        NotificationRepository.INSTANCE.getUnreadNotificationCount().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer count) {
                notificationUnreadCountListener.postValue(count);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }

    public final LiveData<PagedList<NotificationModel>> getNewPagedListLiveData() {
        if (newPagedListLiveData == null) {
            newPagedListLiveData = new LivePagedListBuilder<>(notificationDao().getNewNotifications(NEW_EVENT_TYPE), config).build();
        }
        return newPagedListLiveData;
    }

    public final LiveData<PagedList<NotificationModel>> getEarlierPagedListLiveData() {
        if (earlierPagedListLiveData == null) {
            earlierPagedListLiveData = new LivePagedListBuilder<>(notificationDao().getEarlierNotifications(NEW_EVENT_TYPE), config).build();
        }
        return earlierPagedListLiveData;
    }

    public final void updateNotificationStatus(NotificationModel notificationModel) {
        NotificationRepository.INSTANCE.updateNotificationStatus(notificationModel);
    }

    private NotificationDao notificationDao() {
        return AppDatabase.Companion.invoke(WelrolixApp.Companion.getInstance()).notificationDao();
    }
}
