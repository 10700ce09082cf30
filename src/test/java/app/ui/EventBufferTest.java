/*
 * Tests EventBuffer, whose constructor argument picks its role. It can be a menu callback for a
 * toolbar panel, an extractor factory, a one-shot FlagSet builder, a key-event countdown or a
 * simple lock; a static group counter is tested too. The shared window callback records every open
 * and close it receives in calls. When reentered is set, it calls back into that EventBuffer from
 * inside onPanelClosed to test closing that re-enters itself.
 */
package app.ui;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import container.ContainerReader;

import cue.Cue;

import dispatch.KeyDispatcher;

import extract.BundledExtractor;

import extractor.Extractor;

import java.util.ArrayList;
import java.util.List;

import jpeg.JpegReader;

import keys.KeyEventState;

import matroska.MatroskaReader;

import media.FlagSet;
import media.Format;

import menu.MenuModel;
import menu.PopupHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import png.PngReader;

import subtitle.DefaultParserFactory;
import subtitle.SubtitleExtractor;
import subtitle.SubtitleWrapper;
import subtitle.TimedCues;

import widget.MenuPresenter;

@RunWith(RobolectricTestRunner.class)
public class EventBufferTest {
    private final List<String> calls = new ArrayList<>();
    private EventBuffer reentered;
    private final PanelCallback window = new PanelCallback() {
        @Override
        public void onPanelClosed(int featureId, MenuModel menu) {
            calls.add("closed " + featureId + menu);
            if (reentered != null) {
                // Calls onCloseMenu again while the outer close is still being reported.
                reentered.onCloseMenu(menu, true);
            }
        }

        @Override
        public boolean onMenuOpened(int featureId, MenuModel menu) {
            calls.add("opened " + featureId + menu);
            return true;
        }
    };

    @Test
    public void toolbarPanelReportsOpenAndCloseAndHidesItsPopups() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = activity.getWindow().getDecorView();
        PopupWindow overflow = new PopupWindow(new View(activity), 10, 10);
        PopupWindow actionButton = new PopupWindow(new View(activity), 10, 10);
        // Both popups are showing first, so the close can be seen hiding each one.
        overflow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        actionButton.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        Toolbar toolbar = new Toolbar();
        toolbar.menuView = new ActionMenuView();
        toolbar.menuView.presenter = new MenuPresenter();
        toolbar.menuView.presenter.overflowPopup = new PopupHelper(overflow);
        toolbar.menuView.presenter.actionButtonPopup = new PopupHelper(actionButton);
        MenuModel menu = new MenuModel();
        EventBuffer callback = new EventBuffer(new ToolbarPanel(new ToolbarDecor(toolbar), window));

        // Opening reports to the window once and returns true.
        assertTrue(callback.onOpenMenu(menu));
        // Closing reports to the window and dismisses both the overflow and the action-button
        // popups of the toolbar's menu presenter.
        callback.onCloseMenu(menu, true);
        assertFalse(overflow.isShowing());
        assertFalse(actionButton.isShowing());
        // A toolbar with no menu view still reports the close without failing.
        new EventBuffer(new ToolbarPanel(new ToolbarDecor(new Toolbar()), window)).onCloseMenu(menu, true);
        assertEquals(List.of("opened 108" + menu, "closed 108" + menu, "closed 108" + menu), calls);
    }

    @Test
    public void closeCalledAgainFromTheWindowIsReportedOnce() {
        reentered = new EventBuffer(new ToolbarPanel(new ToolbarDecor(new Toolbar()), window));
        MenuModel menu = new MenuModel();
        reentered.onCloseMenu(menu, true);
        reentered.onCloseMenu(menu, true);
        // The nested call from onPanelClosed adds nothing: each outer close is reported once, and
        // a close that arrives while one is being reported is dropped.
        assertEquals(List.of("closed 108" + menu, "closed 108" + menu), calls);
    }

    private static Extractor extract(EventBuffer factory, String mimeType, boolean extraFlag) {
        // Uses index 0 and nulls for the last two arguments and returns only the chosen extractor.
        return factory.createExtractor(0, new Format(mimeType), extraFlag, null, null).extractor;
    }

    @Test
    public void extractorFollowsTheMimeTypeAndTheSubtitleSetting() {
        EventBuffer factory = new EventBuffer(3);
        factory.busy = true;
        Format vtt = new Format("application/x-mp4-vtt");
        // The bundled result keeps the index and the exact Format it was made for.
        BundledExtractor bundled = factory.createExtractor(7, vtt, false, null, null);
        assertEquals(7, bundled.index);
        assertSame(vtt, bundled.format);
        byte[] sample = CompatAdapterTest.box("vttc", CompatAdapterTest.box("payl", "Hi".getBytes()));
        // The subtitle extractor's parser decodes the same MP4 WebVTT boxes as CompatAdapter(23).
        TimedCues cues = (TimedCues) ((SubtitleExtractor) bundled.extractor).parser.decodeCues(sample, 0, sample.length).cues.get(0);
        assertEquals("Hi", ((Cue) cues.cues.get(0)).text.toString());
        // With busy set, webm gives a MatroskaReader with flags 1, and mp4 with the extra flag a
        // ContainerReader with flags 4; images come wrapped in a SubtitleWrapper around the PNG or
        // JPEG reader.
        assertEquals(1, ((MatroskaReader) extract(factory, "video/webm", false)).flags);
        assertTrue(((SubtitleWrapper) extract(factory, "image/png", false)).underlying() instanceof PngReader);
        assertTrue(((SubtitleWrapper) extract(factory, "image/jpeg", false)).underlying() instanceof JpegReader);
        assertEquals(4, ((ContainerReader) extract(factory, "video/mp4", true)).flags);

        factory.busy = false;
        // With busy clear, text/vtt gives no extractor at all, webm gets flags 3 and mp4 without
        // the extra flag gets 0x20.
        assertNull(factory.createExtractor(0, new Format("text/vtt"), false, null, null));
        assertEquals(3, ((MatroskaReader) extract(factory, "video/webm", false)).flags);
        assertEquals(0x20, ((ContainerReader) extract(factory, "video/mp4", false)).flags);
        // DefaultParserFactory refuses text/x-ssa with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new DefaultParserFactory(0).create(new Format("text/x-ssa")));
    }

    @Test
    public void flagSetIsBuiltOnce() {
        // Mode 0 collects keys with addKey until build turns them into a FlagSet with those keys
        // set.
        EventBuffer keys = new EventBuffer(0);
        keys.addKey(3);
        keys.addKey(7);
        FlagSet set = keys.build();
        assertEquals(2, set.flags.size());
        assertTrue(set.flags.get(3) && set.flags.get(7));
        // Building is one-shot: after build, both another build and addKey throw
        // IllegalStateException.
        assertThrows(IllegalStateException.class, keys::build);
        assertThrows(IllegalStateException.class, () -> keys.addKey(9));
    }

    @Test
    public void keyEventIsDispatchedAfterTheLastCallbackUnlessHandled() {
        List<KeyEvent> dispatched = new ArrayList<>();
        KeyDispatcher dispatcher = dispatched::add;
        KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        // The count of 2 means two EventBuffers each report once; only the last report can
        // dispatch the event.
        KeyEventState state = new KeyEventState(dispatcher, event, 2);
        new EventBuffer(state).onKeyEventHandled(false);
        // The first of two unhandled reports dispatches nothing.
        assertTrue(dispatched.isEmpty());
        EventBuffer last = new EventBuffer(state);
        last.onKeyEventHandled(false);
        // The second unhandled report dispatches the event once.
        assertEquals(List.of(event), dispatched);
        // Each EventBuffer may report only once; a second report throws.
        assertThrows(IllegalStateException.class, () -> last.onKeyEventHandled(false));

        KeyEventState handled = new KeyEventState(dispatcher, event, 2);
        new EventBuffer(handled).onKeyEventHandled(true);
        new EventBuffer(handled).onKeyEventHandled(false);
        // One handled report is enough: the last report then dispatches nothing, so the count
        // stays at 1.
        assertEquals(1, dispatched.size());
    }

    @Test
    public void lockIsTakenOnceUntilReleased() {
        EventBuffer lock = new EventBuffer(4);
        // tryAcquire succeeds only while the lock is free, and release frees it again.
        assertTrue(lock.tryAcquire());
        assertFalse(lock.tryAcquire());
        lock.release();
        assertTrue(lock.tryAcquire());
    }

    @Test
    public void countGroupsCountsCompleteGroupsOnly() {
        // Incomplete groups are dropped: 5 items in groups of 2 give 2, 0 give 0, and 6 in groups
        // of 3 give exactly 2.
        assertEquals(2, EventBuffer.countGroups(5, 2));
        assertEquals(0, EventBuffer.countGroups(0, 3));
        assertEquals(2, EventBuffer.countGroups(6, 3));
    }
}
