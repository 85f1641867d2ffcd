/*
 * Static entry points for frame data: a paged frame list and a single frame's detail, both fetched
 * over Retrofit from the primary UGC base URL, plus reading and replacing the locally cached feed
 * frames in the app database. Work is moved to the io scheduler. The list fetch and the database
 * read then deliver on the Android main thread, while the detail fetch does not.
 */
package in.welrolix.share.repository;

import android.annotation.SuppressLint;
import android.util.Log;

import in.welrolix.share.WelrolixApp;

import in.welrolix.share.api.RetrofitService;
import in.welrolix.share.database.AppDatabase;
import in.welrolix.share.database.FrameDao;
import in.welrolix.share.database.Frames;
import in.welrolix.share.helper.BaseUrlHelper;
import in.welrolix.share.model.FrameModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

public final class FramesRepository {
    @SuppressLint({"CheckResult"})
    public static final Single<ArrayList<Frames>> getAllFrames(String query, int pageSize, int pageNo, Integer categoryId, String sortBy) {
        // Page number and size are boxed for the API call; categoryId and sortBy pass through
        // unchanged.
        Single<ArrayList<Frames>> result = RetrofitService.INSTANCE.apiForAllFrames(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUGC()).getAllFrames(query, Integer.valueOf(pageSize), Integer.valueOf(pageNo), categoryId, sortBy).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, "RetrofitService.apiForAl…dSchedulers.mainThread())");
        return result;
    }

    public static final Single<Frames> getFrameDetail(String authToken, String frameId) {
        // Lacks observeOn, so results are not moved to the main thread; subscribers touching views
        // must switch threads themselves.
        return RetrofitService.INSTANCE.apiForAllFrames(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUGC()).getFrameDetail(authToken, frameId).subscribeOn(Schedulers.io());
    }

    public static final Observable<List<FrameModel>> getFeedFramesFromDB() {
        return AppDatabase.Companion.invoke(WelrolixApp.Companion.getInstance()).frameDao().getAll()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Caches the feed's frames; with clearOld the earlier ones are dropped first. The result is only
     * logged.
     */
    public static final void insertFeedFramesToDB(final ArrayList<FrameModel> frames, final boolean clearOld) {
        // The action runs only because subscribe is called below; it then executes on an io
        // thread, off the caller.
        Completable.fromAction(() -> {
            FrameDao dao = AppDatabase.Companion.invoke(WelrolixApp.Companion.getInstance()).frameDao();
            // Runs before insertAll in the same action, so the old rows go before the new ones are
            // written.
            if (clearOld) {
                dao.deleteAllRows();
            }
            dao.insertAll(frames);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                () -> Log.d(FramesRepository.class.getSimpleName(), "Feed frames inserted"),
                error -> Log.d(FramesRepository.class.getSimpleName(), "Feed frames insertion error"));
    }

    public static final FramesRepository INSTANCE = new FramesRepository();


}
