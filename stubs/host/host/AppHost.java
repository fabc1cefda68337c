// The host part only: runs the app's launcher under Robolectric (its host here) against the backend
// replacement in stubs/server and prints the texts of the screens it opens. Not a test.
package host;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.UgoServer;

import com.jude.rollviewpager.RollPagerView;

import com.eldaria.ugo.MainTabActivity;
import com.eldaria.ugo.R;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        UgoServer server = UgoServer.start(Integer.getInteger("ugo.port", 0));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        Activity screen = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        Class<? extends Activity> next = nextScreen(screen);
        if (next != null) {
            screen = Robolectric.buildActivity(next, shadowOf(screen).getNextStartedActivity()).setup().get();
        }
        String phone = System.getProperty("ugo.phone");
        if (phone != null && screen.findViewById(R.id.tv_pwd) != null) {
            print(screen);
            ((TextView) screen.findViewById(R.id.tv_phone)).setText(phone);
            ((TextView) screen.findViewById(R.id.tv_pwd)).setText(System.getProperty("ugo.password", ""));
            screen.findViewById(R.id.btn).performClick();
            for (int i = 0; i < 200 && (next = nextScreen(screen)) == null; i++) {
                Thread.sleep(25);
            }
            if (next != null) {
                screen = Robolectric.buildActivity(next, shadowOf(screen).getNextStartedActivity()).setup().get();
            }
        }
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        print(screen);
        server.stop();
    }

    private Class<? extends Activity> nextScreen(Activity activity) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent intent = shadowOf(activity).peekNextStartedActivity();
        return intent == null ? null : Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    private void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof RollPagerView && ((RollPagerView) view).getViewPager().getAdapter() != null) {
            System.out.println("[banner: " + ((RollPagerView) view).getViewPager().getAdapter().getCount() + " pictures]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
