/*
 * The constructor stores one service reference and getService returns that same reference on every
 * call, typed by T.
 */
package com.jalnera;

import android.os.Binder;

/**
 * Binder of a service bound in its own process; it hands out the service itself.
 */
public class LocalBinder<T> extends Binder {
    final T service;

    public LocalBinder(T service) {
        this.service = service;
    }

    public T getService() {
        return service;
    }
}
