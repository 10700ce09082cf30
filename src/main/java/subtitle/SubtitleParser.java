/*
 * A parser either decodes data into a CueSubtitle at once or streams TimedCues to a Sink; getType
 * returns an int.
 */
package subtitle;

import util.Sink;

public interface SubtitleParser {
    CueSubtitle decodeCues(byte[] data, int offset, int length);

    /**
     * Hands the TimedCues of data[offset, offset + length) to sink.
     */
    void parseMp4Cues(byte[] data, int offset, int length, OutputOptions options, Sink sink);

    int getType();
}
