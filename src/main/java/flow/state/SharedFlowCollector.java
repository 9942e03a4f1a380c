/*
 * Adapter that wraps a downstream Sink in a TagDao with a new FlowBuilder holder and passes it to
 * a FlowOwner's collect.
 */
package flow.state;

import app.work.FlowOwner;

import app.compat.TagDao;

import common.FlowBuilder;

import util.result.UnitValue;

import internal.EmptyContext;

import coroutines.CoroutineContext;

import intrinsics.CoroutineIntrinsics;

public final class SharedFlowCollector implements Emitter {

    public final FlowOwner flow;

    public SharedFlowCollector(FlowOwner flow) {
        this.flow = flow;
    }

    /**
     * The suspension marker is passed through unchanged so that the caller suspends too; any other
     * result from the flow is replaced by UnitValue.INSTANCE.
     */
    @Override
    public final Object collect(Sink collector, CoroutineContext context) {
        FlowBuilder builder = new FlowBuilder();
        // The holder starts at EmptyContext.EMPTY before any value is collected.
        builder.value = EmptyContext.EMPTY;
        TagDao tagDao = new TagDao();
        tagDao.holder = builder;
        tagDao.items = collector;
        Object result = this.flow.collect(tagDao, context);
        if (result == CoroutineIntrinsics.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }
}
