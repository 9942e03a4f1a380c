// Stand-in for androidx.lifecycle.MutableLiveData under its R8 name x_2, with the internals copied merged classes read: the post lock a_4, the pending value f, NOT_SET k, setValue j(v), postValue h(v).
package androidx.lifecycle;

public class x_2 extends MutableLiveData<Object> {
    public static final Object k = new Object();
    public final Object a_4 = new Object();
    /**
     * Never written here; LiveData.postValue keeps its pending value in its own private field.
     */
    public volatile Object f = k;

    public void j(Object value) {
        setValue(value);
    }

    public void h(Object value) {
        postValue(value);
    }
}
