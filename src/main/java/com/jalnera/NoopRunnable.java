/*
 * Runnable whose run does nothing; the HomeBtnReceive reference is stored but never read.
 */
package com.jalnera;

class NoopRunnable implements Runnable {
    final HomeBtnReceive owner;

    NoopRunnable(HomeBtnReceive homeBtnReceive) {
        owner = homeBtnReceive;
    }

    @Override
    public void run() {
    }
}
