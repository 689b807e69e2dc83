/*
 * getInstance always returns one shared instance, and each sender overwrites its public action
 * field before posting it.
 */
package com.gx.dfttsdk.components.eventbus;

/**
 * Event posted on the bus between the SDK's components; it names its action in
 * {@link #coreFrameworkEventEnum} (one of the {@link CoreComponentsEventEnum} strings).
 */
public class ComponentsCustomerEvent {

    private static final ComponentsCustomerEvent INSTANCE = new ComponentsCustomerEvent();

    public String coreFrameworkEventEnum;

    public static ComponentsCustomerEvent getInstance() {
        return INSTANCE;
    }
}
