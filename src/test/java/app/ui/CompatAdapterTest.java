/*
 * Tests CompatAdapter, whose constructor arguments pick its role. Int 23 makes it an MP4 WebVTT
 * decoder and 12 a versioned state holder, while a CodedOutputStream makes it a protobuf field
 * writer. Int 21 parses XML manifests, and other constructors give WebView factory and
 * service-worker adapters, window-layout listener registration, or wrappers that build a platform
 * object into target. The static concat and box helpers build MP4 box bytes; EventBufferTest and
 * Example reuse them. Protobuf output is read back with the real CodedInputStream, so the tags,
 * wire types and varint lengths are checked against the library's own decoding.
 */
package app.ui;

import static android.media.AudioAttributes.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ClipDescription;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.inputmethod.InputContentInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.datastore.preferences.protobuf.MessageLite;
import androidx.datastore.preferences.protobuf.Schema;

import com.google.protobuf.CodedInputStream;

import cue.Cue;

import datastate.DataState;
import datastate.FinalState;
import datastate.ReadFailure;
import datastate.Uninitialized;

import emoji.TextViewHelper;

import input.ContentInfoApi25;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import layout.Subscription;

import manifest.Manifest;

import media.AudioAttrs;
import media.ParserError;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParserException;

import reflect.ClassRef;

import source.SourceStream;

import style.Item;

import subtitle.CueSubtitle;
import subtitle.TimedCues;

import viewcompat.ImplApi30;

import web.InterceptingClient;

@RunWith(RobolectricTestRunner.class)
public class CompatAdapterTest {
    /**
     * Joins the arrays in the order given; with no parts the result is an empty array.
     */
    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }

    /** An MP4 box: its size, its type, then its content. */
    static byte[] box(String type, byte[]... content) {
        byte[] body = concat(content);
        // The 8-byte header is a big-endian size counting itself plus the body, then the type's
        // UTF-8 bytes, so box("vtte") is just size 8 and the type. A type longer than four bytes
        // overflows the buffer and throws BufferOverflowException; a shorter one leaves zero
        // bytes.
        return concat(ByteBuffer.allocate(8).putInt(body.length + 8).put(type.getBytes(UTF_8)).array(), body);
    }

    @Test
    public void mp4WebvttSampleGivesItsCues() throws Exception {
        // Three leading and two trailing padding bytes make the decode run at offset 3 with length
        // sample.length - 5, which covers exactly the three boxes.
        byte[] sample = concat(new byte[3],
                box("vttc", box("sttg", "align:start position:10%".getBytes(UTF_8)), box("payl", "<b>Hello</b> &amp; bye".getBytes(UTF_8))),
                box("vttc", box("payl", "Second".getBytes(UTF_8))),
                box("vtte"), new byte[2]);
        CompatAdapter parser = new CompatAdapter(23);
        CueSubtitle subtitle = parser.decodeCues(sample, 3, sample.length - 5);
        assertEquals(2, parser.getType());
        // All the sample's cues come back as one TimedCues entry, holding the two vttc cues in
        // order.
        assertEquals(1, subtitle.cues.size());
        List cues = ((TimedCues) subtitle.cues.get(0)).cues;
        Cue first = (Cue) cues.get(0);
        // The payl markup becomes plain text: the <b> tags are dropped and &amp; becomes &, giving
        // "Hello & bye".
        assertEquals("Hello & bye", first.text.toString());
        Spanned text = (Spanned) first.text;
        StyleSpan bold = text.getSpans(0, text.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals(0, text.getSpanStart(bold));
        // The bold span covers 0 to 5, exactly "Hello".
        assertEquals(5, text.getSpanEnd(bold));
        // The sttg payload is split on spaces into name:value pairs.
        assertEquals(Map.of("align", "start", "position", "10%"), first.settings);
        Cue second = (Cue) cues.get(1);
        assertEquals("Second", second.text.toString());
        // A vttc box with no sttg child gives empty settings rather than null.
        assertTrue(second.settings.isEmpty());
    }

    @Test
    public void cutBoxHeadersAreRefused() throws Exception {
        CompatAdapter parser = new CompatAdapter(23);
        // Four bytes are fewer than the 8-byte header, so the top-level read fails with this
        // message.
        assertEquals("Incomplete Mp4Webvtt Top Level box header found.",
                assertThrows(IllegalArgumentException.class, () -> parser.decodeCues(new byte[4], 0, 4)).getMessage());
        // The vttc box is whole, but its 4-byte body is too short for a child's 8-byte header, so
        // the failure comes from the cue level instead.
        byte[] cutChild = box("vttc", new byte[4]);
        assertEquals("Incomplete vtt cue box header found.",
                assertThrows(IllegalArgumentException.class, () -> parser.decodeCues(cutChild, 0, cutChild.length)).getMessage());
    }

    /** Reads the next tag, which must be field's with wireType. */
    private static CodedInputStream next(CodedInputStream in, int field, int wireType) throws IOException {
        // A tag is the field number shifted left three bits with the wire type in the low bits,
        // e.g. field 14 start-group (3) is 14 << 3 | 3 = 115.
        assertEquals(field << 3 | wireType, in.readTag());
        return in;
    }

    @Test
    public void protobufFieldsReadBack() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream output = new CodedOutputStream(bytes);
        CompatAdapter writer = new CompatAdapter(output);
        writer.writeInt32Field(1, -1);
        writer.writeSInt32Field(2, Integer.MIN_VALUE);
        // The sint64, fixed64, float and uint64 writers take the value first and the field second.
        // The reads below confirm it: field 3 holds 5, field 5 holds 9, field 6 holds 1.5 and
        // field 12 holds 43.
        writer.writeSInt64Field(5L, 3);
        writer.writeFixed32Field(4, 7);
        writer.writeFixed64Field(9L, 5);
        writer.writeFloatField(1.5f, 6);
        writer.writeDoubleField(7, 2.5);
        writer.writeBoolField(8, true);
        writer.writeBytesField(9, new ByteString(new byte[]{1, 2}));
        writer.writeEnumField(10, 3);
        writer.writeUInt32Field(11, 42);
        writer.writeUInt64Field(43L, 12);
        // The schema writes field 1 = 99 into whatever writer it is handed, so the empty message
        // only fills the argument.
        Schema schema = (message, nested) -> nested.writeInt32Field(1, 99);
        MessageLite message = new MessageLite() {
        };
        // As a message the nested bytes are written length-delimited (wire type 2): tag 8 (1 << 3
        // | 0) then 99, read back below as {8, 99}.
        writer.writeMessageField(13, schema, message);
        // As a group the same content sits between a start-group tag (14, 3) and an end-group tag
        // (14, 4), with no length.
        writer.writeGroupField(14, schema, message);
        // protobuf's CodedOutputStream buffers its output, so without this flush bytes could still
        // be empty when read.
        output.flush();

        CodedInputStream in = CodedInputStream.newInstance(bytes.toByteArray());
        // A tag byte each, ten bytes for int32's -1 and five for the ZigZag of MIN_VALUE.
        assertEquals(-1, next(in, 1, 0).readInt32());
        // A negative int32 is written sign-extended to 64 bits, hence 1 tag byte + 10 value bytes
        // = 11.
        assertEquals(11, in.getTotalBytesRead());
        assertEquals(Integer.MIN_VALUE, next(in, 2, 0).readSInt32());
        // 11 + 1 tag byte + 5 bytes for the ZigZag value = 17.
        assertEquals(17, in.getTotalBytesRead());
        assertEquals(5L, next(in, 3, 0).readSInt64());
        assertEquals(7, next(in, 4, 5).readFixed32());
        assertEquals(9L, next(in, 5, 1).readFixed64());
        assertEquals(1.5f, next(in, 6, 5).readFloat(), 0f);
        assertEquals(2.5, next(in, 7, 1).readDouble(), 0);
        assertTrue(next(in, 8, 0).readBool());
        assertArrayEquals(new byte[]{1, 2}, next(in, 9, 2).readByteArray());
        assertEquals(3, next(in, 10, 0).readEnum());
        assertEquals(42, next(in, 11, 0).readUInt32());
        assertEquals(43L, next(in, 12, 0).readUInt64());
        assertArrayEquals(new byte[]{8, 99}, next(in, 13, 2).readByteArray());
        assertEquals(99, next(next(in, 14, 3), 1, 0).readInt32());
        next(in, 14, 4);
        assertTrue(in.isAtEnd());
        // A null output is refused at construction with a NullPointerException whose message is
        // "output".
        assertEquals("output", assertThrows(NullPointerException.class, () -> new CompatAdapter((CodedOutputStream) null)).getMessage());
    }

    @Test
    public void storedStateFollowsTheVersionRules() throws Exception {
        CompatAdapter store = new CompatAdapter(12);
        // A new store starts at the shared Uninitialized instance.
        assertSame(Uninitialized.INSTANCE, store.getState());
        DataState first = new DataState("a", 1);
        store.setState(first);
        store.setState(new DataState("b", 1));
        store.setState(new ReadFailure(new IOException(), 1));
        // A DataState or ReadFailure with the same version as the held DataState is ignored, so
        // first stays.
        assertSame(first, store.getState());
        ReadFailure failure = new ReadFailure(new IOException(), 2);
        store.setState(failure);
        // A ReadFailure with a higher version replaces the data.
        assertSame(failure, store.getState());
        DataState older = new DataState("c", 1);
        store.setState(older);
        // A DataState replaces a held ReadFailure even with a lower version, here 1 after 2.
        assertSame(older, store.getState());
        FinalState closed = new FinalState(new IOException());
        store.setState(closed);
        store.setState(new DataState("d", 5));
        store.setState(new ReadFailure(new IOException(), 9));
        // Once a FinalState is held, nothing later replaces it, whatever its version or kind.
        assertSame(closed, store.getState());
        // Null is refused with a message naming newState.
        assertTrue(assertThrows(NullPointerException.class, () -> store.setState(null)).getMessage().contains("newState"));
    }

    private static SourceStream stream(String xml) {
        // Wraps the XML's UTF-8 bytes as the parser's input.
        return new SourceStream(new ByteArrayInputStream(xml.getBytes(UTF_8)));
    }

    @Test
    public void manifestKeepsItsStartTagsInOrder() throws Exception {
        Uri uri = Uri.parse("https://media.test/show.xml");
        Manifest manifest = (Manifest) new CompatAdapter(21).parse(uri, stream(
                "<show kind=\"vod\" length=\"60\"><part id=\"1\"/><track lang=\"en\"></track></show>"));
        // baseUri is the string form of the uri passed to parse.
        assertEquals(uri.toString(), manifest.baseUri);
        StringBuilder tags = new StringBuilder();
        for (Object element : manifest.elements) {
            tags.append(((Manifest.Element) element).name).append(((Manifest.Element) element).attributes);
        }
        // Each start tag becomes one element in document order, self-closing or not, and end tags
        // add none. Attributes print in the order written: kind before length.
        assertEquals("show{kind=vod, length=60}part{id=1}track{lang=en}", tags.toString());
    }

    @Test
    public void cutManifestIsAParserError() throws Exception {
        CompatAdapter parser = new CompatAdapter(21);
        // Truncated XML ends in ParserError, with the XmlPullParserException kept as its cause.
        ParserError error = assertThrows(ParserError.class, () -> parser.parse(Uri.parse("https://media.test/a.xml"), stream("<show><par")));
        assertTrue(error.getCause() instanceof XmlPullParserException);
    }

    @Test
    public void providerFactoryHandsOnFeaturesAndProxies() {
        InvocationHandler webViewHandler = (proxy, method, args) -> "provider " + method.getName();
        // The proxy answers getSupportedFeatures with {"A", "B"} and createWebView with a bare
        // InvocationHandler, not a provider object; every other call gets null.
        WebViewProviderFactoryBoundaryInterface factory = (WebViewProviderFactoryBoundaryInterface) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{WebViewProviderFactoryBoundaryInterface.class},
                (proxy, method, args) -> method.getName().equals("getSupportedFeatures") ? new String[]{"A", "B"}
                        : method.getName().equals("createWebView") ? webViewHandler : null);
        CompatAdapter adapter = new CompatAdapter(1, factory);
        assertArrayEquals(new String[]{"A", "B"}, adapter.getFeatureList());
        // createWebView turns the returned handler into a WebViewProviderBoundaryInterface that
        // routes calls to it, so even toString answers "provider toString".
        WebViewProviderBoundaryInterface provider = adapter.createWebView(null);
        assertEquals("provider toString", provider.toString());
        // With the factory answering null for every other call, getStatics gives null.
        assertNull(adapter.getStatics());
    }

    private static WebResourceRequest request(String url) {
        // The proxy answers every method with the parsed URL, so getUrl returns it.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class[]{WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    @Test
    public void serviceWorkerClientAnswersEachRequest() {
        WebResourceResponse page = new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
        // Intercepts only the path "/page"; every other request gets null.
        InterceptingClient client = request -> request.getUrl().getPath().equals("/page") ? page : null;
        CompatAdapter worker = new CompatAdapter(2, client);
        // The client's answer is passed on unchanged, including null.
        assertSame(page, worker.shouldInterceptRequest(request("https://web.test/page")));
        assertNull(worker.shouldInterceptRequest(request("https://web.test/other")));
        // The adapter advertises exactly one feature, the request interception.
        assertArrayEquals(new String[]{"SERVICE_WORKER_SHOULD_INTERCEPT_REQUEST"}, worker.getSupportedFeatures());
    }

    /** The device's window layout component. */
    public static class LayoutComponent {
        /**
         * Keeps the listeners in the order added, so the test can call the registered one directly
         * and check that disposing removes it.
         */
        public final List<Consumer> listeners = new ArrayList<>();

        public void addWindowLayoutInfoListener(Activity activity, Consumer listener) {
            listeners.add(listener);
        }

        public void removeWindowLayoutInfoListener(Consumer listener) {
            listeners.remove(listener);
        }
    }

    @Test
    public void windowLayoutListenerDeliversUntilDisposed() {
        LayoutComponent component = new LayoutComponent();
        List<Object> infos = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Registers one listener on the component through its addWindowLayoutInfoListener and
        // returns a Subscription for it.
        Subscription subscription = new CompatAdapter(getClass().getClassLoader())
                .addWindowLayoutListener(component, new ClassRef(String.class), activity, infos::add);
        Consumer listener = component.listeners.get(0);
        // Each value given to the registered listener reaches the callback in order.
        listener.accept("first");
        listener.accept("second");
        assertEquals(List.of("first", "second"), infos);
        // dispose removes that same listener from the component; the subscription still holds it
        // afterwards.
        subscription.dispose();
        assertTrue(component.listeners.isEmpty());
        assertSame(listener, subscription.listener);
    }

    @Test
    public void windowLayoutListenerNeedsComponentAndActivity() {
        CompatAdapter layouts = new CompatAdapter(getClass().getClassLoader());
        // The component is checked before the activity: a null component fails with a message
        // naming obj, and only then a null activity with one naming activity.
        assertTrue(assertThrows(NullPointerException.class,
                () -> layouts.addWindowLayoutListener(null, null, null, null)).getMessage().contains("obj"));
        assertTrue(assertThrows(NullPointerException.class,
                () -> layouts.addWindowLayoutListener(new LayoutComponent(), null, null, null)).getMessage().contains("activity"));
    }

    @Test
    public void audioAttributesTakeEveryField() {
        // The five AudioAttrs values are content type, flags, usage, capture policy and
        // spatialization behavior, and target holds the AudioAttributes built from them.
        AudioAttributes attributes = (AudioAttributes) new CompatAdapter(new AudioAttrs(CONTENT_TYPE_MUSIC,
                FLAG_AUDIBILITY_ENFORCED, USAGE_MEDIA, ALLOW_CAPTURE_BY_NONE, SPATIALIZATION_BEHAVIOR_NEVER)).target;
        assertEquals(CONTENT_TYPE_MUSIC, attributes.getContentType());
        assertEquals(FLAG_AUDIBILITY_ENFORCED, attributes.getFlags());
        assertEquals(USAGE_MEDIA, attributes.getUsage());
        assertEquals(ALLOW_CAPTURE_BY_NONE, attributes.getAllowedCapturePolicy());
        assertEquals(SPATIALIZATION_BEHAVIOR_NEVER, attributes.getSpatializationBehavior());
    }

    @Test
    public void contentInfoUsesThePlatformFromApi25() {
        Uri uri = Uri.parse("content://images/1");
        ClipDescription description = new ClipDescription("image", new String[]{"image/png"});
        Uri link = Uri.parse("https://images.test/1");
        // target is a ContentInfoApi25 holding a platform InputContentInfo built from the content
        // URI, the description and the link URI.
        InputContentInfo info = ((ContentInfoApi25) new CompatAdapter(uri, description, link).target).info;
        assertEquals(uri, info.getContentUri());
        // The description is handed on as the same instance; the URIs compare equal.
        assertSame(description, info.getDescription());
        assertEquals(link, info.getLinkUri());
    }

    @Test
    public void emojiHelperNeedsATextView() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // target is a TextViewHelper that keeps the same TextView; a null view is refused before
        // any helper is made.
        assertSame(view, ((TextViewHelper) new CompatAdapter(view).target).textView);
        assertEquals("textView cannot be null", assertThrows(NullPointerException.class, () -> new CompatAdapter((TextView) null)).getMessage());
    }

    @Test
    public void insetsImplFollowsTheSdk() throws Exception {
        // In this test run, mode 0 picks ImplApi30 as target.
        assertTrue(new CompatAdapter(0).target instanceof ImplApi30);
    }

    @Test
    public void styleItemIsRead() {
        CompatAdapter accessor = new CompatAdapter(3, null);
        // getStartIndex returns the Item's number and isFlagSet its boolean.
        assertEquals(4, accessor.getStartIndex(new Item(4, true)));
        assertTrue(accessor.isFlagSet(new Item(4, true)));
        assertFalse(accessor.isFlagSet(new Item(4, false)));
    }

    @Test
    public void sparseEntriesAndKeysAreCleared() throws Exception {
        CompatAdapter entries = new CompatAdapter(20);
        ((SparseArray) entries.target).put(1, "a");
        // Mode 20 holds a SparseArray in target, and clearEntries empties it; EventBuffer(5) does
        // the same for a SparseIntArray in source through clearKeys.
        entries.clearEntries();
        assertEquals(0, ((SparseArray) entries.target).size());
        EventBuffer keys = new EventBuffer(5);
        ((SparseIntArray) keys.source).put(1, 2);
        keys.clearKeys();
        assertEquals(0, ((SparseIntArray) keys.source).size());
    }
}
