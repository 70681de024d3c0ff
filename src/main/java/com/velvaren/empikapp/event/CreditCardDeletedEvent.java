/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.velvaren.empikapp.event;

public class CreditCardDeletedEvent {
}
