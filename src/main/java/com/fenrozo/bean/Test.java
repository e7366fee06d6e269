/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenrozo.bean;

public class Test {
}
