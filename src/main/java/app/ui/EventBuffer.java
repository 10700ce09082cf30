/*
 * Plays several small roles, with the constructor deciding what source holds and busy meaning
 * something different in each. busy is a build-once guard for addKey and build, a re-entry guard
 * in onCloseMenu, an exactly-once guard in onKeyEventHandled, a lock flag in tryAcquire and
 * release, and a switch in createExtractor. Methods cast source to the type their role needs, so
 * each works only on an instance whose source has that type.
 */
package app.ui;

import android.content.ComponentName;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.KeyEvent;

import androidx.appcompat.widget.ActionMenuView;

import container.ContainerReader;

import dispatch.KeyDispatcher;

import extract.BundledExtractor;
import extract.ExtractorFactory;

import extractor.Adjuster;
import extractor.Extractor;

import java.util.ArrayList;
import java.util.Objects;

import jpeg.JpegReader;

import keys.KeyEventState;

import matroska.MatroskaReader;

import media.FlagSet;
import media.Format;
import media.MimeTypeUtil;

import menu.MenuCallback;
import menu.MenuModel;
import menu.PopupHelper;

import png.PngReader;

import subtitle.DefaultParserFactory;
import subtitle.ParserFactory;
import subtitle.SubtitleExtractor;
import subtitle.SubtitleWrapper;

import support.Helpers;

import util.Clock;

import widget.MenuPresenter;

public final class EventBuffer implements MenuCallback, ExtractorFactory {
    public Object source;
    public boolean busy;

    public EventBuffer(Object obj) {
        this.source = obj;
    }

    /**
     * Counts only full groups. Because inGroup resets on reaching a positive groupSize, it never
     * passes it, and the result is total / groupSize rounded down. For total 5 and groupSize 2,
     * groups close at the second and fourth items and 2 is returned, leaving the fifth item over.
     */
    public static int countGroups(int total, int groupSize) {
        int inGroup = 0;
        int groups = 0;
        for (int index = 0; index < total; index++) {
            inGroup++;
            if (inGroup == groupSize) {
                groups++;
                inGroup = 0;
            } else if (inGroup > groupSize) {
                groups++;
                inGroup = 1;
            }
        }
        return inGroup + 1 > groupSize ? groups + 1 : groups;
    }

    public void addKey(int key) {
        // Once build has set busy, no key can be added.
        Helpers.checkState(!this.busy);
        ((SparseBooleanArray) this.source).append(key, true);
    }

    public void clearKeys() {
        ((SparseIntArray) this.source).clear();
    }

    @Override
    public void onCloseMenu(MenuModel menu, boolean allClosing) {
        if (this.busy) {
            return;
        }
        // busy stays set until the panel callback has run, so any call arriving during the steps
        // below returns early.
        this.busy = true;
        ActionMenuView menuView = ((ToolbarPanel) this.source).decor.toolbar.menuView;
        if (menuView != null) {
            MenuPresenter presenter = menuView.presenter;
            if (presenter != null) {
                presenter.hideOverflowMenu();
                PopupHelper popupHelper = presenter.actionButtonPopup;
                if (popupHelper != null && popupHelper.isShowing()) {
                    popupHelper.window.dismiss();
                }
            }
        }
        ((ToolbarPanel) this.source).windowCallback.onPanelClosed(108, menu);
        this.busy = false;
    }

    @Override
    public boolean onOpenMenu(MenuModel menu) {
        ((ToolbarPanel) this.source).windowCallback.onMenuOpened(108, menu);
        return true;
    }

    @Override
    public final BundledExtractor createExtractor(int index, Format format, boolean extraFlag, ArrayList list, Adjuster adjuster) {
        String mimeType = format.sampleMimeType;
        Extractor extractor;
        if (MimeTypeUtil.isText(mimeType)) {
            // busy acts as a switch in this method: text formats get an extractor only when it is
            // set, and it also picks reader flags and whether the result is wrapped below.
            if (!this.busy) {
                return null;
            }
            extractor = new SubtitleExtractor(((DefaultParserFactory) this.source).create(format), format);
        } else if (mimeType != null && (mimeType.startsWith("video/webm") || mimeType.startsWith("audio/webm")
                || mimeType.startsWith("application/webm") || mimeType.startsWith("video/x-matroska")
                || mimeType.startsWith("audio/x-matroska") || mimeType.startsWith("application/x-matroska"))) {
            int flags = !this.busy ? 3 : 1;
            extractor = new MatroskaReader(flags, (ParserFactory) this.source);
        } else if (Objects.equals(mimeType, "image/jpeg")) {
            extractor = new JpegReader(1);
        } else if (Objects.equals(mimeType, "image/png")) {
            extractor = new PngReader(1);
        } else {
            // With extraFlag true and busy false the flags are 0x4 | 0x20 = 0x24; with busy true
            // they are only 0x4.
            int flags = extraFlag ? 4 : 0;
            if (!this.busy) {
                flags |= 0x20;
            }
            extractor = new ContainerReader((ParserFactory) this.source, flags, null, null, list, adjuster);
        }
        // When busy is set, any non-text extractor whose underlying reader is neither a
        // ContainerReader nor a MatroskaReader is wrapped in SubtitleWrapper.
        Extractor result = this.busy && !MimeTypeUtil.isText(mimeType) && !(extractor.underlying() instanceof ContainerReader) && !(extractor.underlying() instanceof MatroskaReader)
                ? new SubtitleWrapper(extractor, (ParserFactory) this.source) : extractor;
        return new BundledExtractor(result, index, format);
    }

    public FlagSet build() {
        Helpers.checkState(!this.busy);
        this.busy = true;
        return new FlagSet((SparseBooleanArray) this.source);
    }

    public void onKeyEventHandled(boolean handled) {
        if (this.busy) {
            throw new IllegalStateException("The onKeyEventHandledCallback should be called exactly once.");
        }
        this.busy = true;
        KeyEventState state = (KeyEventState) this.source;
        state.pending--;
        state.handled = handled | state.handled;
        // The event is dispatched only after the last answer, and only if no answer handled it.
        // With pending at 2 and two false answers, pending drops to 0 and the event is dispatched;
        // a single true answer prevents dispatch.
        if (state.pending == 0 && !state.handled) {
            ((KeyDispatcher) state.dispatcher).dispatch((KeyEvent) state.event);
        }
    }

    public EventBuffer(int kind) {
        // Kind 2 holds the default Clock, 3 a DefaultParserFactory, 4 leaves source null, 5 a
        // SparseIntArray for clearKeys, and any other kind a SparseBooleanArray for addKey and
        // build.
        if (kind == 2) {
            this.source = Clock.DEFAULT;
            return;
        }
        if (kind == 3) {
            this.source = new DefaultParserFactory(0);
            return;
        }
        if (kind == 4) {
            return;
        }
        if (kind != 5) {
            this.source = new SparseBooleanArray();
        } else {
            this.source = new SparseIntArray();
            this.busy = false;
        }
    }

    public EventBuffer(KeyEventState state) {
        this.source = state;
        this.busy = false;
    }

    public EventBuffer(ComponentName componentName, boolean busy) {
        this.source = componentName;
        this.busy = busy;
    }

    /**
     * Succeeds for only one caller until release clears busy; notifyAll wakes any thread waiting
     * on this instance's monitor.
     */
    public synchronized boolean tryAcquire() {
        if (this.busy) {
            return false;
        }
        this.busy = true;
        notifyAll();
        return true;
    }

    public synchronized void release() {
        // Runs under the same monitor as tryAcquire, so the next tryAcquire sees the cleared flag.
        this.busy = false;
    }
}
