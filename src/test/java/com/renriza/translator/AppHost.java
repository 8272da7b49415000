/*
 * Runs the app inside one Robolectric test method and turns lines from standard input into user
 * actions. session starts an activity, then loops over commands. After each command it lets the
 * main looper run, follows activity starts, finishes, permission requests and file requests, and
 * prints the visible view tree. Activities sit on a stack of controllers with the current one on
 * top; finished ones are popped and their results handed to the one below. Views are found by id
 * name or, failing that, by displayed text, searching a showing popup before the dialog or the
 * activity content.
 */
package com.renriza.translator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: hosts the app in Robolectric, as a phone would, and lets a person (or a piped file)
 * drive it. Usage: {@code ./start [ActivityClass]}; the commands are listed in README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {AppHost.CameraStandIn.class, AppHost.MediaStandIn.class}, qualifiers = "w360dp-h640dp")
public class AppHost {
    // Controllers of the started activities, with the current one on top.
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    // A toast is printed only when its text differs from this, so the same toast is not printed
    // again on every step.
    private String lastToast;
    // The request already answered; it is compared by identity so that each request is granted
    // once.
    private ShadowActivity.PermissionsRequest lastPermissions;
    // The last file request; "pick" answers it and then clears it.
    private Intent pendingPick;
    // Keys made of a WebView's hash code plus a URL, so each page is fetched once per WebView.
    private final java.util.Set<String> rendered = new java.util.HashSet<>();

    public static void main(String[] args) throws Exception {
        // Unless STANDINS is set to off, standin.ApiServer and standin.ChatServer are started
        // before the app.
        if (!"off".equals(System.getenv("STANDINS"))) {
            standin.ApiServer.start();
            standin.ChatServer.start();
        }
        // Passed as a system property because JUnit creates the test instance itself and passes it
        // no arguments.
        if (args.length > 0) {
            System.setProperty("apphost.activity", args[0]);
        }
        // Runs only the session method, under the runner named by the class annotation; the exit
        // code is 0 only if it passed.
        Result result = new JUnitCore().run(Request.method(AppHost.class, "session"));
        for (org.junit.runner.notification.Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void session() throws Exception {
        // the phone has a camera at the back
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Id 0 with back facing is what Camera.open() without an id looks for.
        ShadowCamera.addCameraInfo(0, back);
        // the speaker plays any sound the app gives it, for a fifth of a second
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // With no name given, the first activity that answers MAIN/LAUNCHER in this package is
        // started.
        String name = System.getProperty("apphost.activity");
        Intent intent;
        if (name == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            name = found.get(0).activityInfo.name;
        } else if (!name.startsWith("com.")) {
            name = "com.renriza.translator.activity." + name;
        }
        // One explicit intent for the chosen class, built the same way in every case.
        intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        start(intent);
        print();
        // Reads UTF-8 so that non-ASCII text in commands arrives intact.
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            // Blank lines and lines starting with # are skipped, so a command file can carry
            // notes.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                // Splits into at most three parts, keeping the spaces in the last: "type input
                // hello world" gives [type, input, hello world].
                if (!command(line.split(" ", 3))) {
                    // quit ends the test method normally, so main exits with 0.
                    return;
                }
            } catch (Exception e) {
                // A failing command is printed and the loop goes on; follow and print still run.
                System.out.println("! " + e);
            }
            follow();
            print();
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and visible, so the screen is laid out
        // before it is pushed.
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    private Activity current() {
        // The stack never empties: follow pops only while more than one controller remains.
        return stack.peek().get();
    }

    /** Starts what the current screen asked for, and closes what finished, handing its result back. */
    private void follow() throws Exception {
        // At most 20 steps per call, so screens that keep starting others cannot loop forever;
        // each step handles one event and then starts over.
        for (int i = 0; i < 20; i++) {
            ShadowActivity shadow = shadowOf(current());
            // The last screen stays even while finishing, so print can report its result.
            if (current().isFinishing() && stack.size() > 1) {
                ActivityController<? extends Activity> done = stack.pop();
                // pause, stop, destroy, in the order the system closes a screen.
                done.pause().stop().destroy();
                try {
                    // done.getIntent() is the intent the screen was started with; receiveResult
                    // uses it to find the caller's matching request.
                    shadowOf(current()).receiveResult(done.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started with startActivity: nothing to hand back
                }
                // The uncovered screen resumes only after it has received the result.
                stack.peek().resume();
                continue;
            }
            ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
            // getLastRequestedPermission keeps returning the same object, so without the identity
            // check one request would be granted again on every step.
            if (asked != null && asked != lastPermissions) {
                // the user allows what the app asks for
                lastPermissions = asked;
                shadowOf(current().getApplication()).grantPermissions(asked.requestedPermissions);
                // A new int array is all zeros, and PackageManager.PERMISSION_GRANTED is 0, so
                // every permission reads as granted.
                int[] granted = new int[asked.requestedPermissions.length];
                System.out.println("permission granted: " + String.join(", ", asked.requestedPermissions));
                current().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                continue;
            }
            // Each call removes the intent it returns, so each start is handled once.
            Intent next = shadow.getNextStartedActivity();
            if (next == null) {
                // Nothing left to follow: fetch any newly loaded WebView pages, then stop.
                render(current().getWindow().getDecorView());
                return;
            }
            // An implicit intent, or one for another package, is not started inside this host.
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(current().getPackageName())) {
                // A chooser wraps the real request in EXTRA_INTENT, so the action is checked on
                // the inner intent when there is one.
                Intent inner = next.getParcelableExtra(Intent.EXTRA_INTENT);
                if (Intent.ACTION_GET_CONTENT.equals(inner != null ? inner.getAction() : next.getAction())) {
                    pendingPick = next;
                    System.out.println("the app asks for a file: pick FILE");
                } else if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    System.out.println("started outside the app: " + next.getAction() + " " + next.getDataString()
                            + (next.getExtras() == null ? "" : " " + next.getExtras()));
                }
                continue;
            }
            // The current screen is paused, not stopped, before the new one goes on top.
            stack.peek().pause();
            start(next);
        }
    }

    // c[0] is the command word; c[1] is usually a view's id name, its text or a file path; c[2] is
    // the rest of the line.
    private boolean command(String[] c) throws Exception {
        switch (c[0]) {
            case "tap":
            case "longtap":
                View target = find(c[1]);
                touch(target, MotionEvent.ACTION_DOWN);
                // The one-second wait between down and up is longer than the system's long-press
                // timeout, so the long press fires before the finger lifts.
                if (c[0].equals("longtap")) {
                    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                }
                touch(target, MotionEvent.ACTION_UP);
                break;
            // Down and up come separately, so a hold can last across other commands.
            case "press":
            case "release":
                touch(find(c[1]), c[0].equals("press") ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP);
                break;
            case "slideup":
                // the held finger slides up off the button and lifts
                View held = find(c[1]);
                // For a 100 px tall button at y 500–600, the centre at 550 minus 200 gives 350,
                // which is 150 px above the button's top edge.
                touch(held, MotionEvent.ACTION_MOVE, -held.getHeight() * 2);
                touch(held, MotionEvent.ACTION_UP, -held.getHeight() * 2);
                break;
            // setText replaces the whole text at once, without key events; with no text given, the
            // field is emptied.
            case "type":
                ((TextView) find(c[1])).setText(c.length > 2 ? c[2] : "");
                break;
            case "back":
                // A showing dialog gets the back press first; otherwise the activity gets it.
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.onBackPressed();
                } else {
                    current().onBackPressed();
                }
                break;
            case "idle":
                idle();
                break;
            case "camera":
                // The file's picture becomes what the camera sees, and a camera already waiting
                // for a frame gets one at once.
                byte[] picture = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(c[1]));
                CameraStandIn.show(BitmapFactory.decodeByteArray(picture, 0, picture.length));
                break;
            case "pick":
                // Answers the saved request with RESULT_OK and the file's absolute file: URI.
                shadowOf(current()).receiveResult(pendingPick, Activity.RESULT_OK,
                        new Intent().setData(android.net.Uri.fromFile(new java.io.File(c[1]).getAbsoluteFile())));
                pendingPick = null;
                break;
            // Passes the whole rest of the line, spaces included.
            case "say":
                // what the microphone stand-in hears next
                standin.Microphone.say(line(c));
                break;
            case "shot":
                shot(c[1]);
                break;
            case "quit":
                return false;
            default:
                System.out.println("! unknown command " + c[0]);
        }
        // Every command except quit is followed by ten 50 ms frames, half a second of main-looper
        // time.
        frames(10);
        return true;
    }

    /** The browser engine's part: a WebView's page is fetched, shown as text, and reported loaded. */
    private void render(View view) {
        if (view instanceof android.webkit.WebView) {
            android.webkit.WebView web = (android.webkit.WebView) view;
            String url = shadowOf(web).getLastLoadedUrl();
            // Set.add returns false for a key already seen, so a WebView that loads a new URL is
            // fetched again, but a repeated one is not.
            if (url != null && rendered.add(web.hashCode() + url)) {
                try (java.util.Scanner page = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
                    // The \A delimiter matches only at the start of input, so next() returns the
                    // whole page; an empty page has no token and becomes "".
                    String html = page.useDelimiter("\\A").hasNext() ? page.next() : "";
                    // Style blocks and tags become spaces, then whitespace collapses: "<p>Hi
                    // <b>there</b></p>" prints as "Hi there".
                    System.out.println("page " + url + ": " + html.replaceAll("(?s)<style.*?</style>|<[^>]*>", " ").replaceAll("\\s+", " ").trim());
                } catch (java.io.IOException e) {
                    System.out.println("page " + url + ": " + e);
                }
                // Runs after a failed fetch too, so the app's page-loaded code runs either way.
                shadowOf(web).getWebViewClient().onPageFinished(web, url);
            }
        }
        // Walks the whole tree, so WebViews nested at any depth are found.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            render(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The rest of the line after the command word. */
    private static String line(String[] c) {
        // ["say","hello","big world"] gives "hello big world"; ["say"] alone gives "".
        return c.length > 2 ? c[1] + " " + c[2] : c.length > 1 ? c[1] : "";
    }

    private void idle() throws InterruptedException {
        // Each round runs 100 ms of main-looper time and then sleeps 100 ms of real time, so work
        // on other threads can post back; that makes about three seconds of each before a final
        // idle runs whatever is due.
        for (int i = 0; i < 30; i++) {
            frames(2);
            Thread.sleep(100);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A finger on the middle of the view: the event goes through its window, as on a phone. */
    /** Lets time pass on the main looper, 50 ms a frame, and draws each frame as the screen would. */
    private void frames(int count) {
        // idleFor moves the main looper's clock forward and runs what becomes due; drawing into a
        // throwaway bitmap then runs every view's onDraw, as a screen refresh would.
        for (int i = 0; i < count; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            View screen = current().getWindow().getDecorView();
            // Skipped until layout, since createBitmap rejects a zero size.
            if (screen.getWidth() > 0) {
                screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    private void touch(View view, int action) {
        touch(view, action, 0);
    }

    // The point is the view's centre in window coordinates and is dispatched from the root, so
    // parents hit-test and intercept as they would for a finger.
    private void touch(View view, int action, int dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // The down time and the event time are both now; metaState is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action,
                at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f + dy, 0);
        view.getRootView().dispatchTouchEvent(event);
        // Returns the event to the pool once it has been dispatched.
        event.recycle();
    }

    /** A popup that shows over the screen, or null. */
    private View popup() {
        // Only the most recently created popup is checked, and a hidden one counts as none.
        android.widget.PopupWindow popup = shadowOf(current().getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView() : null;
    }

    // A showing dialog's window, otherwise the activity's content view, which leaves out the
    // action bar.
    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return current().findViewById(android.R.id.content);
    }

    /** The view with this id name, else the shown view with this text. */
    private View find(String idName) {
        // getIdentifier returns 0 for an unknown name, and then only text is matched.
        int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
        View view = null;
        // The popup is searched first, then the dialog or activity; within each, an id match beats
        // a text match, and the first match wins.
        for (View root : new View[]{popup(), root()}) {
            if (root != null && view == null) {
                view = id == 0 ? null : shown(root, id);
                view = view != null ? view : withText(root, idName);
            }
        }
        if (view == null) {
            // The session prints this error and goes on.
            throw new IllegalArgumentException("no view " + idName + " on the screen");
        }
        return view;
    }

    /** The first shown view with this id: list rows repeat ids, and hide some of them. */
    private View shown(View view, int id) {
        // Depth-first, parent before children; isShown also requires every ancestor to be visible.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private View withText(View view, String text) {
        CharSequence shown = shownText(view);
        // contentEquals compares the characters exactly, case and whitespace included.
        if (view.isShown() && shown != null && text.contentEquals(shown)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // The root view is used so that a dialog's own window is saved rather than the activity under
    // it.
    private void shot(String file) throws Exception {
        // the window as the phone shows it, its background included (a dialog's own window over an activity)
        View view = root().getRootView();
        // Math.max(1, …) keeps createBitmap from throwing before layout, giving a 1×1 image
        // instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }

    private void print() {
        System.out.println("== " + current().getClass().getName() + (current().isFinishing() ? " (finishing)" : ""));
        // Only the last screen's result is printed here, since no screen below is left to receive
        // it.
        if (current().isFinishing() && stack.size() == 1) {
            Intent result = shadowOf(current()).getResultIntent();
            System.out.println("result: " + shadowOf(current()).getResultCode()
                    + (result == null || result.getExtras() == null ? "" : " " + result.getExtras()));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
        }
        printTree(root(), "  ");
        if (popup() != null) {
            System.out.println("-- popup");
            printTree(popup(), "  ");
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // Printed only when the text differs from the one printed last.
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("toast: " + toast);
        }
        lastToast = toast;
    }

    /** The text that the screen prints for a view: a TextView's, or the one a custom view (KyButton) draws itself. */
    private static CharSequence shownText(View view) {
        // For any other view, a String field named text, read by reflection.
        return view instanceof TextView ? ((TextView) view).getText() : textField(view);
    }

    private static String textField(View view) {
        try {
            // getDeclaredField looks only at the view's own class, not its superclasses; a missing
            // field, a null value or a non-String value all give null.
            java.lang.reflect.Field field = view.getClass().getDeclaredField("text");
            field.setAccessible(true);
            return field.get(view) instanceof String ? (String) field.get(view) : null;
        } catch (ReflectiveOperationException none) {
            return null;
        }
    }

    private void printTree(View view, String indent) {
        // what is on the screen: not hidden, not on another pager page or behind a closed drawer
        int[] at = new int[2];
        // A view and all its children are skipped when the view is not VISIBLE or lies wholly
        // outside the window's width: on a 1080-wide window, a pager page at x 1080 is skipped.
        view.getLocationInWindow(at);
        int screen = view.getRootView().getWidth();
        if (view.getVisibility() != View.VISIBLE || (screen > 0 && (at[0] + view.getWidth() <= 0 || at[0] >= screen))) {
            return;
        }
        String id = "";
        // Ids of 0 or less, such as NO_ID (−1), count as no id.
        if (view.getId() > 0) {
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                // An id with no resource entry prints as #number.
                id = "#" + view.getId();
            }
        }
        CharSequence text = shownText(view);
        // A view with neither id nor text is not printed, and its children keep its indent, so
        // unnamed layouts add no levels; a named one prints as  title TextView "Hello".
        boolean named = !id.isEmpty() || (text != null && text.length() > 0);
        if (named) {
            System.out.println(indent + (id.isEmpty() ? "-" : id) + " " + view.getClass().getSimpleName()
                    + (text != null && text.length() > 0 ? " \"" + text.toString().replace("\n", "\\n") + "\"" : ""));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTree(group.getChildAt(i), named ? indent + "  " : indent);
            }
        }
    }

    /** The phone's part of MediaStore.Images.Media.getBitmap: the picture read through the ContentResolver. */
    @Implements(android.provider.MediaStore.Images.Media.class)
    public static class MediaStandIn {
        /**
         * Robolectric calls this instead of MediaStore.Images.Media.getBitmap; it decodes whatever
         * the resolver opens, returns null when the data is not an image, and closes the stream.
         */
        @Implementation
        protected static Bitmap getBitmap(android.content.ContentResolver resolver, android.net.Uri uri) throws java.io.IOException {
            try (java.io.InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * The camera stand-in: it sees the picture that "camera FILE" gave it, as preview frames (NV21)
     * and as the JPEG that takePicture delivers; focusing succeeds at once.
     */
    @Implements(Camera.class)
    public static class CameraStandIn extends ShadowCamera {
        /**
         * Static, so one picture is shared by every camera and kept across screens until the next
         * camera command.
         */
        private static Bitmap seen;
        /**
         * The camera that most recently set a preview callback; show hands a new frame to it.
         */
        private static CameraStandIn open;
        /**
         * The Camera this shadow belongs to, passed back to every callback.
         */
        @RealObject
        private Camera camera;
        /**
         * The pending callback, cleared once a frame is sent, so each registration gets one frame.
         */
        private Camera.PreviewCallback previewCallback;

        /**
         * A camera already waiting gets a frame of the new picture at once; otherwise the next
         * callback that is set gets it.
         */
        public static void show(Bitmap picture) {
            seen = picture;
            if (open != null) {
                open.nextFrame();
            }
        }

        @Implementation
        protected void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
            // If a picture was shown earlier, a frame is posted right away.
            open = this;
            previewCallback = callback;
            nextFrame();
        }

        @Implementation
        protected void setPreviewCallback(Camera.PreviewCallback callback) {
            // A repeating callback is treated like a one-shot one, so it gets one frame per
            // picture or per registration.
            setOneShotPreviewCallback(callback);
        }

        private void nextFrame() {
            // Captured before the field is cleared, so the posted task still has it.
            final Camera.PreviewCallback callback = previewCallback;
            // With no picture yet or no one waiting, nothing is sent and the callback stays
            // pending.
            if (seen == null || callback == null) {
                return;
            }
            // Cleared before posting, so a second show with no new callback sends nothing.
            previewCallback = null;
            // The frame has the preview size the app set in the camera parameters.
            Camera.Size size = camera.getParameters().getPreviewSize();
            // the picture fills the middle of the frame; the camera lies on its side (90 degrees)
            Bitmap frame = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.WHITE);
            // For a 1280×720 preview, side is 360 and the picture is squeezed to 360×360 and drawn
            // at (460,180), with white around it.
            int side = Math.min(size.width, size.height) / 2;
            new Canvas(frame).drawBitmap(Bitmap.createScaledBitmap(seen, side, side, true),
                    (size.width - side) / 2, (size.height - side) / 2, null);
            // NV21 is a full-size luma plane followed by interleaved chroma at quarter resolution:
            // 1280×720 gives 921600 + 460800 = 1382400 bytes. A chroma byte of 128 means no
            // colour; the luma part is overwritten below.
            final byte[] nv21 = new byte[size.width * size.height * 3 / 2];
            java.util.Arrays.fill(nv21, (byte) 128);
            for (int y = 0; y < size.height; y++) {
                for (int x = 0; x < size.width; x++) {
                    int pixel = frame.getPixel(x, y);
                    // BT.601 luma in integer thousandths: white gives 255 and pure red gives 76245
                    // / 1000 = 76. The byte cast keeps the low 8 bits, which read back as
                    // unsigned.
                    nv21[y * size.width + x] = (byte) ((Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000);
                }
            }
            // Posted to the main looper, so the callback runs on a later looper turn, not inside
            // setOneShotPreviewCallback or show.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onPreviewFrame(nv21, camera);
                }
            });
        }

        @Implementation
        protected void autoFocus(Camera.AutoFocusCallback callback) {
            // Reports success at once, inside the autoFocus call itself.
            callback.onAutoFocus(true, camera);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Only the jpeg callback is called; with no picture shown, it gets an empty array.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (seen != null) {
                // the sensor lies on its side: the photo comes a quarter turn back, as on a phone
                android.graphics.Matrix sideways = new android.graphics.Matrix();
                // A quarter turn counter-clockwise swaps the sides: a 400×300 picture becomes a
                // 300×400 JPEG at quality 95.
                sideways.postRotate(-90);
                Bitmap.createBitmap(seen, 0, 0, seen.getWidth(), seen.getHeight(), sideways, true)
                        .compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            if (jpeg != null) {
                jpeg.onPictureTaken(out.toByteArray(), camera);
            }
        }
    }
}
