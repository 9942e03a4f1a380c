package app.work;

import app.callback.DatabaseCallback;

import app.function.FunctionBase;

import app.model.Record;

// Maps a record to the simple name of its class
public final class SimpleNameFunction extends FunctionBase implements DatabaseCallback {

    /**
     * Shared instance built with arity 1, matching the single record argument apply reads.
     */
    final public static SimpleNameFunction SIMPLE_NAME=new SimpleNameFunction(1);

    @Override
    public final Object apply(Object record)
    {
        // Throws ClassCastException for any argument that is not a Record; a null argument throws
        // NullPointerException.
        return ((Record)record).getClass().getSimpleName();
    }

    public SimpleNameFunction(int arity)
    {
        super(arity);
    }

}
