/*
 * Three WebVTT steps that share no state: PATTERN splits a timing line, parseSettings reads its
 * trailing text into a CueInfoBuilder, and parseText builds styled text in one left-to-right pass,
 * keeping open tags with their start offsets on a stack.
 */
package webvtt;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public final class CueParser {
    /** A WebVTT cue timing line: start --> end, then the settings. */
    public static final Pattern PATTERN = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+)(.*)?$");
    static final Map<String, String> ENTITIES = Map.of("amp", "&", "lt", "<", "gt", ">", "nbsp", "\u00a0");

    /**
     * Puts each whitespace-separated name:value pair into builder.settings.
     */
    public static void parseSettings(String settings, CueInfoBuilder builder) {
        // An empty string splits into one empty pair, which the colon test skips.
        for (String pair : settings.trim().split("\\s+")) {
            int colon = pair.indexOf(':');
            // colon > 0 skips pairs with no colon or no name; a:b:c gives a=b:c, and a repeated
            // name keeps its first position but takes the last value.
            if (colon > 0) {
                builder.settings.put(pair.substring(0, colon), pair.substring(colon + 1));
            }
        }
    }

    /**
     * Drops the tags and keeps the text; b, i and u become bold, italic and underline spans, and
     * the entities amp, lt, gt and nbsp are decoded.
     */
    public static CharSequence parseText(String id, String markup, List styles) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        ArrayList<Object[]> open = new ArrayList<>();
        int i = 0;
        // For example, a&amp;<b>x</b> gives a&x with x bold: the b tag is pushed at offset 2 and
        // its close spans 2 to 3.
        while (i < markup.length()) {
            char c = markup.charAt(i);
            // The closing > for a tag or the ; ending an entity; -1 when none follows.
            int end = markup.indexOf(c == '<' ? '>' : ';', i);
            String entity = c == '&' && end > 0 ? ENTITIES.get(markup.substring(i + 1, end)) : null;
            // A < with no later > falls through as text, as does an & whose name is not amp, lt,
            // gt or nbsp, so &copy; stays literal.
            if (c == '<' && end > 0) {
                // Only the name before a space, dot or tab counts, so <c.loud> gives c and <v x>
                // gives v.
                String tag = markup.substring(i + 1, end).split("[ .\t]", 2)[0];
                i = end + 1;
                if (!tag.startsWith("/")) {
                    open.add(new Object[]{tag, text.length()});
                    continue;
                }
                String name = tag.substring(1);
                int k = open.size() - 1;
                // Searches from the innermost open tag and removes only the match, leaving tags
                // opened after it open; a close with no match is dropped, and a tag never closed
                // gets no span.
                while (k >= 0 && !open.get(k)[0].equals(name)) {
                    k--;
                }
                if (k >= 0) {
                    int start = (Integer) open.remove(k)[1];
                    // Other names, such as c or v, close without a span.
                    Object span = name.equals("b") ? new StyleSpan(Typeface.BOLD) : name.equals("i")
                            ? new StyleSpan(Typeface.ITALIC) : name.equals("u") ? new UnderlineSpan() : null;
                    if (span != null) {
                        text.setSpan(span, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } else if (entity != null) {
                text.append(entity);
                i = end + 1;
            } else {
                text.append(c);
                i++;
            }
        }
        return text;
    }
}
