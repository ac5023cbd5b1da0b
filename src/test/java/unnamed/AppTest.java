package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.Uri;
import android.os.Looper;
import android.view.*;

import com.google.gson.Gson;
import com.udemy.android.*;
import com.udemy.android.client.helper.*;
import com.udemy.android.dao.model.Visit;
import com.udemy.android.job.SetupVisitJob;
import com.udemy.android.lecture.*;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

import retrofit.RetrofitError;
import stubs.ApiStandIn;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static final String KEY = "com.udemy.android.sa.phpMySqlTutorial.", BEARER = KEY + "user.bearer_token";
    final MockWebServer server = new MockWebServer();
    final ApiStandIn standIn = new ApiStandIn("DE");
    SharedPreferences userPrefs;

    @Before
    public void startStandIn() {
        server.setDispatcher(standIn);
        UdemyAPIConstants.apiUrl = server.url("/").toString();
        userPrefs = UdemyApplication.getInstance().getSharedPreferences("UserInfo", 0);
    }

    /** Starts the splash and returns the name of the screen that it opens. */
    String launch(Intent intent) throws Exception {
        Robolectric.buildActivity(SplashActivity.class, intent).setup();
        for (int i = 0; i < 500; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Intent next = shadowOf(UdemyApplication.getInstance()).getNextStartedActivity();
            if (next != null) {
                return next.getComponent().getShortClassName();
            }
        }
        return null;
    }

    /** The parameters of the "register" event, which carry the stored device token. */
    JSONObject registration() throws Exception {
        String[] event = standIn.deviceEvents.poll(5, TimeUnit.SECONDS);
        assertEquals("register", event[0]);
        JSONObject parameters = new JSONObject(event[1]);
        assertEquals(userPrefs.getString(KEY + "device_token", ""), parameters.get("deviceToken"));
        return parameters;
    }

    @Test
    public void startSetsUpTheVisitOpensMainAndRegistersTheDevice() throws Exception {
        assertEquals("com.udemy.android.MainActivity", launch(new Intent()));
        assertEquals("/visits", server.takeRequest().getPath());
        RecordedRequest next = server.takeRequest();
        assertEquals(userPrefs.getString(KEY + "visit", ""), next.getHeader("Visit"));
        assertEquals(userPrefs.getString(KEY + "visitor", ""), next.getHeader("Visitor"));
        assertEquals("DE", userPrefs.getString(KEY + "country", ""));
        assertFalse(registration().has("userId"));
    }

    @Test
    public void knownTokenOpensMainWithItsUser() throws Exception {
        userPrefs.edit().putString(BEARER, "known").commit();
        standIn.userIdsByToken.put("known", 7L);
        assertEquals("com.udemy.android.MainActivity", launch(new Intent()));
        assertEquals("7", registration().getString("userId"));
    }

    @Test
    public void deeplinkOpensLoginAndARefusedTokenIsRemovedFirst() throws Exception {
        Intent deeplink = new Intent(Intent.ACTION_VIEW, Uri.parse("app://course"));
        assertEquals("com.udemy.android.LoginActivity", launch(deeplink));
        userPrefs.edit().putString(BEARER, "stale").commit();
        assertEquals("com.udemy.android.LoginActivity", launch(deeplink));
        assertFalse(userPrefs.contains(BEARER));
    }

    @Test
    public void pausedSplashOpensNothing() {
        Robolectric.buildActivity(SplashActivity.class).setup().pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(UdemyApplication.getInstance()).getNextStartedActivity());
    }

    @Test
    public void blankHashesAndFailuresKeepWhatIsStored() {
        SetupVisitCallback callback = new SetupVisitCallback(new SetupVisitJob(UdemyApplication.getInstance()));
        callback.success(new Gson().fromJson("{hash:' ',visitor:{hash:'new'}}", Visit.class), null);
        callback.success(new Gson().fromJson("{hash:'v2',visitor:{hash:''}}", Visit.class), null);
        callback.failure(RetrofitError.networkError("/visits", new IOException()));
        assertEquals("v2", UdemyAPIRequestInterceptor.visitToken);
        assertNull(UdemyAPIRequestInterceptor.visitorToken);
        assertFalse(userPrefs.contains(KEY + "visitor"));
    }

    @Test
    public void noNewVisitWithinHalfAnHour() throws Exception {
        SetupVisitJob.updateVisitRefreshTimer(UdemyApplication.getInstance());
        launch(new Intent());
        assertTrue(server.takeRequest().getPath().startsWith("/device-events"));
    }

    static LectureFragment open(String lecture) {
        return (LectureFragment) Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("lecture", lecture)).setup().get()
                .getFragmentManager().findFragmentById(android.R.id.content);
    }

    static View content(LectureFragment fragment) {
        return ((ViewGroup) fragment.getView()).getChildAt(0);
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeATapBringsTheHiddenTitleBack() {
        for (String lecture : new String[] {"article", "pdf", "video", "mashup"}) {
            LectureFragment fragment = open(lecture);
            assertEquals(View.GONE, fragment.mLectureActionBarBg.getVisibility());
            if (lecture.equals("article")) {
                // Not consumed: the article still gets the touch.
                assertFalse(content(fragment).dispatchTouchEvent(
                        MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0)));
            } else {
                content(fragment).performClick();
            }
            assertEquals(lecture, View.VISIBLE, fragment.mLectureActionBarBg.getVisibility());
        }
    }

    @Test
    public void aTapOnAVideoShowsItsControls() {
        for (String lecture : new String[] {"video", "mashup"}) {
            VideoLectureFragment fragment = (VideoLectureFragment) open(lecture);
            content(fragment).performClick();
            assertTrue(lecture, fragment.controller.isShowing());
        }
    }
}
