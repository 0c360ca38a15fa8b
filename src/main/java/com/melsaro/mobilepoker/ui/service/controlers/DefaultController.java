package com.melsaro.mobilepoker.ui.service.controlers;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * A controller that calls back the screens registered for its callback type C. The type is read
 * from the subclass's type argument, which GameService matches callbacks against.
 */
public abstract class DefaultController<C extends Callback> extends ActionController {

    // A callback may remove itself (finish its screen) while it is being called.
    private final List<C> callbacks = new CopyOnWriteArrayList<>();
    private final Class<C> callbackClass = findCallbackClass();

    public Class<C> getCallbackClass() {
        return callbackClass;
    }

    public void addCallback(C callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(C callback) {
        callbacks.remove(callback);
    }

    public void releaseCallbacks() {
        callbacks.clear();
    }

    /**
     * Calls every registered callback; returns whether there was one.
     */
    protected boolean dispatchData(Consumer<C> action) {
        boolean dispatched = false;
        for (C callback : callbacks) {
            action.accept(callback);
            dispatched = true;
        }
        return dispatched;
    }

    @SuppressWarnings("unchecked")
    private Class<C> findCallbackClass() {
        Class<?> type = getClass();
        while (type.getSuperclass() != DefaultController.class) {
            type = type.getSuperclass();
        }
        Type argument = ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
        if (argument instanceof ParameterizedType) {
            argument = ((ParameterizedType) argument).getRawType();
        }
        return (Class<C>) argument;
    }
}
