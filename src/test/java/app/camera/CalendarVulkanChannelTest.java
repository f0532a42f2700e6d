/*
 * Starts the activity through the testing.Dart helpers and checks the vulkan and calendar channels
 * end to end. It asserts that exactly four channels are registered, that vulkan answers
 * "supported" with false and leaves other names not implemented, that calendar "insert" starts an
 * insert intent carrying the given fields, and that "openUrl" accepts only one form of render
 * link.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.CalendarContract;

import com.samebadge.app.MainActivity;

import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Dart;

@RunWith(RobolectricTestRunner.class)
public class CalendarVulkanChannelTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Dart.start();
    }

    private Object calendar(String method, Object... keyValues) throws InterruptedException {
        return Dart.call(activity, "samebadge/calendar", method, keyValues);
    }

    @Test
    public void startRegistersFourChannelsAndVulkanAnswersSupportedOnly() throws Exception {
        // The messenger's handler keys must be exactly the four registered names.
        assertEquals(Set.of("samebadge/video", "samebadge/main", "samebadge/vulkan", "samebadge/calendar"), activity.engine.c.q.handlers.keySet());
        assertEquals(false, Dart.call(activity, "samebadge/vulkan", "supported"));
        assertTrue(Dart.send(activity, "samebadge/vulkan", "version").notImplemented);
        assertTrue(Dart.send(activity, "samebadge/calendar", "delete").notImplemented);
    }

    @Test
    public void insertStartsTheCalendarInsertWithBothTimes() throws Exception {
        // An end of five billion exceeds the int range, so the end time must travel as a long.
        assertEquals(true, calendar("insert", "begin", 1000, "end", 5_000_000_000L, "title", "Standup", "location", "Lobby"));
        Intent insert = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.getData());
        assertEquals(1000L, insert.getLongExtra("beginTime", 0));
        assertEquals(5_000_000_000L, insert.getLongExtra("endTime", 0));
        assertEquals("Standup", insert.getStringExtra("title"));
        // A missing description is sent as an empty string, not left out.
        assertEquals("", insert.getStringExtra("description"));
        assertEquals("Lobby", insert.getStringExtra("eventLocation"));
        // Without an end time the call answers false and starts nothing.
        assertEquals(false, calendar("insert", "begin", 1000));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With activity checks on and nothing registered to handle the insert, starting it fails
        // and the call answers false.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(false, calendar("insert", "begin", 1000, "end", 2000));
    }

    @Test
    public void openUrlOpensOnlyCalendarRenderLinks() throws Exception {
        assertEquals(true, calendar("openUrl", "url", "https://calendar.google.com/calendar/render?action=TEMPLATE"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // Each entry breaks one condition: an http scheme, a trailing slash, a different host, and
        // a null url.
        String[] refused = {"http://calendar.google.com/calendar/render", "https://calendar.google.com/calendar/render/",
                "https://evil.example.com/calendar/render", null};
        for (String url : refused) {
            assertEquals(url, false, calendar("openUrl", "url", url));
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
