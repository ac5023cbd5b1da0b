/*
 * Robolectric tests that run the app against a MockWebServer dispatched by ApiStandIn. launch
 * drives the splash until it starts another activity, and registeredUserId reads the
 * device-registration event recorded by the server. Cases: first start, a returning user, a
 * refused token with a deeplink, a paused splash, and landscape titles in each lecture type.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.Uri;
import android.os.Looper;
import android.view.*;

import com.udemy.android.*;
import com.udemy.android.client.helper.*;
import com.udemy.android.job.SetupVisitJob;
import com.udemy.android.lecture.*;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

import stubs.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static final String KEY = "com.udemy.android.sa.phpMySqlTutorial.", BEARER = KEY + "user.bearer_token";
    final MockWebServer server = new MockWebServer();
    final ApiStandIn standIn = new ApiStandIn("DE");
    final SharedPreferences userPrefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("UserInfo", Context.MODE_PRIVATE);

    @Before
    public void startStandIn() {
        server.setDispatcher(standIn);
        // Set before launch, because UdemyApplication.getApi reads the URL only when it first
        // builds the client.
        UdemyAPIConstants.apiUrl = server.url("/").toString();
    }

    String launch(Intent intent) throws Exception {
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        Intent next = null;
        // Up to 500 rounds of 10 ms. The sleep lets worker threads progress in real time, while
        // idleFor advances the paused main looper so the 1500 ms delay and posted results run. If
        // nothing starts, next stays null and the test fails with NullPointerException.
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next.getComponent().getShortClassName();
    }

    String registeredUserId() throws Exception {
        // Waits up to 5 s; event[0] is the name query parameter and event[1] the body. The result
        // is "" when userId was null and so never put.
        String[] event = standIn.deviceEvents.poll(5, TimeUnit.SECONDS);
        JSONObject parameters = new JSONObject(event[1]);
        assertEquals("register", event[0]);
        assertEquals(userPrefs.getString(KEY + "device_token", ""), parameters.get("deviceToken"));
        return parameters.optString("userId");
    }

    @Test
    public void startSetsUpTheVisitOpensMainAndRegistersTheDevice() throws Exception {
        assertTrue(launch(new Intent()).endsWith(".MainActivity"));
        // The first recorded request is discarded; the next must carry the stored visit and
        // visitor values as headers.
        server.takeRequest();
        RecordedRequest next = server.takeRequest();
        assertEquals(userPrefs.getString(KEY + "visit", ""), next.getHeader("Visit"));
        assertEquals(userPrefs.getString(KEY + "visitor", ""), next.getHeader("Visitor"));
        assertEquals("DE", userPrefs.getString(KEY + "country", ""));
        assertEquals("", registeredUserId());
    }

    @Test
    public void returningUserWithinHalfAnHourGetsNoNewVisitAndOpensMainWithItsUser() throws Exception {
        // Written before launch because isDue is read in onCreate, so no visit is requested and
        // the first request is /users/me, answered with id 7 for "Bearer known".
        SetupVisitJob.updateVisitRefreshTimer(UdemyApplication.getInstance());
        userPrefs.edit().putString(BEARER, "known").commit();
        standIn.userIdsByAuthorization.put("Bearer known", 7L);
        assertTrue(launch(new Intent()).endsWith(".MainActivity"));
        assertEquals("/users/me", server.takeRequest().getPath());
        assertEquals("7", registeredUserId());
    }

    @Test
    public void refusedTokenIsRemovedAndADeeplinkThenOpensLogin() throws Exception {
        userPrefs.edit().putString(BEARER, "stale").commit();
        assertTrue(launch(new Intent(Intent.ACTION_VIEW, Uri.parse("app://course"))).endsWith(".LoginActivity"));
        assertFalse(userPrefs.contains(BEARER));
    }

    @Test
    public void pausedSplashOpensNothing() {
        // setup() resumes, and pause() comes before the 1500 ms delay; idling 2 s runs the posted
        // task, which must start nothing.
        Robolectric.buildActivity(SplashActivity.class).setup().pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeATapBringsTheHiddenTitleBackAndAVideoItsControls() {
        for (String lecture : new String[] {"article", "pdf", "video", "mashup"}) {
            LectureFragment fragment = (LectureFragment) Robolectric.buildActivity(MainActivity.class,
                    new Intent().putExtra("lecture", lecture)).setup().get().getFragmentManager().getFragments().get(0);
            // Child 0 is the lecture content. An article gets a raw ACTION_UP that must be
            // reported as unhandled; the others get performClick, which returns true only when a
            // click listener ran.
            View content = ((ViewGroup) fragment.getView()).getChildAt(0);
            assertEquals(View.GONE, fragment.mLectureActionBarBg.getVisibility());
            assertTrue(lecture.equals("article") ? !content.dispatchTouchEvent(
                    MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0)) : content.performClick());
            assertEquals(View.VISIBLE, fragment.mLectureActionBarBg.getVisibility());
            if (fragment instanceof VideoLectureFragment) {
                assertTrue(((VideoLectureFragment) fragment).controller.isShowing());
            }
        }
    }
}
