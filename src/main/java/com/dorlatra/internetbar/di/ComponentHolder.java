/*
 * Empty package-private class with no members.
 */
package com.dorlatra.internetbar.di;

class ComponentHolder {
}
