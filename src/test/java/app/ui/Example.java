/*
 * Uses the library as a caller would and prints the results, asserting nothing, so it fails only
 * if a call throws. First it decodes a two-cue MP4 WebVTT sample and prints each cue's text. Then
 * it writes three protobuf fields and prints their bytes in hex. Last it prints which extractor
 * classes EventBuffer(3) picks for a few MIME types, with busy clear and then set.
 */
package app.ui;

import static app.ui.CompatAdapterTest.box;
import static java.nio.charset.StandardCharsets.UTF_8;

import androidx.datastore.preferences.protobuf.CodedOutputStream;

import cue.Cue;

import java.io.ByteArrayOutputStream;
import java.util.HexFormat;

import media.Format;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import subtitle.TimedCues;

/**
 * The README's example, run with `mvn -B test -Dtest=Example`: uses the library as a caller would
 * and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        byte[] sample = CompatAdapterTest.concat(
                box("vttc", box("payl", "<i>Good</i> evening".getBytes(UTF_8))),
                box("vttc", box("sttg", "line:0".getBytes(UTF_8)), box("payl", "Fish &amp; chips".getBytes(UTF_8))));
        // Prints each TimedCues entry's cues in the order they were decoded.
        for (Object timed : new CompatAdapter(23).decodeCues(sample, 0, sample.length).cues) {
            for (Object cue : ((TimedCues) timed).cues) {
                System.out.println("cue: " + ((Cue) cue).text);
            }
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream output = new CodedOutputStream(bytes);
        CompatAdapter writer = new CompatAdapter(output);
        // Prints "08 96 01 10 03 18 01": tag 08 and varint 150 as 96 01, tag 10 and ZigZag(-2) =
        // 3, tag 18 and true as 01.
        writer.writeInt32Field(1, 150);
        writer.writeSInt32Field(2, -2);
        writer.writeBoolField(3, true);
        output.flush();
        System.out.println("protobuf: " + HexFormat.ofDelimiter(" ").formatHex(bytes.toByteArray()));

        EventBuffer factory = new EventBuffer(3);
        for (String mimeType : new String[]{"video/webm", "image/png"}) {
            System.out.println(mimeType + ": " + factory.createExtractor(0, new Format(mimeType), false, null, null).extractor.getClass().getName());
        }
        // Set only before the vtt lookup; webm and png are looked up with busy clear.
        factory.busy = true;
        System.out.println("application/x-mp4-vtt, subtitles on: "
                + factory.createExtractor(0, new Format("application/x-mp4-vtt"), false, null, null).extractor.getClass().getName());
    }
}
