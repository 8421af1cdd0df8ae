package com.example.yucel.sifrelinotlarim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start, not a test: finds the launcher activity through the manifest's MAIN/LAUNCHER filter,
// as a device does, starts it in Robolectric and prints what the home screen shows.
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A device always has an ANDROID_ID; Robolectric's is null until set.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Loads the class the manifest names; asSubclass throws if it is not an Activity.
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("== " + home.getClass().getSimpleName() + " ==");
        // android.R.id.content holds the layout the activity set.
        show(home.findViewById(android.R.id.content), "");
    }

    private static void show(View view, String indent) {
        // Empty TextViews, including empty EditTexts, print nothing. A non-empty one prints its
        // text and is not descended into.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ListView) {
            ListView list = (ListView) view;
            System.out.println(indent + "notes: " + list.getAdapter().getCount());
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                show(list.getAdapter().getView(i, null, list), indent + "  ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                show(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
