/*
 * An empty abstract class that declares no fields or methods.
 */
package com.jalsaza.counter;

public abstract class JalsaZaBase {
}
