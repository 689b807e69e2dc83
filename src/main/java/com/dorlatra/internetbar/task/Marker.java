/*
 * Empty interface with no members, usable only as a type tag.
 */
package com.dorlatra.internetbar.task;

public interface Marker
{
}
