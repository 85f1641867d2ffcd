/*
 * Supplies the three fixed pages of the home pager, built once in the constructor and held in
 * fragmentList. The first page depends on the stored user role, and the role match against "guest"
 * ignores case. It is followed by the home page and then the notification page. getItem and
 * getCount read straight from that list.
 */
package in.welrolix.share.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import in.welrolix.share.helper.SharedPreferenceHelper;
import in.welrolix.share.view.fragment.HomeFragment;
import in.welrolix.share.view.fragment.NotificationFragment;
import in.welrolix.share.view.fragment.PhoneVerificationFragment;
import in.welrolix.share.view.fragment.ProfileFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Pager adapter for the home screen.
 * Adds the home pager fragments into {@link #fragmentList}
 */
public final class HomePagerAdapter
        extends FragmentStatePagerAdapter {

    public List<Fragment> fragmentList;

    public HomePagerAdapter(@NonNull FragmentManager fragmentManager) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page currently shown reaches the
        // resumed state. Java requires the super call first, so the null check follows it.
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        fragmentList = new ArrayList<>();
        if (fragmentManager == null) {
            Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
            throw null;
        }
        // users without a role or with the guest role get the phone verification page first
        if (!TextUtils.isEmpty(SharedPreferenceHelper.INSTANCE.getUserRole()) && !StringsKt.equals(SharedPreferenceHelper.INSTANCE.getUserRole(), "guest", true))
            fragmentList.add(ProfileFragment.Companion.newInstance(0));
        else
            fragmentList.add(PhoneVerificationFragment.Companion.newInstance(0, true));

        // Positions are fixed: 0 is the profile or verification page, 1 is home and 2 is
        // notifications. These match the index passed to each newInstance.
        fragmentList.add(HomeFragment.Companion.newInstance(1));
        fragmentList.add(NotificationFragment.Companion.newInstance(2));
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    public final List<Fragment> getFragmentList() {
        return fragmentList;
    }

    public final void setFragmentList(List<Fragment> fragmentList) {
        if (fragmentList == null) {
            Intrinsics.checkNotNullParameter(fragmentList, "<set-?>");
            throw null;
        } else {
            // Stores the list without notifying, so a caller that changes the pages must call
            // notifyDataSetChanged for getCount and getItem to take effect.
            this.fragmentList = fragmentList;
        }
    }
}
