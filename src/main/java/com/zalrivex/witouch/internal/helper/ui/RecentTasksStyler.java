/*
 * Sets an activity's recent-apps entry to the app label, the launcher icon and a fixed brand
 * colour. It does nothing below Lollipop, where TaskDescription is not available.
 */
package com.zalrivex.witouch.internal.helper.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.zalrivex.witouch.R;

public class RecentTasksStyler {

    private RecentTasksStyler() {
        throw new AssertionError("No instances!");
    }

    /**
     * Static, so the decoded bitmap outlives any single activity and is shared by every later call
     * in the process.
     */
    private static Bitmap icon;

    @SuppressWarnings("deprecation")
    public static void style(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;

        final Resources resources = activity.getResources();

        // Expects the manifest label to be a string resource, since labelRes holds that resource
        // id.
        String label = resources.getString(activity.getApplicationInfo().labelRes);
        int color = ContextCompat.getColor(activity, R.color.darker_blue);

        /* Bitmap will only be decoded once */
        if (icon == null)
            icon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher);

        activity.setTaskDescription(new ActivityManager.TaskDescription(label, icon, color));
    }

}
