/*
 * Class-level annotation read at run time through reflection; it is inherited, so subclasses of an
 * annotated view get the same presenter class.
 */
package com.gx.dfttsdk.news.core.common.infrastructure.bijection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the presenter class a view (activity or fragment) is bound to.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RequiresPresenter {
    Class<? extends Presenter> value();
}
