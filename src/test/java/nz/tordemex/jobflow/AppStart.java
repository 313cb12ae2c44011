package nz.tordemex.jobflow;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.network.StandInServer;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README.md): starts the app under Robolectric as Android does, through the
 * manifest's MAIN/LAUNCHER activity, against the stand-in server (the jobflow.server property, or
 * one started here when it is not set), lets each activity that the app starts come up in turn, and
 * prints what the screen then shows: the activity and its visible texts, and those of any dialog on
 * top. It drives nothing itself. Surefire runs it only when asked by name (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The printed value is whatever StandInServer.start() returns.
        System.out.println("server: " + StandInServer.start());
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // The first launcher activity found is used; this throws if the manifest declares none.
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(intent, 0);
        intent.setClassName(context, launchers.get(0).activityInfo.name);
        Activity activity = null;
        // Each activity's started intent is followed until one starts nothing, so activity ends as
        // the last one shown.
        while (intent != null) {
            // The intent is passed along so that each activity receives the extras it was started
            // with.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            settle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("activity: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
        // Dialogs that were shown but since dismissed are skipped.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("dialog:");
                print(dialog.getWindow().getDecorView(), "  ");
            }
        }
    }

    /** Runs what the app has posted to the main thread, as the device would while it shows. */
    private static void settle() throws InterruptedException {
        // 20 rounds of idle and 50 ms sleep, about 1 s, let background work post results back to
        // the main looper between idles.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void print(View view, String indent) {
        // Hidden views and their whole subtrees are skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextInputLayout) {
            TextInputLayout field = (TextInputLayout) view;
            // A field prints its hint in brackets, plus its error if set. Its children are still
            // visited below, so any typed text prints too.
            System.out.println(indent + "[" + field.getHint() + "]" + (field.getError() != null ? " " + field.getError() : ""));
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children get the same indent, so the output is flat rather than nested.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
