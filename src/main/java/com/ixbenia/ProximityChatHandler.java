/*
 * Declares an empty class; nothing else here references it.
 */
package com.ixbenia;

public class ProximityChatHandler {}
