package com.tordelor.jdo;

/**
 * The base class of the persistent classes of the library.
 * <p/>
 */
public abstract class JDOObject
{
} //- class JDOObject ends
