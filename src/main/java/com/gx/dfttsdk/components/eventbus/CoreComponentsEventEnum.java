package com.gx.dfttsdk.components.eventbus;

/**
 * Root of the interfaces that hold the action strings sent in a {@link ComponentsCustomerEvent}.
 */
public interface CoreComponentsEventEnum {
}
