/*
 * Several unrelated roles share one class whose three fields are reinterpreted according to the
 * fixed kind, so each method suits only holders built for it. Kind 7 sizes an
 * ExtendedFloatingActionButton from its layout params. Kind 6 keeps a map of cleanup references
 * with a reference queue and a release listener. Other constructors hold a database with its
 * adapters, an event with cloned copies, a URL request, or an SDK-dependent implementation with a
 * view. The remaining methods return fields directly, encode a message through registered
 * encoders, or build a ComponentInstance from providers.
 */
package app.compat;

import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.encoders.EncodingException;
import com.dallevia.data.room.PomodoroRoomDatabase_Impl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.pomodoro.support.DispatchHolder;
import app.pomodoro.support.WorkerThreadFactory;
import task.ProjectPickerDialog;
import app.ui3.ViewHelper;
import app.ui4.ActionDispatcher;
import component.ComponentConfig;
import component.ComponentInstance;
import component.ComponentSource;
import component.ContextHolder;
import encoders.Encoder;
import javax.inject.Provider;
import encoders.ObjectEncoder;
import engine.CachedResource;
import engine.CleanupRef;
import engine.Resource;
import engine.ResourceListener;
import input.ContentInfoSource;
import keys.CacheKey;
import metrics.MetricsMessage;
import platform.Api33Impl;
import platform.Api34Impl;
import platform.ViewCallback;
import protobuf.ProtobufEncoderContext;
import sizing.SizeSpec;

// Multi-purpose holder; kind decides what primary, secondary and tertiary hold.
public final class ViewStateHolder implements Provider, ContentInfoSource, SizeSpec {
   public final int kind;
   public Object primary;
   public Object secondary;
   public Object tertiary;

   /**
    * Kind 2: secondary starts as a clone of event, and tertiary as the list that clone copies
    * element by element.
    */
   public ViewStateHolder(com.google.android.gms.internal.measurement.b_2 event) {
      this.kind = 2;
      this.primary = event;
      this.secondary = event.clone();
      this.tertiary = new ArrayList();
   }

   /**
    * tertiary's DeleteAdapter(1) deletes GROUP_USER rows by id.
    */
   public ViewStateHolder(PomodoroRoomDatabase_Impl database) {
      this.kind = 0;
      this.primary = database;
      this.secondary = new EntityInsertAdapter(1);
      this.tertiary = new DeleteAdapter(1);
   }

   /**
    * Api34Impl is used on SDK 34 and above, Api33Impl on 33, and null below, so code reading
    * primary must allow null on older devices.
    */
   public ViewStateHolder(ViewCallback callback, View view) {
      this.kind = 8;
      int sdk = Build.VERSION.SDK_INT;
      Object impl;
      if (sdk >= 34) {
         impl = new Api34Impl();
      } else if (sdk >= 33) {
         impl = new Api33Impl();
      } else {
         impl = null;
      }

      this.primary = impl;
      this.secondary = callback;
      this.tertiary = view;
   }

   public ViewStateHolder(ExtendedFloatingActionButton button, ViewHelper helper, DispatchHolder holder) {
      this.kind = 7;
      this.tertiary = button;
      this.primary = helper;
      this.secondary = holder;
   }

   public ViewStateHolder(Object primary, Object secondary, Object tertiary, int kind) {
      this.kind = kind;
      this.primary = primary;
      this.secondary = secondary;
      this.tertiary = tertiary;
   }

   public ViewStateHolder(String url, Map headers, byte[] body) {
      this.kind = 4;
      this.primary = url;
      this.secondary = body;
      this.tertiary = headers;
   }

   /**
    * Kind 6 starts one worker thread running ProjectPickerDialog(3, this). tertiary stays null,
    * and cleanupEntry synchronizes on it, so it must be assigned before any entry is cleaned up.
    */
   public ViewStateHolder(int kind) {
      this.kind = kind;
      switch(this.kind){
         case 6:
            Executor executor = Executors.newSingleThreadExecutor(new WorkerThreadFactory(1));
            this.primary = new HashMap();
            this.secondary = new ReferenceQueue();
            executor.execute(new ProjectPickerDialog(3, this));
            return;
         default:
            this.primary = new com.google.android.gms.internal.measurement.b_2("", 0L, null);
            this.secondary = new com.google.android.gms.internal.measurement.b_2("", 0L, null);
            this.tertiary = new ArrayList();
      }
   }

   @Override
   public ClipDescription getClipDescription() {
      return (ClipDescription)this.secondary;
   }

   /**
    * tertiary must be an ActionDispatcher whose target is a ContextHolder. Both providers are
    * asked anew on each call.
    */
   @Override
   public Object get() {
      Object source = ((Provider)this.primary).get();
      ComponentConfig config = (ComponentConfig)((Provider)this.secondary).get();
      Context context = ((ContextHolder)(((ActionDispatcher)this.tertiary).target)).context;
      return new ComponentInstance((ComponentSource)source, config, context);
   }

   @Override
   public Object getNullValue() {
      return null;
   }

   /**
    * Kind 2 copies deeply: the new holder is built from a clone of primary, whose constructor
    * clones it again for secondary, and then every list element is cloned.
    */
   @Override
   public Object clone() throws CloneNotSupportedException {
      switch(this.kind){
         case 2:ViewStateHolder copy = new ViewStateHolder(((com.google.android.gms.internal.measurement.b_2)this.primary).clone());
         int size = ((ArrayList)this.tertiary).size();

         for(int i = 0; i < size; ++i) {
            Object v = ((ArrayList)this.tertiary).get(i);
            v = ((com.google.android.gms.internal.measurement.b_2)v).clone();
            ((ArrayList)copy.tertiary).add(v);
         }

         return copy;
         default:
            return super.clone();
      }
   }

   /**
    * MATCH_PARENT (-1) uses ViewHelper.computeHeight. Zero or WRAP_CONTENT (-2) uses the measured
    * height of the button held in the DispatchHolder. Any other value is a fixed height, so 120
    * returns 120.
    */
   @Override
   public int getMeasuredHeight2() {
      int height = ((ExtendedFloatingActionButton)this.tertiary).getLayoutParams().height;
      return height == -1 ? ((ViewHelper)this.primary).computeHeight() : (height != 0 && height != -2 ? height : ((ExtendedFloatingActionButton)((DispatchHolder)this.secondary).value).getMeasuredHeight());
   }

   @Override
   public Uri getUri() {
      return (Uri)this.primary;
   }

   @Override
   public void onNothing() {}

   @Override
   public int getWidthValue() {
      return ((ExtendedFloatingActionButton)this.tertiary).getPaddingStart();
   }

   @Override
   public Uri getFallbackUri() {
      return (Uri)this.tertiary;
   }

   /**
    * A ref replaced under the same key has its resource dropped and is cleared.
    */
   public synchronized void register(CacheKey key, CachedResource resource) {
      CleanupRef ref = new CleanupRef(key, resource, (ReferenceQueue)this.secondary);
      CleanupRef previous = (CleanupRef)((HashMap)this.primary).put(key, ref);
      if (previous != null) {
         previous.resource = null;
         previous.clear();
      }

   }

    /**
     * Takes the listener's lock before this holder's, then removes the key. Only a cacheable ref
     * that still holds a resource is wrapped in a new CachedResource, tied to the key and
     * listener, and reported through onResourceReleased.
     */
    public void cleanupEntry(CleanupRef ref) {
            synchronized ((ResourceListener)tertiary)
            {
                synchronized (this)
                {
                    ((HashMap) primary).remove(ref.key);
                    if (ref.cacheable)
                    {
                        Resource resource = ref.resource;
                        if (resource != null)
                        {
                            CachedResource cached = new CachedResource(resource, true, false);
                            cached.setResourceListener(ref.key, (ResourceListener) tertiary);
                            ((ResourceListener) tertiary).onResourceReleased(ref.key, cached);
                        }
                    }
                }
            }
    }

   /**
    * A key with no entry is ignored.
    */
   public synchronized void unregister(CacheKey key) {
      CleanupRef ref = (CleanupRef)((HashMap)this.primary).remove(key);
      if (ref != null) {
         ref.resource = null;
         ref.clear();
      }

   }

   /**
    * The encoder registered for MetricsMessage writes into stream through a context built from
    * both maps and the fallback encoder in tertiary. With no such encoder, an EncodingException
    * naming the class is thrown.
    */
   public void encode(MetricsMessage message, ByteArrayOutputStream stream) throws IOException {
      HashMap encoderMap = (HashMap)this.primary;
      ProtobufEncoderContext context = new ProtobufEncoderContext(stream, encoderMap, (HashMap)this.secondary, (ObjectEncoder)this.tertiary);
      Encoder encoder = (ObjectEncoder)encoderMap.get(MetricsMessage.class);
      if (encoder != null) {
         encoder.encode(message, context);
      } else {
         StringBuilder builder = new StringBuilder("No encoder for ");
         builder.append(MetricsMessage.class);
         throw new EncodingException(builder.toString());
      }
   }

   @Override
   public int getMaxWidth() {
      return ((ExtendedFloatingActionButton)this.tertiary).getPaddingEnd();
   }

   /**
    * Follows getMeasuredHeight2's rules for width: -1 asks measureWidth, 0 or -2 asks the
    * DispatchHolder, and other values are returned as they are.
    */
   @Override
   public int getMeasuredWidth() {
      int width = ((ExtendedFloatingActionButton)this.tertiary).getLayoutParams().width;
      return width == -1 ? ((ViewHelper)this.primary).measureWidth() : (width != 0 && width != -2 ? width : ((DispatchHolder)this.secondary).measuredWidth());
   }

   /**
    * Kind 4 prints url and headers but not the body.
    */
   @Override
   public String toString() {
      switch(this.kind){
         case 3:
            return "updateStrategy: " + (String)this.tertiary + " sha256:" + (String)this.primary + " sourceUrl:" + (String)this.secondary;
         case 4:
            return String.format("<UrlConnectionConfigure url=%s headers=%s>", (String)this.primary, (Map)this.tertiary);
         default:
            return super.toString();
      }
   }

   /**
    * A zero dimension becomes WRAP_CONTENT, while MATCH_PARENT and fixed sizes are copied
    * unchanged.
    */
   @Override
   public ViewGroup.LayoutParams createLayoutParams() {
      int width = ((ExtendedFloatingActionButton)this.tertiary).getLayoutParams().width;
      int height = ((ExtendedFloatingActionButton)this.tertiary).getLayoutParams().height;
      width = width == 0?ViewGroup.LayoutParams.WRAP_CONTENT:width;
      return new ViewGroup.LayoutParams(width, height == 0?ViewGroup.LayoutParams.WRAP_CONTENT:height);
   }
}
