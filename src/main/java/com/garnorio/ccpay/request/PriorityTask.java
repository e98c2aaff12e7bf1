package com.garnorio.ccpay.request;

/**
 * A task with a priority.
 */
public abstract class PriorityTask {

    public abstract int getPriority();

    public abstract boolean execute();
}
