/*
 * Three constants with no fields: BESTSELLER, DISCOUNT and NOVELTY.
 */
package com.velvaren.empikapp.enums;

public enum SpecialOffer {
    BESTSELLER,
    DISCOUNT,
    NOVELTY
}
