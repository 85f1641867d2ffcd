/*
 * Supplies a no-argument Kotlin function that returns a LiveData of user posts, paged from the
 * local database's post DAO in pages of 21. ProfileViewModel hands it to LazyKt.lazy, so it is
 * built on first use.
 */
package in.welrolix.share.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import in.welrolix.share.WelrolixApp;
import in.welrolix.share.database.AppDatabase;
import in.welrolix.share.model.UserPostModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Builds the paged list of the user's posts stored in the local database.
 */
final class PagedListLiveDataInitializer extends Lambda<LiveData<PagedList<UserPostModel>>>
        implements Function0<LiveData<PagedList<UserPostModel>>> {
    public static final PagedListLiveDataInitializer INSTANCE = new PagedListLiveDataInitializer();

    PagedListLiveDataInitializer() {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments, matching Function0.
        super(0);
    }

    @Override
    public LiveData<PagedList<UserPostModel>> invoke() {
        DataSource.Factory all =
            AppDatabase.Companion.invoke(WelrolixApp.Companion.getInstance()).userPostDao().getAll();
        // The page size of 21 is the same limit getUserPosts asks the server for.
        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(21)
                .build();
        return new LivePagedListBuilder<>(all, config)
            .build();
    }

}
