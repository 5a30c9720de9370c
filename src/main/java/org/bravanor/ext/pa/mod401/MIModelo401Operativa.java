/*
 * Declares an empty public class that carries no state or behaviour.
 */
package org.bravanor.ext.pa.mod401;

public class MIModelo401Operativa {}
