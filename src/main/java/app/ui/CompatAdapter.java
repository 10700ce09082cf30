/*
 * Bundles unrelated adapters in one class: each constructor sets kind and target, and the methods
 * that use target cast it to the type their role needs. Such a method therefore works only on an
 * instance built with that target and otherwise throws ClassCastException. Roles include a
 * protobuf field writer over a CodedOutputStream, a wrapper over a WebView provider factory, a
 * compare-and-set store of StoreState, an Mp4 WebVTT cue parser over a reusable ByteReader, an XML
 * manifest parser and a reflective window layout listener registrar. After construction, kind is
 * read only by clearEntries.
 */
package app.ui;

import android.app.Activity;
import android.content.ClipDescription;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.SparseArray;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.datastore.preferences.protobuf.MessageLite;
import androidx.datastore.preferences.protobuf.Schema;

import base.ListenerBase;

import callback.LayoutCallback;

import common.Charsets;

import compat.ItemAccessor;

import cue.CueBuilder;

import datastate.DataState;
import datastate.FinalState;
import datastate.ReadFailure;
import datastate.StoreState;
import datastate.Uninitialized;

import delegate.Delegate;

import emoji.TextViewHelper;

import flow.MutableHolder;
import flow.StateHolder;

import input.ContentInfoApi25;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;

import kotlin.NoWhenBranchMatchedException;

import layout.ConsumerHandler;
import layout.Subscription;

import loader.ResponseParser;

import manifest.ManifestParser;

import media.AudioApi29;
import media.AudioApi32;
import media.AudioAttrs;
import media.ParserError;

import org.chromium.support_lib_boundary.ProxyControllerBoundaryInterface;
import org.chromium.support_lib_boundary.ServiceWorkerClientBoundaryInterface;
import org.chromium.support_lib_boundary.ServiceWorkerControllerBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.TracingControllerBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import reflect.ClassRef;

import render.RenderHolder;

import source.SourceStream;

import style.Item;

import subtitle.CueSubtitle;
import subtitle.OutputOptions;
import subtitle.ParserDefaults;
import subtitle.SubtitleParser;
import subtitle.TimedCues;

import support.Helpers;

import track.TrackHolder;

import util.ByteReader;
import util.Platform;
import util.Sink;

import viewcompat.ImplApi29;
import viewcompat.ImplApi30;
import viewcompat.ImplBase;

import web.InterceptingClient;

import webcompat.ProviderFactory;

import webvtt.CueInfoBuilder;
import webvtt.CueParser;

import widget.Callbacks;
import widget.ChangeListener;

public class CompatAdapter implements Callbacks, ChangeListener, ItemAccessor, ResponseParser, SubtitleParser, ServiceWorkerClientBoundaryInterface, ProviderFactory {
    public int kind;
    public Object target;

    /**
     * Kinds 12, 23, 29, 20 and 21 each get a fixed target. Any other kind falls through to a view
     * compat implementation chosen by SDK level: ImplApi30 from 30, ImplApi29 at 29, and ImplBase
     * below that.
     */
    public CompatAdapter(int kind) throws XmlPullParserException {
        this.kind = kind;
        if (kind == 12) {
            this.target = new StateHolder(Uninitialized.INSTANCE);
            return;
        }
        if (kind == 23) {
            this.target = new ByteReader();
            return;
        }
        if (kind == 29) {
            this.target = null;
            return;
        }
        if (kind == 20) {
            this.target = new SparseArray();
            return;
        }
        if (kind == 21) {
            try {
                this.target = XmlPullParserFactory.newInstance();
                return;
            } catch (XmlPullParserException e) {
                // A factory failure surfaces as an unchecked RuntimeException that carries the
                // original as its cause.
                throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
            }
        }
        int sdk = Build.VERSION.SDK_INT;
        this.target = sdk >= 30 ? new ImplApi30() : sdk >= 29 ? new ImplApi29() : new ImplBase();
    }

    @Override
    public int getStartIndex(Object obj) {
        return ((Item) obj).index;
    }

    @Override
    public void onPositionChanged(int position) {
    }

    @Override
    public void onProgress(int progress) {
    }

    public CompatAdapter(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public void clearEntries() {
        // Only an adapter built with kind 20 clears anything, emptying its SparseArray; every
        // other kind ignores the call.
        switch (this.kind) {
            case 20:
                ((SparseArray) this.target).clear();
                break;
        }
    }

    @Override
    public String[] getFeatureList() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return (WebViewProviderBoundaryInterface) Helpers.castTo(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    @Override
    public CueSubtitle decodeCues(byte[] data, int offset, int length) {
        return ParserDefaults.decode(this, data, offset, length);
    }

    /**
     * Walks the top-level boxes in data from offset to offset + length. Each cue box becomes one
     * cue, and any other box is skipped by its size. Every cue is then delivered to sink in a
     * single TimedCues. Each box starts with an 8-byte header: a 4-byte size that counts the
     * header itself, then a 4-byte type. The ByteReader in target is reused, so calls on one
     * adapter must not overlap.
     */
    @Override
    public void parseMp4Cues(byte[] data, int offset, int length, OutputOptions options, Sink sink) {
        ((ByteReader) this.target).reset(length + offset, data);
        ((ByteReader) this.target).setPosition(offset);
        ArrayList cues = new ArrayList();
        while (true) {
            ByteReader reader = (ByteReader) this.target;
            int limit = reader.limit;
            int position = reader.position;
            // The loop ends exactly when the reader reaches offset + length; a tail shorter than a
            // full header fails the check below instead.
            if (limit - position <= 0) {
                break;
            }
            Helpers.checkArgument("Incomplete Mp4Webvtt Top Level box header found.", limit - position >= 8);
            int boxSize = ((ByteReader) this.target).readInt();
            // 'vttc' box
            if (((ByteReader) this.target).readInt() == 1987343459) {
                ByteReader cueReader = (ByteReader) this.target;
                // Child boxes are read while remaining is above 0. For example, a 24-byte cue box
                // holding one 16-byte text box starts at 16, drops to 8 after the child header and
                // to 0 after its 8 payload bytes.
                int remaining = boxSize - 8;
                CharSequence text = null;
                CueBuilder builder = null;
                while (remaining > 0) {
                    Helpers.checkArgument("Incomplete vtt cue box header found.", remaining >= 8);
                    int size = cueReader.readInt();
                    int type = cueReader.readInt();
                    remaining -= 8;
                    // The child size includes its own header, so the payload is size - 8 bytes,
                    // decoded as UTF-8 straight from the reader's array at its current position
                    // before the reader skips past it.
                    int payloadSize = size - 8;
                    byte[] bytes = cueReader.data;
                    int start = cueReader.position;
                    String payload = new String(bytes, start, payloadSize, Charsets.UTF_8);
                    cueReader.skipBytes(payloadSize);
                    remaining -= payloadSize;
                    // 'sttg' box holds the cue settings, 'payl' box the cue text
                    if (type == 1937011815) {
                        CueInfoBuilder infoBuilder = new CueInfoBuilder();
                        CueParser.parseSettings(payload, infoBuilder);
                        // If several settings boxes appear, the builder from the last one wins.
                        builder = infoBuilder.toBuilder();
                    } else if (type == 1885436268) {
                        text = CueParser.parseText(null, payload.trim(), Collections.emptyList());
                    }
                }
                // A cue box without a text box still yields a cue, with empty text.
                if (text == null) {
                    text = "";
                }
                if (builder != null) {
                    builder.text = text;
                    cues.add(builder.build());
                } else {
                    // Without a settings box, the cue takes the default settings of a fresh
                    // CueInfoBuilder.
                    CueInfoBuilder infoBuilder = new CueInfoBuilder();
                    infoBuilder.text = text;
                    cues.add(infoBuilder.toBuilder().build());
                }
            } else {
                ((ByteReader) this.target).skipBytes(boxSize - 8);
            }
        }
        // Called once per parse, after the whole range has been read, even when no cue box was
        // found and the list is empty.
        sink.accept(new TimedCues(cues, -9223372036854775807L, -9223372036854775807L));
    }

    public Class getConsumerClass() throws ClassNotFoundException {
        // Resolves Consumer through the ClassLoader in target, which only the kind 28 constructor
        // supplies.
        Class consumerClass = ((ClassLoader) this.target).loadClass("java.util.function.Consumer");
        ListenerBase.checkValue(consumerClass, "loader.loadClass(\"java.util.function.Consumer\")");
        return consumerClass;
    }

    /**
     * Registers a Consumer proxy as a window layout info listener on obj by reflection. The proxy
     * is created in the target class loader and routes its calls to a ConsumerHandler built from
     * type and callback. The returned Subscription holds obj, the proxy and the matching remove
     * method, so the same proxy can be unregistered later.
     */
    public Subscription addWindowLayoutListener(Object obj, ClassRef type, Activity activity, LayoutCallback callback) {
        try {
            ListenerBase.checkParameter(obj, "obj");
            ListenerBase.checkParameter(activity, "activity");
            ConsumerHandler handler = new ConsumerHandler(type, callback);
            Object proxy = Proxy.newProxyInstance((ClassLoader) this.target, new Class[]{getConsumerClass()}, handler);
            ListenerBase.checkValue(proxy, "newProxyInstance(loader,\u2026onsumerClass()), handler)");
            obj.getClass().getMethod("addWindowLayoutInfoListener", Activity.class, getConsumerClass()).invoke(obj, activity, proxy);
            return new Subscription(obj.getClass().getMethod("removeWindowLayoutInfoListener", getConsumerClass()), obj, proxy);
        } catch (Throwable th) {
            // Any failure from lookup or invocation leaves through sneakyThrow unchanged, so
            // callers get the original throwable without a declared checked exception.
            throw sneakyThrow(th);
        }
    }

    @Override
    public ProxyControllerBoundaryInterface getProxyController() {
        // Like the other getters over the factory, this forwards to the
        // WebViewProviderFactoryBoundaryInterface in target and passes the result through
        // Helpers.castTo to give it the boundary type.
        return (ProxyControllerBoundaryInterface) Helpers.castTo(ProxyControllerBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getProxyController());
    }

    @Override
    public ServiceWorkerControllerBoundaryInterface getServiceWorkerController() {
        return (ServiceWorkerControllerBoundaryInterface) Helpers.castTo(ServiceWorkerControllerBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getServiceWorkerController());
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) Helpers.castTo(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    @Override
    public String[] getSupportedFeatures() {
        return new String[]{"SERVICE_WORKER_SHOULD_INTERCEPT_REQUEST"};
    }

    @Override
    public TracingControllerBoundaryInterface getTracingController() {
        return (TracingControllerBoundaryInterface) Helpers.castTo(TracingControllerBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getTracingController());
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) Helpers.castTo(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getWebkitToCompatConverter());
    }

    public StoreState getState() {
        StateHolder holder = (StateHolder) this.target;
        holder.getClass();
        // Reads the slot through the static STATE accessor; setState changes the same slot by
        // compare-and-set.
        Object value = StateHolder.STATE.get(holder);
        // The holder keeps null as a marker object.
        return (StoreState) (value == Helpers.NULL_MARKER ? null : value);
    }

    public CompatAdapter(Uri uri, ClipDescription clipDescription, Uri linkUri) {
        this.kind = 11;
        // From SDK 25 the platform-backed ContentInfoApi25 holds the three values; earlier
        // versions use ContentHolder.
        this.target = Build.VERSION.SDK_INT >= 25 ? new ContentInfoApi25(uri, clipDescription, linkUri) : new ContentHolder(uri, clipDescription, linkUri, 3);
    }

    public CompatAdapter(TextView textView) {
        this.kind = 15;
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.target = new TextViewHelper(textView);
    }

    @Override
    public int getType() {
        return 2;
    }

    public CompatAdapter(AudioAttrs attrs) {
        this.kind = 17;
        // Content type, flags and usage are set on every level. Capture policy is added only from
        // SDK 29 and spatial behavior only from SDK 32, through the version-specific helpers.
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(attrs.contentType).setFlags(attrs.flags).setUsage(attrs.usage);
        int sdk = Platform.SDK_INT;
        if (sdk >= 29) {
            AudioApi29.setCapturePolicy(builder, attrs.capturePolicy);
        }
        if (sdk >= 32) {
            AudioApi32.setSpatialBehavior(builder, attrs.spatialBehavior);
        }
        this.target = builder.build();
    }

    /**
     * Merges newState into the StateHolder in target by compare-and-set, retrying whenever another
     * thread changed the slot between the read and the write.
     */
    public void setState(StoreState newState) {
        ListenerBase.checkParameter(newState, "newState");
        MutableHolder holder = (MutableHolder) this.target;
        StateHolder stateHolder;
        Object update;
        Object current;
        do {
            stateHolder = (StateHolder) holder;
            stateHolder.getClass();
            update = Helpers.NULL_MARKER;
            // current is mapped from the marker to null for the type checks, then mapped back
            // before compareAndSet, which must compare against what is actually stored.
            current = StateHolder.STATE.get(stateHolder);
            if (current == update) {
                current = null;
            }
            StoreState state = (StoreState) current;
            // ReadFailure and Uninitialized are always replaced, a FinalState is kept as it is,
            // and any other non-DataState value throws NoWhenBranchMatchedException.
            if (!(state instanceof ReadFailure) && !ListenerBase.areEqual(state, Uninitialized.INSTANCE)) {
                if (!(state instanceof DataState)) {
                    if (!(state instanceof FinalState)) {
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    int version = state.version;
                    // Only a strictly newer version wins. With a stored version of 3, a newState
                    // of version 5 replaces it, while version 3 or lower leaves the stored state,
                    // which is then written back unchanged.
                    if (newState.version > version) {
                        state = newState;
                    }
                }
            } else {
                state = newState;
            }
            if (current == null) {
                current = update;
            }
            if (state != null) {
                update = state;
            }
        } while (!stateHolder.compareAndSet(current, update));
    }

    public CompatAdapter(TrackHolder holder) {
        this(18, holder);
    }

    public CompatAdapter(Delegate delegate) {
        this.kind = 4;
        this.target = delegate;
    }

    /**
     * Links the output back to this writer, which writeGroupField relies on through
     * output.wrapper.
     */
    public CompatAdapter(CodedOutputStream output) {
        this.kind = 13;
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.target = output;
        output.wrapper = this;
    }

    public CompatAdapter(RenderHolder holder) {
        this(19, holder);
    }

    public CompatAdapter(ClassLoader classLoader) {
        this.kind = 28;
        this.target = classLoader;
    }

    /**
     * The int argument is ignored; this builds the same attributes as the single-argument
     * constructor.
     */
    public CompatAdapter(AudioAttrs attrs, int unused) {
        this(attrs);
    }

    /**
     * sfixed64 is the same 8 raw bytes as fixed64, so both call writeFixed64. The long writers
     * take the value before the field number, unlike the int writers.
     */
    public void writeSFixed64Field(long value, int fieldNumber) {
        ((CodedOutputStream) this.target).writeFixed64(value, fieldNumber);
    }

    /**
     * ZigZag maps signed to unsigned so that small magnitudes stay short as varints: 0 becomes 0,
     * -1 becomes 1, 1 becomes 2 and -2 becomes 3. The arithmetic shift by 31 yields all ones for a
     * negative value, which the XOR folds in.
     */
    public void writeSInt32Field(int fieldNumber, int value) {
        ((CodedOutputStream) this.target).writeUInt32(fieldNumber, (value >> 31) ^ (value << 1));
    }

    public void writeSInt64Field(long value, int fieldNumber) {
        ((CodedOutputStream) this.target).writeUInt64((value >> 63) ^ (value << 1), fieldNumber);
    }

    /**
     * A negative int32 is sign-extended to 64 bits by the protobuf encoding and so takes ten
     * varint bytes.
     */
    public void writeInt32Field(int fieldNumber, int value) {
        ((CodedOutputStream) this.target).writeInt32(fieldNumber, value);
    }

    /**
     * int64 and uint64 share one varint encoding of the 64-bit two's complement value, so
     * writeUInt64 serves both.
     */
    public void writeInt64Field(long value, int fieldNumber) {
        ((CodedOutputStream) this.target).writeUInt64(value, fieldNumber);
    }

    public void writeFixed32Field(int fieldNumber, int value) {
        ((CodedOutputStream) this.target).writeFixed32(fieldNumber, value);
    }

    @Override
    public boolean isFlagSet(Object obj) {
        return ((Item) obj).flag;
    }

    /**
     * Writes the IEEE 754 bit pattern as fixed 4 bytes; using the raw bits keeps NaN payloads
     * instead of collapsing them to one NaN.
     */
    public void writeFloatField(float value, int fieldNumber) {
        ((CodedOutputStream) this.target).writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
    }

    public void writeFixed64Field(long value, int fieldNumber) {
        ((CodedOutputStream) this.target).writeFixed64(value, fieldNumber);
    }

    public void writeBoolField(int fieldNumber, boolean value) {
        ((CodedOutputStream) this.target).writeBool(fieldNumber, value);
    }

    public void writeBytesField(int fieldNumber, ByteString value) {
        ((CodedOutputStream) this.target).writeBytes(fieldNumber, value);
    }

    public void writeDoubleField(int fieldNumber, double value) {
        ((CodedOutputStream) this.target).writeFixed64(Double.doubleToRawLongBits(value), fieldNumber);
    }

    /**
     * Enum numbers are written like int32, so negative enum values also take ten bytes.
     */
    public void writeEnumField(int fieldNumber, int value) {
        ((CodedOutputStream) this.target).writeInt32(fieldNumber, value);
    }

    @Override
    public Object parse(Uri uri, SourceStream stream) throws IOException {
        // Each call makes a new pull parser from the factory in target. Because no encoding is
        // passed, the parser detects it from the stream, and a ManifestParser given the URI string
        // parses the result.
        try {
            XmlPullParser parser = ((XmlPullParserFactory) this.target).newPullParser();
            parser.setInput(stream, null);
            return new ManifestParser(uri.toString()).parse(parser);
        } catch (XmlPullParserException e) {
            // XML syntax errors surface as a malformed ParserError, while IOExceptions from the
            // stream pass through as declared.
            throw ParserError.malformed(null, e);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        return ((InterceptingClient) this.target).shouldInterceptRequest(request);
    }

    public void writeGroupField(int fieldNumber, Schema schema, Object message) {
        CodedOutputStream output = (CodedOutputStream) this.target;
        MessageLite group = (MessageLite) message;
        // Wire types 3 and 4 mark the start and the end of the group.
        output.writeTag(fieldNumber, 3);
        // Nested fields go through output.wrapper, the adapter linked in the constructor, and land
        // between the two tags with no length prefix, so no size has to be computed first.
        schema.writeTo(group, output.wrapper);
        output.writeTag(fieldNumber, 4);
    }

    public void writeUInt32Field(int fieldNumber, int value) {
        ((CodedOutputStream) this.target).writeUInt32(fieldNumber, value);
    }

    public void writeUInt64Field(long value, int fieldNumber) {
        ((CodedOutputStream) this.target).writeUInt64(value, fieldNumber);
    }

    /**
     * Unlike a group, a message is written length-delimited, with schema serializing its fields.
     */
    public void writeMessageField(int fieldNumber, Schema schema, Object message) {
        ((CodedOutputStream) this.target).writeMessage(fieldNumber, (MessageLite) message, schema);
    }

    /**
     * sfixed32 and fixed32 share the same four little-endian bytes of the two's complement value.
     */
    public void writeSFixed32Field(int fieldNumber, int value) {
        ((CodedOutputStream) this.target).writeFixed32(fieldNumber, value);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked and the original throwable propagates;
        // the RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
