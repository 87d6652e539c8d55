/*
 * Enum with three constants, ONE, TWO and THREE, in declaration order.
 */
package com.example.mdmf.parent.view.Spinner;

public enum SprinnerIndex {
    ONE,TWO,THREE
}
