/*
 * Declares an empty package-private class with no fields or methods, visible only within this
 * package.
 */
package com.selvator.functiondecortamil.service;

class ServiceStub {
}
