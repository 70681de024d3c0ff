/*
 * Declares an abstract class with no members, so it holds no state.
 */
package com.velvaren.empikapp.ui.reportproduct.reporterror;

public abstract class ReportErrorBase {}
