package in.welrolix.share.repository;

import android.annotation.SuppressLint;

import in.welrolix.share.api.RetrofitService;
import in.welrolix.share.database.Frames;
import in.welrolix.share.helper.BaseUrlHelper;

import java.util.ArrayList;

import k.c.d0.b;
import k.c.r;

import n.s.c.g_2;

public final class FramesRepository {
    /**
     * The returned value is built here and never subscribed to inside this class.
     */
    @SuppressLint({"CheckResult"})
    public final r<ArrayList<Frames>> getAllFrames(String query, int FIXED_PAGE_SIZE, int pageNo, Integer categoryId, String sortBy) {
        // Sizes are boxed before the call; categoryId and sortBy are passed through unchanged,
        // null included.
        r<ArrayList<Frames>> result = RetrofitService.INSTANCE.apiForAllFrames(BaseUrlHelper.INSTANCE.getPrimaryBaseUrlUGC()).getAllFrames(query, Integer.valueOf(FIXED_PAGE_SIZE), Integer.valueOf(pageNo), categoryId, sortBy).b(b.a());
        g_2.a(result, "RetrofitService.apiForAl…dSchedulers.mainThread())");
        return result;
    }

    /**
     * Single shared instance; the class keeps no state.
     */
    public static final FramesRepository INSTANCE = new FramesRepository();


}
