package com.pspdfkit.javascript;

/**
 * Interface for a custom JavaScript provider.
 */
public interface JavaScriptProvider {}
