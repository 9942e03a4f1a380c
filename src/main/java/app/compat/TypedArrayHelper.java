/*
 * Several unrelated helpers share one class whose four public fields are reinterpreted according
 * to how the object was built, so each method assumes the matching constructor filled the fields.
 * A Context with a TypedArray resolves colors, drawables and fonts through AppCompat. A store,
 * factory and extras back getOrCreateViewModel. A keys-and-values constructor builds deduplicated
 * arrays. Sorted positions in typedArray, periods in source and running sums in extra form the
 * curve that addPoint, interpolate and computeWave share. The reflection methods read typedArray
 * as a method name, extra as parameter types and source as a required return type.
 */
package app.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.LogPrinter;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.n0_2;
import androidx.lifecycle.o0_2;
import androidx.lifecycle.p0_2;
import androidx.lifecycle.q0_2;

import com.dallevia.data.room.PomodoroRoomDatabase_Impl;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;

import javax.net.ssl.SSLSocket;

import app.focus.DailyGoalManager;
import app.dallelia.ActionDispatcher;
import app.ui3.ComponentContainer;
import app.ui3.ComponentJob;
import calendar.decorator.CalendarDecorator;
import di.scope.ValueProvider;
import extras.EmptyExtras;
import extras.Extras;
import extras.MutableExtras;
import javax.inject.Provider;
import reporting.ErrorReporter;
import reporting.ReporterConfig;
import runtime.ServiceRuntime;
import scheduling.TaskScheduler;
import storage.EventStore;

// Multi-purpose holder; kind decides what source, typedArray and extra hold.
public final class TypedArrayHelper implements ValueProvider {
   /**
    * Only get and toString switch on kind: 5 builds a ServiceRuntime and 9 prints the curve
    * arrays. Other methods rely on the field contents alone.
    */
   public int kind;
   public Object source;
   public Object typedArray;
   public Object extra;



   /**
    * Gives each distinct key the next dense index in first-seen order. source keeps that index for
    * every original slot, typedArray keeps one copy of each key, and extra keeps one value per
    * distinct key, with a later duplicate overwriting an earlier one. For example, keys [a, b, a]
    * with values [1, 2, 3] give indices [0, 1, 0], keys [a, b] and values [3, 2].
    */
   public TypedArrayHelper(Object[] keys, Object[] values) {
      this.kind = 3;
      int count = keys.length;
      int[] indices = new int[count];
      HashMap indexByKey = new HashMap();

      Integer index;
      for(int i = 0; i < count; ++i) {
         Object key = keys[i];
         index = (Integer)indexByKey.get(key);
         if (index == null) {
            int nextIndex = indexByKey.size();
            index = nextIndex;
            indexByKey.put(key, nextIndex);
         }

         indices[i] = index;
      }

      this.source = indices;
      this.typedArray = remapArray(keys, indices);
      this.extra = remapArray(values, indices);
   }

   // Places values[i] at position indices[i] of a new array sized to the largest index.
   public static Object[] remapArray(Object[] values, int[] indices) {
      int count = values.length;
      Class componentType = values.getClass().getComponentType();

      // Starting at -1 makes empty indices yield a zero-length array. The result keeps the
      // component type of values, so a String[] stays a String[].
      int maxIndex = -1;
      for(int index : indices) {
         maxIndex = Math.max(maxIndex, index);
      }

      Object[] remapped = (Object[])Array.newInstance(componentType, maxIndex + 1);

      // Any index that is never written stays null, and a values array longer than indices
      // overruns it.
      for(int i = 0; i < count; ++i) {
         remapped[indices[i]] = values[i];
      }

      return remapped;
   }

   /**
    * Returns a kind 6 wrapper. The TypedArray comes from Android's pool, so recycle2 must be
    * called once reading is done.
    */
   public static TypedArrayHelper obtain(Context context, AttributeSet attrs, int[] styleable) {
      return new TypedArrayHelper(context, context.obtainStyledAttributes(attrs, styleable));
   }

   public static TypedArrayHelper obtainWithStyle(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr) {
      return new TypedArrayHelper(context, context.obtainStyledAttributes(attrs, styleable, defStyleAttr, 0));
   }

   /**
    * Keeps typedArray sorted while inserting. binarySearch returns either the match or -(insertion
    * point) - 1, which is turned back into the insertion point, and an equal position goes in
    * front of the existing one. For example, positions [0.0, 1.0] and 0.5 give -2, so index 1 and
    * positions become [0.0, 0.5, 1.0]. Both arrays grow by one and shift their tail right, and
    * extra is replaced by a zero-filled array of the new length.
    */
   public void addPoint(double position, float period) {
      int size = ((float[])this.source).length + 1;
      int found = Arrays.binarySearch((double[])this.typedArray, position);
      int index;
      if (found < 0) {
         index = -found - 1;
      } else {
         index = found;
      }

      double[] positions = (double[])this.typedArray;
      this.typedArray = Arrays.copyOf(positions, size);
      this.source = Arrays.copyOf((float[])this.source, size);
      this.extra = new double[size];
      System.arraycopy((double[])this.typedArray, index, (double[])this.typedArray, index + 1, size - index - 1);
      System.arraycopy((float[])this.source, index, (float[])this.source, index + 1, size - index - 1);
      ((double[])this.typedArray)[index] = position;
      ((float[])this.source)[index] = period;
   }

   /**
    * Returns the model stored under key when it is an instance of modelClass. Otherwise it builds
    * mutable extras from extra, adds key under o0_2.b and creates a model with m. If m throws
    * AbstractMethodError, it falls back to b with just the class. The new model is then stored
    * under key, and b() is called on any model it replaced.
    */
   public n0_2 getOrCreateViewModel(Class modelClass, String key) {
      p0_2 factory = (p0_2)this.typedArray;
      q0_2 store = (q0_2)this.source;
      LinkedHashMap viewModels = store.a;
      n0_2 existing = (n0_2)viewModels.get(key);
      if (modelClass.isInstance(existing)) {
         existing.getClass();
         return existing;
      } else {
         MutableExtras extras = new MutableExtras((Extras)this.extra);
         o0_2 viewModelKey = o0_2.b;
         ((LinkedHashMap)extras.map).put(viewModelKey, key);
         n0_2 n0ViewModel;

         try {
            n0ViewModel = factory.m(modelClass, extras);
         } catch (AbstractMethodError e) {
            n0ViewModel = factory.b(modelClass);
         }

         // getClass() throws NullPointerException for a null model before it can be cached.
         n0ViewModel.getClass();
         n0_2 previous = (n0_2)viewModels.put(key, n0ViewModel);
         if (previous != null) {
            previous.b();
         }

         return n0ViewModel;
      }
   }

   /**
    * Tries AppCompatResources with the resource id first. It falls back to the TypedArray's own
    * list when the attribute is absent, has no resource id (as with a literal color), or the
    * lookup returns null.
    */
   public ColorStateList getColorStateList(int index) {
      TypedArray attributes = (TypedArray)this.typedArray;
      if (attributes.hasValue(index)) {
         int resourceId = attributes.getResourceId(index, 0);
         if (resourceId != 0) {
            Context context = (Context) this.source;
            ColorStateList list = AppCompatResources.getColorStateList(context, resourceId);
            if (list != null) {
               return list;
            }
         }
      }

      return attributes.getColorStateList(index);
   }

   /**
    * Unlike getColorStateList, a non-zero id returns the AppCompatResources result as it is, even
    * null. Only an absent attribute or a zero id falls back to the TypedArray.
    */
   public Drawable getDrawable(int index) {
      TypedArray attributes = (TypedArray)this.typedArray;
      if (attributes.hasValue(index)) {
         int resourceId = attributes.getResourceId(index, 0);
         if (resourceId != 0) {
            Context context = (Context) this.source;
            return AppCompatResources.getDrawable(context, resourceId);
         }
      }

      return attributes.getDrawable(index);
   }

   /**
    * Holds the shared AppCompatDrawableManager's monitor during lookup, so concurrent lookups are
    * serialized. There is no TypedArray fallback: an absent attribute or zero id returns null.
    */
   public Drawable getCachedDrawable(int index) {
      if (((TypedArray)this.typedArray).hasValue(index)) {
         int resourceId = ((TypedArray)this.typedArray).getResourceId(index, 0);
         if (resourceId != 0) {
            AppCompatDrawableManager manager = AppCompatDrawableManager.get();
            Context context = (Context) this.source;
            synchronized(manager) {
               Drawable drawable = manager.getDrawable(context, resourceId);
               return drawable;
            }
         }
      }

      return null;
   }

   /**
    * Creates the TypedValue in extra on first use and reuses it as scratch on later calls. Returns
    * null for a zero id or a restricted context.
    */
   public Typeface getFont(int index, int style, ResourcesCompat.FontCallback callback) {
      int resourceId = ((TypedArray)this.typedArray).getResourceId(index, 0);
      if (resourceId == 0) {
         return null;
      } else {
         if ((TypedValue)this.extra == null) {
            this.extra = new TypedValue();
         }

         Context context = (Context) this.source;
         TypedValue typedValue = (TypedValue)this.extra;
         if (!context.isRestricted()) {
            return ResourcesCompat.getFont(context, resourceId, typedValue, style, callback);
         }
         return null;
      }
   }

   /**
    * Asks all three providers again on every call, so each result is a new object. Kind 5 builds a
    * ServiceRuntime and every other kind a ComponentJob with 7 as its last argument.
    */
   @Override
   public Object get() {
            switch (this.kind)
            {
                case 5:
                    return new ServiceRuntime( new DailyGoalManager(1), new CalendarDecorator(1), ((TaskScheduler)((Provider)this.source).get()), ((ErrorReporter)((Provider)this.typedArray).get()), ((ComponentContainer)((Provider)this.extra).get()));
                default:
                    return new ComponentJob((Context)((Provider)this.source).get(), (EventStore)((Provider)this.typedArray).get(), (ReporterConfig)((Provider)this.extra).get(), 7);
            }
   }

   // Returns the public method named by typedArray with parameter types extra, or null if it is
   // missing, not public, or its return type does not fit source.
   public Method findMethod(Class type) {
            Method method;
            // The labelled breaks send both failures to the shared null return: a missing method
            // leaves notFound, and a method without the public modifier bit (1) leaves notPublic.
            notFound: {
                notPublic: {
                    try {
                        method = type.getMethod((String) this.typedArray, (Class[])this.extra);
                        if ((method.getModifiers() & 1) == 0) {
                            break notPublic;
                        }
                    } catch (NoSuchMethodException e) {
                        break notFound;
                    }

                    // A null source accepts any return type. Otherwise the declared return type
                    // must be assignable to it; for example, requiring CharSequence accepts String
                    // but rejects Object.
                    Class returnType = (Class) this.source;
                    if (returnType != null && !returnType.isAssignableFrom(method.getReturnType())) {
                        return null;
                    }

                    return method;
                }
            }

            method = null;
            return method;
   }

   /**
    * Clamps position to [0, 1] and returns the integral of the period curve up to it. Periods vary
    * linearly inside a segment, so the segment part is slope * (x² - lower²) / 2 + (x - lower) *
    * (lowerPeriod - slope * lower), added to the running sum in extra for the segment start. For
    * example, positions [0, 1], periods [1, 3], extra[0] = 0 and x = 0.5 give slope 2 and 0.25 +
    * 0.5 = 0.75.
    */
   public double interpolate(double position) {
      double clamped;
      if (position < 0.0D) {
         clamped = 0.0D;
      } else if (position > 1.0D) {
         clamped = 1.0D;
      } else {
         clamped = position;
      }

      int found = Arrays.binarySearch((double[])this.typedArray, clamped);
      // An exact hit on the first position returns 0.0, and on any later position 1.0. A clamped
      // value below the first or above the last position indexes outside the arrays and throws
      // ArrayIndexOutOfBoundsException.
      if (found > 0) {
         return 1.0D;
      } else if (found == 0) {
         return 0.0D;
      } else {
         float upperPeriod = ((float[])this.source)[-found - 1];
         float lowerPeriod = ((float[])this.source)[-found - 2];
         double upperPosition = ((double[])this.typedArray)[-found - 1];
         double lowerPosition = ((double[])this.typedArray)[-found - 2];
         double slope = (upperPeriod - lowerPeriod) / (upperPosition - lowerPosition);
         return (clamped * clamped - lowerPosition * lowerPosition) * slope / 2.0D + ((clamped - lowerPosition) * (lowerPeriod - slope * lowerPosition) + ((double[])this.extra)[-found - 2]);
      }
   }

   /**
    * One sine cycle per unit. With interpolate's 0.75 and phase 0 it returns sin(1.5π) = -1.
    */
   public double computeWave(double position, double phase) {
      return Math.sin(Math.PI * 2D * (this.interpolate(position) + phase));
   }

   /**
    * Looks the method up on the socket's runtime class each call. A missing method becomes an
    * AssertionError, and an IllegalAccessException becomes the cause of one. Everything, including
    * InvocationTargetException, leaves through rethrowUnchecked unchanged.
    */
   public Object invokeMethod(SSLSocket socket, Object... args) {
            try
            {
                Method method = this.findMethod(socket.getClass());
                if (method == null)
                {
                    
                        throw new AssertionError((Object)("Method " + (String)this.typedArray + " not supported for object " + socket));
                    
                }
                try
                {
                    return method.invoke(socket, args);
                }
                catch (IllegalAccessException e)
                {
                    AssertionError error = new AssertionError("Unexpectedly could not call: " + method);
                    error.initCause((Throwable)e);
                    throw error;
                }
            }
            catch (Throwable t) { throw rethrowUnchecked(t); }
   }

   /**
    * Silently skips a missing or inaccessible method. A RuntimeException thrown by the target is
    * rethrown as it is; any other target throwable becomes the cause of an AssertionError.
    */
   public void invokeMethodQuietly(SSLSocket socket, Object... args) {
            try
            {
                try
                {
                    Method method = this.findMethod(socket.getClass());
                    if (method == null)
                    {

                    }
                    else
                    {
                        try
                        {
                            method.invoke(socket, args);
                        }
                        catch (IllegalAccessException illegalAccessException)
                        {
                        }
                    }
                }
                catch (InvocationTargetException e)
                {
                    Throwable target = e.getTargetException();
                    if (target instanceof RuntimeException)
                    {
                        throw (RuntimeException) target;
                    }

                    AssertionError error = new AssertionError("Unexpected exception");
                    error.initCause(target);
                    throw error;
                }
            }
            catch (Throwable t) { throw rethrowUnchecked(t); }
   }

    /**
     * No getter may be used on this wrapper after the TypedArray is recycled.
     */
    public void recycle2() {
      ((TypedArray)this.typedArray).recycle();
   }

   @Override
   public String toString() {
      switch(this.kind){
         case 9:
            return "pos =" + Arrays.toString((double[])this.typedArray) + " period=" + Arrays.toString((float[])this.source);
         default:
            return super.toString();
      }
   }

   public TypedArrayHelper(Object source, Object typedArray, Object extra, int kind) {
      this.kind = kind;
      this.source = source;
      this.typedArray = typedArray;
      this.extra = extra;
   }

   /**
    * extra's DeleteAdapter(0) deletes GROUP2 rows by id.
    */
   public TypedArrayHelper(PomodoroRoomDatabase_Impl database) {
      this.kind = 0;
      this.source = database;
      this.typedArray = new EntityInsertAdapter(0);
      this.extra = new DeleteAdapter(0);
   }

   /**
    * The getClass() calls make a null store or extras throw NullPointerException here; factory is
    * not checked.
    */
   public TypedArrayHelper(q0_2 store, p0_2 factory, Extras extras) {
      this.kind = 2;
      store.getClass();
      extras.getClass();

      this.source = store;
      this.typedArray = factory;
      this.extra = extras;
   }

   public TypedArrayHelper(q0_2 store, p0_2 factory) {
      this(store, factory, EmptyExtras.INSTANCE);
   }

   public TypedArrayHelper(Context context, TypedArray attributes) {
      this.kind = 6;


      this.source = context;
      this.typedArray = attributes;
   }

   public TypedArrayHelper(int kind) {
      this.kind = kind;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // The cast to T is erased, so the throwable leaves unchanged whether or not it is checked.
      // The RuntimeException return type only lets callers write throw rethrowUnchecked(t).
      throw (T) thrown;
   }
}
