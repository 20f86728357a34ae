/*
 * Empty class with no fields or methods.
 */
package com.zallavio.pinzi.repository;

public class Test {
}
