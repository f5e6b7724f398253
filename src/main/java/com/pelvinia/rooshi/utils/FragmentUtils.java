/*
 * Switches the fragment shown in one container, either keeping the others added but hidden, or
 * replacing them outright.
 */
package com.pelvinia.rooshi.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentUtils {

    // Adds fragment to the container if needed, shows it and hides the container's other fragments.
    public static void showFragment(FragmentManager fm, Fragment fragment, int containerId) {
        FragmentTransaction ft = fm.beginTransaction();
        if (!fragment.isAdded()) {
            ft.add(containerId, fragment);
        }
        // Only fragments whose id equals the container id are hidden, so fragments in other
        // containers stay as they are.
        for (Fragment other : fm.getFragments()) {
            if (other != fragment && other.getId() == containerId) {
                ft.hide(other);
            }
        }
        // commit() schedules the transaction rather than running it immediately, and it throws if
        // the activity state has already been saved.
        ft.show(fragment).commit();
    }

    /**
     * Unlike showFragment, replace removes every fragment in the container, so their state is not
     * kept.
     */
    public static void loadFragment(FragmentManager fm, Fragment fragment, int containerId) {
        fm.beginTransaction().replace(containerId, fragment).commit();
    }
}
