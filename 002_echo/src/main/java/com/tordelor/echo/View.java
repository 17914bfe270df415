package com.tordelor.echo;

/**
 * The marker interface of views whose fields are bound to Echo components.
 * A sub-view's value is its {@code model} field.
 */
public interface View
{
} //: Interface
