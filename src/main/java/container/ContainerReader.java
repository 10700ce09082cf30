/*
 * An Extractor that only stores its configuration: the subtitle parser factory, flags, timestamp
 * adjuster, sideloaded track, caption formats and the caller's output. All fields are final
 * references taken as given, so the caption list is shared with the caller, not copied.
 */
package container;

import extractor.Adjuster;
import extractor.Extractor;

import java.util.ArrayList;

import subtitle.ParserFactory;

public final class ContainerReader implements Extractor {
    public final ParserFactory parserFactory;
    public final int flags;
    public final Object timestampAdjuster;
    public final Object sideloadedTrack;
    public final ArrayList captionFormats;
    public final Adjuster output;

    public ContainerReader(ParserFactory parserFactory, int flags, Object timestampAdjuster, Object sideloadedTrack, ArrayList captionFormats, Adjuster output) {
        this.parserFactory = parserFactory;
        this.flags = flags;
        this.timestampAdjuster = timestampAdjuster;
        this.sideloadedTrack = sideloadedTrack;
        this.captionFormats = captionFormats;
        this.output = output;
    }
}
