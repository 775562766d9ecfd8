/*
 * Robolectric test of viewing a punch's media from the day view. An on-duty punch with two photos
 * and one video, all under the backend's files/ path, is made straight at the backend. The first
 * row of the day view then opens the media screen, whose grid holds the two photos and whose video
 * row is shown. Tapping the second photo opens the pager with both images in order, and tapping
 * the video row opens the player. The helper find walks the player's views to reach its VideoView
 * and check the URI and playback.
 */
package com.velsatra.chinabank.sign;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.VideoView;

import com.velsatra.chinabank.BackendRule;
import com.velsatra.chinabank.R;
import com.velsatra.chinabank.activity.av.ImageViewActivity;
import com.velsatra.chinabank.activity.av.MovePlearActivity;
import com.velsatra.chinabank.activity.sign.ImageActivity;
import com.velsatra.chinabank.activity.sign.SignMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photos and the video of a punch, from the day view. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        Sign.beijing();
    }

    @After
    public void tearDown() {
        Sign.restoreZone();
    }

    @Test
    public void photosPagedAndVideoPlayed() throws Exception {
        String token = Sign.login("13800000001");
        // Full server URLs, so the test can compare the exact paths the screens receive.
        String files = Sign.server() + "files/";
        Sign.serverTime(Sign.today("08:55"));
        Sign.punch(token, "1", "3", "[{\"type\":\"1\",\"path\":\"" + files + "a.jpg\"},{\"type\":\"1\",\"path\":\"" + files
                + "b.jpg\"},{\"type\":\"2\",\"path\":\"" + files + "v.mp4\"}]");
        Sign.serverTime(Sign.today("10:00"));
        SignMainActivity day = Robolectric.buildActivity(SignMainActivity.class).setup().get();
        final ListView list = day.findViewById(R.id.lv_asm);
        Sign.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == 2;
            }
        });
        Sign.click(Sign.rows(list).get(0).findViewById(R.id.tv_ism_right_button));

        ImageViewActivity media = Sign.started(day, ImageViewActivity.class);
        GridView grid = media.findViewById(R.id.gv_aiv);
        // Only the two type "1" files go into the grid; the type "2" file shows the video row
        // instead.
        assertEquals(2, grid.getAdapter().getCount());
        assertTrue(media.findViewById(R.id.ll_aiv_move).isShown());
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.rl_ii).performClick();
        ImageActivity pager = Sign.started(media, ImageActivity.class);
        RecyclerView pages = pager.findViewById(R.id.rv_ai_preview);
        assertEquals(2, pages.getAdapter().getItemCount());
        // The pager receives the whole image list, so index 1 is b.jpg, the second file of the
        // punch.
        assertEquals(files + "b.jpg", pager.getIntent().getStringArrayListExtra("ImageList").get(1));

        Sign.click(media.findViewById(R.id.ll_aiv_move));
        MovePlearActivity player = Sign.started(media, MovePlearActivity.class);
        VideoView video = find((ViewGroup) player.getWindow().getDecorView());
        assertEquals(files + "v.mp4", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());
    }

    /**
     * Depth-first search for the first VideoView, returning null if there is none. A matching
     * subtree is searched twice: once in the test and once in the return.
     */
    private static VideoView find(ViewGroup g) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof VideoView) {
                return (VideoView) c;
            }
            if (c instanceof ViewGroup && find((ViewGroup) c) != null) {
                return find((ViewGroup) c);
            }
        }
        return null;
    }
}
