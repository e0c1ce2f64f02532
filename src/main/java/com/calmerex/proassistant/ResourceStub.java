/*
 * Declares an empty final class with no fields or methods.
 */
package com.calmerex.proassistant;

public final class ResourceStub
{
}
