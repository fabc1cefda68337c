package com.eldaria.ugo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.UgoServer;
import io.reactivex.plugins.RxJavaPlugins;

import com.eldaria.ugo.home.ActivityInputCode;
import com.eldaria.ugo.net.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend replacement on a free loopback port for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class UgoTestBase {
    protected UgoServer server;
    /** What a request's callback throws on the main thread: RxJava hands it here, not to the test. */
    private final List<Throwable> thrown = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() {
        RxJavaPlugins.setErrorHandler(thrown::add);
        server = UgoServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @After
    public void stopServer() throws Exception {
        // answers still on their way land while this test's screens are alive
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        RxJavaPlugins.reset();
        assertNull(thrown.isEmpty() ? null : thrown.get(0));
    }

    /** Opens a screen and leaves it before the server answers; the answer then lands and nothing may throw. */
    protected void leaveBeforeAnswer(Class<? extends Activity> cls, Intent intent) throws Exception {
        synchronized (server) {
            Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().pause().stop().destroy();
        }
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(thrown.isEmpty() ? null : thrown.get(0));
    }

    /** Saves the seed account with this phone as the logged-in user, as ActivityLogin does. */
    protected Map<String, Object> loginAs(String phone) {
        for (Map<String, Object> a : server.accounts) {
            if (phone.equals(String.valueOf(a.get("as_mobile")))) {
                LocalDate.SaveUserInfo(RuntimeEnvironment.getApplication(), a);
                return a;
            }
        }
        throw new AssertionError("no seed account " + phone);
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    /** Runs the main looper until the condition holds (requests answer on background threads). */
    protected void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    protected void awaitToast(final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected void awaitText(final Activity activity, final int id, final String text) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        });
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps a view and lets ButterKnife's click debounce re-arm. */
    protected void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the next started screen and checks which one it is. */
    protected Intent awaitStarted(final Activity activity, Class<?> cls) throws Exception {
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        Intent next = nextStarted(activity);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Picks an item of the latest item-list dialog. */
    protected void pickItem(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The camera item of a photo view's dialog: the device writes its picture where it was asked to. */
    protected void takePhoto(Activity activity, int id) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(activity, id);
        pickItem(0);
        Intent cam = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.getAction());
        FileOutputStream out = new FileOutputStream(((Uri) cam.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        out.write(new byte[]{1, 2, 3});
        out.close();
        shadowOf(activity).receiveResult(cam, Activity.RESULT_OK, new Intent());
    }

    /** Backs out of the camera, then of the gallery, of a photo view's dialog: no picture is taken. */
    protected void cancelPhotos(Activity activity, int id) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        for (int which = 0; which < 2; which++) {
            click(activity, id);
            pickItem(which);
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        }
    }

    /** A record list's "add" -> ActivityInputCode -> the code typed and saved -> its result back to the list. */
    protected void enterCode(Activity list, String code) {
        click(list, R.id.tv_add);
        Intent req = shadowOf(list).getNextStartedActivityForResult().intent;
        ActivityInputCode input = start(ActivityInputCode.class, req);
        type(input, R.id.ed_code, code);
        click(input, R.id.btn_save);
        assertTrue(input.isFinishing());
        shadowOf(list).receiveResult(req, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
    }
}
